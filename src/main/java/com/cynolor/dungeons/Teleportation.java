/*
 * Pairs two Bukkit locations, in and out, set by the constructor.
 */
package com.cynolor.dungeons;

import org.bukkit.Location;

public class Teleportation {
	Location in;
	Location out;
	
	public Teleportation(Location inloc, Location outloc) { 
		in = inloc;
		out = outloc;
	}
	
}
