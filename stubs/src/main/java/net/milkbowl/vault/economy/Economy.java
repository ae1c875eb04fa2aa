// Stand-in for Vault's Economy service: the calls the plug-in makes.
package net.milkbowl.vault.economy;

public interface Economy {
	EconomyResponse withdrawPlayer(String playerName, double amount);

	double getBalance(String playerName);

	String format(double amount);
}
