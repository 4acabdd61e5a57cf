/*
 * Applies the configured quit behaviour in a single handler. It sets or clears the quit message,
 * then optionally clears the inventory and ender chest and removes potion effects from the leaving
 * player. Silent mode runs last, so a player with the SilentQuit permission leaves without a
 * message whatever QuitMessage says.
 */
package de.tormeria.bj.listener;

import de.tormeria.bj.main.Files;
import de.tormeria.bj.main.Main;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;

public class Quit implements Listener {

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
    	Player p = e.getPlayer();
  	  	if (Main.papi == true) {
	    	if (Files.config.getBoolean("Quit.QuitMessage") == true) {
	        e.setQuitMessage(PlaceholderAPI.setPlaceholders(p, ChatColor.translateAlternateColorCodes('&', Files.messages.getString("message.Quit")).replace("%playername%", e.getPlayer().getName())));
	        } else {
	        	// A null quit message makes Bukkit broadcast nothing for this player.
	        	e.setQuitMessage(null);
	        }
  	  	} else {
				// Same result as the branch above without PlaceholderAPI: the coloured Quit
				// message with %playername% replaced, or null when QuitMessage is off.
				e.setQuitMessage(Files.config.getBoolean("Quit.QuitMessage") ? ChatColor.translateAlternateColorCodes('&', Files.messages.getString("message.Quit")).replace("%playername%", e.getPlayer().getName()) : null);
			}
    	if (Files.config.getBoolean("Quit.ClearInv") == true) {
    		p.getInventory().clear();
    	}
    	if (Files.config.getBoolean("Quit.ClearEc") == true) {
    		p.getEnderChest().clear();
    	}
    	if (Files.config.getBoolean("Quit.RemoveEffects") == true) {
    		// getActivePotionEffects() returns a copy, so each effect has to be removed from the player
    		for (PotionEffect effect : p.getActivePotionEffects()) {
    			p.removePotionEffect(effect.getType());
    		}
    	}
    	if (Files.config.getBoolean("Quit.SilentMode") == true) {
    		if (p.hasPermission(ChatColor.translateAlternateColorCodes('&', Files.permissons.getString("permissons.SilentQuit")))) {
    			e.setQuitMessage(null);
    		}
    	}
    }
}
