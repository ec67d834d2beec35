/*
 * Plugin entry point that sets up the other parts on enable. It fetches the economy provider from
 * the services manager, creates the config manager and then the menu handler, and registers that
 * handler for events. A command from any player opens that player's menu, and the economy is kept
 * statically for getEconomy.
 */
package com.nordedor;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class NordedorPotions extends JavaPlugin {

    private static Economy economy;
    private CFGManager cfgManager;
    private MenuHandler menuHandler;

    @Override
    public void onEnable() {
        // Экономика, которую даёт Vault
        economy = Bukkit.getServicesManager().load(Economy.class);
        cfgManager = new CFGManager(this);
        menuHandler = new MenuHandler(this);
        Bukkit.getPluginManager().registerEvents(menuHandler, this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            menuHandler.openMenu((Player) sender);
        }
        // Returning true stops Bukkit from printing the command's usage text, even when the sender
        // is not a player.
        return true;
    }

    public CFGManager getCFGManager() {
        return cfgManager;
    }

    public static Economy getEconomy() {
        return economy;
    }
}
