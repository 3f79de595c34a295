/*
 * Stand-in for the Socialize SDK's Entity: the key and name of the thing that is shared.
 */
package com.socialize.entity;

public class Entity {

	private String mKey;
	private String mName;

	private Entity(String key, String name) {
		mKey = key;
		mName = name;
	}

	public static Entity newInstance(String key, String name) {
		return new Entity(key, name);
	}

}
