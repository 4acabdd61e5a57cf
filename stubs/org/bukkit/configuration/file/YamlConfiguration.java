// Stand-in for Bukkit's YamlConfiguration: loads a YAML file with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** An empty configuration when the file is missing or isn't YAML, as on a real server. */
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				Object yml = new Yaml().load(in);
				if (yml instanceof Map) {
					config.root = (Map<String, Object>) yml;
				}
			} catch (IOException | RuntimeException e) {
				System.out.println("Cannot load " + file + ": " + e);
			}
		}
		return config;
	}
}
