// Stand-in for Bukkit's PotionMeta.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;

public class PotionMeta extends ItemMeta {

    private PotionData basePotionData = new PotionData(PotionType.WATER, false, false);
    private List<PotionEffect> customEffects = new ArrayList<>();

    public PotionData getBasePotionData() {
        return basePotionData;
    }

    public void setBasePotionData(PotionData basePotionData) {
        this.basePotionData = basePotionData;
    }

    public boolean hasCustomEffects() {
        return !customEffects.isEmpty();
    }

    public List<PotionEffect> getCustomEffects() {
        return List.copyOf(customEffects);
    }

    /**
     * Moves a replaced effect to the end; Bukkit replaces it in place and returns false if it is
     * identical.
     */
    public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
        if (!overwrite && customEffects.stream().anyMatch(e -> e.getType() == effect.getType())) return false;
        customEffects.removeIf(e -> e.getType() == effect.getType());
        return customEffects.add(effect);
    }

    @Override
    public PotionMeta clone() {
        PotionMeta copy = (PotionMeta) super.clone();
        copy.customEffects = new ArrayList<>(customEffects);
        return copy;
    }
}
