/*
 * Keeps dungeons in adding order and finds one by name, ignoring case.
 */
package com.cynolor.dungeons;

import java.util.ArrayList;

public class DungeonManager {
	ArrayList<Dungeon> dungeons = new ArrayList<Dungeon>();
	
	public void addDungeon(Dungeon dungeon) {
		// Dungeon doesn't override equals, so this only blocks adding the same object twice.
		if(!dungeons.contains(dungeon)) dungeons.add(dungeon);
	}
	
	public Dungeon getDungeon(String name) {
		for(Dungeon d : dungeons) {
			if(d.getName().equalsIgnoreCase(name)) return d;
		}
		// No name matched.
		return null;
	}

}
