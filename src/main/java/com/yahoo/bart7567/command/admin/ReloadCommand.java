/*
 * Reloads configuration on demand. reloadConfigs rebuilds the Config and Information objects, the
 * messages and the crate list, and then Bukkit's config.yml is reloaded and saved. Vault,
 * listeners and commands are not set up again.
 */
package com.yahoo.bart7567.command.admin;

import com.yahoo.bart7567.CactusCrate;
import com.yahoo.bart7567.command.Command;
import com.yahoo.bart7567.command.CommandDetails;
import com.yahoo.bart7567.messenger.Messenger;

import org.bukkit.command.CommandSender;

@CommandDetails(name = "reload",
permission = "cactuscrate.reload")
public class ReloadCommand extends Command{

	public ReloadCommand(CactusCrate plugin, String commandName) {
		super(plugin, commandName);
	}

	@Override
	public boolean execute(CactusCrate plugin, CommandSender sender,
			String... args) {

		this.getPlugin().reloadConfigs();
		this.getPlugin().reloadConfig();
		this.getPlugin().saveConfig();
		
		Messenger.tell(sender, "Config Reloaded");
		return true;
	}
}
