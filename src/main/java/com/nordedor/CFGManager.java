/*
 * Loads the plugin's menu and combining settings from the config file into public fields. The
 * constructor first rereads the file and registers a default for every key. It then writes any
 * missing keys back to disk, and only after that reads each value, so every field comes from
 * either the saved file or its default. MenuHandler reads these fields through the plugin to build
 * the menu, check clicks and size combined potion stacks.
 */
package com.nordedor;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;

public class CFGManager {

    private final NordedorPotions plugin;
    /**
     * Static, so it is shared by every instance; each new CFGManager replaces it with the freshly
     * reloaded configuration.
     */
    public static FileConfiguration config;

    public int combineCost;
    public int combineSlot;
    public int menuSize;
    public int maxPotionsPerStack;
    public int minPotionsPerStack;
    public int clockPosition;
    public int clockModelData;
    public String clockName;
    public List<String> clockDesc;
    public Material clockMaterial;
    public List<Integer> allowedSlots;
    public List<Integer> decorationSlots;
    public Material decoration;
    public Material combineMaterial;
    public String menuName;
    public String combineName;
    public List<String> combineDesc;
    public String notEnoughMoneyMessage;
    public String notEnoughPotionsMessage;
    public boolean closeGui;

    public CFGManager(NordedorPotions plugin) {
        this.plugin = plugin;
        // Reloading before getConfig makes the values below reflect the file as it is on disk now,
        // not an earlier in-memory copy.
        plugin.reloadConfig();
        config = plugin.getConfig();

        // Настройка значений за умолчанию
        config.addDefault("combine-cost", 100);
        config.addDefault("combine-slot", 16);
        config.addDefault("combine-material", Material.ANVIL.name());
        config.addDefault("menu-size", 27);
        // The default allowed slots form a block in columns 1 to 5 of the three 9-wide rows of a
        // 27-slot menu, and the default decoration slots fill column 6 beside it.
        config.addDefault("allowed-slots", Arrays.asList(1, 2, 3, 4, 5, 10, 11, 12, 13, 14, 19, 20, 21, 22, 23));
        config.addDefault("decoration-slots", Arrays.asList(6, 15, 24));
        config.addDefault("decoration", Material.ORANGE_STAINED_GLASS_PANE.name());
        config.addDefault("clock.slot", 4);
        config.addDefault("clock.name", "&8Тсс..");
        config.addDefault("clock.desc", Arrays.asList("Строка 1", "Строка 2", "Строка 3"));
        config.addDefault("clock.material", Material.CLOCK.name());
        config.addDefault("clock.model-data", 0);
        config.addDefault("min-potions-per-stack", 2);
        // maxPotionsPerStack is used as a divisor when combined potions are split into stacks, so
        // it must not be zero; the minimum is compared with the total of all potions in the menu.
        config.addDefault("max-potions-per-stack", 7);
        config.addDefault("menu-name", "Бафовар");
        config.addDefault("combine-name", "Стакнуть бафы");
        config.addDefault("combine-desc", Arrays.asList("Строка 1","Строка 2","Строка 3"));
        // {amount} is a placeholder that MenuHandler replaces with the minimum potion count or the
        // combine cost.
        config.addDefault("messages.not-enough-money-error","Не хватает деняк, нужно {amount}");
        config.addDefault("messages.not-enough-potions-error", "не хватает бафов, минимум {amount}");
        config.addDefault("close-gui", true);

// Copying defaults and saving writes every key absent from the file with its default value, while
// keys already present keep their values.
config.options().copyDefaults(true);
plugin.saveConfig();

        // Получение значений из конфигурации
        combineCost = config.getInt("combine-cost");
        combineSlot = config.getInt("combine-slot");
        // getMaterial returns null for a name that matches no Material, so a misspelled material
        // name leaves this field null.
        combineMaterial = Material.getMaterial(config.getString("combine-material"));
        menuSize = config.getInt("menu-size");
        allowedSlots = config.getIntegerList("allowed-slots");
        decorationSlots = config.getIntegerList("decoration-slots");
        decoration = Material.getMaterial(config.getString("decoration"));
        minPotionsPerStack = config.getInt("min-potions-per-stack");
        maxPotionsPerStack = config.getInt("max-potions-per-stack");
        menuName = config.getString("menu-name");
        combineName = config.getString("combine-name");
        combineDesc = config.getStringList("combine-desc");
        notEnoughMoneyMessage = config.getString("messages.not-enough-money-error");
        notEnoughPotionsMessage = config.getString("messages.not-enough-potions-error");
        clockPosition = config.getInt("clock.slot");
        clockName = config.getString("clock.name");
        clockDesc = config.getStringList("clock.desc");
        clockMaterial = Material.getMaterial(config.getString("clock.material"));
        clockModelData = config.getInt("clock.model-data");
        closeGui = config.getBoolean("close-gui");
    }
}
