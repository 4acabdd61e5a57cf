// Stand-in for the Spigot 1.8.8 server: loads the plugin that plugin.yml names from the classpath, plays the host's
// part on one server thread (a tick is 50 ms) and prints what the plugin does. main() runs it from a console.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.*;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.spigotmc.UpdateApi;

public class CraftServer implements ConsoleCommandSender, PluginManager, BukkitScheduler {
	private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
	private final File root;
	private final World world = new CraftWorld();
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();
	private final Map<String, CraftPlayer> players = new HashMap<>();
	private final Set<CraftPlayer> online = new HashSet<>();
	private JavaPlugin plugin;

	/** A server whose plugins folder is under root, with PlaceholderAPI installed or not. */
	public CraftServer(File root, boolean placeholderApi) {
		this.root = root;
		Bukkit.setServer(this);
		if (placeholderApi) {
			plugins.put("PlaceholderAPI", new JavaPlugin() {});
		}
	}

	/** Options: --newest VERSION, what the update API reports (plugin.yml's version by default); --papi. */
	public static void main(String[] args) throws IOException {
		List<String> options = Arrays.asList(args);
		int newest = options.indexOf("--newest");
		System.setProperty("bj.updateApi", UpdateApi.start(newest >= 0 ? args[newest + 1] : description().getVersion()));
		CraftServer server = new CraftServer(new File("."), options.contains("--papi"));
		server.enable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			if (!line.trim().isEmpty()) {
				System.out.println("> " + line.trim());
				server.line(line);
			}
		}
		server.stop();
		System.exit(0);
	}

	private static PluginDescriptionFile description() throws IOException {
		try (InputStream in = CraftServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			return new PluginDescriptionFile(in);
		}
	}

	/** Loads the plugin, registers the commands of its plugin.yml and enables it. */
	public void enable() {
		sync(() -> {
			try {
				PluginDescriptionFile description = description();
				plugin = Class.forName(description.getMain()).asSubclass(JavaPlugin.class).newInstance();
				plugin.init(this, description, new File(root, "plugins/" + description.getName()));
				for (String name : description.getCommands().keySet()) {
					commands.put(name, new PluginCommand(name, plugin));
				}
				plugins.put(description.getName(), plugin);
				plugin.onEnable();
			} catch (IOException | ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		});
	}

	/** Runs the tasks still scheduled, then disables the plugin. */
	public void stop() {
		// Lets scheduled tasks run before disabling, whereas Spigot cancels a plugin's tasks when
		// it disables the plugin.
		thread.shutdown();
		try {
			thread.awaitTermination(1, TimeUnit.HOURS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		disablePlugin(plugin);
	}

	/** Runs one console line on the server thread. */
	public void line(String line) {
		String[] words = line.trim().split(" +");
		sync(() -> {
			if (words.length > 1 && words[1].startsWith("/")) {
				dispatchCommand(player(words[0]), line.trim().substring(line.trim().indexOf('/') + 1));
				return;
			}
			CraftPlayer p = words.length > 1 ? player(words[1]) : null;
			switch (words[0]) {
			case "join":
				if (online.add(p)) {
					PlayerJoinEvent join = new PlayerJoinEvent(p, "\u00a7e" + words[1] + " joined the game");
					fire(join);
					p.playedBefore = true;
					print("join message", join.getJoinMessage());
				}
				break;
			case "quit":
				if (online.remove(p)) {
					PlayerQuitEvent quit = new PlayerQuitEvent(p, "\u00a7e" + words[1] + " left the game");
					fire(quit);
					print("quit message", quit.getQuitMessage());
				}
				break;
			case "die":
				p.dead = true;
				p.say("died");
				fire(new PlayerDeathEvent(p));
				break;
			case "move":
				p.location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0);
				p.say("walks to " + p.location);
				break;
			case "op":
				p.op = true;
				break;
			case "effect":
				p.effects.add(new PotionEffect(PotionEffectType.getByName(words[2])));
				break;
			default:
				dispatchCommand(this, line.trim());
			}
		});
	}

	private CraftPlayer player(String name) {
		return players.computeIfAbsent(name, n -> new CraftPlayer(n, new Location(world, 0, 64, 0, 0, 0)));
	}

	private static void print(String what, String message) {
		if (message != null) {
			System.out.println("[" + what + "] " + message);
		}
	}

	private void sync(Runnable task) {
		try {
			thread.submit(guard(task)).get();
		} catch (InterruptedException | ExecutionException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Runnable guard(Runnable task) {
		return () -> {
			try {
				task.run();
			} catch (RuntimeException e) {
				System.out.println("[error] " + e);
			}
		};
	}

	/** Calls each registered @EventHandler that takes the event; one that throws is reported and the rest still run. */
	private void fire(Object event) {
		for (Listener listener : new ArrayList<>(listeners.keySet())) {
			for (Method method : listener.getClass().getMethods()) {
				// Ignores priority and ignoreCancelled, which Spigot uses to order handlers and
				// skip cancelled events.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + listener.getClass().getName() + ": " + (e.getCause() != null ? e.getCause() : e));
					}
				}
			}
		}
	}

	/**
	 * An unknown command returns false silently; Spigot also sends the sender its unknown-command
	 * message.
	 */
	public boolean dispatchCommand(CommandSender sender, String line) {
		System.out.println((sender instanceof Player ? ((Player) sender).getName() : "CONSOLE") + " issued server command: /" + line);
		String[] words = line.split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public int broadcastMessage(String message) {
		print("broadcast", message);
		return online.size();
	}

	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }

	public PluginCommand getPluginCommand(String name) { return commands.get(name); }

	public void sendMessage(String message) { print("console", message); }

	public boolean hasPermission(String name) { return true; }

	public void registerEvents(Listener listener, Plugin plugin) { listeners.put(listener, plugin); }

	public void disablePlugin(Plugin plugin) {
		// Removes the plugin from getPlugin's map; Spigot keeps a disabled plugin there and only
		// marks it disabled.
		if (plugins.values().remove(plugin)) {
			plugin.onDisable();
			// Spigot keeps these commands registered and refuses them while the plugin is
			// disabled.
			commands.values().removeIf(command -> command.getPlugin() == plugin);
			listeners.values().removeIf(owner -> owner == plugin);
		}
	}

	public Plugin getPlugin(String name) { return plugins.get(name); }

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		// The plugin argument is ignored, so tasks are accepted after disabling, where Spigot
		// throws for a disabled plugin.
		thread.schedule(guard(task), delay * 50, TimeUnit.MILLISECONDS);
		return new BukkitTask() {};
	}
}
