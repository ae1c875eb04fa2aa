// Stand-in for Bukkit's Enchantment: the plug-in only holds it as a type.
package org.bukkit.enchantments;

public abstract class Enchantment {
}
