/*
 * A Bukkit plugin that customizes the server-list entry and lets players in past the full-server
 * check. onEnable copies config values into fields, loads doNotTouch.yml, then registers the
 * listeners. Each join stores the player's name under their dash-separated IP and saves it at
 * once. Each ping looks up that IP to fill %PLAYER% in the MOTD, falling back to config values or
 * "Steve".
 */
package main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerLoginEvent.Result;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	public String motd = "§6Hello §2%PLAYER% §6This Server uses §cServerSettings";
	public int maxPlayers = 20000;
	public boolean infiniteSlots = true;
	
	public FileConfiguration file;
	
	@Override
	public void onEnable() {
		
		// Writes the bundled config on first run so loadSettings finds its keys.
		this.saveDefaultConfig();
		
		this.loadSettings();
		
		this.initFile();
		
		// Registered last so onPing and onJoin never run before the IP-to-name file is loaded.
		this.getServer().getPluginManager().registerEvents(this, this);
		
		System.out.println("ServerSettings v" + this.getDescription().getVersion() + " enabled!");
		
	}
	
	@Override
	public void onDisable() {
		
		System.out.println("ServerSettings v" + this.getDescription().getVersion() + " disabled!");
		
	}
	
	public void loadSettings() {
		
		int i = this.getConfig().getInt("visible_slots");
		if(i > Integer.MAX_VALUE && i < Integer.MIN_VALUE) i = 20000;
		this.maxPlayers = i;
		this.infiniteSlots = this.getConfig().getBoolean("infinitive_slots");
		
		// Turns & colour codes into section-sign codes, so "&6Hi" becomes "§6Hi".
		this.motd = this.getConfig().getString("Server_Motd").replaceAll("&", "§");
		
	}
	
	@EventHandler
	public void onPing(ServerListPingEvent e) {
		
		e.setMaxPlayers(this.maxPlayers);
		
		String mot = this.motd;
		
		if(mot.contains("%PLAYER%")) {
			
			// IP addresses are stored as keys with dots replaced, since dots are path separators in YAML
			String playerIP = e.getAddress().toString();
			playerIP = playerIP.replaceAll("/", "");
			playerIP = playerIP.replaceAll("\\.", "-");
			if(this.file.isSet(playerIP)) {
				
				mot = mot.replaceAll("%PLAYER%", this.file.getString(playerIP));
				
			}else if(this.getConfig().getBoolean("whenFailedUseNewMessageInstead")) {
				
				if(this.getConfig().isSet("newMessage")) {
					
					// Replaces the whole MOTD, not just the placeholder.
					mot = this.getConfig().getString("newMessage").replaceAll("&", "§");
					
				}else if(this.getConfig().isSet("nameFailed")) {
					
					mot = mot.replaceAll("%PLAYER%", this.getConfig().getString("nameFailed"));
					
				}else {
					
					mot = mot.replaceAll("%PLAYER%", "Steve");
					
				}
				
			}else {
				
				if(this.getConfig().isSet("nameFailed")) {
					
					mot = mot.replaceAll("%PLAYER%", this.getConfig().getString("nameFailed"));
					
				}else {
					
					mot = mot.replaceAll("%PLAYER%", "Steve");
					
				}
				
			}
			
		}
		// An empty MOTD leaves the server's own MOTD in place.
		if(mot.length() >= 1) e.setMotd(mot);
		
	}
	
	@EventHandler
	public void onLogin(PlayerLoginEvent e) {
		
		// Only the full-server rejection is overridden; other kick results stay as they are.
		if(this.infiniteSlots && e.getResult() == Result.KICK_FULL) e.setResult(Result.ALLOWED);
		
	}
	
	public void initFile() {
		
		this.file = YamlConfiguration.loadConfiguration(new File(this.getDataFolder(), "doNotTouch.yml"));
		// Saving straight after loading creates the file on first run.
		this.saveFile();
		
	}
	
	public void saveFile() {
		
		try {
			// A failed write is only printed; the in-memory mapping is kept.
			this.file.save(new File(this.getDataFolder(), "doNotTouch.yml"));
		} catch (IOException e) {e.printStackTrace();}
		
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		
		// Remember the player's name under their IP for the server list greeting
		Player p = e.getPlayer();
		String playerIP = p.getAddress().getAddress().toString();
		playerIP = playerIP.replaceAll("/", "");
		playerIP = playerIP.replaceAll("\\.", "-");
		// A later join from the same IP overwrites the stored name.
		this.file.set(playerIP, p.getName());
		
		this.saveFile();
		
	}

}
