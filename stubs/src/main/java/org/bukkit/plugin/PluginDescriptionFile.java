// Stand-in for Bukkit's PluginDescriptionFile: what a plug-in's plugin.yml says.
package org.bukkit.plugin;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bspfsystems.yamlconfiguration.configuration.ConfigurationSection;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public class PluginDescriptionFile {
    private final YamlConfiguration yaml;

    /**
     * Unlike Bukkit, which rejects a plugin.yml lacking name, main or version, this stub checks
     * none of them.
     */
    public PluginDescriptionFile(InputStream pluginYml) throws IOException {
        try (Reader reader = new InputStreamReader(pluginYml, StandardCharsets.UTF_8)) {
            yaml = YamlConfiguration.loadConfiguration(reader);
        }
    }

    public String getName() { return yaml.getString("name"); }

    public String getMain() { return yaml.getString("main"); }

    public String getVersion() { return yaml.getString("version"); }

    public String getDescription() { return yaml.getString("description"); }

    /** Each command's name with its aliases. */
    public Map<String, List<String>> getCommands() {
        Map<String, List<String>> commands = new LinkedHashMap<>();
        ConfigurationSection section = yaml.getConfigurationSection("commands");
        for (String name : section == null ? Set.<String>of() : section.getKeys(false)) {
            commands.put(name, section.getStringList(name + ".aliases"));
        }
        return commands;
    }
}
