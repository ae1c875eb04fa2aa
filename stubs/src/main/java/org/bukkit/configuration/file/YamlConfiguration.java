// Stand-in for Bukkit's YamlConfiguration, over SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(getValues());
	}

	@Override
	public void load(Reader reader) throws IOException {
		try {
			Object root = new Yaml().load(reader);
			// A top level that is not a map loads as empty here; Bukkit rejects it.
			setValues(root instanceof Map ? (Map<?, ?>) root : Collections.emptyMap());
		} catch (YAMLException e) {
			throw new IOException(e);
		}
	}

	/** A missing or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (IOException e) {
			// left empty, as Bukkit does after logging it
		}
		return config;
	}
}
