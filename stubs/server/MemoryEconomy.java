// Stand-in for the economy plugin behind Vault: balances in memory.
package server;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.entity.Player;

public class MemoryEconomy implements Economy {

    private final Map<Player, Double> balances = new HashMap<>();

    public void depositPlayer(Player player, double amount) {
        balances.merge(player, amount, Double::sum);
    }

    @Override
    public double getBalance(Player player) {
        return balances.getOrDefault(player, 0.0);
    }

    @Override
    public void withdrawPlayer(Player player, double amount) {
        balances.merge(player, -amount, Double::sum);
    }
}
