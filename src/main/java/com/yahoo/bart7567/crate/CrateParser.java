/*
 * Turns the crate config into Crate objects. Each top-level section becomes a crate, and each
 * nested section inside it becomes a Reward keyed by that section's name. organize can afterwards
 * reorder every crate's rewards by numeric key, in place.
 */
package com.yahoo.bart7567.crate;

import com.yahoo.bart7567.CactusCrate;
import com.yahoo.bart7567.config.Config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

public class CrateParser {
  /**
   * Shared static list; each parseAllCrates call appends to it and returns it.
   */
  private static ArrayList<Crate> crates = new ArrayList<Crate>();
  private static Config crateConf;

  public static ArrayList<Crate> parseAllCrates() {
    crateConf = CactusCrate.getPlugin().getCrateConf();
    Set<String> sections = crateConf.getConfig().getKeys(false); // Get all sections within config
    for (String crateName : sections) {
      // Set configurationSection to current iteration of crate loop.
      ConfigurationSection crateSection = crateConf.getConfig().getConfigurationSection(crateName);

      if (crateSection == null) { // Check if the configuration section is null
        continue;
      }
      Boolean canBuy = crateSection.getBoolean(Crate.yamlBuy, false);
      // Missing keys fall back to defaults: purchase needs permission, cost 99999999, not
      // physical, no GUI.
      Boolean needPermission = crateSection.getBoolean(Crate.yamlNeedPerm, true);
      double cost = crateSection.getDouble(Crate.yamlCost, 99999999);
      Boolean isPhysical = crateSection.getBoolean(Crate.yamlIsPhysical, false);
      String item = crateSection.getString(Crate.yamlItem, "dirt");
      String itemName = crateSection.getString(Crate.yamlItemName, "crate");
      List<String> itemLore = crateSection.getStringList(Crate.yamlItemLore);
      Boolean hasGui = crateSection.getBoolean(Crate.yamlUseGui, false);

      // These keys include scalar settings such as cost; only those that resolve to a section
      // become rewards.
      Iterator<String> keys = crateSection.getKeys(false).iterator(); // Get all keys within the crate section
      ArrayList<Reward> rewards = new ArrayList<Reward>();

      while (keys.hasNext()) {

        String key = keys.next(); // Get the next section
        // Set configurationSection to current iteration of reward loop.
        ConfigurationSection rewardConfSec = crateSection.getConfigurationSection(key);

        if (rewardConfSec != null) {
          // Missing reward strings become empty, which RewardManager treats as no message.
          rewards.add(new Reward(key, rewardConfSec.getString(Reward.yamlPlayerMessage, ""),
              rewardConfSec.getString(Reward.yamlDisplayItem, ""), rewardConfSec.getString(Reward.yamlDetail, ""),
              rewardConfSec.getString(Reward.yamlBroadcast, ""), rewardConfSec.getStringList(Reward.yamlCommands)));
        }
      }
      // The item string fills Crate's itemName parameter, and the item-name value fills
      // itemMetaName.
      crates.add(new Crate(crateName, canBuy, needPermission, cost, isPhysical, item, itemName, itemLore, hasGui, rewards));
    }
    return crates;
  }

  public static ArrayList<Crate> organize(ArrayList<Crate> crate) {
    for (int i = 0; i < crate.size(); i++) {
      crate.get(i).setRewards(sort(crate.get(i).getRewards()));
    }
    return crate;
  }

  /**
   * Sorts in place into ascending numeric key order by comparing every pair and swapping. For
   * example, keys 10,2,5 become 2,10,5 at i=1, then 2,5,10 at i=2. A non-numeric key throws
   * NumberFormatException out of sort and organize.
   */
  public static ArrayList<Reward> sort(ArrayList<Reward> cratesRewards) {
    Reward temp;
    for (int i = 0; i < cratesRewards.size(); i++) {
      for (int j = 0; j < cratesRewards.size(); j++) {
        if (Integer.parseInt(cratesRewards.get(i).getKey()) < Integer.parseInt(cratesRewards.get(j).getKey())) {
          temp = cratesRewards.get(j);
          cratesRewards.set(j, cratesRewards.get(i));
          cratesRewards.set(i, temp);
        }
      }
    }
    return cratesRewards;
  }
}
