/*
 * When the welcome ad is switched on, each joining player alone receives the lines of the
 * welcome-ad section through the same MiniMessage rendering that timed ads use.
 */
package hacky.dev.ads.paper.Ads;

import hacky.dev.ads.paper.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class WelcomeAd implements Listener {
    private final Main plugin;

    public WelcomeAd(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // Welcome-Ad.WelcomeAd-Content has the form of an ad.
        if (plugin.configManager.isWelcomeAdEnabled()) {
            plugin.ads.sendLines(event.getPlayer(), plugin.configManager.getWelcomeAdConfig());
        }
    }
}
