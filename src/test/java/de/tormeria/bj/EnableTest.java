package de.tormeria.bj;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EnableTest extends ServerTest {

	@Test
	void enableCopiesTheFilesAndRegistersTheCommands() throws Exception {
		start(false, "join Steve", "Steve /betterjoin", "Steve /spawn");
		for (String file : new String[] {"messages.yml", "config.yml", "permissons.yml", "sounds.yml", "effects.yml"}) {
			assertTrue(data(file).isFile(), file);
		}
		assertPrinted(printed(), "Plugin enabled!", "[Steve] message §cYou do not have permission to do that.", "[Steve] message §7You will be teleported in 3 seconds.");
		server.stop();
		assertPrinted(printed(), "Plugin deactivated!");
	}
}
