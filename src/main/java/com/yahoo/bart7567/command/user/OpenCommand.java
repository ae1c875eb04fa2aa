package com.yahoo.bart7567.command.user;

import com.yahoo.bart7567.CactusCrate;
import com.yahoo.bart7567.command.Command;
import com.yahoo.bart7567.command.CommandDetails;
import com.yahoo.bart7567.crate.Crate;
import com.yahoo.bart7567.crate.PseudoInventory;
import com.yahoo.bart7567.crate.Reward;
import com.yahoo.bart7567.crate.RewardManager;
import com.yahoo.bart7567.messenger.Message;
import com.yahoo.bart7567.messenger.Messenger;

import java.security.SecureRandom;
import java.util.ArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles "/crate open NAME": spends one of the player's stored crates of that name and rolls its
 * rewards.
 */
@CommandDetails(name = "open", permission = "cactuscrate.open")
public class OpenCommand extends Command {

  private static SecureRandom random = new SecureRandom();
  /**
   * Shared across all calls; openCrate resets it to true after a roll that gave something, so a
   * later open starts from empty.
   */
  private static boolean isCrateEmpty = true;
  /**
   * Static and overwritten by each open, so resetGiven works on whichever crate was opened last.
   */
  private static Crate crate;

  public OpenCommand(CactusCrate plugin, String commandName) {
    super(plugin, commandName);
  }

  @Override
  public boolean execute(CactusCrate plugin, CommandSender sender, String... args) {
    if (!(sender instanceof Player)) {
      Messenger.tell(sender, Message.mPlayerOnlyCommand);
      return false;
    }

    // args[0] is the subcommand itself, so exactly two arguments means one crate name.
    if (args.length != 2) {
      Messenger.tell(sender, "/crate open {CRATENAME}", Messenger.Type.noSpecial);
      return false;
    }

    Boolean found = false;

    for (Crate c : getPlugin().getCrates()) {
      if (c.getCrateName().equals(args[1])) {
        // Physical crates are refused here even when the player holds a count for them.
        if (c.isPhysical()) {
          Messenger.tell(sender, "The following crate is a Physical Crate and can not be opened with /crate open.");
          return false;
        }
        crate = c;
        found = true;
        break;
      }
    }

    if (!found) {
      Messenger.tell(sender, Message.mCrateDoesntExist);
      return false;
    }
    Player player = (Player) sender;

    int numCrates = getPlugin().getNumberOfCrates(player, args[1]);
    if (numCrates < 1) {
      Messenger.tell(sender, Message.mNotEnoughCrates);
      return false;
    }

    // The count is taken before the rewards are rolled, so it is spent even when nothing is won.
    getPlugin().setNumberOfCrates(player, args[1], (numCrates - 1));

    openCrate(getPlugin(), player, crate);

    return true;
  }

  /**
   * Rolls every reward with a numeric key once, in list order, and hands out the rewards that
   * match the rarest key won so far.
   */
  public static void openCrate(CactusCrate plugin, Player player, Crate c) {
    // Setup reward list
    RewardManager rewardManager = new RewardManager(plugin);
    rewardManager.createNewManager(player);
    crate = c;
    // Find Rewards in crate
    if (crate.getRewards().size() > 0) { // Check if crate has rewards

      // Keys are read as "one in N" odds, so a key of 10 wins on a 1 in 10 roll; a higher key won
      // later replaces a lower one.
      int luckiest = 0;// The player's luckiest reward
      for (Reward r : crate.getRewards()) { // Look through each reward
        int luck = 0;
        try {
          luck = Integer.parseInt(r.getKey());
        } catch (NumberFormatException ex) {
          // Skip rewards with a non-numeric key
          continue;
        }

        // Roll a one-in-luck chance for rewards rarer than the current luckiest
        if (luck > 0 && luck > luckiest && random.nextInt(luck) == 0) {

          luckiest = luck; // Set their luckiest reward.

        }
      }
      // Once every reward is rolled, every reward sharing the luckiest key is added, and isGiven
      // stops the same reward being added twice.
      if (luckiest > 0) { // If they have won a reward
        for (Reward reward : crate.getRewards()) { // Give them their reward
          try {
            if (luckiest == Integer.parseInt(reward.getKey()) && !reward.isGiven()) {
              rewardManager.addReward(reward);
              isCrateEmpty = false;
              reward.setGiven(true);
            }
          } catch (NumberFormatException exc) {
            // Skip rewards with a non-numeric key
          }
        }
      }
      // Clears the given flags so the next open of this crate can hand the same rewards out again.
      resetGiven();
    }
    if (crate.hasGui()) {
      withGui(plugin, player, rewardManager, crate);
    } else {
      noGui(plugin, player, rewardManager);
    }

    if (isCrateEmpty()) {
      Messenger.tell(player, Message.mNothingFoundInCrate);
    } else {
      isCrateEmpty = true;
    }
  }

  private static void withGui(CactusCrate plugin, Player player, RewardManager rewardManager, Crate crate) {
    PseudoInventory menu = new PseudoInventory(crate.getCrateName(), player, getSize(rewardManager.getSize()),
        rewardManager, plugin);
    menu.open(player);
  }

  /*
   * Rounds the number of rewards up to a full row of 9, at most 54
   */
  private static int getSize(int size) {
    // For example, 10 rewards give 18 slots; 0 rewards stay 0; anything over 54 is capped at 54.
    if (size % 9 == 0) {
      return Math.min(size, 54);
    } else {
      while (size % 9 != 0) {
        if (size > 54)
          return 54;
        size++;
      }
      return size;
    }
  }

  private static void noGui(CactusCrate plugin, Player player, RewardManager rewardManager) {
    // Iterate over a copy since giveReward removes the reward from the list
    for (Reward reward : new ArrayList<Reward>(rewardManager.getRewards())) {

      rewardManager.giveReward(reward);

    }
  }

  private static void resetGiven() {
    for (Reward reward : crate.getRewards()) {
      reward.setGiven(false);
    }
  }

  private static boolean isCrateEmpty() {
    return isCrateEmpty;
  }
}
