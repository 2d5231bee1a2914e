// Stand-in for Bukkit's FileConfiguration: hands the YAML work to yamlconfiguration's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.*;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public class FileConfiguration {
    private final YamlConfiguration yaml;

    /** Starts empty when the file doesn't exist. */
    public FileConfiguration(File file) { yaml = file.exists() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration(); }

    public class Options {
        public void copyDefaults(boolean value) { yaml.getOptions().setCopyDefaults(value); }
    }

    public Options options() { return new Options(); }

    public void addDefault(String path, Object value) { yaml.addDefault(path, value); }

    /** Creates the folder first. */
    public void save(String path) throws IOException {
        new File(path).getAbsoluteFile().getParentFile().mkdirs();
        yaml.save(path);
    }

    public boolean getBoolean(String path) { return yaml.getBoolean(path); }

    public String getString(String path) { return yaml.getString(path); }
}
