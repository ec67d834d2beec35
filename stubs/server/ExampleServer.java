// Stand-in for the Minecraft server: loads the plugin from plugin.yml and plays a round.
package server;

import java.io.InputStreamReader;
import java.util.*;

import net.milkbowl.vault.economy.Economy;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.*;

public class ExampleServer {

    public static void main(String[] args) throws Exception {
        MemoryEconomy economy = new MemoryEconomy();
        Bukkit.getServicesManager().register(Economy.class, economy);
        YamlConfiguration description = YamlConfiguration.loadConfiguration(
                new InputStreamReader(ExampleServer.class.getResourceAsStream("/plugin.yml")));
        // Builds the plugin by plain reflection, with no onLoad call and without the plugin class
        // loader that Bukkit's JavaPlugin constructor requires.
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance();
        plugin.onEnable();
        Player player = new Player();
        economy.depositPlayer(player, 1000);
        plugin.onCommand(player, new Command(), "potions", new String[0]);
        if (click(player, 1)) player.getOpenInventory().setItem(1, potion(PotionType.SPEED, 10));
        if (click(player, 2)) player.getOpenInventory().setItem(2, potion(PotionType.STRENGTH, 3));
        System.out.println("/potions, balance 1000, clicks cancelled: decoration " + !click(player, 15)
                + ", combine " + !click(player, 16) + ", balance " + economy.getBalance(player));
        System.out.println("  inventory " + stacks(player.getInventory()));
    }

    public static boolean click(Player player, int rawSlot) {
        InventoryClickEvent event = new InventoryClickEvent(player, rawSlot, ClickType.LEFT);
        Bukkit.getPluginManager().callEvent(event);
        return !event.isCancelled();
    }

    public static ItemStack potion(PotionType type, int amount) {
        ItemStack potion = new ItemStack(Material.POTION, amount);
        PotionMeta meta = (PotionMeta) potion.getItemMeta();
        meta.setBasePotionData(new PotionData(type, false, false));
        potion.setItemMeta(meta);
        return potion;
    }

    public static List<String> stacks(Inventory inventory) {
        return Arrays.stream(inventory.getContents()).filter(Objects::nonNull)
                .map(item -> (item.getItemMeta() instanceof PotionMeta meta ? meta.getBasePotionData().getType() : item.getType())
                        + " x" + item.getAmount())
                .sorted().toList();
    }
}
