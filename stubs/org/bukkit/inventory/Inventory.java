// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

public class Inventory {

    private final ItemStack[] slots;
    private final List<Player> viewers = new ArrayList<>();

    public Inventory(int size) {
        slots = new ItemStack[size];
    }

    public int getSize() {
        return slots.length;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    public ItemStack[] getContents() {
        return slots.clone();
    }

    /**
     * Puts the whole stack in the first empty slot without merging; Bukkit first tops up similar
     * partial stacks.
     */
    public Map<Integer, ItemStack> addItem(ItemStack item) {
        int slot = Arrays.asList(slots).indexOf(null);
        if (slot < 0) return Map.of(0, item);
        slots[slot] = item;
        return Map.of();
    }

    public List<Player> getViewers() {
        return viewers;
    }

    public void close() {
        for (Player player : new ArrayList<>(viewers)) {
            player.closeInventory();
        }
    }
}
