/*
 * Kinds of event, each with a display name; only BOSS exists.
 */
package com.cynolor;

public enum Events {
	
	BOSS ("Boss");
	
	private String name;
	
	Events(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
}
