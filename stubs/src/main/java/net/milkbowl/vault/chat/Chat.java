// Stand-in for Vault's Chat service: the plug-in only holds it as a type.
package net.milkbowl.vault.chat;

public abstract class Chat {
}
