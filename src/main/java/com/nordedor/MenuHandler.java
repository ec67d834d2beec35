/*
 * Shows each player a chest-style menu where drinkable potions are placed, merged by effect and
 * redealt into larger stacks for a fee. openMenu builds the menu from CFGManager settings and
 * records it in openMenus. The click handler acts only on the inventory recorded for that player,
 * limits which slots can be used, and runs combinePotions from the combine slot. combinePotions
 * groups potions by an effect key, charges the player through the plugin's economy and refills the
 * allowed slots. On close, items outside the button, decoration and clock slots go back to the
 * player and the record is dropped.
 */
package com.nordedor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;

public class MenuHandler implements Listener {

    private final NordedorPotions plugin;
    /**
     * Maps each player to the menu currently open for them; the entry is added when the menu opens
     * and removed on close, and both handlers ignore any inventory that is not the mapped one.
     */
    private final Map<Player, Inventory> openMenus = new HashMap<>();

    public MenuHandler(NordedorPotions plugin) {
        this.plugin = plugin;
    }

    public void openMenu(Player player) {
        // The size is taken as-is from menu-size, so it must be a value Bukkit accepts for a chest
        // inventory, a multiple of 9 up to 54.
        Inventory menu = Bukkit.createInventory(null, plugin.getCFGManager().menuSize, plugin.getCFGManager().menuName);

        // Добавление предмета для объединения зелий в указанном слоте
        ItemStack combineButton = new ItemStack(plugin.getCFGManager().combineMaterial);
        ItemMeta meta = combineButton.getItemMeta();
        meta.setDisplayName(plugin.getCFGManager().combineName);
        meta.setLore(plugin.getCFGManager().combineDesc);
        combineButton.setItemMeta(meta);
        menu.setItem(plugin.getCFGManager().combineSlot, combineButton);

        // Добавление декорации в указанные слоты
        for (int i : plugin.getCFGManager().decorationSlots) {
            ItemStack decoratablok = new ItemStack(plugin.getCFGManager().decoration);
            ItemMeta decoratameta = decoratablok.getItemMeta();
            decoratameta.setDisplayName("");
            decoratameta.setLore(Arrays.asList(""));
            decoratablok.setItemMeta(decoratameta);
            menu.setItem(i, decoratablok);
        }
        // Добавление часов в меню
        ItemStack clock = new ItemStack(plugin.getCFGManager().clockMaterial);
        ItemMeta clockMeta = clock.getItemMeta();
        clockMeta.setDisplayName(plugin.getCFGManager().clockName);
        clockMeta.setLore(plugin.getCFGManager().clockDesc);
        clockMeta.setCustomModelData(plugin.getCFGManager().clockModelData);
        clock.setItemMeta(clockMeta);
        menu.setItem(plugin.getCFGManager().clockPosition, clock);

        // Сохранение меню в список открытых
        openMenus.put(player, menu);
        player.openInventory(menu);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player)) return;
        Player player = (Player) event.getWhoClicked();
        Inventory inventory = event.getInventory();

        if (openMenus.containsKey(player) && openMenus.get(player).equals(inventory)) {
            int slot = event.getRawSlot();
            // Keyboard clicks such as number-key swaps or drops are blocked in every slot while
            // the menu is open.
            if (event.getClick().isKeyboardClick()) {
                event.setCancelled(true);
            }
            // Отмена действия, если предмет в слоте не является зельем
            if (event.getCurrentItem() != null && event.getCurrentItem().getType() != Material.POTION) {
                event.setCancelled(true);
            }
            // Raw slots below the menu size belong to the menu; higher ones are the player's
            // inventory and skip this check. A menu slot that is neither allowed nor the combine
            // button is locked, which keeps the decoration panes in place.
            if (slot < inventory.getSize()) {
                if (!plugin.getCFGManager().allowedSlots.contains(slot) && slot != plugin.getCFGManager().combineSlot) {
                    event.setCancelled(true);
                    return;
                }
            }
            // The click on the button is cancelled so the button is never picked up. Closing
            // afterwards fires onInventoryClose, which hands the combined potions back to the
            // player.
            if (slot == plugin.getCFGManager().combineSlot) {
                event.setCancelled(true);
                combinePotions(player, inventory);
                if (plugin.getCFGManager().closeGui) {
                    inventory.close();
                }
            }
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        if (!(event.getPlayer() instanceof Player)) return;
        Player player = (Player) event.getPlayer();
        Inventory inventory = event.getInventory();

        if (openMenus.containsKey(player) && openMenus.get(player).equals(inventory)) {
            // Возвращение всех предметов в инвентарь игрока, исключая предмет объединения, декорации и часы
            for (int i = 0; i < inventory.getSize(); i++) {
                ItemStack item = inventory.getItem(i);
                if (item != null && i != plugin.getCFGManager().combineSlot && !plugin.getCFGManager().decorationSlots.contains(i)
                        && i != plugin.getCFGManager().clockPosition) {
                    player.getInventory().addItem(item).values().forEach(left -> player.getWorld().dropItem(player.getLocation(), left));
                }
            }
            openMenus.remove(player);
        }
    }

    /**
     * The menu is changed only after both the potion count check and the balance check pass, so a
     * refused combine leaves every item where it was.
     */
    private void combinePotions(Player player, Inventory inventory) {
        int cost = plugin.getCFGManager().combineCost;
        ItemStack[] items = inventory.getContents();
        // result keeps one sample item per key to clone from, the last one seen, and potionTypes
        // sums amounts per key; two stacks of the same key holding 3 and 4 give a single entry of
        // 7.
        Map<String, ItemStack> result = new HashMap<>();
        Map<String, Integer> potionTypes = new HashMap<>();

        for (ItemStack item : items) {
            if (item != null && isDrinkablePotion(item)) {
                PotionMeta meta = (PotionMeta) item.getItemMeta();
                String effectKey = getPotionKey(meta);
                result.put(effectKey, item);
                potionTypes.put(effectKey, potionTypes.getOrDefault(effectKey, 0) + item.getAmount());
            }
        }

        // The minimum applies to the total across all kinds, so with the default of 2, one potion
        // each of two different kinds passes.
        int totalPotions = potionTypes.values().stream().mapToInt(Integer::intValue).sum();
        if (totalPotions < plugin.getCFGManager().minPotionsPerStack) {
            player.sendMessage(plugin.getCFGManager().notEnoughPotionsMessage.replace("{amount}",plugin.getCFGManager().minPotionsPerStack+""));
            return;
        }
        if (NordedorPotions.getEconomy().getBalance(player) < cost) {
            player.sendMessage(plugin.getCFGManager().notEnoughMoneyMessage.replace("{amount}",plugin.getCFGManager().combineCost+""));
            return;
        }

        // Убираем только зелья
        for (int i = 0; i < items.length; i++) {
            if (isDrinkablePotion(items[i])) inventory.setItem(i, null);
        }
        int slot = allowedSlot(0, inventory);
        for (Map.Entry<String, ItemStack> entry : result.entrySet()) {
            String key = entry.getKey();
            ItemStack potion = entry.getValue();
            int amount = potionTypes.get(key);
            // With a maximum of 7, 16 potions of one key give 16 / 7 = 2 full stacks and a
            // remainder of 2, so three slots are filled.
            int stacks = amount / plugin.getCFGManager().maxPotionsPerStack;
            int remainder = amount % plugin.getCFGManager().maxPotionsPerStack;
            // Установка максимального количества зелий на стаке
            for (int i = 0; i < stacks && slot < inventory.getSize(); i++) {
                ItemStack newPotion = potion.clone();
                ItemMeta meta = newPotion.getItemMeta();
                // Each new stack gets a random custom model data value from 0 to 1999.
                meta.setCustomModelData(new Random().nextInt(2000));
                newPotion.setItemMeta(meta);
                newPotion.setAmount(plugin.getCFGManager().maxPotionsPerStack);
                inventory.setItem(slot++, newPotion);
                slot = allowedSlot(slot, inventory);
            }
            // Установка оставшиеся зелья в новом стаке
            if (remainder > 0) {
                // With no free slot left, break ends the loop over keys, so no later key is
                // placed.
                if (slot >= inventory.getSize()) break;
                ItemStack newPotion = potion.clone();
                ItemMeta meta = newPotion.getItemMeta();
                meta.setCustomModelData(new Random().nextInt(2000));
                newPotion.setItemMeta(meta);
                newPotion.setAmount(remainder);
                inventory.setItem(slot++, newPotion);
                slot = allowedSlot(slot, inventory);
            }
        }
        // The fee is taken once per successful combine, after all stacks are placed.
        NordedorPotions.getEconomy().withdrawPlayer(player, cost);
        // Добавление декорации в указанные слоты и предмета для объединения
        ItemStack combineButton = new ItemStack(plugin.getCFGManager().combineMaterial);
        ItemMeta meta = combineButton.getItemMeta();
        meta.setDisplayName(plugin.getCFGManager().combineName);
        meta.setLore(plugin.getCFGManager().combineDesc);
        combineButton.setItemMeta(meta);
        inventory.setItem(plugin.getCFGManager().combineSlot, combineButton);
        for (int i : plugin.getCFGManager().decorationSlots) {
            ItemStack decoratablok = new ItemStack(plugin.getCFGManager().decoration);
            ItemMeta decoratameta = decoratablok.getItemMeta();
            decoratameta.setDisplayName("");
            decoratameta.setLore(Arrays.asList(""));
            decoratablok.setItemMeta(decoratameta);
            inventory.setItem(i, decoratablok);
        }
        // Добавление часов в меню
        ItemStack clock = new ItemStack(plugin.getCFGManager().clockMaterial);
        ItemMeta clockMeta = clock.getItemMeta();
        clockMeta.setDisplayName(plugin.getCFGManager().clockName);
        clockMeta.setLore(plugin.getCFGManager().clockDesc);
        clockMeta.setCustomModelData(plugin.getCFGManager().clockModelData);
        clock.setItemMeta(clockMeta);
        inventory.setItem(plugin.getCFGManager().clockPosition, clock);
    }

    // Первый свободный слот из allowed-slots от данного
    private int allowedSlot(int slot, Inventory inventory) {
        while (slot < inventory.getSize() && (!plugin.getCFGManager().allowedSlots.contains(slot) || inventory.getItem(slot) != null)) slot++;
        // Returns the menu size when no empty allowed slot exists. For example, starting from 0
        // with the default slots and slot 1 occupied, 0 is not allowed and 1 is taken, so 2 is
        // returned.
        return slot;
    }

    private boolean isDrinkablePotion(ItemStack item) {
        // Only the plain POTION material matches; splash and lingering potions are separate
        // materials and are not combined.
        return item != null && item.getType() == Material.POTION;
    }

    private String getPotionKey(PotionMeta meta) {
        // Builds type:extended:upgraded, such as SPEED:false:true, then appends
        // name:duration:amplifier for each custom effect, so only potions with identical base data
        // and custom effects share a key.
        StringBuilder key = new StringBuilder(meta.getBasePotionData().getType().toString());
        key.append(":").append(meta.getBasePotionData().isExtended());
        key.append(":").append(meta.getBasePotionData().isUpgraded());
        if (meta.hasCustomEffects()) {
            for (PotionEffect effect : meta.getCustomEffects()) {
                key.append(":").append(effect.getType().getName()).append(":").append(effect.getDuration()).append(":").append(effect.getAmplifier());
            }
        }
        return key.toString();
    }
}
