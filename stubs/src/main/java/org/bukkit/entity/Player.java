// Stand-in for the Bukkit server: a player, whose messages are printed on the console.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {

	private final String name;
	private boolean op;
	/** The permissions given to this player; an op has every one. */
	public final Set<String> permissions = new HashSet<>();
	/** Every message this player got, in order. */
	public final List<String> messages = new ArrayList<>();

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + name + "] " + message);
	}
}
