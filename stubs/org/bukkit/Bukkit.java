// Stand-in for Bukkit's static entry point: hands each call to the stand-in server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static CraftServer server;

	/**
	 * Replaces any earlier server; Bukkit throws once a server is already set.
	 */
	public static void setServer(CraftServer s) { server = s; }
	public static PluginManager getPluginManager() { return server; }
	public static ConsoleCommandSender getConsoleSender() { return server; }
	public static BukkitScheduler getScheduler() { return server; }
	public static boolean dispatchCommand(CommandSender sender, String line) { return server.dispatchCommand(sender, line); }
	public static int broadcastMessage(String message) { return server.broadcastMessage(message); }
	public static World getWorld(String name) { return server.getWorld(name); }
}
