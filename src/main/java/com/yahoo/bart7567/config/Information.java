/*
 * Keeps a plain-text info file, named after the given type, in the plugin's data folder. On
 * construction it copies the bundled resource of the same name there if the file is absent, and
 * getText reads the file back line by line.
 */
package com.yahoo.bart7567.config;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Scanner;

import org.bukkit.plugin.java.JavaPlugin;

public class Information {

  private final String fileName;
  private JavaPlugin plugin;
  private File infoFile;

  public Information(JavaPlugin plugin, String type) {
    this.plugin = plugin;
    fileName = type + ".txt";
    infoFile = new File(plugin.getDataFolder(), fileName);
    saveInfoFile();
  }

  public String getFileName() {
    return fileName;
  }

  public File getInfoFile() {
    return infoFile;
  }

  public void saveInfoFile() {
    if (!infoFile.exists()) {
      plugin.saveResource(fileName, false);
    }
  }

  /**
   * Returns the file's lines in order. If the file cannot be opened, the stack trace is printed
   * and the still-empty list is returned instead of null.
   */
  public ArrayList<String> getText() {
    // Give up if it is neither a file nor a .txt path
    if (!infoFile.isFile() && !infoFile.getAbsolutePath().endsWith(".txt")) {
      return null;
    }
    ArrayList<String> text = new ArrayList<String>();

    try {
      Scanner reader = new Scanner(infoFile);

      while (reader.hasNextLine()) {
        text.add(reader.nextLine());
      }
      reader.close();
      return text;
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    return text;
  }
}
