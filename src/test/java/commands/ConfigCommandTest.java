/*
 * Checks the ur command from the console and from player Alex: help and version text, adding and
 * removing reasons and servers, setting the owner, deleting reports, and refusing bad input. Each
 * test types lines through ServerTest.run and compares the printed replies, where a player's reply
 * carries a "[Name] " prefix. It then reads config.yml back from disk with saved, so each check
 * covers what was written, not just what was said.
 */
package commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import main.ServerTest;

class ConfigCommandTest extends ServerTest {

	/**
	 * JUnit runs the inherited start first, so the server exists before anyone joins; Steve and
	 * Dave stay without permission, while Alex, Bob and Carl are ops.
	 */
	@BeforeEach
	void players() {
		online();
	}

	@Test
	void helpAndVersion() {
		// Console help lists commands without a slash, while the player's help shows them with
		// one.
		assertTrue(run("ur help").contains("type: ur delete [user] for delete reports of the user\n"));
		assertTrue(run("Alex: /ur help").contains("[Alex] type: /report [user] [reason] [server] for report a player\n"));
		assertEquals("Reports The current version is: 1.0\n", run("ur version"));
		assertEquals("[Alex] Reports The current version is: 1.0\n", run("Alex: /ur version"));
	}

	@Test
	void reasonsAreAddedAndRemovedOnce() {
		assertEquals("Cheating has been added!\n", run("ur add reason Cheating"));
		// The bundled reasons are Hacking, Spam and Griefing, so the new reason goes on the end.
		assertEquals(List.of("Hacking", "Spam", "Griefing", "Cheating"), saved("config.yml").getStringList("Config.Reasons"));
		// A second add of the same reason is refused.
		assertEquals("That reason already exist!\n", run("ur add reason Cheating"));
		assertEquals("[Alex] Spam has been removed!\n", run("Alex: /ur remove reason Spam"));
		assertEquals(List.of("Hacking", "Griefing", "Cheating"), saved("config.yml").getStringList("Config.Reasons"));
		// The refusal comes as two messages, the second being the list as it now stands.
		assertEquals("[Alex] Reports That reason doesnt exist! Check:\n[Alex] [Hacking, Griefing, Cheating]\n",
				run("Alex: /ur remove reason Spam"));
	}

	@Test
	void serversAreAddedAndRemovedOnce() {
		assertEquals("[Alex] Skyblock has been added!\n", run("Alex: /ur add server Skyblock"));
		// The bundled servers are Survival and Lobby.
		assertEquals(List.of("Survival", "Lobby", "Skyblock"), saved("config.yml").getStringList("Config.Servers"));
		assertEquals("[Alex] That server already exist!\n", run("Alex: /ur add server Skyblock"));
		assertEquals("Lobby has been removed!\n", run("ur remove server Lobby"));
		assertEquals(List.of("Survival", "Skyblock"), saved("config.yml").getStringList("Config.Servers"));
		assertEquals("Reports That server doesnt exist! Check:\n[Survival, Skyblock]\n", run("ur remove server Lobby"));
	}

	@Test
	void ownerIsSet() {
		assertEquals("A new owner has been seted! welcome: Zed\n", run("ur set owner Zed"));
		assertEquals("Zed", saved("config.yml").getString("Config.Owner"));
		// A player may name itself owner; only the saved value is checked here.
		run("Alex: /ur set owner Alex");
		assertEquals("Alex", saved("config.yml").getString("Config.Owner"));
	}

	@Test
	void deleteAllDropsEveryReport() {
		// Both reports give two player sections plus the Reported-players list; their replies are
		// discarded.
		run("Alex: /report Steve Spam Lobby", "Alex: /report Dave Spam Lobby");
		assertEquals("Reports Reports has been deleted!\n", run("ur delete all"));
		FileConfiguration config = saved("config.yml");
		// Delete all must drop the list and every reported player's section.
		assertFalse(config.contains("Config.Reported-players") || config.contains("Config.Steve") || config.contains("Config.Dave"));
		assertEquals("Reports Nothing to delete!\n", run("ur delete all"));
		assertEquals("[Alex] Reports Nothing to delete!\n", run("Alex: /ur delete all"));
	}

	@Test
	void deleteUserDropsThatPlayersReports() {
		run("Alex: /report Steve Spam Lobby", "Alex: /report Dave Spam Lobby");
		// The expected reply begins with a space, exactly as printed.
		assertEquals(" Reports of Steve has been deleted!\n", run("ur delete Steve"));
		assertEquals("Steve is not reported.\n", run("ur delete Steve"));
		run("Alex: /ur delete Dave");
		FileConfiguration config = saved("config.yml");
		// getStringList gives an empty list whether the key was emptied or removed, so both pass.
		assertEquals(List.of(), config.getStringList("Config.Reported-players"));
		assertFalse(config.contains("Config.Steve") || config.contains("Config.Dave"));
		assertEquals("[Alex] Dave is not reported.\n", run("Alex: /ur delete Dave"));
	}

	@Test
	void refusesUnknownWordsAndPlayersWithoutPermission() {
		String unknown = "Reports That command doesnt exist! Type: ";
		// Each line either has an unknown word or the wrong word count, such as one extra word
		// after "ur add reason X".
		for (String line : new String[] {"ur", "ur what", "ur add what", "ur add reason X Y", "ur delete a b c", "ur set what X"}) {
			// The line itself is the failure message, so a failing case names its input.
			assertTrue(run(line).startsWith(unknown), line);
			assertTrue(run("Alex: /" + line).startsWith("[Alex] " + unknown), line);
		}
		// Steve is not an op, so hasPermission is false for him, and the refused add must leave
		// the file unchanged.
		assertEquals("[Steve] Steve, you do not have permission to do that.\n", run("Steve: /ur add reason X"));
		assertFalse(saved("config.yml").getStringList("Config.Reasons").contains("X"));
	}
}
