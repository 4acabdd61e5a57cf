/*
 * Copies five bundled YAML resources into the plugin's data folder when they are missing, and
 * loads each one into a public static FileConfiguration that other classes read directly. The same
 * class handles the betterjoin command, whose reload subcommand re-reads all five files from disk
 * into those same statics. base must run before any of the statics are read and before the command
 * can run, since onCommand looks up its permission node and message texts in them.
 */
package de.tormeria.bj.main;

import java.io.File;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Files implements CommandExecutor {

    /**
     * Each File and FileConfiguration pair fixes a path in the data folder and holds its parsed
     * content; reload assigns new objects to these fields, so a reference kept elsewhere would
     * keep the old values.
     */
    public static File messagesFile;
    public static FileConfiguration messages;

    public static File configFile;
    public static FileConfiguration config;

    public static File permissonsFile;
    public static FileConfiguration permissons;

    public static File soundsFile;
    public static FileConfiguration sounds;

    public static File effectsFile;
    public static FileConfiguration effects;


    public static void base(Main plugin) {

        // The folder is created first so that saveResource and the later loads have a directory to
        // work in.
        if (!plugin.getDataFolder().exists()) {
            plugin.getDataFolder().mkdirs();
        }

        messagesFile = new File(plugin.getDataFolder(), "messages.yml");

        // The resource is copied only when the file is absent, and with replace set to false, so a
        // file the server owner has edited is kept and then parsed as it is on disk.
        if (!messagesFile.exists()) {
            plugin.saveResource("messages.yml", false);
        }

        messages = YamlConfiguration.loadConfiguration(messagesFile);


        configFile = new File(plugin.getDataFolder(), "config.yml");

        if (!configFile.exists()) {
            plugin.saveResource("config.yml", false);
        }

        config = YamlConfiguration.loadConfiguration(configFile);


        permissonsFile = new File(plugin.getDataFolder(), "permissons.yml");

        if (!permissonsFile.exists()) {
            plugin.saveResource("permissons.yml", false);
        }

        permissons = YamlConfiguration.loadConfiguration(permissonsFile);

        soundsFile = new File(plugin.getDataFolder(), "sounds.yml");

        if (!soundsFile.exists()) {
            plugin.saveResource("sounds.yml", false);
        }

        sounds = YamlConfiguration.loadConfiguration(soundsFile);

        effectsFile = new File(plugin.getDataFolder(), "effects.yml");

        if (!effectsFile.exists()) {
            plugin.saveResource("effects.yml", false);
        }

        effects = YamlConfiguration.loadConfiguration(effectsFile);


    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {


        // Any sender that is not a player, including the console, only gets the NotAPlayer
        // message, so reload can only be run in game.
        if (sender instanceof Player) {

            Player p = (Player) sender;

            if (cmd.getName().equalsIgnoreCase("betterjoin")) {

                // The permission node is not fixed in code: it is read from the
                // permissons.BetterJoinCMD key and passed through color-code translation before
                // the check.
                if (p.hasPermission(ChatColor.translateAlternateColorCodes('&', Files.permissons.getString("permissons.BetterJoinCMD")))) {

                    if (args.length == 0) {
                        p.sendMessage("§7List of all Commands:");
                        p.sendMessage("§7/betterjoin reload - §eReload all Configs");
                        p.sendMessage("§7/spawn - §eTeleport to the Spawn (If spawn has been set)");
                        p.sendMessage("§7/setspawn - §eSet the Spawn Location");
                    }

                    if (args.length == 1) {

                        // Reload re-reads the five files in the same order as base, but it does
                        // not copy missing resources again or redo the registration in
                        // Main.onEnable, so a change to EnableSpawnSystem only matters on the next
                        // enable.
                        if (args[0].equalsIgnoreCase("reload")) {

                            messages = YamlConfiguration.loadConfiguration(messagesFile);
                            config = YamlConfiguration.loadConfiguration(configFile);
                            permissons = YamlConfiguration.loadConfiguration(permissonsFile);
                            sounds = YamlConfiguration.loadConfiguration(soundsFile);
                            effects = YamlConfiguration.loadConfiguration(effectsFile);
                            // papi is set by Main.onEnable; when it is true, placeholders are
                            // filled in for this player after the colour codes are translated.
                            if (Main.papi) {
                                sender.sendMessage(PlaceholderAPI.setPlaceholders(p, ChatColor.translateAlternateColorCodes('&', messages.getString("message.Reloaded"))));
                            } else {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("message.Reloaded")));
                            }
                        }


                        return true;
                    }


                } else {

                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.messages.getString("message.NoPerms")));

                }

            }
        } else {

            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.messages.getString("message.NotAPlayer")));

        }


        // Every path returns true, so Bukkit never shows the command's usage text.
        return true;
    }
}
