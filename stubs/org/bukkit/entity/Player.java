// Stand-in for the Bukkit API: a player.
package org.bukkit.entity;

import java.net.InetSocketAddress;

public record Player(String getName, InetSocketAddress getAddress) {}
