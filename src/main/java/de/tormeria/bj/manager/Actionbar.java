package de.tormeria.bj.manager;

import com.google.gson.JsonPrimitive;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Sends text above the hotbar as a chat packet of type 2, through the v1_8_R3 server classes.
 */
public class Actionbar {

	public static void sendActionBar(Player p, String message) {
		IChatBaseComponent text = IChatBaseComponent.ChatSerializer.a(new JsonPrimitive(message).toString());
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(new PacketPlayOutChat(text, (byte) 2));
	}
}
