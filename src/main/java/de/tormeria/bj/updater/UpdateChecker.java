package de.tormeria.bj.updater;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks SpigotMC's update API for the newest version of a resource. The API's base comes from the
 * system property bj.updateApi, so a test server can stand in for it.
 */
public class UpdateChecker {

	private final JavaPlugin plugin;
	private final int resourceId;

	public UpdateChecker(JavaPlugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	/**
	 * Returns whether the newest version differs from this plugin's; throws when the API can't be read.
	 */
	public boolean checkForUpdates() throws IOException {
		URL url = new URL(System.getProperty("bj.updateApi", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId);
		try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
			return !plugin.getDescription().getVersion().equals(in.readLine().trim());
		}
	}
}
