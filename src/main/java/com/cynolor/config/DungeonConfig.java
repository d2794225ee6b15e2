/*
 * Keeps dungeons.yml in the plugin's data folder and moves dungeon teleport points between it and
 * the DungeonManager. The constructor creates the file with a testdungeon entry when absent, loads
 * it, writes it back and then calls get. get builds each dungeon's entrance, end and special
 * location lists from numbered paths. saveLocation changes only the in-memory configuration, and
 * save schedules the disk write.
 */
package com.cynolor.config;

import com.cynolor.WorldEvents;
import com.cynolor.dungeons.Dungeon;
import com.cynolor.dungeons.Teleportation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.scheduler.BukkitRunnable;

public class DungeonConfig {
	
	/**
	 * Static, so every instance shares one file, and each new DungeonConfig reassigns it.
	 */
	private static File file;
	public FileConfiguration dungeonsfile;
	
	public DungeonConfig(){
		file = new File(Bukkit.getServer().getPluginManager().getPlugin("WorldEvents").getDataFolder(), "dungeons.yml");
		
		// A new file is filled in before the save below, so its first contents include the
		// testdungeon entry.
		if(!file.exists()){
			try{
				file.getParentFile().mkdirs();
				file.createNewFile();
			}catch (IOException e){
				e.printStackTrace();
			}
			
			dungeonsfile = YamlConfiguration.loadConfiguration(file);
			dungeonsfile.options().copyDefaults(true);
			
			this.createStructure();
			
		}else{
			dungeonsfile = YamlConfiguration.loadConfiguration(file);
		}try {
			dungeonsfile.save(file);

		}catch (IOException e){
			e.printStackTrace();
		}
		// Loading into the DungeonManager happens at the end of construction, so the manager must
		// already exist.
		this.get();
	}
	
	public void createStructure(){
		// With only this key, get turns a fresh file into one Dungeon named "testdungeon" with
		// three empty lists.
		dungeonsfile.set("testdungeon.name", "testdungeon");
		
	}
	
	/**
	 * Writes world, x, y and z under dungeon.locationtype.N. With entries 1 and 2 present, the new
	 * point goes to 3. Nothing reaches disk until save is called.
	 */
	public void saveLocation(String dungeon, String locationtype, Location loc){
		// The index is the first free one from 1, so an empty path puts the first location at index 1.
		int locationcount = 1;
		while(dungeonsfile.contains(dungeon + "." + locationtype + "." + locationcount)) locationcount++;
		
		dungeonsfile.set(dungeon + "." + locationtype + "." + locationcount + ".world", loc.getWorld().getName());
		dungeonsfile.set(dungeon + "." + locationtype + "." + locationcount + ".x", loc.getX());
		dungeonsfile.set(dungeon + "." + locationtype + "." + locationcount + ".y", loc.getY());
		dungeonsfile.set(dungeon + "." + locationtype + "." + locationcount + ".z", loc.getZ());
		
	}
	
