// Stand-in for the Bukkit API and the server, which run() plays.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.event.server.ServerListPingEvent;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private File dataFolder;
	private String version;
	private Listener listener;

	public abstract void onEnable();
	public abstract void onDisable();

	public File getDataFolder() { return dataFolder; }
	public JavaPlugin getDescription() { return this; }
	public String getVersion() { return version; }
	public JavaPlugin getServer() { return this; }
	public JavaPlugin getPluginManager() { return this; }
	/**
	 * Keeps only the last listener, unlike Bukkit, which dispatches to every registered one.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { this.listener = listener; }

	/**
	 * Rereads the file on every call, unlike Bukkit, which caches one config until reloadConfig,
	 * so unsaved set() calls are lost here.
	 */
	public FileConfiguration getConfig() {
		return FileConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}

	public void saveDefaultConfig() {
		dataFolder.mkdirs();
		try (var in = getClass().getResourceAsStream("/config.yml")) {
			Files.copy(in, new File(dataFolder, "config.yml").toPath());
		} catch (IOException e) {}
	}

	private <E> E call(E event) throws Exception {
		for (var m : listener.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0] == event.getClass()) m.invoke(listener, event);
		return event;
	}

	public static String run(File pluginsFolder, String input) throws Exception {
		Map<String, Object> yml = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		var plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.version = String.valueOf(yml.get("version"));
		plugin.dataFolder = new File(pluginsFolder, (String) yml.get("name"));
		plugin.onEnable();
		var out = new StringBuilder();
		var words = new Scanner(input);
		while (words.hasNext()) switch (words.next()) {
			case "ping" -> {
				var e = plugin.call(new ServerListPingEvent(InetAddress.getByName(words.next())));
				out.append(e.getMotd() + " (" + e.getMaxPlayers() + " slots)\n");
			}
			case "join" -> plugin.call(new PlayerJoinEvent(new Player(words.next(), new InetSocketAddress(words.next(), 0))));
			case "login" -> out.append(plugin.call(new PlayerLoginEvent(PlayerLoginEvent.Result.valueOf(words.next()))).getResult() + "\n");
		}
		plugin.onDisable();
		return out.toString();
	}

	public static void main(String[] args) throws Exception {
		System.out.print(run(new File("plugins"), new String(System.in.readAllBytes())));
	}
}
