package de.tormeria.bj.main;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the bStats metrics client: its service can't be reached from here, so this takes
 * the plugin and sends nothing.
 */
public class Metrics {

    public Metrics(JavaPlugin plugin) {
    }
}
