// Stand-in for the Bukkit server: the world "world" with its players, the plug-ins found by their
// plugin.yml, their commands, the scheduler's ticks and, run with java -jar, the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final File folder;
	private final World world = new World("world");
	private final List<Player> players = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	/** Each scheduled task with {its next tick, its period or -1 for once}. */
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private long currentTick;
	private final CommandSender console = System.out::println;

	/** A server in the folder whose plugins/ holds the plug-in jars. */
	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/** The world of that name, or null; this server has only "world". */
	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public void broadcastMessage(String message) {
		System.out.println(message);
		for (Player player : players)
			player.sendMessage(message);
	}

	public Player addPlayer(String name, boolean op) {
		Player player = new Player(name);
		player.setOp(op);
		player.teleport(new Location(world, 0, 64, 0));
		players.add(player);
		return player;
	}

	/**
	 * Loads every plugin.yml on the class path and in the jars of plugins/, registers each
	 * plug-in's commands and enables it after the plug-ins it depends on.
	 */
	@SuppressWarnings("unchecked")
	public void loadPlugins() throws Exception {
		List<URL> jars = new ArrayList<>();
		File[] files = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : files == null ? new File[0] : files)
			jars.add(jar.toURI().toURL());
		ClassLoader loader = new URLClassLoader(jars.toArray(new URL[0]), getClass().getClassLoader());
		List<Map<String, Object>> descriptions = new ArrayList<>();
		for (URL url : Collections.list(loader.getResources("plugin.yml")))
			try (InputStream in = url.openStream()) {
				descriptions.add(new Yaml().load(in));
			}
		for (boolean enabled = true; enabled;) {
			enabled = false;
			for (Iterator<Map<String, Object>> it = descriptions.iterator(); it.hasNext();) {
				Map<String, Object> description = it.next();
				List<String> depend = (List<String>) description.getOrDefault("depend", Collections.emptyList());
				if (depend.stream().anyMatch(name -> pluginManager.getPlugin(name) == null))
					continue;
				enable(description, loader);
				it.remove();
				enabled = true;
			}
		}
		for (Map<String, Object> description : descriptions)
			System.out.println("Not enabled, a dependency is missing: " + description.get("name"));
	}

	/** Creates the plug-in's main class, registers its commands and aliases, and enables it. */
	@SuppressWarnings("unchecked")
	private void enable(Map<String, Object> description, ClassLoader loader) throws ReflectiveOperationException {
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(name, new File(folder, "plugins/" + name));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Collections.emptyMap());
		for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
			PluginCommand command = new PluginCommand(entry.getKey(), (String) entry.getValue().get("usage"));
			commands.put(entry.getKey(), command);
			Object aliases = entry.getValue().get("aliases");
			for (Object alias : aliases instanceof List ? (List<?>) aliases : Collections.singletonList(aliases))
				if (alias != null)
					commands.put(alias.toString(), command);
		}
		pluginManager.enablePlugin(plugin);
	}

	/** Runs a command line, without its slash, as the sender. */
	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Schedules a task to run after delay ticks, then every period ticks, or once when period is -1. */
	public void schedule(Runnable task, long delay, long period) {
		tasks.put(task, new long[] {currentTick + Math.max(1, delay), period});
	}

	public void cancel(Runnable task) {
		tasks.remove(task);
	}

	/** Runs this many ticks, each running every task that is due. */
	public void tick(int ticks) {
		for (; ticks > 0; ticks--) {
			currentTick++;
			for (Runnable task : new ArrayList<>(tasks.keySet())) {
				long[] when = tasks.get(task);
				if (when == null || when[0] > currentTick)
					continue;
				if (when[1] < 0)
					tasks.remove(task);
				else
					when[0] += Math.max(1, when[1]);
				try {
					task.run();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void stop() {
		pluginManager.disablePlugins();
	}

	/** Runs one console line, as described in the README. */
	private void console(Player player, String line) {
		String[] words = line.trim().split(" +");
		List<Entity> entities = new ArrayList<>(world.getEntities());
		entities.removeAll(players);
		switch (words[0]) {
			case "entities":
				if (entities.isEmpty())
					System.out.println("No entities.");
				for (int i = 0; i < entities.size(); i++) {
					LivingEntity entity = (LivingEntity) entities.get(i);
					System.out.println((i + 1) + " " + entity.getType() + " " + entity.getHealth() + "/" + entity.getMaxHealth()
							+ (entity.getCustomName() == null ? "" : " " + entity.getCustomName()));
				}
				break;
			case "hit":
				boolean cancelled = ((LivingEntity) entities.get(Integer.parseInt(words[1]) - 1)).hit(Double.parseDouble(words[2]));
				System.out.println(cancelled ? "The damage was cancelled." : "Damaged.");
				break;
			case "click":
				PlayerArmorStandManipulateEvent event = new PlayerArmorStandManipulateEvent(player, (ArmorStand) entities.get(Integer.parseInt(words[1]) - 1));
				pluginManager.callEvent(event);
				System.out.println(event.isCancelled() ? "The click was cancelled." : "Clicked.");
				break;
			case "op":
			case "deop":
				player.setOp(words[0].equals("op"));
				break;
			default:
				if (line.startsWith("/"))
					dispatch(player, line.substring(1));
				else
					dispatch(console, line);
		}
	}

	/** The console: reads lines from the input and runs them on the tick thread, 20 ticks a second. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		Player steve = server.addPlayer("Steve", true);
		server.loadPlugins();
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;)
					lines.add(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		while (true) {
			server.tick(1);
			for (String line; (line = lines.poll()) != null;) {
				if (line.trim().equals("stop")) {
					server.stop();
					return;
				}
				try {
					server.console(steve, line);
				} catch (RuntimeException e) {
					System.out.println("Cannot run \"" + line + "\": " + e);
				}
			}
			Thread.sleep(50);
		}
	}
}
