package com.hz.map;

public class GameMap {
	public static int offsetX;
	public static int offsetY;

	public void setTag(byte p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}
}
