/*
 * Holds a map's id, its name and a set of flag bits, one per tag number, while the static offsets
 * are shared by every map.
 */
package com.hz.map;

/** The map the player stands on. GameMap.offsetX/offsetY turn a map position into a screen position. */
public class GameMap {
	public static int offsetX;
	public static int offsetY;
	public int id;
	public String name;
	/** Bits that ask the world to do something with the map, such as show its buildings anew. */
	private int tags;

	public GameMap(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public void setTag(byte tag, boolean value) {
		// Tag t is bit 1 << t of an int, so tags 0 to 31 stay distinct; for example, setting tag 3
		// true ORs in 8 and setting it false clears that bit.
		tags = value ? tags | (1 << tag) : tags & ~(1 << tag);
	}
}
