/*
 * Checks the plug-in's lifecycle: the enable banner, the files written on start, the registered
 * commands, the disable message, and reload. Reload is tested by editing config.yml and
 * message.yml on disk through edit, then asking for the list and comparing it with the edited
 * values.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;

class PluginTest extends ServerTest {

	@Test
	void enableShowsBannerWritesFilesAndRegistersCommands() {
		// With no lines, run returns what was printed while the plug-in started in the inherited
		// start.
		String banner = run();
		assertTrue(banner.contains("Enabling: Reports\nVersion: 1.0\n"), banner);
		assertTrue(banner.contains("Reports has been enabled!"), banner);
		assertEquals(List.of("Hacking", "Spam", "Griefing"), saved("config.yml").getStringList("Config.Reasons"));
		assertEquals("&c%ReportedPlayer% is not online.", saved("message.yml").getString("Message.No-connected-player"));
		// Only the absence of "Unknown command" matters; the replies to bare labels are not
		// checked.
		String replies = run("report", "ur", "reported");
		assertFalse(replies.contains("Unknown command"), replies);
	}

	@Test
	void disableSaysSo() {
		run();
		server.stop();
		assertEquals("Disabling: Reports\nReports has been disabled!\n", run());
	}

	@Test
	void reloadReadsBothFilesAgainFromConsoleAndPlayer() throws IOException {
		online();
		// The edits go straight to disk, so the plug-in sees them only after it reloads.
		edit("config.yml", "Config.Reported-players", List.of("Zed"));
		edit("message.yml", "Message.Reported-players", List.of("Listed: %RepPlayers%"));
		assertTrue(run("ur reload").contains("Reports has been reloaded!"));
		assertEquals("Listed: [Zed]\n", run("reported users"));

		// A second edit, reloaded by a player, shows that message.yml is read again on each
		// reload.
		edit("message.yml", "Message.Reported-players", List.of("Now: %RepPlayers%"));
		assertTrue(run("Alex: /ur reload").contains("[Alex] Reports has been reloaded!"));
		assertEquals("Now: [Zed]\n", run("reported users"));
	}

	private void edit(String name, String path, Object value) throws IOException {
		FileConfiguration file = saved(name);
		// The file is loaded fresh, changed at one path and written back whole.
		file.set(path, value);
		file.save(file(name));
	}
}
