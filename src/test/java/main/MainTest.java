/*
 * Drives the plugin through the stub server twice on one temporary plugins folder, checking login
 * verdicts and ping replies before and after a config change.
 */
package main;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void runsTheJobsAcrossARestart() throws Exception {
		var hello = "§6Hello §2%s §6This Server uses §cServerSettings (20000 slots)\n";
		assertEquals("ALLOWED\nKICK_BANNED\n" + hello.formatted("Alex") + hello.formatted("Steve"),
				JavaPlugin.run(tmp.getRoot(), "login KICK_FULL login KICK_BANNED join Alex 127.0.0.2 ping 127.0.0.2 ping 127.0.0.3"));
		// Alex still gets his name after the restart, so the join was kept on disk, while the new
		// keys set the message, slot count and unknown-address name.
		Files.writeString(tmp.getRoot().toPath().resolve("ServerSettings/config.yml"),
				"visible_slots: 5\nServer_Motd: Hi %PLAYER%\nnameFailed: Bob\n");
		assertEquals("Hi Alex (5 slots)\nHi Bob (5 slots)\nKICK_FULL\n",
				JavaPlugin.run(tmp.getRoot(), "ping 127.0.0.2 ping 127.0.0.3 login KICK_FULL"));
	}
}
