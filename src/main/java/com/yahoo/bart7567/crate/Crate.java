/*
 * Holds one crate's settings as read from configuration: whether and how it can be bought, whether
 * it is a physical item and how that item looks, whether it opens a GUI, and its rewards. The
 * constructor passes every value through its setter, derives the buy permission from the name, and
 * builds the item stack last from the stored item fields.
 */
package com.yahoo.bart7567.crate;

import com.yahoo.bart7567.util.ItemParser;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class Crate {

  // Universal information
  private String crateName;
  /**
   * Checked together with needPermToBuy and cost by buying code; canBuy defaults to false when
   * parsed from config.
   */
  private boolean canBuy;
  private boolean needPermToBuy;
  private double cost;
  private String permID;

  // Physical crate item information
  private boolean isPhysical;
  /**
   * Built once in the constructor; the item setters below do not rebuild it.
   */
  private ItemStack item;
  /**
   * The item type string, read from the item key, for example the default dirt.
   */
  private String itemName;
  /**
   * The display name, read from the item-name key, with crate as the default.
   */
  private String itemMetaName;
  private List<String> itemLore;
  private boolean hasGui;

  // Reward information
  private ArrayList<Reward> rewards;

  // Begin YAML strings
  public static String yamlBuy = "buy-enabled";
  public static String yamlCost = "cost";
  public static String yamlNeedPerm = "need-perm-to-buy";

  public static String yamlIsPhysical = "is-physical";
  public static String yamlItem = "item";
  public static String yamlItemName = "item-name";
  public static String yamlItemLore = "item-lore";

  public static String yamlUseGui = "use-gui";

  public Crate(String crateName, boolean canBuy, boolean needPermToBuy, double cost, boolean isPhysical,
      String itemName, String itemMetaName, List<String> itemLore, boolean hasGui, ArrayList<Reward> rewards) {

    setCrateName(crateName);
    setCanBuy(canBuy);
    setNeedPermToBuy(needPermToBuy);
    setCost(cost);

    setPhysical(isPhysical);
    setItemName(itemName);
    setItemMetaName(itemMetaName);
    setItemLore(itemLore);

    setRewards(rewards);

    // Runs after setCrateName so the name is set; a crate named gold gets cactuscrate.buy.gold.
    setPermID("cactuscrate.buy." + getCrateName());

    setHasGui(hasGui);

    // Must come after the item fields are set, since it reads the constructor arguments for item
    // name, crate name, meta name and lore.
    setItem(ItemParser.parseItem(itemName, crateName, itemMetaName, itemLore));

  }

  @Override
  public String toString() {
    return "CrateName: " + crateName + " " + "\ncanBuy: " + canBuy + " " + "\nCost: " + cost + " " + "\nNumOfRewards: "
        + rewards.size();
  }

  public boolean canBuy() {
    return this.canBuy;
  }

  public void setCanBuy(boolean canBuy) {
    this.canBuy = canBuy;
  }

  public double getCost() {
    return this.cost;
  }

  public void setCost(double cost) {
    this.cost = cost;
  }

  public ArrayList<Reward> getRewards() {
    return this.rewards;
  }

  public void setRewards(ArrayList<Reward> rewards) {
    this.rewards = rewards;
  }

  public String getCrateName() {
    return crateName;
  }

  public void setCrateName(String crateName) {
    this.crateName = crateName;
  }

  public boolean needPermToBuy() {
    return this.needPermToBuy;
  }

  public void setNeedPermToBuy(boolean needPerm) {
    this.needPermToBuy = needPerm;
  }

  public String getPermID() {
    return this.permID;
  }

  public void setPermID(String permID) {
    this.permID = permID;
  }

  public boolean isPhysical() {
    return this.isPhysical;
  }

  public void setPhysical(boolean isPhysical) {
    this.isPhysical = isPhysical;
  }

  public ItemStack getItem() {
    return this.item;
  }

  public void setItem(ItemStack item) {
    this.item = item;
  }

  public String getItemName() {
    return itemName;
  }

  public void setItemName(String itemName) {
    this.itemName = itemName;
  }

  public String getItemMetaName() {
    return itemMetaName;
  }

  public void setItemMetaName(String itemMetaName) {
    this.itemMetaName = itemMetaName;
  }

  public List<String> getItemLore() {
    return itemLore;
  }

  public void setItemLore(List<String> itemLore) {
    this.itemLore = itemLore;
  }

  public boolean hasGui() {
    return hasGui;
  }

  public void setHasGui(boolean hasGui) {
    this.hasGui = hasGui;
  }
}
