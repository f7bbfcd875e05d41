// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.charset.StandardCharsets;

import org.bspfsystems.yamlconfiguration.file.*;
import org.bukkit.*;
import org.bukkit.command.CommandExecutor;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin, CommandExecutor {
    private File dataFolder;
    private FileConfiguration config;

    public static YamlConfiguration resource(String name) {
        return YamlConfiguration.loadConfiguration(new InputStreamReader(
                JavaPlugin.class.getResourceAsStream("/" + name), StandardCharsets.UTF_8));
    }

    public void init(File dataFolder) {
        this.dataFolder = dataFolder;
        reloadConfig();
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Server getServer() {
        // This Server offers only getPluginManager.
        return Bukkit::getPluginManager;
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void reloadConfig() {
        config = configFile().exists() ? YamlConfiguration.loadConfiguration(configFile()) : new YamlConfiguration();
        config.setDefaults(resource("config.yml"));
    }

    public void saveConfig() {
        dataFolder.mkdirs();
        try {
            config.save(configFile());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Unlike Bukkit, which only copies the bundled file to disk, this also replaces the in-memory
     * config with it.
     */
    public void saveDefaultConfig() {
        if (!configFile().exists()) {
            config = resource("config.yml");
            saveConfig();
        }
    }

    private File configFile() {
        return new File(dataFolder, "config.yml");
    }
}
