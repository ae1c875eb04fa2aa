/*
 * Reloads the plugin's configuration, saves the main config, and tells the sender it is done.
 */
package com.yahoo.bart7567.command.user;

import com.yahoo.bart7567.CactusCrate;
import com.yahoo.bart7567.command.Command;
import com.yahoo.bart7567.command.CommandDetails;
import com.yahoo.bart7567.messenger.Messenger;

import org.bukkit.command.CommandSender;

@CommandDetails (name = "reload", permission = "cactuscrate.reload")
public class ReloadCommand extends Command {

    public ReloadCommand(CactusCrate plugin, String commandName) {
        super(plugin, commandName);
    }

    @Override
    public boolean execute(CactusCrate plugin, CommandSender sender, String... args) {
        getPlugin().reloadConfigs();
        // This runs after the reload, so the config written back is the freshly loaded one.
        getPlugin().saveConfig();
        Messenger.tell(sender, "Config Reloaded");
        // Returns true on every call.
        return true;
    }
}
