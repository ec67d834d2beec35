// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

    private FileConfiguration config = new FileConfiguration();

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    /**
     * Never reads the file by itself; Bukkit's first getConfig loads it, with the jar's config.yml
     * as defaults.
     */
    public FileConfiguration getConfig() {
        return config;
    }

    public void reloadConfig() {
        config = new FileConfiguration();
        if (configFile().exists()) config.load(configFile());
    }

    public void saveConfig() {
        configFile().getParentFile().mkdirs();
        try {
            config.save(configFile());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private File configFile() {
        return new File("plugins/" + getClass().getSimpleName() + "/config.yml");
    }
}
