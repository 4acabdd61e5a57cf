/*
 * Plugin entry point that loads the configuration through Files.base. It then registers the
 * betterjoin executor and the Join, Quit and Title listeners, and registers the spawn commands and
 * SpawnListener only when EnableSpawnSystem is true. Next it runs an update check, and any
 * exception from registration or the check disables the plugin. The PlaceholderAPI flag is set
 * last, and Files.onCommand reads it.
 */
package de.tormeria.bj.main;

import de.tormeria.bj.commands.SetSpawn;
import de.tormeria.bj.commands.Spawn;
import de.tormeria.bj.listener.Join;
import de.tormeria.bj.listener.Quit;
import de.tormeria.bj.listener.SpawnListener;
import de.tormeria.bj.listener.Title;
import de.tormeria.bj.updater.UpdateChecker;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Both main and instance are set to this in onEnable; getInstance returns main.
     */
    public static Main main;
    private static Main instance;
    public static boolean papi;


    @Override
    public void onEnable() {
        new Metrics(this);

        instance = this;
        // This has to come before the getBoolean calls below, which read Files.config.
        Files.base(this);
        main = this;
        try {
            this.getCommand("betterjoin").setExecutor(new Files());
            // EnableSpawnSystem is read only here, at enable time, so a later reload neither adds
            // nor removes the spawn commands or listener.
            if (Files.config.getBoolean("EnableSpawnSystem")) {
                this.getCommand("spawn").setExecutor(new Spawn());
                this.getCommand("setspawn").setExecutor(new SetSpawn());
            }
            PluginManager pm = Bukkit.getPluginManager();
            pm.registerEvents(new Join(), this);
            pm.registerEvents(new Quit(), this);
            if (Files.config.getBoolean("EnableSpawnSystem")) {
                pm.registerEvents(new SpawnListener(), this);
            }
            pm.registerEvents(new Title(), this);
            Bukkit.getConsoleSender().sendMessage("§aChecking for updates...");
            UpdateChecker updateChecker = new UpdateChecker(this, 81801);
            if (updateChecker.checkForUpdates()) {
                Bukkit.getConsoleSender().sendMessage("§cA new version is available. Download at: §ahttps://www.spigotmc.org/resources/better-join-leave-everything-configurable-lots-of-features-with-spawn-system.81801/");
                Bukkit.getConsoleSender().sendMessage("§eCurrent version: " + ChatColor.GREEN + getDescription().getVersion());
            } else {
                Bukkit.getConsoleSender().sendMessage("§aNo new version available. You are using the latest version.");
            }
        } catch (Exception e) {
            // Any exception in the try block disables the plugin, including one from command or
            // listener registration, so its trace is printed to show the cause.
            e.printStackTrace();
            Bukkit.getConsoleSender().sendMessage("§cCould not proceed update-checking, plugin disabled!");
            Bukkit.getPluginManager().disablePlugin(this);
        }
        // This sits outside the try, so papi is set even after the catch has disabled the plugin.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") == null) {
            System.out.println("-------------------------------");
            System.out.println("If you want to use Placeholder");
            System.out.println("    install PlaceholderAPI    ");
            System.out.println("------------------------------");
            papi = false;
        } else {
            papi = true;
        }
        System.out.println("Plugin enabled!");
    }

    @Override
    public void onDisable() {
        System.out.println("Plugin deactivated!");
    }

    /**
     * Returns null until onEnable has run.
     */
    public static Main getInstance() {
        return main;
    }
}
