/*
 * Checks that the plug-in enables and writes its default files, shows help under each alias, and
 * gates help and each subcommand behind permissions. The console and a command block pass these
 * checks without being granted anything.
 */
package com.yahoo.bart7567;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** Enabling the plug-in, the help pages and the permission gate. */
public class CommandHandlerTest extends ServerTestBase {
	private static final String HELP = "\u00a72---- \u00a76Cactus Crate \u00a72----";

	@Test
	public void enablesWithItsDefaultFilesAndAnswersHelp() throws Exception {
		assertHas(start(true, null), "Enabling CactusCrate", "Vault found; economy rewards enabled.");
		String[] files = data.list();
		Arrays.sort(files);
		// With crateYml null the plugin wrote all six files itself; sorting makes the check
		// independent of listing order.
		assertArrayEquals(new String[] {"config.yml", "crate.yml", "help.txt", "info.txt", "player.yml", "preinfo.txt"}, files);
		assertHas(run("op bob", "bob: /crate"), "[bob] " + HELP, "[bob] \u00a76/crate reload \u00a7f- reload the configs");
		assertHas(run("bob: /crate nope"), "[bob] " + PREFIX + "Command not Found.");
	}

	@Test
	public void helpAliasesNeedTheCratePermissionAndEachSubcommandItsOwn() throws Exception {
		start(true, crate("basic"));
		String denied = run("amy: /crate");
		assertHas(denied, "[amy] " + PREFIX + "\u00a7cYou do not have permission to do that.");
		assertHasNot(denied, HELP);
		run("perm amy cactuscrate.crate");
		String help = run("amy: /crate help", "amy: /crate ?", "amy: /cactuscrate");
		// A limit of -1 keeps trailing pieces, so three headers split the text into four pieces,
		// giving the count 3, one for each alias.
		assertEquals(3, help.split("\\[amy\\] " + HELP, -1).length - 1);
		assertHas(run("amy: /crate info basic"), "[amy] " + PREFIX + "\u00a7cYou do not have permission");
		run("perm amy cactuscrate.info");
		assertHas(run("amy: /crate info basic"), "[amy] \u00a76For sale: \u00a7fYes");
		// The console and a command block give crates to amy without her permissions.
		assertHas(run("crate give amy 1 basic"), "[console] " + PREFIX + "Giving amy 1 crates.");
		assertHas(run("block crate give amy 1 basic"), "[block] " + PREFIX + "Giving amy 1 crates.");
	}
}
