// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;
import org.bspfsystems.yamlconfiguration.configuration.MemoryConfiguration;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public class FileConfiguration extends MemoryConfiguration {

    public List<Integer> getIntegerList(String path) {
        return getIntList(path);
    }

    /**
     * Declares no exceptions, unlike Bukkit's load, which throws IOException and
     * InvalidConfigurationException.
     */
    public void load(File file) {
        YamlConfiguration.loadConfiguration(file).getValues(true).forEach((path, value) -> {
            if (!(value instanceof ConfigurationSection)) set(path, value);
        });
    }

    public void save(File file) throws IOException {
        YamlConfiguration yaml = new YamlConfiguration();
        getValues(true).forEach((path, value) -> {
            if (!(value instanceof ConfigurationSection)) yaml.set(path, value);
        });
        yaml.save(file);
    }
}
