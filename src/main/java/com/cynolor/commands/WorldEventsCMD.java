/*
 * Handles /ws for players with the worldevents.admin permission. It shows help for no arguments or
 * a lone "help", otherwise looks up the first argument as a subcommand and runs it.
 */
package com.cynolor.commands;

import com.cynolor.WorldEvents;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class WorldEventsCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		// Non-player senders such as the console get false with no message.
		if(!(sender instanceof Player))
			return false;
			
		Player p = (Player)sender;
		
		if(!p.hasPermission("worldevents.admin")){
			p.sendMessage(ChatColor.RED + "You do not have permission to execute this command.");
			return false;
		}
		
		else if(args.length == 0 || (args.length == 1 && args[0].equalsIgnoreCase("help"))){
		    this.help(p);
			return true;
		}
		
		// The full args array, with the subcommand name still at index 0, is what execute
		// receives.
		SubCommand subcommand = WorldEvents.getInstance().getSubCommandManager().getSubCommand(args[0]);
		
		if(subcommand == null){
		    p.sendMessage(WorldEvents.getInstance().prefix + "That command doesn't exist. Type /ws help for help.");
		    return true;
		}
		
		subcommand.execute(p, args);
		
		return true;
	}
	/**
	 * Shared help text, also shown by BossCMD on malformed input.
	 */
	public void help(Player p){
        p.sendMessage("/ws help - Shows this");
        p.sendMessage("/ws setup - Enters a setup mode for any kinds of events");
        p.sendMessage("/ws boss <spawn|kill> <Boss> - Boss commands");
	}

	
}
