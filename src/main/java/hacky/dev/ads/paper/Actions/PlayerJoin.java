package hacky.dev.ads.paper.Actions;

import hacky.dev.ads.paper.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {
    private final Main plugin;

    public PlayerJoin(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // A missing key reads as false. A null join message suppresses the join broadcast.
        if (plugin.configManager.getPluginConfig("Disable-MCJoinLeave-Messages")) {
            event.setJoinMessage(null);
        }
    }
}
