package de.tormeria.bj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.tormeria.bj.main.Files;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.spigotmc.UpdateApi;

/** Runs the plugin in the stand-in server on a fresh data folder, as the console and players would. */
class PluginTest {
	/**
	 * Base URL from startApi; useApi restores bj.updateApi to it before each test because some
	 * tests replace it.
	 */
	static String api;
	/**
	 * JUnit gives each test a fresh folder, so no data files carry over between tests.
	 */
	@TempDir
	File root;
	CraftServer server;
	/**
	 * Holds all standard output, since the server stubs report each action only by printing it.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeAll
	static void startApi() throws IOException {
		api = UpdateApi.start("1.0");
	}

	@BeforeEach
	void useApi() throws IOException {
		// Autoflush makes each println reach out at once, and UTF-8 matches the decoding in
		// printed, so § characters compare intact.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		System.setProperty("bj.updateApi", api);
	}

	void start(boolean papi) {
		// Clearing first limits printed to this start; a second start builds a new server on the
		// same root, and its constructor points Bukkit at it.
		out.reset();
		server = new CraftServer(root, papi);
		server.enable();
	}

	void run(String... lines) {
		out.reset();
		for (String line : lines) {
			server.line(line);
		}
	}

	/**
	 * Gives every space-separated path the same value, e.g. "Join.HealLevel Join.MaxHealLevel"
	 * with 40 sets both to 40.
	 */
	void set(String options, Object value) {
		for (String option : options.split(" ")) {
			Files.config.set(option, value);
		}
	}

	File data(String name) {
		// Must match the folder that enable hands the plugin, root/plugins/ followed by the
		// plugin.yml name.
		return new File(root, "plugins/BetterJoin/" + name);
	}

	String read(String name) throws IOException {
		return new String(java.nio.file.Files.readAllBytes(data(name).toPath()), StandardCharsets.UTF_8);
	}

