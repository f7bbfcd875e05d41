// Stand-in for a Minecraft server and Bukkit's static calls.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
    private static final CommandSender console = new CommandSender("console", List.of());
    private static PluginManager pluginManager;

    public static CommandSender getConsoleSender() {
        return console;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Bukkit has no such entry point. This runs the one plugin named in plugin.yml against stdin
     * lines of the form "name[:perm,...] text". Console lines and slash lines go straight to
     * onCommand, and other lines go through the chat event.
     */
    public static void main(String[] args) throws Exception {
        pluginManager = new PluginManager();
        var description = JavaPlugin.resource("plugin.yml");
        String name = description.getString("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main"))
                .getDeclaredConstructor().newInstance();
        plugin.init(new File(args[0], name));
        pluginManager.addPlugin(name, plugin);
        plugin.onEnable();

        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] parts = in.nextLine().split(" ", 2);
            String[] who = parts[0].split("[:,]");
            String text = parts.length > 1 ? parts[1] : "";
            CommandSender sender = who[0].equals("console") ? console
                    : new Player(who[0], List.of(who).subList(1, who.length));
            if (sender == console || text.startsWith("/")) {
                String[] words = text.replaceFirst("^/", "").split(" ");
                plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
            } else {
                AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender);
                pluginManager.callEvent(event);
                if (!event.isCancelled()) {
                    System.out.println("<" + who[0] + "> " + text);
                }
            }
        }
        plugin.onDisable();
    }
}
