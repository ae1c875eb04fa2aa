package com.yahoo.bart7567.util;

import com.yahoo.bart7567.messenger.Messenger;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemParser {
	
	
	// Accepts "item" or "item:data", where item is a material name or a numeric id
	public static ItemStack parseItem(String item, String itemMetaName, List<String> itemLore) {
				
		if (item == null || item.equals("")) return null;
		if (itemMetaName == null) itemMetaName = "";
		if (itemLore == null) itemLore = new ArrayList<String> ();
	
		// Only one colon is allowed; "a:b:c" gives three parts and returns null.
		String[] parts = item.split(":");
		
		switch(parts.length) {
		case 1:
			return withItem(parts[0], itemMetaName, itemLore);
		case 2:
			return withItemAndData(parts[0], parts[1], itemMetaName, itemLore);
		default:
			return null;
		}
	}
	
	public static ItemStack parseItem(String item, String crateName, String itemMetaName, List<String> itemLore) {
		// Adds crateName to the caller's list itself, so a null list throws here and a reused list
		// grows on each call.
		itemLore.add(crateName);
		return parseItem(item, itemMetaName, itemLore);
	}
	
	private static ItemStack withItem(String item, String itemMetaName, List<String> itemLore) {
		int id = getId(item);
		if (Material.getMaterial(id) == null) return null;
		ItemStack newItem = new ItemStack(Material.getMaterial(id));
		newItem.setItemMeta(generateMeta(newItem, itemMetaName, itemLore));
		return newItem;
		
	}
	
	private static ItemStack withItemAndData(String item, String data, String itemMetaName, List<String> itemLore) {
		int id = getId(item);
		if (Material.getMaterial(id) == null) return null;
		// A non-numeric or out-of-range data part throws NumberFormatException, which nothing here
		// catches.
		short idata = Short.parseShort(data);
		ItemStack newItem = new ItemStack(Material.getMaterial(id), 1, idata);
		newItem.setItemMeta(generateMeta(newItem, itemMetaName, itemLore));
		return newItem;
		
		
	}
	
	private static ItemMeta generateMeta(ItemStack item, String itemMetaName, List<String> lore) {
		if (item == null) return null;
		
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(Messenger.formatColors(null, itemMetaName));
		itemMeta.setLore(generateLore(lore));
		return itemMeta;
	}
	
	private static List<String> generateLore(List<String> lore) {
		List<String> newLore = new ArrayList<String> ();
		for (String s : lore) {
			newLore.add(Messenger.formatColors(null, s));
		}
		return newLore;
	}
	
	public static int getId(String item) {
		// A null item maps to id 0.
		if (item == null) return 0;
		
		try {
			// Any letter means a material name, so "35" parses as an id but "35a" is looked up by
			// name; an unknown name makes getMaterial return null and getId throw, and so does a
			// number that is not an integer.
			return hasChar(item) ? Material.getMaterial(item.toUpperCase()).getId() : Integer.parseInt(item);
		} catch(NullPointerException | NumberFormatException e) {
			Messenger.info("Could not parse item " + item);
			// An unknown name falls back to id 1 rather than failing.
			return 1;
		}
	}
	
	public static boolean hasChar(String str) {
		for (char c : str.toCharArray()) {
			if (Character.isLetter(c)) {
				return true;
			}
		}
		return false;
	}
	
}
