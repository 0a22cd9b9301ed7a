package hacky.dev.ads.paper.Managers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads Settings.yml. A file that fails to load or has the wrong version is moved aside and
 * replaced with the bundled default.
 */
public class ConfigManager {
    private final JavaPlugin plugin;
    private FileConfiguration config;
    /**
     * Compared with config-version via Double.equals, so only an exact 4.2 passes.
     */
    static double version = 4.2;

    public ConfigManager(JavaPlugin plugin) {
        this.plugin = plugin;
        reloadConfig(); // Utilizar reloadConfig() para cargar la configuración por primera vez
    }

    public void reloadConfig() {
        long startTime = System.currentTimeMillis();

        // Load Settings.yml
        File configFile = new File(plugin.getDataFolder(), "Settings.yml");
        // replace=false: the bundled default is written only when no file exists.
        if (!configFile.exists()) plugin.saveResource("Settings.yml", false);

        // Load or create OldConfig and Error directories
        File oldConfigDir = new File(plugin.getDataFolder(), "OldConfig");
        // These folders receive files moved aside by handleConfigError.
        if (!oldConfigDir.exists()) oldConfigDir.mkdir();
        File errorConfigDir = new File(plugin.getDataFolder(), "Error");
        if (!errorConfigDir.exists()) errorConfigDir.mkdir();

        // Load Configuration with or without errors
        try {
            config = YamlConfiguration.loadConfiguration(configFile);
        } catch (Exception e) {
            // Handle the exception, move the old config, and create a new Settings.yml
            handleConfigError(configFile, errorConfigDir, "Error al cargar la configuración: " + e.getMessage());
            return; // Salir del método después de manejar la excepción
        }

        // Verify the config version
        Double configVersion = getVersionConfig();
        // Another version moves the file to OldConfig; null means it was already moved to Error.
        if (configVersion != null && configVersion.equals(version)) {
            // Log the load time on the console
            long endTime = System.currentTimeMillis();
            plugin.getLogger().info("Config loaded on " + (endTime - startTime) + " ms.");
        } else if (configVersion != null) {
            // Handle the incorrect version, move the old config, and create a new Settings.yml
            handleConfigError(configFile, oldConfigDir, "Versión de configuración incorrecta.");
        }
    }

    private void handleConfigError(File configFile, File targetDir, String errorMessage) {

        // The yyyyMMddHHmmss pattern gives 14 digits, year down to second, so two moves in the
        // same second get the same name.
        File targetFile = new File(targetDir, "ErrorConfig_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".yml");

        // Move the Settings.yml file
        if (configFile.renameTo(targetFile)) {
            plugin.getLogger().warning(errorMessage);
            plugin.saveResource("Settings.yml", false);
            // The bundled Settings.yml must carry config-version equal to version, or every reload
            // moves it aside again.
            reloadConfig();
        }
    }

    private Double getVersionConfig() {
        try {
            Object configVersion = config.get("config-version");
            // YAML loads 4 as Integer, not Double, so it takes this error path; write 4.0 instead.
            if (configVersion instanceof Double) {
                return (Double) configVersion;
            } else {
                handleConfigError(new File(plugin.getDataFolder(), "Settings.yml"), new File(plugin.getDataFolder(), "Error"), "La versión de configuración no es un número.");
                return null;
            }
        } catch (Exception e) {
            handleConfigError(new File(plugin.getDataFolder(), "Settings.yml"), new File(plugin.getDataFolder(), "Error"), "Error al obtener la versión de la configuración: " + e.getMessage());
            return null;
        }
    }

    /**
     * Messages use MiniMessage markup. A missing key throws instead of returning an empty
     * component.
     */
    public Component getColoredMessage(String key) {
        String message = config.getString(key);
        if (message == null) {
            throw new IllegalStateException(key + " not found in configuration");
        }
        return MiniMessage.miniMessage().deserialize(message);
    }

    // Concat Prefix
    public Component getMessage(String key) {
        // Both Messages.Prefix and Messages.<key> must exist or this throws.
        Component prefix = getColoredMessage("Messages.Prefix");
        Component message = getColoredMessage("Messages." + key);
        return prefix.append(message);
    }

    // Get PluginConfig
    public boolean getPluginConfig(String key) {
        // Missing keys read as false.
        return config.getBoolean("Plugin-Configuration." + key);
    }

    // Getters for Ads-Configuration
    public ConfigurationSection getAdConfig(String adName) {
        return config.getConfigurationSection("Ads-Configuration." + adName);
    }

    // Get Ad Names
    public Set<String> getAdNames() {
        ConfigurationSection adSection = config.getConfigurationSection("Ads-Configuration");
        // Only direct child keys are returned, and Ads-Cooldown is among them.
        return adSection.getKeys(false);
    }

    /**
     * Get the cooldown time for advertisements.
     *
     * @return The cooldown time.
     */
    public int getAdsCooldown() {
        // Returns 0 when the key is missing.
        return config.getInt("Ads-Configuration.Ads-Cooldown");
    }

    // Get Welcome Ad
    public boolean isWelcomeAdEnabled() {
        // Disabled unless Welcome-Ad.Enabled is set to true.
        return config.getBoolean("Welcome-Ad.Enabled", false);
    }

    /**
     * Get the section of the config at "Welcome-Ad.WelcomeAd-Content".
     *
     * @return The welcome ad content section.
     */
    public ConfigurationSection getWelcomeAdConfig() {
        return config.getConfigurationSection("Welcome-Ad.WelcomeAd-Content");
    }

    // Get Random Ads
    public String getRandomAdName() {
        // Returns null when the section is missing or has no keys; otherwise it picks uniformly
        // among its direct keys.
        ConfigurationSection adSection = config.getConfigurationSection("Ads-Configuration");
        if (adSection == null) {
            return null;
        }

        Set<String> adNames = adSection.getKeys(false);
        List<String> adNameList = new ArrayList<>(adNames);
        if (adNameList.isEmpty()) {
            return null;
        }

        Random random = new Random();
        int index = random.nextInt(adNameList.size());
        return adNameList.get(index);
    }

    // Get Permissions from Settings.yml
    public String getPermission(String key) {
        // Returns null when the key is missing.
        return config.getString("Plugin-Permissions." + key);
    }
}
