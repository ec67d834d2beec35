// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class World {

    private final List<ItemStack> drops = new ArrayList<>();

    /**
     * Only records the item; Bukkit spawns it at the location.
     */
    public void dropItem(Location location, ItemStack item) {
        drops.add(item);
    }

    public List<ItemStack> getDrops() {
        return drops;
    }
}
