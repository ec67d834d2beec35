/*
 * Drives the plugin end to end on the stub server. A test may first write config.yml; open then
 * registers a MemoryEconomy with a starting balance, enables a new plugin and runs the command.
 * Clicks go through ExampleServer's helper, and tests check the balance, chat messages, sorted
 * stack lists and the saved file. The config file is deleted before and after each test. The stub
 * managers are static, so every open adds one more listener beside those left by earlier tests.
 */
package com.nordedor;

import static org.bukkit.Material.*;
import static org.bukkit.potion.PotionType.*;
import static org.junit.Assert.*;
import static server.ExampleServer.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import net.milkbowl.vault.economy.Economy;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.*;
import org.bukkit.potion.*;
import org.junit.*;
import server.MemoryEconomy;

public class NordedorPotionsTest {

    /**
     * Sorted stacks expected after combineKinds: the 38 plain speed potions come back as five
     * stacks of 7 and one of 3, the four other speed variants and the strength potion stay stacks
     * of 2, and the stone comes back as is.
     */
    private static final List<String> RESTACKED = List.of("SPEED x2", "SPEED x2", "SPEED x2", "SPEED x2", "SPEED x3", "SPEED x7",
            "SPEED x7", "SPEED x7", "SPEED x7", "SPEED x7", "STONE x1", "STRENGTH x2");
    /**
     * Matches the path the JavaPlugin stub builds from the class's simple name.
     */
    private final File config = new File("plugins/NordedorPotions/config.yml");
    private final MemoryEconomy economy = new MemoryEconomy();
    private final Player player = new Player();

    @Before
    @After
    public void removeConfig() {
        config.delete();
    }

    private void writeConfig(String yaml) throws Exception {
        config.getParentFile().mkdirs();
        Files.writeString(config.toPath(), yaml);
    }

    private Inventory open(double money) {
        // Registered before onEnable, which reads the provider once into a static field.
        Bukkit.getServicesManager().register(Economy.class, economy);
        economy.depositPlayer(player, money);
        NordedorPotions plugin = new NordedorPotions();
        plugin.onEnable();
        plugin.onCommand(player, new Command(), "potions", new String[0]);
        return player.getOpenInventory();
    }

    private static void assertMenuItems(Inventory menu) {
        ItemMeta button = menu.getItem(16).getItemMeta();
        assertEquals(ANVIL, menu.getItem(16).getType());
        assertEquals("Стакнуть бафы" + List.of("Строка 1", "Строка 2", "Строка 3"), button.getDisplayName() + button.getLore());
        for (int slot : new int[] {6, 15, 24}) {
            assertEquals(ORANGE_STAINED_GLASS_PANE, menu.getItem(slot).getType());
        }
        assertEquals(CLOCK, menu.getItem(4).getType());
        assertEquals("&8Тсс..", menu.getItem(4).getItemMeta().getDisplayName());
    }

    // Шесть видов на 11 стаков и камень
    private Inventory combineKinds() {
        // 150 minus the combine cost of 100 leaves the 50 checked below.
        Inventory menu = open(150);
        menu.setItem(23, new ItemStack(STONE));
        for (int i = 0; i < 6; i++) {
            // i=0 is 38 plain speed, i=1 and i=2 are extended and upgraded speed, i=3 and i=4 add
            // regeneration at amplifier 3 and 4, and i=5 is strength at amplifier 5 in slot 19,
            // while the others take slots 10 to 14.
            ItemStack potion = potion(i == 5 ? STRENGTH : SPEED, i == 0 ? 38 : 2);
            PotionMeta meta = (PotionMeta) potion.getItemMeta();
            meta.setBasePotionData(new PotionData(meta.getBasePotionData().getType(), i == 1, i == 2));
            if (i > 2) meta.addCustomEffect(new PotionEffect(PotionEffectType.REGENERATION, 100, i), true);
            potion.setItemMeta(meta);
            menu.setItem(i < 5 ? 10 + i : 19, potion);
        }
        assertFalse(click(player, 16));
        assertEquals(50, economy.getBalance(player), 0);
        return menu;
    }

