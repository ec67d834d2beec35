// Stand-in for Bukkit's PotionType.
package org.bukkit.potion;

public enum PotionType {
    WATER, SPEED, STRENGTH
}
