package de.tormeria.bj.manager;

import de.tormeria.bj.main.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Saves named locations in locations.yml in the plugin's data folder, so they last across restarts.
 */
public class LocationManager {

	private static File file() {
		return new File(Main.getInstance().getDataFolder(), "locations.yml");
	}

	public static void setLocation(String name, Player p) {
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file());
		Location loc = p.getLocation();
		cfg.set(name + ".world", loc.getWorld().getName());
		cfg.set(name + ".x", loc.getX());
		cfg.set(name + ".y", loc.getY());
		cfg.set(name + ".z", loc.getZ());
		cfg.set(name + ".yaw", loc.getYaw());
		cfg.set(name + ".pitch", loc.getPitch());
		try {
			cfg.save(file());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Teleports p to the location saved under name; does nothing while none is saved.
	 */
	public static void useLocation(Player p, String name) {
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file());
		if (cfg.getString(name + ".world") == null) {
			return;
		}
		p.teleport(new Location(Bukkit.getWorld(cfg.getString(name + ".world")), cfg.getDouble(name + ".x"), cfg.getDouble(name + ".y"),
				cfg.getDouble(name + ".z"), (float) cfg.getDouble(name + ".yaw"), (float) cfg.getDouble(name + ".pitch")));
	}
}