    @Test
    public void enableWritesDefaultsAndKeepsValuesAlreadySet() throws Exception {
        // With cost 5 and balance 5 the combine leaves 0, which shows the file's value is used;
        // the saved file then holds 22 keys, counting nested sections.
        writeConfig("combine-cost: 5\n");
        open(5).setItem(1, potion(SPEED, 2));
        click(player, 16);
        assertEquals(0, economy.getBalance(player), 0);
        YamlConfiguration written = YamlConfiguration.loadConfiguration(config);
        assertEquals(22, written.getKeys(true).size());
        assertEquals(5, written.getInt("combine-cost"));
    }

    @Test
    public void commandOpensTheMenu() {
        assertMenuItems(open(0));
    }

    @Test
    public void clickRules() {
        open(0).setItem(1, potion(SPEED, 1));
        player.getInventory().setItem(0, potion(SPEED, 1));
        // Empty slot 0 and the clock in slot 4 are refused, while the potion in slot 1 and raw
        // slot 27, which the stub maps into the player's inventory, are allowed; a number-key
        // click is refused even on slot 1.
        assertFalse(click(player, 0));
        assertFalse(click(player, 4));
        assertTrue(click(player, 1));
        assertTrue(click(player, 27));
        InventoryClickEvent numberKey = new InventoryClickEvent(player, 1, ClickType.NUMBER_KEY);
        Bukkit.getPluginManager().callEvent(numberKey);
        assertTrue(numberKey.isCancelled());
    }

    @Test
    public void combineRestacksEachKindAndClosesTheMenu() {
        combineKinds();
        assertNull(player.getOpenInventory());
        assertEquals(RESTACKED, stacks(player.getInventory()));
    }

    @Test
    public void combineWithoutCloseGuiKeepsTheMenuOpen() throws Exception {
        writeConfig("close-gui: false\n");
        Inventory menu = combineKinds();
        assertSame(menu, player.getOpenInventory());
        assertMenuItems(menu);
        // The first five sorted entries are the anvil, the clock and the three panes, which all
        // sort before the potions.
        assertEquals(RESTACKED, stacks(menu).subList(5, stacks(menu).size()));
    }

    @Test
    public void combineIsRefusedWithTooFewPotionsOrTooLittleMoney() throws Exception {
        writeConfig("close-gui: false\n");
        Inventory menu = open(99);
        menu.setItem(1, potion(SPEED, 1));
        // One potion fails the minimum of two; the second click has two potions, but 99 is below
        // the cost of 100, so nothing is charged or moved.
        click(player, 16);
        menu.setItem(2, potion(STRENGTH, 1));
        click(player, 16);
        assertEquals(List.of("не хватает бафов, минимум 2", "Не хватает деняк, нужно 100"), player.getMessages());
        assertEquals(99, economy.getBalance(player), 0);
        assertEquals(List.of("SPEED x1", "STRENGTH x1"), stacks(menu).subList(5, 7));
    }

    @Test
    public void closingTheMenuGivesBackThePlayersItemsAndDropsWhatDoesNotFit() {
        ItemStack anvil = new ItemStack(ANVIL);
        Inventory menu = open(0);
        menu.setItem(1, potion(SPEED, 2));
        menu.setItem(2, anvil);
        // Only player slot 0 stays free. The potions fill it and sort after the 35 clocks at index
        // 35, while the anvil has no room and is dropped as the same object, since stub stacks
        // compare by identity.
        for (int i = 1; i < 36; i++) player.getInventory().setItem(i, new ItemStack(CLOCK));
        player.closeInventory();
        assertEquals("SPEED x2", stacks(player.getInventory()).get(35));
        assertEquals(List.of(anvil), player.getWorld().getDrops());
    }
}
