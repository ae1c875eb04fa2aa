/*
 * Gives a plugin one YAML file in its data folder, named by the type passed in. The constructor
 * copies the bundled resource of that name only when no file exists, then parses the file once;
 * getConfig returns that same parsed object.
 */
package com.yahoo.bart7567.config;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Config {

  private final String fileName;
  private JavaPlugin plugin;
  private File configFile;
  private FileConfiguration config;

  /**
   * The file is named after type, so "crate" becomes crate.yml in the plugin data folder.
   */
  public Config(JavaPlugin plugin, String type) {
    this.plugin = plugin;
    fileName = type + ".yml";
    configFile = new File(plugin.getDataFolder(), fileName);
    // Must run before loading, so that a first start parses the bundled defaults rather than a
    // missing file.
    saveConfigFile();
    config = YamlConfiguration.loadConfiguration(configFile);
  }

  public File getConfigFile() {
    return configFile;
  }

  public FileConfiguration getConfig() {
    return config;
  }

  public void saveConfigFile() {
    if (!configFile.exists()) {
      plugin.saveResource(fileName, false);
    }
  }
}
