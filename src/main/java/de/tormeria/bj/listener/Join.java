/*
 * Applies the configured join behaviour to each joining player in one handler, with each step
 * behind its own config switch. It sets or clears the broadcast join message and sends private
 * messages, a sound, an effect and an action bar. It also adjusts health, food, level, potion
 * effects, inventories and fire, runs console commands and spawns a firework. Every text passes
 * through & colour codes and %playername% substitution, plus PlaceholderAPI when Main.papi is
 * true. The join message is set several times and the last call wins, so the order is base
 * message, team message, silent mode, then the first-join rule.
 */
package de.tormeria.bj.listener;

import de.tormeria.bj.main.Files;
import de.tormeria.bj.main.Main;
import de.tormeria.bj.manager.Actionbar;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.FireworkEffect;
import org.bukkit.Sound;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.potion.PotionEffect;

public class Join implements Listener{
    
    List<String> joinmessage = Files.messages.getStringList("message.PlayerMessage");
    
    List<String> joincommands = Files.config.getStringList("Join.JoinCommand");
    
    @EventHandler
    public void onJoin(final PlayerJoinEvent e) {
    	Player p = e.getPlayer();
    	// hasPlayedBefore is false on a player's first visit, which decides the FirstJoin
    	// broadcast at the end.
    	boolean hasjoined = p.hasPlayedBefore();
    	if (Main.papi == true) {
    		if(Files.config.getBoolean("Join.JoinMessage") == true) {
    			e.setJoinMessage(PlaceholderAPI.setPlaceholders(p, ChatColor.translateAlternateColorCodes('&', Files.messages.getString("message.JoinMessage")).replace("%playername%", e.getPlayer().getName())));
    		} else {
    			// A null join message makes Bukkit broadcast nothing instead of its default text.
    			e.setJoinMessage(null);
    		}
		} else {
			e.setJoinMessage(Files.config.getBoolean("Join.JoinMessage") ? ChatColor.translateAlternateColorCodes('&', Files.messages.getString("message.JoinMessage")).replace("%playername%", e.getPlayer().getName()) : null);
		}
			if (Main.papi == true) {
				if(Files.config.getBoolean("Join.PlayerMessage") == true) {
			        // The list is read from the messages file on every join, and each line becomes
			        // a separate chat message to the joining player only.
			        for (String joinmessage : Files.messages.getStringList("message.PlayerMessage")) {
			        	p.sendMessage(PlaceholderAPI.setPlaceholders(p, ChatColor.translateAlternateColorCodes('&', joinmessage)).replace("%playername%", e.getPlayer().getName()));
			    	}
				}
			} else if (Files.config.getBoolean("Join.PlayerMessage") == true) {
				for (String joinmessage : Files.messages.getStringList("message.PlayerMessage")) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', joinmessage).replace("%playername%", e.getPlayer().getName()));
				}
			}
    	if (Files.config.getBoolean("Join.EnableSound") == true) {
		    p.playSound(p.getLocation(), Sound.valueOf(Files.config.getString("Join.Sound")), 1, 1);
    	}
    	if (Files.config.getBoolean("Join.EnableEffect") == true) {
    		// Effect.valueOf needs the Join.Effekt text to name an Effect constant exactly;
    		// Player.playEffect shows it to this player alone, with 5 as the data value.
    		p.playEffect(p.getLocation(), Effect.valueOf(Files.config.getString("Join.Effekt")), 5);
    	}
    	if (Files.config.getBoolean("Join.EnableHeal") == true) {
    		// Max health is set first, since Bukkit rejects a health value above the current maximum.
    		p.setMaxHealth(Files.config.getInt("Join.MaxHealLevel"));
    		// HealLevel must lie between 0 and the new maximum, or setHealth throws
    		// IllegalArgumentException; for example MaxHealLevel 20 with HealLevel 25 fails here.
    		p.setHealth(Files.config.getInt("Join.HealLevel"));
    	}
    	if (Files.config.getBoolean("Join.EnableFood") == true) {
    		p.setFoodLevel(Files.config.getInt("Join.FoodLevel"));
    	}
    	if (Files.config.getBoolean("Join.JoinCommands") == true) {
    		for (String joincommands : Files.config.getStringList("Join.JoinCommand")) {
    			// Commands run as the console, so the player's own permissions don't limit them;
    			// "give %playername% bread" for a player named Player1 becomes "give Player1
    			// bread".
    			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), joincommands.replace("%playername%", e.getPlayer().getName()));
    		}
    	}
    	if (Files.config.getBoolean("Join.SetLevel") == true) {
    		p.setLevel(Files.config.getInt("Join.Level"));
    	}
    	if (Files.config.getBoolean("Join.RemoveEffects") == true) {
    		// getActivePotionEffects() returns a copy, so each effect has to be removed from the player
    		for (PotionEffect effect : p.getActivePotionEffects()) {
    			p.removePotionEffect(effect.getType());
    		}
    	}
    	if (Main.papi == true) {
        	if (Files.config.getBoolean("Join.JoinBar") == true) {
        		Actionbar.sendActionBar(p, PlaceholderAPI.setPlaceholders(p, ChatColor.translateAlternateColorCodes('&', Files.messages.getString("message.JoinBar")).replace("%playername%", e.getPlayer().getName())));      	
        	}
    	} else if (Files.config.getBoolean("Join.JoinBar") == true) {
    		Actionbar.sendActionBar(p, ChatColor.translateAlternateColorCodes('&', Files.messages.getString("message.JoinBar")).replace("%playername%", e.getPlayer().getName()));
    	}
        if (Files.config.getBoolean("Join.Firework") == true) {
            Firework firework = e.getPlayer().getWorld().spawn(e.getPlayer().getLocation(), Firework.class);
            FireworkMeta data = firework.getFireworkMeta();
            // Two colours on one builder give a single large-ball burst mixing grey and blue, with
            // flicker.
            data.addEffects(FireworkEffect.builder().withColor(Color.GRAY).withColor(Color.BLUE).with(FireworkEffect.Type.BALL_LARGE).withFlicker().build());
            data.setPower(1);
            // The meta was changed on the object returned by getFireworkMeta and only applies to
            // the firework once written back here.
            firework.setFireworkMeta(data);   
        }
    	if (Files.config.getBoolean("Join.ClearInv") == true) {
    		p.getInventory().clear();
    	}
    	if (Files.config.getBoolean("Join.ClearEc") == true) {
    		p.getEnderChest().clear();
    	}
    	if (Files.config.getBoolean("Join.RemoveFire") == true) {
    		p.setFireTicks(0);
    	}
    	if (Files.config.getBoolean("Join.StayArmor") == true) {
    		// Clears every equipment slot, armour and held items alike.
    		p.getEquipment().clear();
    	}

    	// Later setJoinMessage calls replace earlier ones, so this team message overrides the
    	// normal join message.
    	if (Main.papi == true) {
    		if (Files.config.getBoolean("Join.TeamJoin") == true && p.hasPermission(ChatColor.translateAlternateColorCodes('&', Files.permissons.getString("permissons.TeamJoin")))) {		    			  
    			e.setJoinMessage(PlaceholderAPI.setPlaceholders(p, ChatColor.translateAlternateColorCodes('&', Files.messages.getString("message.TeamJoin")).replace("%playername%", e.getPlayer().getName())));	
    		}
    	} else if (Files.config.getBoolean("Join.TeamJoin") == true && p.hasPermission(ChatColor.translateAlternateColorCodes('&', Files.permissons.getString("permissons.TeamJoin")))) {
    		e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', Files.messages.getString("message.TeamJoin")).replace("%playername%", e.getPlayer().getName()));
    	}
		if (Files.config.getBoolean("Join.SilentMode") == true) {
			// Silent mode runs after the team message, so a player holding the SilentJoin
			// permission gets no join broadcast even if they also qualify for TeamJoin.
			if (p.hasPermission(ChatColor.translateAlternateColorCodes('&', Files.permissons.getString("permissons.SilentJoin")))) {
   			e.setJoinMessage(null);
			}
		}
		if (Files.config.getBoolean("Join.FirstJoinMessage") == true && !hasjoined) {
			if (Main.papi == true) {
					Bukkit.broadcastMessage(PlaceholderAPI.setPlaceholders(p, ChatColor.translateAlternateColorCodes('&', Files.messages.getString("message.FirstJoin")).replace("%playername%", p.getName())));
			} else {
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Files.messages.getString("message.FirstJoin")).replace("%playername%", p.getName()));
			}
			// Clearing the join message after the broadcast keeps a new player from being
			// announced twice, and since this runs last it also overrides the team and silent
			// settings.
			e.setJoinMessage(null);
		}
    }
}
