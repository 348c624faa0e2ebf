// Stand-in for the Bukkit API: a login and its verdict.
package org.bukkit.event.player;

public class PlayerLoginEvent {
	public enum Result { ALLOWED, KICK_FULL, KICK_BANNED }

	private Result result;

	public PlayerLoginEvent(Result result) { this.result = result; }
	public Result getResult() { return result; }
	public void setResult(Result result) { this.result = result; }
}
