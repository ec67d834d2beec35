// Stand-in for Vault's Economy.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {

    double getBalance(Player player);

    /**
     * Returns nothing here; Vault's withdrawPlayer returns an EconomyResponse.
     */
    void withdrawPlayer(Player player, double amount);
}
