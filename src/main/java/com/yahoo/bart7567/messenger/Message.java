/*
 * Loads the plugin's chat texts from configuration into public static fields that Messenger and
 * listeners read directly. setupMessages must run before those fields are used, since all but
 * prefix stay null until then. Missing message keys fall back to a marker text, and checkMessages
 * logs the key name for each one that did.
 */
package com.yahoo.bart7567.messenger;

import com.yahoo.bart7567.config.Config;

public class Message {

    private Config config;

    public Message(Config config) {
        this.config = config;
    }

    /**
     * Default prefix used until setupMessages replaces it from configuration.
     */
    public static String prefix = "{BLUE}[{DARK_GREEN}Cactus Crate{BLUE}]{GOLD}";

    public static String mPlayerOnlyCommand;
    public static String mCrateDoesntExist;
    public static String mVaultIsNotEnabled;
    public static String mNothingFoundInCrate;
    public static String mErrorRefund;
    public static String mNotEnoughCrates;
    public static String mCrateCostLessThanZero;
    public static String mNoPermission;

    public static String cGiven;

    /**
     * Fallback for missing services.messages keys; checkMessages detects it by equality, so a
     * configured text identical to it is reported too.
     */
    private final String defaultMsg = "Incorrect Msg Setup.";
    private final String defaultError = "Incorrect Setup: Default Config  - @: ";

    /**
     * Each message key is appended to this path, for example services.messages.no-permission.
     */
    private final String defaultPath = "services.messages.";
    private final String prefixPath = "prefix";

    public void setupMessages() {
        // Only the prefix is colour-formatted here, with a trailing space; a missing prefix key
        // gives null, which formatColors turns into an empty string, leaving a prefix of one
        // space.
        prefix = Messenger.formatColors(null, config.getConfig().getString(prefixPath)) + " ";
        mPlayerOnlyCommand = config.getConfig().getString(defaultPath + "player-only", defaultMsg);
        mCrateDoesntExist = config.getConfig().getString(defaultPath + "crate-does-not-exist", defaultMsg);
        mVaultIsNotEnabled = config.getConfig().getString(defaultPath + "vault-not-enabled", defaultMsg);
        mNothingFoundInCrate = config.getConfig().getString(defaultPath + "nothing-found-in-crate", defaultMsg);
        mErrorRefund = config.getConfig().getString(defaultPath + "error-refund", defaultMsg);
        mNotEnoughCrates = config.getConfig().getString(defaultPath + "not-enough-crates", defaultMsg);
        mCrateCostLessThanZero = config.getConfig().getString(defaultPath + "crate-cost-less-than-zero", defaultMsg);
        mNoPermission = config.getConfig().getString(defaultPath + "no-permission", defaultMsg);

        // Read from a separate path with its own default, so checkMessages never reports it.
        cGiven = config.getConfig().getString("crate.given", "{GREEN}-Recieved-");
        checkMessages();
    }

    private void checkMessages() {
        if (mPlayerOnlyCommand.equals(defaultMsg))
            Messenger.info(defaultError + "player-only");
        if (mCrateDoesntExist.equals(defaultMsg))
            Messenger.info(defaultError + "crate-does-not-exist");
        if (mVaultIsNotEnabled.equals(defaultMsg))
            Messenger.info(defaultError + "vault-not-enabled");
        if (mNothingFoundInCrate.equals(defaultMsg))
            Messenger.info(defaultError + "nothing-found-in-crate");
        if (mErrorRefund.equals(defaultMsg))
            Messenger.info(defaultError + "error-refund");
        if (mNotEnoughCrates.equals(defaultMsg))
            Messenger.info(defaultError + "not-enough-crates");
        if (mCrateCostLessThanZero.equals(defaultMsg))
            Messenger.info(defaultError + "crate-cost-less-than-zero");
        if (mNoPermission.equals(defaultMsg))
            Messenger.info(defaultError + "no-permission");
    }

}
