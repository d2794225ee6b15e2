/*
 * Base for /ws subcommands: holds the name the manager matches case-insensitively, and execute
 * does nothing unless overridden.
 */
package com.cynolor.commands;

import org.bukkit.entity.Player;

public class SubCommand {
    
    private String name;
    
    public SubCommand(String sub){
        name = sub;
    }
    
    public void execute(Player p, String[] args){
        return;
    }
    
    public String getName() {
        return name;
    }

}
