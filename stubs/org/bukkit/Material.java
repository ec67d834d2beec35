// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
    /**
     * Only five of Bukkit's many materials exist here.
     */
    POTION, ANVIL, ORANGE_STAINED_GLASS_PANE, CLOCK, STONE;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) return material;
        }
        return null;
    }
}
