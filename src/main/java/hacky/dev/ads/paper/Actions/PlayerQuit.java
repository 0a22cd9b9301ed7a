/*
 * Removes the server's quit broadcast when Plugin-Configuration.Disable-MCJoinLeave-Messages is
 * true, reading the flag on every quit so a reload takes effect.
 */
package hacky.dev.ads.paper.Actions;

import hacky.dev.ads.paper.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener {
    private final Main plugin;

    public PlayerQuit(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        if (plugin.configManager.getPluginConfig("Disable-MCJoinLeave-Messages")) {
            // A null quit message makes the server broadcast nothing for this player.
            event.setQuitMessage(null);
        }
    }
}