	void write(String name, String text) throws IOException {
		// Creates the folder so a test can write files before start has run.
		data("").mkdirs();
		java.nio.file.Files.write(data(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** Checks that each line is among what was printed since the last start or run, or with false that none is. */
	void printed(boolean present, String... lines) {
		String printed = new String(out.toByteArray(), StandardCharsets.UTF_8);
		for (String line : lines) {
			// The failure message includes all the output, so a mismatch shows what was printed
			// instead.
			assertEquals(present, printed.contains(line), line + " in:\n" + printed);
		}
	}

	@Test
	void enableCopiesTheFilesRegistersCommandsAndListenersAndDisables() throws IOException {
		start(false);
		// The API reports 1.0, which is the plugin's version (as the next test prints), so no
		// update is announced; papi false triggers the PlaceholderAPI hint.
		printed(true, "No new version available", "install PlaceholderAPI", "Plugin enabled!");
		for (String file : "messages config permissons sounds effects".split(" ")) {
			assertTrue(data(file + ".yml").isFile(), file);
		}
		// Steve is not op here, so /betterjoin is refused.
		run("join Steve", "Steve /betterjoin", "Steve /spawn", "quit Steve");
		printed(true, "[broadcast] §eSteve §7joined", "packet TITLE", "You do not have permission", "teleported in 3 seconds", "[quit message] §8[§c-");
		// stop lets the /spawn teleport scheduled above run before it disables the plugin.
		server.stop();
		printed(true, "Plugin deactivated!");
	}

	@Test
	void updateCheckTellsOfANewerVersionAndDisablesThePluginWhenTheApiCannotBeRead() throws IOException {
		// Replaces the property for this test only; useApi restores it before the next test.
		System.setProperty("bj.updateApi", UpdateApi.start("2.0"));
		start(false);
		printed(true, "A new version is available", "Current version: §a1.0");
		// This URL's read is expected to fail, so the update check throws and the plugin disables
		// itself.
		System.setProperty("bj.updateApi", "http://localhost:1/");
		start(false);
		printed(true, "Could not proceed update-checking, plugin disabled!", "Plugin deactivated!");
		// Disabling removes the plugin's commands, so /betterjoin gets no reply.
		run("join Steve", "Steve /betterjoin");
		printed(false, "[Steve]");
	}

	@Test
	void placeholderApiFillsPlaceholdersOnlyWhenInstalled() {
		start(true);
		printed(false, "install PlaceholderAPI");
		// Set after start because start loads the files again; the PlaceholderAPI stub fills only
		// %player_name%.
		Files.messages.set("message.Quit", "bye %player_name%");
		run("join Steve", "quit Steve");
		printed(true, "[quit message] bye Steve");
		// A second server on the same folder without PlaceholderAPI, so the placeholder stays as
		// written.
		start(false);
		Files.messages.set("message.Quit", "bye %player_name%");
		run("join Alex", "quit Alex");
		printed(true, "[quit message] bye %player_name%");
	}

	@Test
	void betterjoinListsTheCommandsOnlyForAPlayerWithItsPermission() {
		start(false);
		// A line not starting with a player goes to the console, whose hasPermission is always
		// true, so only the player-only check can refuse it.
		run("Steve /betterjoin", "betterjoin reload");
		printed(true, "[Steve] message §cYou do not have permission to do that.", "[console] §cOnly a player can use this command.");
		run("op Steve", "Steve /betterjoin");
		printed(true, "[Steve] message §7List of all Commands:", "[Steve] message §7/setspawn - §eSet the Spawn Location");
	}

	@Test
	void reloadReadsAnEditedFile() throws IOException {
		start(false);
		// The file is edited on disk after start, so the new text shows only if reload reads the
		// file again.
		write("messages.yml", read("messages.yml").replace("All configs reloaded.", "Reloaded!"));
		run("op Steve", "Steve /betterjoin reload");
		printed(true, "[Steve] message §aReloaded!");
	}

	@Test
	void setspawnSavesTheLocationOnlyWithItsPermission() throws IOException {
		start(false);
		run("move Steve 5 70 -5", "Steve /setspawn");
		printed(true, "[Steve] message §cYou do not have permission");
		// A refused /setspawn must not create the file.
		assertTrue(!data("locations.yml").exists());
		run("op Steve", "Steve /setspawn");
		printed(true, "[Steve] message §aThe spawn has been set.", "[Steve] sound ORB_PICKUP");
		// The z comes from the move above; it is saved as -5.0 because getZ returns a double.
		assertTrue(read("locations.yml").contains("z: -5.0"));
	}

	@Test
	void spawnTeleportsSixtyTicksLaterToTheSpawnKeptAcrossARestart() {
		start(false);
		run("op Steve", "move Steve 5 70 -5", "Steve /setspawn");
		// The spawn survives the restart only through locations.yml, which LocationManager reads
		// again on each use.
		server.stop();
		start(false);
		run("Steve /spawn");
		printed(true, "[world] effect ENDER_SIGNAL", "[Steve] message §7You will be teleported in 3 seconds.");
		// The teleport is scheduled 60 ticks later (60 × 50 ms = 3000 ms in the stub), so it has
		// not run yet.
		printed(false, "teleport ");
		// stop waits for the scheduled teleport, so its messages appear only now.
		server.stop();
		printed(true, "§aYou have been teleported to the spawn.", "[Steve] teleport 5.0 70.0 -5.0", "[Steve] sound ENDERMAN_TELEPORT");
	}

	@Test
	void joinDoesWhatEachOptionSays() {
		start(false);
		set("Join.JoinCommands Join.SetLevel Join.ClearInv Join.ClearEc Join.StayArmor", true);
		set("Join.HealLevel Join.MaxHealLevel", 40);
		// The effect is given before the join so that the join handling can be seen removing it.
		run("effect Steve SPEED", "join Steve");
		printed(true, "[Steve] message §7Welcome, §eSteve§7!", "[Steve] message §7Have fun", "sound LEVEL_UP", "effect MOBSPAWNER_FLAMES",
				"max health 40.0", "health 40.0", "food 20", "CONSOLE issued server command: /say Welcome Steve", "level 0", "potion effect removed SPEED",
				"packet CHAT 2 \"§aWelcome Steve\"", "[firework] launched", "inventory cleared", "ender chest cleared", "fire ticks 0", "equipment cleared");
		// On a second join Steve has played before, so there is no first-join broadcast.
		run("quit Steve", "join Steve");
		printed(true, "[join message] §8[§a+§8] §7Steve");
		printed(false, "[broadcast]");
		run("quit Steve", "op Steve", "join Steve");
		// After op, the same join message gains the §cTeam prefix.
		printed(true, "[join message] §8[§a+§8] §cTeam §7Steve");
	}

	/**
	 * Runs once without and once with PlaceholderAPI, covering both ways of filling messages.
	 */
	@ParameterizedTest
	@ValueSource(booleans = {false, true})
	void messagesWhoseOptionIsOffAreNotSent(boolean papi) {
		start(papi);
		set("Join.JoinMessage Join.PlayerMessage Join.JoinBar Join.FirstJoinMessage Join.Title Join.SubTitle Quit.QuitMessage", false);
		run("join Steve", "quit Steve");
		// "packet" matches the title packets and the action-bar packet, since PlayerConnection
		// prints every packet with that word.
		printed(false, "[Steve] message", "packet", "[join message]", "[broadcast]", "[quit message]");
	}

	@Test
	void titleAndSubtitleAreSentAsTitlePackets() {
		start(false);
		run("join Steve");
		// In PacketPlayOutTitle's toString, (100, 20, 20) are fadeIn, stay and fadeOut.
		printed(true, "[Steve] packet TITLE {\"text\":\"§aWelcome\"} (100, 20, 20)", "[Steve] packet SUBTITLE {\"text\":\"§7Steve\"}");
	}

	@Test
	void quitDoesWhatEachOptionSays() {
		start(false);
		set("Quit.ClearInv Quit.ClearEc Quit.RemoveEffects", true);
		// The effect is given after the join, so only the quit handling can remove it.
		run("join Steve", "effect Steve SPEED", "quit Steve");
		printed(true, "[quit message] §8[§c-§8] §7Steve", "inventory cleared", "ender chest cleared", "potion effect removed SPEED");
	}

	@Test
	void silentModeHidesOnlyPlayersWithItsPermission() {
		start(false);
		set("Join.SilentMode Quit.SilentMode", true);
		set("Join.FirstJoinMessage", false);
		// Alex is not op, so silent mode still leaves both messages.
		run("join Alex", "quit Alex");
		printed(true, "[join message]", "[quit message]");
		// Op Steve is hidden; his messages are null, and the server's print skips null.
		run("op Steve", "join Steve", "quit Steve");
		printed(false, "[join message]", "[quit message]");
	}

	@Test
	void spawnSystemSendsJoiningAndDyingPlayersToTheSavedSpawnOnly() {
		start(false);
		// With no spawn saved, dying only respawns and joining teleports nowhere.
		run("join Steve", "die Steve", "quit Steve", "join Steve");
		printed(true, "[Steve] respawn");
		printed(false, "teleport ");
		run("op Steve", "move Steve 5 70 -5", "Steve /setspawn", "move Steve 0 64 0", "die Steve", "quit Steve", "join Steve");
		// The \n requires the teleport to follow the respawn directly.
		printed(true, "[Steve] respawn\n[Steve] teleport 5.0 70.0 -5.0", "[join message] §8[§a+§8] §cTeam §7Steve");
	}

	@Test
	void spawnSystemOffLeavesOutTheSpawnCommandsAndListenerAndKeepsTheOwnersFile() throws IOException {
		// Both files exist before start, so the plugin finds a folder set up by its owner.
		write("config.yml", "EnableSpawnSystem: false\n");
		write("locations.yml", "spawn: {world: world, x: 5, y: 70, z: -5, yaw: 0, pitch: 0}\n");
		start(false);
		run("op Steve", "Steve /setspawn", "Steve /spawn", "join Steve", "die Steve");
		printed(false, "spawn has been set", "teleported in", "teleport ", "respawn");
		// config.yml must stay byte for byte as written, with no defaults added.
		assertEquals("EnableSpawnSystem: false\n", read("config.yml"));
	}
}
