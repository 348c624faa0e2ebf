// Stand-in for the Bukkit API: a server-list ping.
package org.bukkit.event.server;

import java.net.InetAddress;

public class ServerListPingEvent {
	private InetAddress address;
	/**
	 * Fixed defaults here, where Bukkit takes these from the server.
	 */
	private String motd = "A Minecraft Server";
	private int maxPlayers = 20;

	public ServerListPingEvent(InetAddress address) { this.address = address; }
	public InetAddress getAddress() { return address; }
	public String getMotd() { return motd; }
	public void setMotd(String motd) { this.motd = motd; }
	public int getMaxPlayers() { return maxPlayers; }
	public void setMaxPlayers(int maxPlayers) { this.maxPlayers = maxPlayers; }
}
