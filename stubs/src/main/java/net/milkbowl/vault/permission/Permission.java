// Stand-in for Vault's Permission service: the plug-in only holds it as a type.
package net.milkbowl.vault.permission;

public abstract class Permission {
}
