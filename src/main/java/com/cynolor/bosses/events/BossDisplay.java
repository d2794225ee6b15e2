package com.cynolor.bosses.events;

import com.cynolor.bosses.Boss;
import com.cynolor.enums.Reason;

import org.bukkit.Location;

/**
 * Called when
 * A Boss is spawned or despawned
 */
public abstract class BossDisplay extends BossEvent{
	
	private Location loc;
	private Reason.DisplayReason reason;

	public BossDisplay(Boss b, Location loc, Reason.DisplayReason reason){
		super(b);
		this.loc = loc;
		this.reason = reason;
	}
	
	/**
	 * Location the Boss is spawned or despawned at
	 * @return Location
	 */
	public Location getLocation(){
		return loc;
	}
	
	/**
	 * Reason why the Boss spawned or despawned
	 * @return DisplayReason
	 */
	public Reason.DisplayReason getReason(){
		return reason;
	}
	

	
	/**
	 * Spawn side of BossDisplay; it adds nothing beyond the shared location and reason.
	 */
	public static class BossSpawnEvent extends BossDisplay{

		public BossSpawnEvent(Boss b, Location loc, Reason.DisplayReason reason) {
			super(b, loc, reason);
		}
		
	}
	

	
	/**
	 * Despawn side of BossDisplay; it carries the same location and reason as the spawn event.
	 */
	public static class BossDespawnEvent extends BossDisplay{

		public BossDespawnEvent(Boss b, Location loc, Reason.DisplayReason reason) {
			super(b, loc, reason);
		}

	}
	
}
