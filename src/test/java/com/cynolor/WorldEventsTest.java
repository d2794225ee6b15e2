/*
 * Tests the plugin's startup, its ws command and its dungeons.yml. Each test starts a new server
 * in a temporary folder. Tests that need dungeon data write the file before start(), so the plugin
 * reads it while it is enabled. HELP is shared with BossTest.
 */
package com.cynolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cynolor.config.DungeonConfig;
import com.cynolor.dungeons.Dungeon;
import com.cynolor.dungeons.DungeonManager;
import com.cynolor.dungeons.Teleportation;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class WorldEventsTest extends ServerTestBase {

	/**
	 * The three lines the command sends for help, or when run with no arguments.
	 */
	static final List<String> HELP = Arrays.asList("/ws help - Shows this",
			"/ws setup - Enters a setup mode for any kinds of events", "/ws boss <spawn|kill> <Boss> - Boss commands");
	/**
	 * The usage the server sends whenever the command's executor returns false; it holds no
	 * <command> placeholder, so the label typed does not change it.
	 */
	static final String USAGE = "/ws [help|setup|boss <spawn|kill> <Boss>]";

	private File dungeons() {
		// The server gives each plugin the data folder plugins/<name>, so this is the WorldEvents
		// dungeon file.
		return new File(folder.getRoot(), "plugins/WorldEvents/dungeons.yml");
	}

	@Test
	public void startAnswersUnderBothNamesAndWritesDungeons() throws Exception {
		start();
		// worldevents and ws reach the same command, and both give the help lines.
		assertEquals(HELP, run(steve, "worldevents"));
		assertEquals(HELP, run(steve, "ws help"));
		// With no file present, startup writes one containing testdungeon and loads that dungeon.
		assertTrue(new String(Files.readAllBytes(dungeons().toPath())).contains("testdungeon"));
		assertNotNull(WorldEvents.getInstance().getDungeonManager().getDungeon("testdungeon"));
	}

	@Test
	public void commandRefusesOtherSendersAndUnknownSubcommands() throws Exception {
		start();
		assertEquals(Arrays.asList(WorldEvents.getInstance().prefix + "That command doesn't exist. Type /ws help for help."),
				run(steve, "ws nothing"));
		List<String> console = new ArrayList<>();
		// A method reference collects what the console sender receives. The console gets only the
		// usage, which means the executor returned false for a sender that is not a player.
		server.dispatch(console::add, "ws help");
		assertEquals(Arrays.asList(USAGE), console);
		steve.setOp(false);
		// Without op, the player gets the permission message, then the usage.
		assertEquals(Arrays.asList(ChatColor.RED + "You do not have permission to execute this command.", USAGE), run(steve, "ws help"));
	}

	@Test
	public void dungeonsInTheFileReachTheManager() throws Exception {
		dungeons().getParentFile().mkdirs();
		Files.write(dungeons().toPath(), "Crypt:\n  name: Crypt\nTower:\n  name: Tower\n".getBytes());
		start();
		DungeonManager manager = WorldEvents.getInstance().getDungeonManager();
		// Lookups ignore case: "crypt" and "TOWER" find the dungeons named Crypt and Tower.
		assertEquals("Crypt", manager.getDungeon("crypt").getName());
		assertEquals("Tower", manager.getDungeon("TOWER").getName());
		assertNull(manager.getDungeon("testdungeon"));
		assertEquals("Crypt:\n  name: Crypt\nTower:\n  name: Tower\n", new String(Files.readAllBytes(dungeons().toPath())));
	}

	@Test
	public void dungeonLocationsLoadFromTheFileAndSaveAtTheNextIndex() throws Exception {
		dungeons().getParentFile().mkdirs();
		// One entrance at index 1, with in and out locations written as flow maps of world and
		// coordinates.
		Files.write(dungeons().toPath(), ("Crypt:\n  entrances:\n    1:\n      in: {world: world, x: 1.5, y: 64, z: 2}\n"
				+ "      out: {world: world, x: 3, y: 64, z: 4}\n").getBytes());
		start();
		// entrances and in are private, so reflection reads them to check the loaded locations.
		Field entrances = Dungeon.class.getDeclaredField("entrances"), in = Teleportation.class.getDeclaredField("in");
		entrances.setAccessible(true);
		in.setAccessible(true);
		List<?> loaded = (List<?>) entrances.get(WorldEvents.getInstance().getDungeonManager().getDungeon("Crypt"));
		assertEquals(1, loaded.size());
		Location inloc = (Location) in.get(loaded.get(0));
		assertEquals("world", inloc.getWorld().getName());
		assertEquals(1.5, inloc.getX(), 0);

		DungeonConfig config = new DungeonConfig();
		config.saveLocation("Crypt", "endlocations", steve.getLocation());
		// Two saves under endlocations take indices 1 and 2, each at the next free index: the
		// player at 0, 64, 0, then x 5.
		config.saveLocation("Crypt", "endlocations", new Location(Bukkit.getWorld("world"), 5, 64, 5));
		config.save();
		// A tick passes before the file is read, so a write done on the scheduler is included.
		server.tick(1);
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(dungeons());
		assertEquals("world", saved.getString("Crypt.endlocations.1.world"));
		assertEquals(5, saved.getDouble("Crypt.endlocations.2.x"), 0);
	}
}
