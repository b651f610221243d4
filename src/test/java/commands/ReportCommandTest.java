/*
 * Checks /report: help, stored reports, the kick at the threshold, and each refusal, from players
 * and the console. Reports go in as typed lines, and config.yml is read back from disk to check
 * the Reported-players list and each target's Reasons, Servers, Reported-by and Reported-times. A
 * usage line "/report" after a reply shows that the handler answered false.
 */
package commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import main.ServerTest;

class ReportCommandTest extends ServerTest {

	@BeforeEach
	void players() {
		online();
	}

	@Test
	void helpListsReasonsAndServers() {
		String help = run("Alex: /report help");
		assertTrue(help.contains("Report help for Alex"), help);
		assertTrue(help.contains("[Alex] Reasons: [Hacking, Spam, Griefing]\n[Alex] Servers: [Survival, Lobby]"), help);
	}

	@Test
	void reportsAreStoredWithoutRepeatsAndCounted() {
		assertEquals("[Alex] Steve has been reported for Hacking on Survival.\n", run("Alex: /report Steve Hacking Survival"));
		// the target typed in another case, or in part, is stored under the player's name
		run("Bob: /report steve Hacking Lobby");
		FileConfiguration config = saved("config.yml");
		assertEquals(List.of("Steve"), config.getStringList("Config.Reported-players"));
		// Hacking, given twice, is stored once, while the two servers are both kept in report
		// order.
		assertEquals(List.of("Hacking"), config.getStringList("Config.Steve.Reasons"));
		assertEquals(List.of("Survival", "Lobby"), config.getStringList("Config.Steve.Servers"));
		assertEquals(List.of("Alex", "Bob"), config.getStringList("Config.Steve.Reported-by"));
		// getString turns the saved number into the text "2".
		assertEquals("2", config.getString("Config.Steve.Reported-times"));

		// "Dav" is the start of Dave's name only, so Bukkit.getPlayer resolves it to Dave,
		// appended after Steve.
		run("Carl: /report Dav Spam Lobby");
		assertEquals(List.of("Steve", "Dave"), saved("config.yml").getStringList("Config.Reported-players"));
	}

	@Test
	void reportAtTheThresholdKicksAndClearsTheEntry() {
		// Alex and Bob bring Steve to two reports, so Carl's third report is the one expected to
		// kick.
		run("Alex: /report Steve Hacking Survival", "Bob: /report Steve Spam Lobby");
		String kick = run("Carl: /report Steve Griefing Lobby");
		assertTrue(kick.contains("Steve was kicked: Steve, you were reported by Carl for Griefing on Lobby"), kick);
		// kickPlayer takes Steve out of the online map, and no other online name starts with
		// "steve", so the lookup gives null.
		assertNull(Bukkit.getPlayer("Steve"));
		FileConfiguration config = saved("config.yml");
		assertFalse(config.contains("Config.Steve"));
		assertEquals(List.of(), config.getStringList("Config.Reported-players"));
		// The kick counter is saved, and here it reads "1".
		assertEquals("1", config.getString("Config.Total-kicked-players"));
	}

	@Test
	void refusesConsoleAndPlayersWithoutPermission() {
		// The console is refused, and the false answer makes the command send the "/report" usage.
		assertEquals("report commands cant be execute on console!\n/report\n", run("report Steve Spam Lobby"));
		assertEquals("[Steve] Steve, you do not have permission to do that.\n", run("Steve: /report Dave Spam Lobby"));
	}

	@Test
	void refusesWrongWordCounts() {
		String uncompleted = "the command is not complete";
		// One or two arguments give the "not complete" text; none or four give the help hint
		// followed by the usage.
		assertTrue(run("Alex: /report Steve").contains(uncompleted));
		assertTrue(run("Alex: /report Steve Spam").contains(uncompleted));
		assertEquals("[Alex] Alex, type: /report help\n[Alex] /report\n", run("Alex: /report"));
		assertEquals("[Alex] Alex, type: /report help\n[Alex] /report\n", run("Alex: /report Steve Spam Lobby now"));
	}

	@Test
	void refusesOfflineTargetsUnknownReasonsAndServersAndSelfReports() {
		// Zed never joined, so the target lookup finds nobody.
		assertEquals("[Alex] Zed is not online.\n", run("Alex: /report Zed Spam Lobby"));
		String noReason = "[Alex] The reason Nope does not exist. Type: /report help\n";
		String noServer = "[Alex] The server Nope does not exist. Type: /report help\n";
		String himself = "[Alex] Alex, you cannot report yourself.\n";
		// before any report, then with the list holding Steve only
		for (String reporter : new String[] {"Alex", "Bob"}) {
			assertEquals(noReason, run("Alex: /report Dave Nope Lobby"));
			assertEquals(noServer, run("Alex: /report Dave Spam Nope"));
			// the first path answers false, so the usage follows
			assertEquals(himself + (reporter.equals("Alex") ? "[Alex] /report\n" : ""), run("Alex: /report alex Spam Lobby"));
			// After the loop, Alex and Bob have each reported Steve once, which the count of 2
			// below relies on.
			run(reporter + ": /report Steve Spam Lobby");
		}
		// Steve listed
		assertTrue(run("Carl: /report Steve Nope Lobby").contains("The reason Nope does not exist"));
		assertTrue(run("Carl: /report Steve Spam Nope").contains("The server Nope does not exist"));
		FileConfiguration config = saved("config.yml");
		assertEquals(List.of("Steve"), config.getStringList("Config.Reported-players"));
		// None of Carl's refused reports changed the count.
		assertEquals("2", config.getString("Config.Steve.Reported-times"));
	}

	@Test
	void refusesTheSameReporterTwice() {
		run("Alex: /report Steve Spam Lobby");
		// The reply names the reason and server just typed, not the stored Spam on Lobby.
		assertEquals("[Alex] You have already reported Steve (Hacking on Survival).\n[Alex] /report\n", run("Alex: /report Steve Hacking Survival"));
		assertEquals("1", saved("config.yml").getString("Config.Steve.Reported-times"));
	}
}
