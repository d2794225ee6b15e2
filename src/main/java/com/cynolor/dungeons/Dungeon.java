/*
 * Holds a named dungeon and three lists of teleportation pairs: entrances, end locations and
 * special locations.
 */
package com.cynolor.dungeons;

import java.util.ArrayList;

public class Dungeon {
	private String name;
	/**
	 * Each list starts empty, so a dungeon built from just a name has usable lists before any
	 * setter runs.
	 */
	private ArrayList<Teleportation> entrances = new ArrayList<Teleportation>();
	private ArrayList<Teleportation> endLocations = new ArrayList<Teleportation>();
	private ArrayList<Teleportation> specialLocations = new ArrayList<Teleportation>();
	
	/**
	 * The setters keep the caller's list itself, so later changes to that list show up here.
	 */
	public void setEntrances(ArrayList<Teleportation> entrances) {
		this.entrances = entrances;
	}
	public void setEndLocations(ArrayList<Teleportation> endLocations) {
		this.endLocations = endLocations;
	}
	public void setSpecialLocations(ArrayList<Teleportation> specialLocations) {
		this.specialLocations = specialLocations;
	}
	
	public Dungeon(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
}
