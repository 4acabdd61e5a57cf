/*
 * Runs the spawn command as a delayed teleport. The player is put into the shared TP list and told
 * not to move, and a task scheduled 60 ticks later sends them to the location stored under
 * "spawn", but only if they are still in that list. Taking the player out of TP before the task
 * runs turns the teleport into a cancellation message.
 */
package de.tormeria.bj.commands;

import de.tormeria.bj.main.Files;
import de.tormeria.bj.main.Main;
import de.tormeria.bj.manager.LocationManager;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Spawn implements CommandExecutor {

	/**
	 * Players with a pending spawn teleport, shared between the command and its scheduled tasks;
	 * the task only checks membership, so one entry is enough for the check to pass.
	 */
	public static ArrayList<Player> TP;
    
    static {
        Spawn.TP = new ArrayList<Player>();
    }
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(Files.config.getBoolean("EnableSpawnSystem") == true) {
			if(!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.messages.getString("message.NotAPlayer")));
				return true;
			}
			final Player p = (Player) sender;
			if(Files.config.getBoolean("Spawn.WaitingEffect") == true) {
					// ENDER_SIGNAL is played at the player's current position as a visual cue
					// while they wait.
					p.getWorld().playEffect(p.getLocation().add(0.0, 0.0, 0.0), Effect.ENDER_SIGNAL, 1); 
			}
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.messages.getString("SpawnMessages.DontMove")));
			Spawn.TP.add(p);
	            /** delay by 3sec / 60 ticks */
	            Bukkit.getScheduler().runTaskLater(Main.main, new Runnable() {
					@Override
					public void run() {
						// p is captured from the command call, so the check runs against the same
						// Player object that was added to TP above.
						if(Spawn.TP.contains(p)) {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.messages.getString("SpawnMessages.Teleported")));
							LocationManager.useLocation(p, "spawn");
							if(Files.config.getBoolean("Spawn.TeleportSound") == true) {
								p.playSound(p.getLocation(), Sound.valueOf(Files.config.getString("Spawn.Sound")), 1, 1);
							}
						} else {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.messages.getString("SpawnMessages.TeleportCanceled")));
						}						
					}
				}, 60L);
		}
		return true;
	}

}
