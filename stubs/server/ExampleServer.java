// Stand-in for the Minecraft server: loads the plugin from plugin.yml and plays two rounds.
package server;

import java.io.InputStreamReader;
import java.util.*;
import java.util.stream.Collectors;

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
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance();
        plugin.onEnable();
        String command = description.getConfigurationSection("commands").getKeys(false).iterator().next();
        for (double money : new double[] {1000, 10}) {
            Player player = new Player();
            economy.depositPlayer(player, money);
            player.getInventory().setItem(0, potion(PotionType.SPEED, 10));
            player.getInventory().setItem(1, potion(PotionType.STRENGTH, 3));
            plugin.onCommand(player, new Command(), command, new String[0]);
            // potions move from own slots 0, 1 to menu slots 1, 2 when no click is cancelled
            int size = player.getOpenInventory().getSize();
            for (int i = 0; i < 2; i++) {
                if (click(player, size + i) && click(player, i + 1)) {
                    player.getOpenInventory().setItem(i + 1, player.getInventory().getItem(i));
                    player.getInventory().setItem(i, null);
                }
            }
            System.out.println("/" + command + ", balance " + money + ", clicks cancelled: decoration " + !click(player, 15)
                    + ", combine " + !click(player, 16) + ", balance " + economy.getBalance(player));
            System.out.println("  chat " + player.getMessages() + ", inventory " + stacks(player.getInventory()));
        }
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
                .sorted().collect(Collectors.toList());
    }
}
