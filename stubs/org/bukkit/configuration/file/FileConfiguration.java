// Stand-in for the Bukkit API: a YAML file's top-level keys, with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends LinkedHashMap<String, Object> {
	public static FileConfiguration loadConfiguration(File file) {
		var c = new YamlConfiguration();
		try {
			Map<String, Object> m = new Yaml().load(Files.readString(file.toPath()));
			if (m != null) c.putAll(m);
		} catch (IOException e) {}
		return c;
	}

	public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	public String getString(String path) { return Objects.toString(get(path), null); }
	public boolean isSet(String path) { return get(path) != null; }
	public void set(String path, Object value) { put(path, value); }

	/**
	 * Parent folders are not created here, unlike Bukkit's save, which creates them first.
	 */
	public void save(File file) throws IOException {
		Files.writeString(file.toPath(), new Yaml().dump(this));
	}
}
