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

/**
 * Loads dungeons.yml from the WorldEvents data folder and gives each dungeon its stored teleport
 * locations.
 */
public class DungeonConfig {
	
	/**
	 * The field is static, so each new DungeonConfig retargets the file that every instance saves
	 * to.
	 */
	private static File file;
	public FileConfiguration dungeonsfile;
	
	public DungeonConfig(){
		file = new File(Bukkit.getServer().getPluginManager().getPlugin("WorldEvents").getDataFolder(), "dungeons.yml");
		
		// A new file gets the default structure before the save below writes it out. An existing
		// file is loaded and saved back as it is.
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
		// get() reaches dungeons through the WorldEvents DungeonManager, so that manager must
		// exist before this constructor runs.
		this.get();
	}
	
	public void createStructure(){
		dungeonsfile.set("testdungeon.name", "testdungeon");
		
	}
	
	public void saveLocation(String dungeon, String locationtype, Location loc){
		// The index is the size of the list at this path, so an empty path puts the first location
		// at index 0.
		int locationcount = dungeonsfile.getIntegerList(dungeon + "." + locationtype).size();
		
		// Uses addDefault, so a value already set at the same path wins over these.
		dungeonsfile.addDefault(dungeon + "." + locationtype + "." + locationcount + ".world", loc.getWorld().toString());
		dungeonsfile.addDefault(dungeon + "." + locationtype + "." + locationcount + ".x", loc.getX());
		dungeonsfile.addDefault(dungeon + "." + locationtype + "." + locationcount + ".y", loc.getY());
		dungeonsfile.addDefault(dungeon + "." + locationtype + "." + locationcount + ".z", loc.getZ());
		
	}
	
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
		
		// Reads entries from index 1 up to the list size at that path. Each entry's "in" and "out"
		// points become one Teleportation.
		for(int i = 1; i <= dungeonsfile.getIntegerList(s + ".entrances").size(); i++){
			inworld =  (World) dungeonsfile.get(s + ".entrances." + i + ".in", "world");
			inx = (double) dungeonsfile.get(s + ".entrances." + i + ".in", "x");
			iny = (double) dungeonsfile.get(s + ".entrances." + i + ".in", "y");
			inz = (double) dungeonsfile.get(s + ".entrances." + i + ".in", "z");
			
			outworld =  (World) dungeonsfile.get(s + ".entrances." + i + ".out", "world");
			outx = (double) dungeonsfile.get(s + ".entrances." + i + ".out", "x");
			outy = (double) dungeonsfile.get(s + ".entrances." + i + ".out", "y");
			outz = (double) dungeonsfile.get(s + ".entrances." + i + ".out", "z");
			
			Location inloc = new Location(inworld, inx, iny, inz);
			Location outloc = new Location(outworld, outx, outy, outz);
			
			entrances.add(new Teleportation(inloc, outloc));
		}
		for(int i = 1; i <= dungeonsfile.getIntegerList(s + ".endlocations").size(); i++){
			inworld =  (World) dungeonsfile.get(s + ".endlocations." + i + ".in", "world");
			inx = (double) dungeonsfile.get(s + ".endlocations." + i + ".in", "x");
			iny = (double) dungeonsfile.get(s + ".endlocations." + i + ".in", "y");
			inz = (double) dungeonsfile.get(s + ".endlocations." + i + ".in", "z");
			
			outworld =  (World) dungeonsfile.get(s + ".endlocations." + i + ".out", "world");
			outx = (double) dungeonsfile.get(s + ".endlocations." + i + ".out", "x");
			outy = (double) dungeonsfile.get(s + ".endlocations." + i + ".out", "y");
			outz = (double) dungeonsfile.get(s + ".endlocations." + i + ".out", "z");
			
			Location inloc = new Location(inworld, inx, iny, inz);
			Location outloc = new Location(outworld, outx, outy, outz);
			
			endLocations.add(new Teleportation(inloc, outloc));
		}
		for(int i = 1; i <= dungeonsfile.getIntegerList(s + ".speciallocations").size(); i++){
			inworld =  (World) dungeonsfile.get(s + ".speciallocations." + i + ".in", "world");
			inx = (double) dungeonsfile.get(s + ".speciallocations." + i + ".in", "x");
			iny = (double) dungeonsfile.get(s + ".speciallocations." + i + ".in", "y");
			inz = (double) dungeonsfile.get(s + ".speciallocations." + i + ".in", "z");
			
			outworld =  (World) dungeonsfile.get(s + ".speciallocations." + i + ".out", "world");
			outx = (double) dungeonsfile.get(s + ".speciallocations." + i + ".out", "x");
			outy = (double) dungeonsfile.get(s + ".speciallocations." + i + ".out", "y");
			outz = (double) dungeonsfile.get(s + ".speciallocations." + i + ".out", "z");
			
			Location inloc = new Location(inworld, inx, iny, inz);
			Location outloc = new Location(outworld, outx, outy, outz);
			
			specialLocations.add(new Teleportation(inloc, outloc));
		}
		// All three lists are replaced, even when they are empty.
		d.setEntrances(entrances);
		d.setEndLocations(endLocations);
		d.setSpecialLocations(specialLocations);
		}
	}catch(java.lang.NullPointerException e){
		return;
	}
	}
	
	public void save(){
		// Runs on an async Bukkit task so file writing does not hold up the server thread.
		new BukkitRunnable(){

			@Override
			public void run() {
				try {
					dungeonsfile.save(file);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.runTaskAsynchronously(WorldEvents.getInstance());
	}
}
