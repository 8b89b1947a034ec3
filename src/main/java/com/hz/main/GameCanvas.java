package com.hz.main;

import com.hz.core.TeamBoss;

public class GameCanvas {
	public static int SCREEN_HALF_HEIGHT;
	public static int SCREEN_HALF_WIDTH;
	public static int SCREEN_WIDTH;
	public static int gStage;
	public static int pointReleasedFlag;
	public static TeamBoss teamBoss;

	public static int getXFromPointer(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static int getYFromPointer(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static void setWorldShowMsg(String p0, String p1) {
		throw new IllegalStateException("not joined");
	}

	public static void waitForTime(int p0) {
		throw new IllegalStateException("not joined");
	}
}
