/*
 * Drives /crate buy, give and giveall by typing lines as the console or as named players, then
 * checks the printed replies and the crate counts read back from player.yml. Each test starts a
 * fresh server with the same four crates, and a player is online only after acting once.
 */
package com.yahoo.bart7567;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** /crate buy, /crate give and /crate giveall. */
public class BuyAndGiveTest extends ServerTestBase {
	/**
	 * basic keeps the fallbacks (cost 10, for sale, no permission needed); closed is not for sale,
	 * vip needs a per-crate buy permission, and box is physical, handed out as a chest item.
	 */
	private static final String CRATES = crate("basic") + crate("closed", "buy-enabled: false")
			+ crate("vip", "need-perm-to-buy: true") + crate("box", "is-physical: true", "item: chest", "item-name: \"{GOLD}Box\"");
	private static final String BOX = "x CHEST name=\u00a76Box lore=[box]";

	@Test
	public void buyTakesTheCostAndAddsTheCrates() throws Exception {
		start(true, CRATES);
		// Operator bob starts with 25; two basic crates at 10 each take 20, leaving $5.00.
		String printed = run("op bob", "money bob 25", "bob: /crate buy 2 basic");
		assertHas(printed, "[bob] " + PREFIX + "Sucessful Transaction. You have $5.00");
		assertEquals(2, count("bob", "basic"));
		// The deposit brings bob back to 25; the two boxes go into inventory slot 0 as one stack
		// and are not counted in player.yml.
		run("money bob 20", "bob: /crate buy 2 box");
		assertHas(run("inv bob"), "slot 0: 2 " + BOX);
		assertEquals(0, count("bob", "box"));
	}

	@Test
	public void buyRefusesEachWrongRequestWithItsOwnAnswer() throws Exception {
		start(true, CRATES);
		// bob has only the general and buy permissions and 15 money, so each refusal below comes
		// from a different check.
		run("perm bob cactuscrate.crate", "perm bob cactuscrate.buy", "money bob 15");
		assertHas(run("crate buy 1 basic"), "[console] " + PREFIX + "\u00a7cOnly a player can use this command.");
		// A missing amount and a non-numeric amount both get the usage line.
		assertHas(run("bob: /crate buy basic"), "[bob] " + PREFIX + "/crate buy {AMOUNT} {CRATENAME}");
		assertHas(run("bob: /crate buy x basic"), "[bob] " + PREFIX + "/crate buy {AMOUNT} {CRATENAME}");
		assertHas(run("bob: /crate buy 1 nope"), "[bob] " + PREFIX + "\u00a7cThat crate does not exist.");
		assertHas(run("bob: /crate buy 1 closed"), "[bob] " + PREFIX + "closed is not for sale.");
		assertHas(run("bob: /crate buy 1 vip"), "[bob] " + PREFIX + "\u00a7cYou do not have permission to do that.");
		// Two basic crates cost 20, more than bob's 15, so the withdrawal fails and no crate is
		// added.
		assertHas(run("bob: /crate buy 2 basic"), "[bob] " + PREFIX + "Failed Transaction. Please make sure you have enough money.");
		assertEquals(0, count("bob", "basic"));
		// With the per-crate permission, the vip crate at 10 is paid from the unspent 15.
		run("perm bob cactuscrate.buy.vip", "bob: /crate buy 1 vip");
		assertEquals(1, count("bob", "vip"));
	}

	@Test
	public void buyWithoutVaultSaysSo() throws Exception {
		// Without Vault no economy is registered, so buying fails even for an operator.
		assertHas(start(false, CRATES), "Vault was not found.");
		assertHas(run("op bob", "bob: /crate buy 1 basic"), "[bob] " + PREFIX + "\u00a7cVault is not enabled");
	}

	@Test
	public void giveAddsCratesFromTheConsoleOrAPlayer() throws Exception {
		start(true, CRATES);
		run("op bob", "bob: /crate help", "amy: /crate help");
		assertHas(run("crate give bob 3 basic"), "[console] " + PREFIX + "Giving bob 3 crates.",
				"[bob] " + PREFIX + "You have recieved 3 basic");
		assertHas(run("bob: /crate give amy 2 basic"), "[bob] " + PREFIX + "Giving amy 2 crates.", "[amy] " + PREFIX + "You have recieved 2 basic");
		// Giving to oneself has its own wording; bob ends with 3 + 1 = 4.
		assertHas(run("bob: /crate give bob 1 basic"), "[bob] " + PREFIX + "You have given yourself 1 basic");
		assertEquals(4, count("bob", "basic"));
		assertEquals(2, count("amy", "basic"));
		run("crate give bob 3 box");
		assertHas(run("inv bob"), "slot 0: 3 " + BOX);
		// zed never acted, so no online player of that name exists.
		assertHas(run("crate give zed 1 basic"), "[console] " + PREFIX + "zed is not online.");
		assertHas(run("crate give bob 1 nope"), "[console] " + PREFIX + "\u00a7cThat crate does not exist.");
		assertHas(run("crate give bob 1"), "[console] " + PREFIX + "/crate give {PLAYER} {AMOUNT} {CRATENAME}");
	}

	@Test
	public void giveAllReachesOnlineAndOfflinePlayersOnceEach() throws Exception {
		start(true, CRATES);
		// Both join, then amy leaves, so bob is online and amy offline.
		run("bob: /crate", "amy: /crate", "quit amy");
		// offline reaches only amy: she has 2, bob none.
		run("crate giveall offline 2 basic");
		assertEquals(2, count("amy", "basic"));
		assertEquals(0, count("bob", "basic"));
		assertHas(run("crate giveall online 2 basic"), "[bob] " + PREFIX + "You have recieved 2 basic");
		assertEquals(2, count("bob", "basic"));
		// all adds one to each player once, giving 3 each and not 4 for the online bob.
		run("crate giveall all 1 basic");
		assertEquals(3, count("amy", "basic"));
		assertEquals(3, count("bob", "basic"));
	}

	@Test
	public void giveAllOfAPhysicalCrateSkipsOfflinePlayersAndRejectsBadRequests() throws Exception {
		start(true, CRATES);
		run("bob: /crate", "amy: /crate", "quit amy");
		// A physical crate cannot go to an offline player; the plugin logs this.
		assertHas(run("crate giveall offline 1 box"), "[INFO] [CactusCrate] Not able to give offline players an Physical Crate");
		run("crate giveall online 2 box");
		assertHas(run("inv bob"), "slot 0: 2 " + BOX);
		assertHasNot(run("inv amy"), "slot 0:");
		assertHas(run("crate giveall someone 1 basic"), "[console] " + PREFIX + "someone is not accepted. Accepted Param: {ONLINE/OFFLINE/ALL}");
		assertHas(run("crate giveall all 1 nope"), "[console] " + PREFIX + "\u00a7cThat crate does not exist.");
		assertHas(run("crate giveall all 1"), "[console] " + PREFIX + "/crate giveall {ONLINE/OFFLINE/ALL} {AMOUNT} {CRATENAME}");
		assertEquals(0, count("amy", "basic"));
	}
}
