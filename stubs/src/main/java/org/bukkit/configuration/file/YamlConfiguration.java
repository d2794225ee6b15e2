// Stand-in for the Bukkit server: a FileConfiguration read from a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** A missing or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			Object root = new Yaml().load(in);
			if (root instanceof Map)
				config.load("", (Map<?, ?>) root);
		} catch (IOException e) {
			// nothing to load
		}
		return config;
	}

	private void load(String prefix, Map<?, ?> section) {
		for (Map.Entry<?, ?> entry : section.entrySet()) {
			String path = prefix + entry.getKey();
			if (entry.getValue() instanceof Map)
				load(path + ".", (Map<?, ?>) entry.getValue());
			else
				set(path, entry.getValue());
		}
	}
}
