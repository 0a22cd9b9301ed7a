/*
 * Plugin entry point. On enable, pluginLoader registers the /ads executor, loads the settings,
 * creates and starts the ad sender, and registers the join, quit and welcome listeners. It then
 * logs a banner and the startup time. Commands and listeners get this plugin in their constructors
 * and read the public configManager and ads fields through it when they run.
 */
package hacky.dev.ads.paper;

import hacky.dev.ads.paper.Actions.PlayerJoin;
import hacky.dev.ads.paper.Actions.PlayerQuit;
import hacky.dev.ads.paper.Ads.Ads;
import hacky.dev.ads.paper.Ads.WelcomeAd;
import hacky.dev.ads.paper.Commands.AdsCommand;
import hacky.dev.ads.paper.Managers.ConfigManager;

import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {
    public ConfigManager configManager;
    public Ads ads;
    public WelcomeAd welcomeAd;

    @Override
    public void onEnable() {
        // The timing spans both loading and the banner, so the logged milliseconds include the
        // splash output.
        long startTime = System.currentTimeMillis();
        pluginLoader();
        Splash();
        long endTime = System.currentTimeMillis();

        getLogger().info("Plugin ready on " + (endTime - startTime) + " ms.");
        getLogger().info("");
        getLogger().info("");
    }

    /**
     * The null check covers an enable that failed before pluginLoader assigned ads.
     */
    @Override
    public void onDisable() {
        // Stop the ads when the plugin is disabled
        if (ads != null) ads.stopAds();
    }

    public void Splash() {
        getLogger().info("");
        getLogger().info(" ▄▀▀█▄▄   ▄▀▀▀▀▄  ▄▀▀█▄   ▄▀▀█▄▄   ▄▀▀▀▀▄      ▄▀▀▄ ▄▀▀▄  ▄▀▀▀▀▄     ▄▀▀▀█▀▀▄  ▄▀▀█▀▄    ▄▀▀▄ ▄▀▄  ▄▀▀█▄   ▄▀▀▀█▀▀▄  ▄▀▀█▄▄▄▄ ");
        getLogger().info("█ ▄▀   █ █ █   ▐ ▐ ▄▀ ▀▄ █ ▄▀   █ █ █   ▐     █   █    █ █    █     █    █  ▐ █   █  █  █  █ ▀  █ ▐ ▄▀ ▀▄ █    █  ▐ ▐  ▄▀   ▐ ");
        getLogger().info("▐ █    █    ▀▄     █▄▄▄█ ▐ █    █    ▀▄       ▐  █    █  ▐    █     ▐   █     ▐   █  ▐  ▐  █    █   █▄▄▄█ ▐   █       █▄▄▄▄▄  ");
        getLogger().info("  █    █ ▀▄   █   ▄▀   █   █    █ ▀▄   █        █    █       █         █          █       █    █   ▄▀   █    █        █    ▌  ");
        getLogger().info(" ▄▀▄▄▄▄▀  █▀▀▀   █   ▄▀   ▄▀▄▄▄▄▀  █▀▀▀          ▀▄▄▄▄▀    ▄▀▄▄▄▄▄▄▀ ▄▀        ▄▀▀▀▀▀▄  ▄▀   ▄▀   █   ▄▀   ▄▀        ▄▀▄▄▄▄   ");
        getLogger().info("█     ▐   ▐      ▐   ▐   █     ▐   ▐                       █        █         █       █ █    █    ▐   ▐   █          █    ▐   ");
        getLogger().info("");
        getLogger().info("By: ExampleAuthor Dev");
        getLogger().info("Developed in: https://community.example");
        getLogger().info("");
        getLogger().info("Thanks for downloading my plugin :3!");
        getLogger().info("I hope it is useful for your needs");
        getLogger().info("");
    }

    public void pluginLoader() {
        // Registrar comandos y cargar configuración
        getCommand("ads").setExecutor(new AdsCommand(this));
        // AdsCommand reads plugin.configManager only when a command runs, not when it is built.
        // The ConfigManager constructor loads Settings.yml at once, copying the bundled default if
        // the file is missing.
        configManager = new ConfigManager(this);

        // Initialize Ads and start them
        ads = new Ads(this);
        // The ad sender starts on every enable; the enable and disable subcommands call startAds
        // and stopAds on this same instance.
        ads.startAds();

        // Actions
        getServer().getPluginManager().registerEvents(new PlayerJoin(this), this);
        getServer().getPluginManager().registerEvents(new PlayerQuit(this), this);

        getServer().getPluginManager().registerEvents(new WelcomeAd(this), this);
    }

    /**
     * Returns the same object as the public field, which is null until pluginLoader has run.
     */
    public ConfigManager getConfigManager() {
        return configManager;
    }

}
