/*
 * Groups the update and display reason enums; only UpdateReason has PLAYER.
 */
package com.cynolor.enums;

public class Reason {
	
	public enum UpdateReason {
		PLAYER, NATURAL, PLUGIN, FORCE
	}
	
	public enum DisplayReason {
		NATURAL, PLUGIN, FORCE
	}

}
