/*
 * Bukkit listener that, while the config flag "EnableSpawnSystem" is true, moves players to the
 * location stored as "spawn" on join and again after death; the flag is reread on every event.
 */
package de.tormeria.bj.listener;

import de.tormeria.bj.main.Files;
import de.tormeria.bj.manager.LocationManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;

public class SpawnListener implements Listener{

	public static Plugin plugin;
	
	public static final int Respawn_Time = 2;
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		if (Files.config.getBoolean("EnableSpawnSystem")) {
		Player p = e.getPlayer();
		LocationManager.useLocation(p, "spawn");
		}
	}
	
	 @EventHandler
	  public void onDeath(PlayerDeathEvent e) {
		 if (Files.config.getBoolean("EnableSpawnSystem")) {
		    Player p = e.getEntity();
		    if (p.isDead()) {
		    	// Respawns the player at once, skipping the death screen, so that the "spawn"
		    	// location is applied to the living player.
		    	p.spigot().respawn();
		    	LocationManager.useLocation(p, "spawn");
		    }
		}
	 }
}
