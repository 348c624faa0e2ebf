// Stand-in for the Bukkit API: a YAML file's settings.
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration {}
