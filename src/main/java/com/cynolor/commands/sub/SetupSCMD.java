/*
 * Registers the "Setup" subcommand name; execute accepts any arguments and does nothing.
 */
package com.cynolor.commands.sub;

import com.cynolor.commands.SubCommand;

import org.bukkit.entity.Player;

public class SetupSCMD extends SubCommand{

    public SetupSCMD() {
        super("Setup");
    }
    
    @Override
    public void execute(Player p, String[] args){
    }

}
