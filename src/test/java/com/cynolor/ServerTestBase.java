package com.cynolor;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the stand-in server on a new folder, which enables WorldEvents from its plugin.yml.
 */
public abstract class ServerTestBase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected Server server;
	protected Player steve;

	protected void start() throws Exception {
		server = new Server(folder.getRoot());
		steve = server.addPlayer("Steve", true);
		server.loadPlugins();
	}

	@After
	public void stop() {
		if (server != null)
			server.stop();
	}

	/** The messages the player gets for a command line typed without its slash. */
	protected List<String> run(Player player, String line) {
		player.messages.clear();
		server.dispatch(player, line);
		return new ArrayList<>(player.messages);
	}
}
