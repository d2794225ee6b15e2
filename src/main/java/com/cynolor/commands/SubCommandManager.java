package com.cynolor.commands;

import com.cynolor.commands.sub.BossCMD;
import com.cynolor.commands.sub.SetupSCMD;

import java.util.ArrayList;

public class SubCommandManager{
    
    ArrayList<SubCommand>subcmds = new ArrayList<>();
    
    public SubCommandManager(){
        this.addSubCommand(new SetupSCMD());
        this.addSubCommand(new BossCMD());
    }
    
    /**
     * Adds a new /ws subcommand.
     * All SubCommand's added to the WorldEventsCMD will only work when following directly after "/ws"
     * @param subcmd
     */
    private void addSubCommand(SubCommand subcmd){
        // SubCommand does not override equals, so this only skips the very same instance.
        if(!subcmds.contains(subcmd))
            subcmds.add(subcmd);
    }
    
    /**
     * Names match ignoring case, so "boss" finds "Boss". Returns null when nothing matches.
     */
    public SubCommand getSubCommand(String name){
        for(SubCommand subcmd : subcmds)
            if(subcmd.getName().equalsIgnoreCase(name))
                return subcmd;
        return null;
    }
    
    public ArrayList<SubCommand>getSubCommands(){
        return subcmds;
    }    
}
