/*
 * Checks /crate info with and without a crate name, and that /crate reload picks up config.yml and
 * crate.yml as edited on disk.
 */
package com.yahoo.bart7567;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

/** /crate info and /crate reload. */
public class InfoAndReloadTest extends ServerTestBase {

	@Test
	public void infoListsTheCratesAndShowsOne() throws Exception {
		start(true, crate("basic") + crate("closed", "buy-enabled: false", "cost: 5"));
		// bob holds slot 0 and receives 2 basic crates, so the list below totals 2 and shows
		// closed at 0.
		run("op bob", "bob: hold 0", "crate give bob 2 basic");
		assertHas(run("bob: /crate info"), "[bob] \u00a72---- \u00a76bob's crates: 2 \u00a72----", "[bob] basic: 2",
				"[bob] closed: 0", "[bob] /crate info basic", "[bob] /crate info closed");
		assertHas(run("bob: /crate info closed"), "[bob] \u00a72---- \u00a76Crate: closed \u00a72----", "[bob] \u00a76Cost: \u00a7f5.0",
				"[bob] \u00a76For sale: \u00a7fNo", "[bob] \u00a78[\u00a7a1/1\u00a78] \u00a7bA diamond");
		assertHas(run("bob: /crate info nope"), "Crate: Error", "[bob] \u00a76Crate not Found.");
		assertHas(run("crate info"), "[console] " + PREFIX + "\u00a7cOnly a player can use this command.");
	}

	@Test
	public void reloadReadsEditedConfigsAndKeepsTheLatestEdit() throws Exception {
		start(true, crate("basic"));
		run("op bob");
		// Editing config.yml on disk only shows after a reload, with {RED} turned into a colour
		// code.
		setPrefix("{RED}[One]");
		assertHas(run("bob: /crate reload"), "[bob] \u00a7c[One] Config Reloaded");
		write("crate.yml", crate("basic") + crate("gold"));
		setPrefix("{RED}[Two]");
		// Reloading twice must still show [Two] and leave it in config.yml, so a reload does not
		// write older settings back.
		run("bob: /crate reload");
		assertHas(run("bob: /crate reload"), "[bob] \u00a7c[Two] Config Reloaded");
		assertEquals("{RED}[Two]", YamlConfiguration.loadConfiguration(new File(data, "config.yml")).getString("prefix"));
		// gold exists only in the rewritten crate.yml, so it can be given only after the reload.
		run("crate give bob 1 gold");
		assertHas(run("bob: /crate open gold"), "[bob] \u00a7c[Two] \u00a7aYou won");
	}

	private void setPrefix(String prefix) throws Exception {
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(data, "config.yml"));
		config.set("prefix", prefix);
		config.save(new File(data, "config.yml"));
	}
}
