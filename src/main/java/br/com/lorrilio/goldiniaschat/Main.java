/*
 * Lets players with the chat.chat permission turn server chat off and on through /chat, and blocks
 * chat messages while it is off. The command stores the state under the config key chat.status and
 * saves the config at once. The chat listener reads that key again for each message, so a change
 * takes effect on the next message. Ops and holders of chat.falar can still talk. Reply texts come
 * from the config keys no-permission, command-disable-chat, command-enable-chat and text.
 */
package br.com.lorrilio.goldiniaschat;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main
        extends JavaPlugin
        implements CommandExecutor, Listener {
    /**
     * Set by the desativar and ativar subcommands alongside chat.status; the chat listener reads
     * the config key, not this field.
     */
    public static boolean chatDesativado = false;

    public void onEnable() {

        Bukkit.getConsoleSender().sendMessage("§a[GoldiniasCHAT] §fPlugin ativado!");
        Bukkit.getConsoleSender().sendMessage("§c[GoldiniasCHAT] §fCriado por AutorExemplo");

        Bukkit.getPluginManager().registerEvents(this, this);
        // A default chat.status of false, meaning chat enabled, is written only when no config
        // file exists yet.
        File config = new File(getDataFolder() + File.separator + "config.yml");
        if (!config.exists()) {
            getConfig().addDefault("chat.status", false);
            getConfig().options().copyDefaults(true);
            saveConfig(); }
    }

    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage("§c[GoldiniasCHAT] §fPlugin desativado!");
        Bukkit.getConsoleSender().sendMessage("§c[GoldiniasCHAT] §fCriado por AutorExemplo");
        saveDefaultConfig();
    }

    public synchronized boolean onCommand(CommandSender sender, Command cmd , String label, String[] args) {


        // Any other command name gets the no-permission reply.
        if (cmd.getName().equalsIgnoreCase("chat")) {
            // Console and other non-player senders always get the no-permission reply, which is
            // why the later cast to Player in the help branch cannot fail.
            if (!(sender instanceof Player)) {
                String permiso = getConfig().getString("no-permission");
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', permiso));
                return true;

            } else {

                Player p = (Player)sender;
                if (!p.hasPermission("chat.chat")) {
                    String permiso2 = getConfig().getString("no-permission");
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', permiso2));
                    return true;}

            }
        }
        else {
            String permiso = getConfig().getString("no-permission");
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', permiso));
            return true;
        }

        // With no arguments the sender gets a usage list for the three subcommands.
        if (args.length == 0) {
            Player p = (Player)sender;
            p.sendMessage(" ");
            p.sendMessage(" §a/chat ativar §8- §7Ativa o chat do lobby.");
            p.sendMessage(" §a/chat desativar §8- §7Desativa o chat do lobby.");
            p.sendMessage(" §a/chat reload §8- §7Recarrega o plugin.");
            p.sendMessage(" ");
            return true;

        } else if (args[0].equalsIgnoreCase("desativar")) {
            // In this config, chat.status true means chat is disabled, and false means enabled.
            getConfig().set("chat.status", true);
            saveConfig();
            String disable = getConfig().getString("command-disable-chat");
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', disable));
            chatDesativado = true;
            return true;

        } else if (args[0].equalsIgnoreCase("ativar")) {
            getConfig().set("chat.status", false);
            saveConfig();
            String enable = getConfig().getString("command-enable-chat");
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', enable));
            chatDesativado = false;
            return true;

        } else if (args[0].equalsIgnoreCase("reload")) {
            // Without chat.reload, the reload subcommand gets no reply and falls through to the
            // final return.
            if (sender.hasPermission("chat.reload")) {

                Plugin plugin = getServer().getPluginManager().getPlugin("ChatDisable");

                plugin.reloadConfig();
                saveConfig();
                sender.sendMessage("§aConfig recarregada com sucesso!");
                return true;

            }

        }


        // Unknown subcommands also end here; returning true stops Bukkit from printing the
        // command's usage text.
        return true;
    }

    /**
     * HIGHEST runs after listeners of lower priority, so this cancel comes late in the chain.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public synchronized void HablarBien(AsyncPlayerChatEvent event) {
        // Turns &-style color codes into § codes before the text is sent.
        String fail = getConfig().getString("text").replaceAll("&", "§");

        Player p = event.getPlayer();

        if (getConfig().getBoolean("chat.status") &&
                !p.isOp() && !p.hasPermission("chat.falar")) {
            p.sendMessage(fail);
            event.setCancelled(true);

        }
    }
}
