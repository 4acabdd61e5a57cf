/*
 * Sends a title and a subtitle to each joining player by building Minecraft 1.8 (v1_8_R3) title
 * packets and writing them straight to the player's connection, each from its own PlayerJoinEvent
 * handler. The text comes from the messages file, with & colours, %playername% and, when Main.papi
 * is true, PlaceholderAPI applied. Each packet is sent only when its Join.Title or Join.SubTitle
 * switch is on.
 */
package de.tormeria.bj.listener;

import de.tormeria.bj.main.Files;
import de.tormeria.bj.main.Main;

import me.clip.placeholderapi.PlaceholderAPI;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Title implements Listener{
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
	    // Sending goes through the CraftPlayer handle, whose player connection accepts raw
	    // packets, so the cast needs a CraftBukkit-based server of this version.
	    Player player = event.getPlayer();
	    PacketPlayOutTitle title;

	    if (Main.papi == true) {
	    	if (Files.config.getBoolean("Join.Title") == true) {
			     // ChatSerializer.a parses the string as a JSON chat component, so message.Title
			     // is expected in that form, for example {"text":"Welcome"}. The numbers are
			     // fade-in 100, stay 20 and fade-out 20 ticks, so at 20 ticks a second the title
			     // fades in over 5 seconds and then stays for 1.
			     title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE,IChatBaseComponent.ChatSerializer.a(PlaceholderAPI.setPlaceholders(player, ChatColor.translateAlternateColorCodes('&', Files.messages.getString("message.Title")).replace("%playername%", player.getName()))),100,20,20);
			     ((CraftPlayer) player).getHandle().playerConnection.sendPacket(title);
	    	}
	    } else if (Files.config.getBoolean("Join.Title") == true) {
		     title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE,IChatBaseComponent.ChatSerializer.a(ChatColor.translateAlternateColorCodes('&', Files.messages.getString("message.Title")).replace("%playername%", player.getName())),100,20,20);
		     ((CraftPlayer) player).getHandle().playerConnection.sendPacket(title);
	    }
	}
		@EventHandler
		public void onJoinSubtitle(PlayerJoinEvent e) {
			final Player player = e.getPlayer();
		    PacketPlayOutTitle title;
	    if (Main.papi == true) {
	    	if (Files.config.getBoolean("Join.SubTitle") == true) {
				// The subtitle text is parsed as JSON in the same way and uses the same 100/20/20
				// tick timing as the title packet.
				title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE,IChatBaseComponent.ChatSerializer.a(PlaceholderAPI.setPlaceholders(player, ChatColor.translateAlternateColorCodes('&', Files.messages.getString("message.SubTitle")).replace("%playername%", player.getName()))),100,20,20);
				((CraftPlayer) player).getHandle().playerConnection.sendPacket(title);
	    	}
	    } else if (Files.config.getBoolean("Join.SubTitle") == true) {
		     title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE,IChatBaseComponent.ChatSerializer.a(ChatColor.translateAlternateColorCodes('&', Files.messages.getString("message.SubTitle")).replace("%playername%", player.getName())),100,20,20);
		     ((CraftPlayer) player).getHandle().playerConnection.sendPacket(title);
	    }
	}
}
