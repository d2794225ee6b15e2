/*
 * Runs "/ws boss <spawn|kill> <name>". It matches the action, joins the remaining words into a
 * boss name, finds that boss among the EventManager's events that are Boss instances, then spawns
 * it at the player's location or kills it with the FORCE reason, reporting one result line.
 */
package com.cynolor.commands.sub;

import com.cynolor.EventManager;
import com.cynolor.WorldEvents;
import com.cynolor.bosses.Boss;
import com.cynolor.commands.SubCommand;
import com.cynolor.commands.WorldEventsCMD;
import com.cynolor.enums.Reason;

import java.util.Arrays;

import org.bukkit.entity.Player;

public class BossCMD extends SubCommand{

    public BossCMD() {
        super("Boss");
    }

    @Override
    public void execute(Player p, String[] args) {
        
        // At least three words are needed: "boss", an action and one word of the boss name.
        if(args.length < 3){
            new WorldEventsCMD().help(p);
            return;
        }
        
        BossAction action = null;
        
        // Actions match case-insensitively, so "SPAWN" and "spawn" both select SPAWN.
        for(BossAction act : BossAction.values())
            if(act.name.equalsIgnoreCase(args[1]))
                action = act;
        
        if(action == null){
            new WorldEventsCMD().help(p);
            return;
        }
            
        // Names may contain spaces: "/ws boss spawn Fire King" leaves ["Fire", "King"], which is
        // joined to "Fire King".
        args = Arrays.copyOfRange(args, 2, args.length);
        
        StringBuilder str = new StringBuilder();
        
        for(int i = 0; i < args.length; i++)
            str.append(args[i]).append(" ");
        
        String name = str.toString().trim();
        
        Boss boss = null;
        // Collects names as ", A, B". The search stops at a match, and the list is only shown when
        // nothing matched, so it then holds every boss name.
        String valid = "";
        
        for(EventManager.WorldEvent we : WorldEvents.getInstance().getEventManager().getEvents()){
            
            if(!(we instanceof Boss))
                continue;
            
            valid += ", " + we.getName();
            
            if(we.getName().equalsIgnoreCase(name)){
                boss = (Boss) we;
                break;
            }
        }
        
        if(boss == null){
            // Removing the first ", " turns ", A, B" into "A, B".
            p.sendMessage("Invalid Boss Name! Available Bosses: " + (valid.equals("") ? "None" : valid.replaceFirst(", ", "")));
            return;
        }
        
        String result = "Success!";
        
        switch(action){
        
            // Killing a boss that is not alive only reports that, without calling kill.
            case KILL:
                if(!boss.isAlive()){
                    result = String.format("[%s] has not been spawned!", boss.getName());
                    break;
                }
                result = String.format("Successfully despawned [%s]!", boss.getName());
                boss.kill(Reason.DisplayReason.FORCE);
                break;
                
            // Spawning an already alive boss only reports that, and no second spawn happens.
            case SPAWN:
                if(boss.isAlive()){
                    result = String.format("[%s] has already spawned!", boss.getName());
                    break;
                }
                result = String.format("Successfully spawned [%s] at your location!", boss.getName());
                boss.spawn(Reason.DisplayReason.FORCE, p.getLocation());
                break;
        }
        
        p.sendMessage(result);
    }
    
    private static enum BossAction{
        
        SPAWN ("spawn"),
        KILL ("kill");
        
        public String name;
        
        BossAction(String name){
            this.name = name;
        }
    }

}
