/*
 * Carries a boss health change with its update reason, the old and new values and their
 * precomputed difference, all fixed at construction.
 */
package com.cynolor.bosses.events;

import com.cynolor.bosses.Boss;
import com.cynolor.enums.Reason;

public class BossUpdateHealthEvent extends BossEvent{
	
	private Reason.UpdateReason reason;
	private long newHealth, oldHealth, difference;
	
	/**
	 * Called when a Boss's health changes
	 * @param b
	 * @param reason
	 * @param newHealth
	 * @param oldHealth
	 */
	public BossUpdateHealthEvent(Boss b, Reason.UpdateReason reason, long newHealth, long oldHealth) {
		super(b);
		this.reason = reason;
		this.newHealth = newHealth;
		this.oldHealth = oldHealth;
		// The difference is old minus new, so damage is positive and healing negative: 100 to 70
		// gives 30, while 70 to 100 gives -30.
		this.difference = oldHealth-newHealth;
		
	}
	
	public Reason.UpdateReason getReason(){
		return reason;
	}
	
	public long getHealthFrom(){
		return oldHealth;
	}
	
	public long getHealthTo(){
		return newHealth;
	}
	
	public long getHealthDifference(){
		return difference;
	}

}
