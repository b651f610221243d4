package main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import server.StandInServer;

/** Starts the plug-in in the stand-in server, in a fresh plugins folder, and reads what it prints. */
public abstract class ServerTest {
	@TempDir
	protected File plugins;
	protected StandInServer server;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream console = System.out;
	private int seen;

	@BeforeEach
	void start() throws ReflectiveOperationException {
		System.setProperty("plugins.folder", plugins.getPath());
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		server = new StandInServer();
	}

	@AfterEach
	void restore() {
		System.setOut(console);
		System.clearProperty("plugins.folder");
	}

	/** Steve and Dave are online without permissions; Alex, Bob and Carl are online ops. */
	protected void online() {
		run("join Steve", "join Dave", "join Alex", "join Bob", "join Carl", "op Alex", "op Bob", "op Carl");
	}

	/** Dispatches the lines and gives what was printed since the last call. */
	protected String run(String... lines) {
		for (String line : lines) {
			server.dispatch(line);
		}
		String all = out.toString(StandardCharsets.UTF_8);
		String fresh = all.substring(seen);
		seen = all.length();
		return fresh;
	}

	/** The file as it stands in the data folder. */
	protected FileConfiguration saved(String name) {
		return YamlConfiguration.loadConfiguration(file(name));
	}

	protected File file(String name) {
		return new File(plugins, "Reports/" + name);
	}
}
