package com.hz.main;

import com.hz.core.TeamBoss;

public class GameCanvas {
	/** The game keys that the loop hands on: the common phone codes of the arrows, fire and soft keys; digits, '*' and '#' keep their own codes. */
	public static final int KEY_UP = -1;
	public static final int KEY_DOWN = -2;
	public static final int KEY_LEFT = -3;
	public static final int KEY_RIGHT = -4;
	public static final int KEY_FIRE = -5;
	public static final int KEY_SOFT_LEFT = -6;
	public static final int KEY_SOFT_RIGHT = -7;

	/** The pointer events of one tick, by kind. */
	public static final int pointPressedFlag = 0;
	public static final int pointReleasedFlag = 1;
	public static final int pointDraggedFlag = 2;

	public static int SCREEN_HALF_HEIGHT;
	public static int SCREEN_HALF_WIDTH;
	public static int SCREEN_WIDTH;
	public static int gStage;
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

	/** Queues a key for the game thread, which hands it to the top screen layer or else to the world. */
	public static void postKey(int key) {
		throw new IllegalStateException("not joined");
	}

	/** Queues a pointer event (pointPressedFlag, pointReleasedFlag or pointDraggedFlag) for the game thread. */
	public static void postPointer(int type, int x, int y) {
		throw new IllegalStateException("not joined");
	}

	/** One tick on the game thread: queued keys and pointer, server pushes, logic, paint. */
	public static void runFrame() {
		throw new IllegalStateException("not joined");
	}

	/** Runs ticks on the calling game thread for about this many milliseconds; the nested loops of dialogs and requests use it. */
	public static void waitForTime(int p0) {
		throw new IllegalStateException("not joined");
	}
}
