package de.tormeria.bj;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;
import org.spigotmc.UpdateApi;

/** Starts the plugin in the stand-in server, on a fresh data folder, and reads what it prints. */
abstract class ServerTest {
	static String api;
	@TempDir
	File root;
	CraftServer server;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeAll
	static void startApi() throws IOException {
		api = UpdateApi.start("1.0");
	}

	void start(boolean papi, String... lines) throws UnsupportedEncodingException {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		System.setProperty("bj.updateApi", api);
		server = new CraftServer(root, papi);
		server.enable();
		run(lines);
	}

	void run(String... lines) {
		for (String line : lines) {
			server.line(line);
		}
	}

	File data(String name) {
		return new File(root, "plugins/BetterJoin/" + name);
	}

	String printed() throws UnsupportedEncodingException {
		String printed = out.toString("UTF-8");
		out.reset();
		return printed;
	}

	void assertPrinted(String printed, String... lines) {
		for (String line : lines) {
			assertTrue(printed.contains(line), () -> "missing: " + line + "\n" + printed);
		}
	}
}
