/*
 * Handles the set-spawn command. When the spawn system is enabled in config, a player holding the
 * configured permission has their position handed to LocationManager under the key "spawn", and
 * the spawn command reads that same key back. The player then gets a confirmation and an optional
 * sound.
 */
package de.tormeria.bj.commands;

import de.tormeria.bj.main.Files;
import de.tormeria.bj.manager.LocationManager;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawn implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(Files.config.getBoolean("EnableSpawnSystem") == true) {   
            // Only players have a position to store, so console senders get the NotAPlayer message
            // instead.
            if(!(sender instanceof Player)) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.messages.getString("message.NotAPlayer")));
                return true;
            }
            Player p = (Player) sender;
            if(p.hasPermission(ChatColor.translateAlternateColorCodes('&', Files.permissons.getString("permissons.SetSpawn")))) {
                LocationManager.setLocation("spawn", p);
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.messages.getString("SpawnMessages.SpawnSet")));
                if(Files.config.getBoolean("Spawn.EnableSound") == true) {
                    // Sound.valueOf needs the configured text to match a Sound constant exactly,
                    // otherwise it throws IllegalArgumentException.
                    p.playSound(p.getLocation(), Sound.valueOf(Files.config.getString("SetSpawn.Sound")), 1, 1);
                }
            } else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.messages.getString("message.NoPerms")));
            }
        }
		// Returning true on every path, including a disabled spawn system where nothing is sent,
		// keeps Bukkit from printing the command's usage text.
		return true;
	}
}