	/**
	 * Each call rebuilds the lists from the configuration, so dungeons are refreshed rather than
	 * appended to.
	 */
	public void get(){
		try{  		
	Dungeon d;
	World inworld, outworld;
	ArrayList<Teleportation> entrances, endLocations, specialLocations;
	double inx, iny, inz, outx, outy, outz;
	
	// Each top-level key is taken as a dungeon name and looked up in the DungeonManager, which
	// gets a new Dungeon for a name it lacks.
	for(String s : dungeonsfile.getKeys(false)){
		d = WorldEvents.getInstance().getDungeonManager().getDungeon(s);
		if(d == null) WorldEvents.getInstance().getDungeonManager().addDungeon(d = new Dungeon(s));
		entrances = new ArrayList<Teleportation>();
		endLocations = new ArrayList<Teleportation>();
		specialLocations = new ArrayList<Teleportation>();
		
		// Reads entries from index 1 up to the first missing index at that path. Each entry's "in"
		// and "out" points become one Teleportation.
		for(int i = 1; dungeonsfile.contains(s + ".entrances." + i); i++){
			inworld =  Bukkit.getWorld(dungeonsfile.getString(s + ".entrances." + i + ".in.world"));
			// getDouble gives 0 for a missing coordinate, so an absent x, y or z becomes 0 instead
			// of failing.
			inx = dungeonsfile.getDouble(s + ".entrances." + i + ".in.x");
			iny = dungeonsfile.getDouble(s + ".entrances." + i + ".in.y");
			inz = dungeonsfile.getDouble(s + ".entrances." + i + ".in.z");
			
			outworld =  Bukkit.getWorld(dungeonsfile.getString(s + ".entrances." + i + ".out.world"));
			outx = dungeonsfile.getDouble(s + ".entrances." + i + ".out.x");
			outy = dungeonsfile.getDouble(s + ".entrances." + i + ".out.y");
			outz = dungeonsfile.getDouble(s + ".entrances." + i + ".out.z");
			
			Location inloc = new Location(inworld, inx, iny, inz);
			Location outloc = new Location(outworld, outx, outy, outz);
			
			entrances.add(new Teleportation(inloc, outloc));
		}
		for(int i = 1; dungeonsfile.contains(s + ".endlocations." + i); i++){
			inworld =  Bukkit.getWorld(dungeonsfile.getString(s + ".endlocations." + i + ".in.world"));
			inx = dungeonsfile.getDouble(s + ".endlocations." + i + ".in.x");
			iny = dungeonsfile.getDouble(s + ".endlocations." + i + ".in.y");
			inz = dungeonsfile.getDouble(s + ".endlocations." + i + ".in.z");
			
			outworld =  Bukkit.getWorld(dungeonsfile.getString(s + ".endlocations." + i + ".out.world"));
			outx = dungeonsfile.getDouble(s + ".endlocations." + i + ".out.x");
			outy = dungeonsfile.getDouble(s + ".endlocations." + i + ".out.y");
			outz = dungeonsfile.getDouble(s + ".endlocations." + i + ".out.z");
			
			Location inloc = new Location(inworld, inx, iny, inz);
			Location outloc = new Location(outworld, outx, outy, outz);
			
			endLocations.add(new Teleportation(inloc, outloc));
		}
		for(int i = 1; dungeonsfile.contains(s + ".speciallocations." + i); i++){
			inworld =  Bukkit.getWorld(dungeonsfile.getString(s + ".speciallocations." + i + ".in.world"));
			inx = dungeonsfile.getDouble(s + ".speciallocations." + i + ".in.x");
			iny = dungeonsfile.getDouble(s + ".speciallocations." + i + ".in.y");
			inz = dungeonsfile.getDouble(s + ".speciallocations." + i + ".in.z");
			
			outworld =  Bukkit.getWorld(dungeonsfile.getString(s + ".speciallocations." + i + ".out.world"));
			outx = dungeonsfile.getDouble(s + ".speciallocations." + i + ".out.x");
			outy = dungeonsfile.getDouble(s + ".speciallocations." + i + ".out.y");
			outz = dungeonsfile.getDouble(s + ".speciallocations." + i + ".out.z");
			
			Location inloc = new Location(inworld, inx, iny, inz);
			Location outloc = new Location(outworld, outx, outy, outz);
			
			specialLocations.add(new Teleportation(inloc, outloc));
		}
		// Every listed dungeon gets all three lists set, and a dungeon with no entries gets empty
		// lists.
		d.setEntrances(entrances);
		d.setEndLocations(endLocations);
		d.setSpecialLocations(specialLocations);
		}
	}catch(java.lang.NullPointerException e){
		e.printStackTrace();
	}
	}
	
	/**
	 * runTask queues the write for a later tick, so the file is not yet updated when this method
	 * returns.
	 */
	public void save(){
		// Runs on a Bukkit task on the server thread, which is the one that changes the configuration.
		new BukkitRunnable(){

			@Override
			public void run() {
				try {
					dungeonsfile.save(file);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.runTask(WorldEvents.getInstance());
	}
}
