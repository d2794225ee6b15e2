package com.cynolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cynolor.dungeons.DungeonManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.junit.Test;

public class WorldEventsTest extends ServerTestBase {

	static final List<String> HELP = Arrays.asList("/ws help - Shows this",
			"/ws setup - Enters a setup mode for any kinds of events", "/ws boss <spawn|kill> <Boss> - Boss commands");
	static final String USAGE = "/ws [help|setup|boss <spawn|kill> <Boss>]";

	private File dungeons() {
		return new File(folder.getRoot(), "plugins/WorldEvents/dungeons.yml");
	}

	@Test
	public void startAnswersUnderBothNamesAndWritesDungeons() throws Exception {
		start();
		assertEquals(HELP, run(steve, "worldevents"));
		assertEquals(HELP, run(steve, "ws help"));
		assertTrue(new String(Files.readAllBytes(dungeons().toPath())).contains("testdungeon"));
		assertNotNull(WorldEvents.getInstance().getDungeonManager().getDungeon("testdungeon"));
	}

	@Test
	public void commandRefusesOtherSendersAndUnknownSubcommands() throws Exception {
		start();
		assertEquals(Arrays.asList(WorldEvents.getInstance().prefix + "That command doesn't exist. Type /ws help for help."),
				run(steve, "ws nothing"));
		List<String> console = new ArrayList<>();
		server.dispatch(console::add, "ws help");
		assertEquals(Arrays.asList(USAGE), console);
		steve.setOp(false);
		assertEquals(Arrays.asList(ChatColor.RED + "You do not have permission to execute this command.", USAGE), run(steve, "ws help"));
	}

	@Test
	public void dungeonsInTheFileReachTheManager() throws Exception {
		dungeons().getParentFile().mkdirs();
		Files.write(dungeons().toPath(), "Crypt:\n  name: Crypt\nTower:\n  name: Tower\n".getBytes());
		start();
		DungeonManager manager = WorldEvents.getInstance().getDungeonManager();
		assertEquals("Crypt", manager.getDungeon("crypt").getName());
		assertEquals("Tower", manager.getDungeon("TOWER").getName());
		assertNull(manager.getDungeon("testdungeon"));
		assertEquals("Crypt:\n  name: Crypt\nTower:\n  name: Tower\n", new String(Files.readAllBytes(dungeons().toPath())));
	}
}
