/*
 * Handles the /ads command and its tab completion. The first argument is matched against the
 * SubCommand enum and sent to a handler. Each handler first checks a permission node that is
 * looked up in the settings by key. A missing or unknown subcommand gets the No-Subcmd message.
 * onCommand returns true on every path, so the server never prints its own usage text.
 */
package hacky.dev.ads.paper.Commands;

import hacky.dev.ads.paper.Main;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class AdsCommand implements CommandExecutor, TabCompleter {
    private final Main plugin;

    public AdsCommand(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            sendPluginMessage(sender, "No-Subcmd");
            return true;
        }

        SubCommand subCommand;
        try {
            // Upper-casing lets "send" or "Send" match SEND; valueOf throws
            // IllegalArgumentException for any other word, which the catch turns into No-Subcmd.
            subCommand = SubCommand.valueOf(args[0].toUpperCase());
        } catch (IllegalArgumentException e) {
            sendPluginMessage(sender, "No-Subcmd");
            return true;
        }

        // The cases cover all four enum constants, so no default branch is reachable.
        switch (subCommand) {
            case SEND:
                handleSend(sender, args);
                break;
            case ENABLE:
                handleEnable(sender);
                break;
            case DISABLE:
                handleDisable(sender);
                break;
            case RELOAD:
                handleReload(sender);
                break;
        }
        return true;
    }

    private void handleSend(CommandSender sender, String[] args) {
        if (!checkPermission(sender, "Send-Ads")) return;
        // args[0] is the subcommand, so "/ads send Promo Steve" needs three arguments; with fewer,
        // only the raw usage line is sent, without the configured prefix.
        if (args.length < 3) {
            sender.sendMessage("/ads send <AdName> <Player/*(Todos)>");
            return;
        }
        String adName = args[1];
        String target = args[2];
        sendAd(sender, adName, target);
    }

    private void sendAd(CommandSender sender, String adName, String target) {
        // "*" sends the named ad to each online player; any other value is looked up as an online
        // player name, and no match gets a plain "Player not found" reply.
        if (target.equals("*")) {
            Bukkit.getOnlinePlayers().forEach(player -> plugin.ads.sendAd(player, adName));
        } else {
            Player player = Bukkit.getPlayer(target);
            if (player != null) {
                plugin.ads.sendAd(player, adName);
            } else {
                sender.sendMessage("Player not found");
            }
        }
    }

    private void handleEnable(CommandSender sender) {
        if (!checkPermission(sender, "Manage-Ads")) return;
        plugin.ads.startAds();
        sendPluginMessage(sender, "Enabled-Plugin");
    }

    private void handleDisable(CommandSender sender) {
        if (!checkPermission(sender, "Manage-Ads")) return;
        plugin.ads.stopAds();
        sendPluginMessage(sender, "Disabled-Plugin");
    }

    private void handleReload(CommandSender sender) {
        if (!checkPermission(sender, "Reload-Plugin")) return;
        plugin.configManager.reloadConfig();
        sendPluginMessage(sender, "Reloaded-Sucess");
    }

    /**
     * The node comes from Plugin-Permissions.<key> in the settings, so "Manage-Ads" guards both
     * enable and disable, and a denied sender gets No-Perms and the handler returns early.
     */
    private boolean checkPermission(CommandSender sender, String permissionKey) {
        if (!sender.hasPermission(plugin.configManager.getPermission(permissionKey))) {
            sendPluginMessage(sender, "No-Perms");
            return false;
        }
        return true;
    }

    private void sendPluginMessage(CommandSender sender, String messageKey) {
        sender.sendMessage(plugin.configManager.getMessage(messageKey));
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1) {
            return Arrays.asList("send", "enable", "disable", "reload");
        } else if (args.length == 2 && "send".equalsIgnoreCase(args[0]) && sender.hasPermission("ads.send")) {
            List<String> adNames = new ArrayList<>(plugin.configManager.getAdNames());
            // Ads-Cooldown sits under Ads-Configuration beside the ad sections, since
            // getAdsCooldown reads it from there, so it is dropped from the name suggestions.
            adNames.removeIf(name -> name.equalsIgnoreCase("Ads-Cooldown"));
            return adNames;
        }
        // Returning null lets the server fall back to its default completion, normally online
        // player names, which covers the target argument.
        return null;
    }

    private enum SubCommand {
        SEND, ENABLE, DISABLE, RELOAD
    }
}
