package hacky.dev.ads.paper.Ads;

import hacky.dev.ads.paper.Main;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

/**
 * Sends the ads of Settings.yml, on a timer or on demand.
 */
public class Ads {
    private final Main plugin;
    private BukkitTask task;

    public Ads(Main plugin) {
        this.plugin = plugin;
    }

    public void startAds() {
        // Only one timer runs at a time.
        stopAds();
        long period = plugin.configManager.getAdsCooldown() * 20L;
        task = plugin.getServer().getScheduler().runTaskTimer(plugin, this::sendRandomAd, period, period);
    }

    private void sendRandomAd() {
        String adName = plugin.configManager.getRandomAdName();
        // Ads-Cooldown is a setting, not an ad, so it is drawn again while an ad exists.
        while ("Ads-Cooldown".equalsIgnoreCase(adName) && plugin.configManager.getAdNames().size() > 1) {
            adName = plugin.configManager.getRandomAdName();
        }
        if (adName == null || adName.equalsIgnoreCase("Ads-Cooldown")) return;
        for (Player player : Bukkit.getOnlinePlayers()) {
            sendAd(player, adName);
        }
    }

    public void stopAds() {
        if (task != null) task.cancel();
        task = null;
    }

    public void sendAd(Player player, String adName) {
        ConfigurationSection ad = plugin.configManager.getAdConfig(adName);
        if (ad == null) {
            plugin.getLogger().warning("Ad not found: " + adName);
            return;
        }
        sendLines(player, ad);
    }

    // Each line of the section's Lines list is MiniMessage markup.
    public void sendLines(Player player, ConfigurationSection section) {
        for (String line : section.getStringList("Lines")) {
            player.sendMessage(MiniMessage.miniMessage().deserialize(line));
        }
    }
}
