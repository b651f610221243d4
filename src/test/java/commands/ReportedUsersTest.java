/*
 * Checks /reported from the console and from players: help, the list of reported players, one fact
 * or all facts of a player's report, deleting a player's reports, and refusals. Reports are made
 * first with /report, then the replies are compared and config.yml is read back where deletes are
 * checked. The console is addressed as "Owner" in its replies.
 */
package commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import main.ServerTest;

class ReportedUsersTest extends ServerTest {

	@BeforeEach
	void players() {
		online();
	}

	@Test
	void help() {
		assertTrue(run("reported help").contains("type: reported [user] all for view all information of a player\n"));
		assertTrue(run("Alex: /reported help").contains("[Alex] type: /reported [user] delete for delete reports of users\n"));
	}

	@Test
	void usersListsTheReportedPlayers() {
		// With no report yet, the console gets the empty-list reply instead of an empty list.
		assertEquals("Owner, there are no reports.\n", run("reported users"));
		run("Alex: /report Steve Spam Lobby");
		assertEquals("Reported players: [Steve]\n", run("reported users"));
		assertEquals("[Alex] Reported players: [Steve]\n", run("Alex: /reported users"));
	}

	@Test
	void oneFactOrAllOfAReport() {
		run("Alex: /report Steve Spam Lobby", "Bob: /report Steve Hacking Survival");
		// Lists keep report order, so Alex's Spam and Lobby come before Bob's Hacking and
		// Survival.
		assertEquals("Reasons of Steve: [Spam, Hacking]\n", run("reported Steve reason"));
		assertEquals("[Alex] Servers of Steve: [Lobby, Survival]\n", run("Alex: /reported Steve server"));
		assertEquals("Steve was reported by: [Alex, Bob]\n", run("reported Steve sender"));
		// "all" sends the report as five separate lines to the asking player.
		assertEquals("[Bob] Reports of Steve\n[Bob] Reasons: [Spam, Hacking]\n[Bob] Servers: [Lobby, Survival]\n"
				+ "[Bob] Reported by: [Alex, Bob]\n[Bob] Reported times: 2\n", run("Bob: /reported Steve all"));
	}

	@Test
	void deleteDropsThatPlayersReports() {
		run("Alex: /report Steve Spam Lobby", "Alex: /report Dave Spam Lobby");
		// The expected reply starts with a space, as in ur delete.
		assertEquals(" Reports of Steve has been deleted!\n", run("reported Steve delete"));
		assertEquals("[Alex]  Reports of Dave has been deleted!\n", run("Alex: /reported Dave delete"));
		assertEquals(List.of(), saved("config.yml").getStringList("Config.Reported-players"));
		assertFalse(saved("config.yml").contains("Config.Steve") || saved("config.yml").contains("Config.Dave"));
	}

	@Test
	void refusesUnreportedPlayersUnknownWordsAndPlayersWithoutPermission() {
		run("Alex: /report Steve Spam Lobby");
		assertEquals("Zed is not reported.\n", run("reported Zed reason"));
		// A second word outside reason, server, sender, all and delete gives the usage, naming the
		// sender.
		assertEquals("Owner, type: reported [user] [reason/server/sender/all/delete]\n", run("reported Steve what"));
		assertEquals("[Alex] Alex, type: reported [user] [reason/server/sender/all/delete]\n", run("Alex: /reported Steve what"));
		// A lone unknown word, or three words, gets the unknown-command reply.
		assertTrue(run("reported what").contains("That command doesnt exist!"));
		assertTrue(run("Alex: /reported a b c").contains("That command doesnt exist!"));
		assertEquals("[Steve] Steve, you do not have permission to do that.\n", run("Steve: /reported users"));
	}
}
