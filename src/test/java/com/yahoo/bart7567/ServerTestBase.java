package com.yahoo.bart7567;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the stand-in server in a new folder and loads the plug-in from the test class path through
 * the server's own loading code; tests then type lines as the console or a player would.
 */
public abstract class ServerTestBase {
	/**
	 * The text that messages start with under the bundled config.yml, with colour codes
	 * translated.
	 */
	protected static final String PREFIX = "\u00a79[\u00a72Cactus Crate\u00a79]\u00a76 ";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected Server server;
	protected File data;

	/** A crate whose one reward, keyed 1, is always won; settings are extra crate.yml lines. */
	protected static String crate(String name, String... settings) {
		String yaml = name + ":\n";
		String given = String.join("\n", settings);
		// A default is skipped when its key occurs anywhere in the given settings, even inside
		// another setting's value.
		for (String fallback : new String[] {"buy-enabled: true", "cost: 10", "need-perm-to-buy: false"}) {
			if (!given.contains(fallback.split(":")[0])) yaml += "  " + fallback + "\n";
		}
		for (String setting : settings) yaml += "  " + setting + "\n";
		// One reward keyed 1, so opening a crate always gives the same message and commands.
		return yaml + "  1:\n    playermessage: \"{GREEN}You won\"\n    displayitem: \"diamond name:Shiny\"\n"
				+ "    detail: \"A diamond\"\n    broadcast: \"{NAME} won a diamond\"\n"
				+ "    commands:\n    - \"/give {NAME} diamond 1\"\n";
	}

	/** Writes crate.yml (unless null) and starts the server with the plug-in enabled. */
	protected String start(boolean vault, String crateYml) throws Exception {
		// Matches the folder the server gives the plug-in: plugins/ plus the name in plugin.yml.
		data = new File(folder.getRoot(), "plugins/CactusCrate");
		// Written before the plug-in starts, so Config finds the file and keeps it instead of
		// copying the bundled one.
		if (crateYml != null) write("crate.yml", crateYml);
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		server = new Server(folder.getRoot(), vault, new PrintStream(log, true, "UTF-8"));
		// The folder holding plugin.yml on the test class path is loaded as a plug-in folder of
		// classes.
		server.load(new File(getClass().getResource("/plugin.yml").toURI()).getParentFile());
		// Everything printed while enabling, so tests can check start-up messages.
		return log.toString("UTF-8");
	}

	/** Runs each line and returns all that was printed. */
	protected String run(String... lines) {
		StringBuilder printed = new StringBuilder();
		for (String line : lines) {
			for (String out : server.run(line)) printed.append(out).append('\n');
		}
		return printed.toString();
	}

	/** The player's count of a crate in player.yml on disk. */
	protected int count(String player, String crate) {
		YamlConfiguration players = YamlConfiguration.loadConfiguration(new File(data, "player.yml"));
		// player.yml is keyed by the player's id and then the crate name. A missing entry counts
		// as 0.
		return players.getInt(new OfflinePlayer(player).getUniqueId() + "." + crate);
	}

	protected void write(String file, String text) throws Exception {
		// Also called before start, when the data folder may not exist yet.
		data.mkdirs();
		Files.write(new File(data, file).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	protected static void assertHas(String printed, String... texts) {
		for (String text : texts) assertTrue("'" + text + "' not in:\n" + printed, printed.contains(text));
	}

	protected static void assertHasNot(String printed, String... texts) {
		for (String text : texts) assertFalse("'" + text + "' in:\n" + printed, printed.contains(text));
	}
}
