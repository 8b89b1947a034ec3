/*
 * Turns the phone's key and pointer callbacks into queued events and drives a fixed 50 ms game
 * tick on its own thread. The callbacks only append to a queue. runFrame, on the game thread,
 * drains it and offers each event to the top screen layer, then to the world or the team boss
 * stage. It then handles server pushes and paints at once. The screen size fields and this tick's
 * pointer positions are static state that other classes read. GameMIDlet builds the canvas and
 * calls start, and setting instance to null ends the loop.
 */
package com.hz.main;

import com.hz.common.Utilities;
import com.hz.core.TeamBoss;
import com.hz.ui.UIHandler;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The game's screen and its thread. The thread logs in, then runs the game loop: each tick hands the
 * queued keys and pointer to the top screen layer (or else to the world or the team boss stage),
 * handles the server's pushes and paints.
 */
public class GameCanvas extends Canvas implements Runnable {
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

	/**
	 * The screen size is 240 x 320 only until the constructor reads the real canvas size;
	 * sizeChanged keeps these values and their halves current afterwards.
	 */
	public static int SCREEN_WIDTH = 240;
	public static int SCREEN_HEIGHT = 320;
	public static int SCREEN_HALF_WIDTH = SCREEN_WIDTH / 2;
	public static int SCREEN_HALF_HEIGHT = SCREEN_HEIGHT / 2;
	/** Milliseconds a tick lasts. */
	public static final int FRAME_TIME = 50;
	/**
	 * The loop compares this with GameWorld.STAGE_TEAMBOSS; every other value, including the
	 * initial 0, paints and drives the world.
	 */
	public static int gStage;
	public static TeamBoss teamBoss;
	public static GameCanvas instance;

	/** Input waiting for the game thread: each an int[] {kind, key or x, y}, kind -1 for a key. */
	private static final Vector events = new Vector();
	/** This tick's pointer position by kind, -1 where there was none. */
	private static final int[] tickX = { -1, -1, -1 };
	private static final int[] tickY = { -1, -1, -1 };

	/**
	 * Full-screen mode is set before the size is read, so the stored size is the full-screen one.
	 */
	public GameCanvas() {
		setFullScreenMode(true);
		instance = this;
		setScreenSize(getWidth(), getHeight());
	}

	private static void setScreenSize(int w, int h) {
		SCREEN_WIDTH = w;
		SCREEN_HEIGHT = h;
		SCREEN_HALF_WIDTH = w / 2;
		SCREEN_HALF_HEIGHT = h / 2;
	}

	protected void sizeChanged(int w, int h) {
		setScreenSize(w, h);
	}

	public void start() {
		new Thread(this).start();
	}

	public void run() {
		GameWorld.login();
		// GameWorld.login blocks before the first tick, and the loop runs until destroyApp clears
		// instance.
		while (instance != null) {
			long begin = System.currentTimeMillis();
			try {
				runFrame();
			} catch (RuntimeException e) {
				// one failed tick does not stop the game
				e.printStackTrace();
			}
			// The time the tick took is subtracted from the frame: a tick of 30 ms sleeps 20 ms,
			// and a tick of 70 ms gives -20 and does not sleep.
			long rest = FRAME_TIME - (System.currentTimeMillis() - begin);
			if (rest > 0) {
				sleep(rest);
			}
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	protected void paint(Graphics g) {
		// Every paint starts from the whole screen as its clip.
		g.setClip(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		// The team boss paints only when its stage is current and the boss exists; otherwise the
		// world paints, login text included. The UI layers and the pointer mark are drawn over
		// either one.
		if (gStage == GameWorld.STAGE_TEAMBOSS && teamBoss != null) {
			teamBoss.paint(g);
			Weather.draw(g);
		} else {
			GameWorld.draw(g);
		}
		UIHandler.drawAllUI(g);
		GameView.drawPointer(g);
		// While MsgHandler reports a wait text, the box covers the middle of everything drawn
		// before it.
		String loading = MsgHandler.getWaitingText();
		if (loading != null) {
			drawBox(g, loading);
		}
	}

	/** A plain box with lines of text in the middle of the screen. */
	private static void drawBox(Graphics g, String text) {
		Font font = g.getFont();
		String[] lines = Utilities.splitString(text, font, SCREEN_WIDTH - 24);
		// The box height is the lines plus a 6-pixel margin above and below. With 3 lines of a
		// 16-pixel font, h = 60, and on a 320 screen y = (320 - 60) / 2 = 130.
		int h = lines.length * font.getHeight() + 12;
		int y = (SCREEN_HEIGHT - h) / 2;
		g.setColor(0x202040);
		g.fillRect(6, y, SCREEN_WIDTH - 12, h);
		g.setColor(0xFFFFFF);
		// The outline is one pixel narrower and shorter than the fill, so its right and bottom
		// edges stay on the filled area.
		g.drawRect(6, y, SCREEN_WIDTH - 13, h - 1);
		for (int i = 0; i < lines.length; i++) {
			g.drawString(lines[i], SCREEN_HALF_WIDTH, y + 6 + i * font.getHeight(), Graphics.TOP | Graphics.HCENTER);
		}
	}

	protected void keyPressed(int keyCode) {
		int key = keyCode;
		// Digits, '*' and '#' keep their codes. Other positive codes are mapped through the
		// platform's game actions to the negative KEY_* codes, and any code without such an action
		// stays as it is. Negative codes, which phones use for soft keys, pass unchanged.
		if (keyCode > 0 && (keyCode < '0' || keyCode > '9') && keyCode != '*' && keyCode != '#') {
			switch (getGameAction(keyCode)) {
			case UP: key = KEY_UP; break;
			case DOWN: key = KEY_DOWN; break;
			case LEFT: key = KEY_LEFT; break;
			case RIGHT: key = KEY_RIGHT; break;
			case FIRE: key = KEY_FIRE; break;
			}
		}
		postKey(key);
	}

	protected void pointerPressed(int x, int y) {
		postPointer(pointPressedFlag, x, y);
	}

	protected void pointerReleased(int x, int y) {
		postPointer(pointReleasedFlag, x, y);
	}

	protected void pointerDragged(int x, int y) {
		postPointer(pointDraggedFlag, x, y);
	}


	/**
	 * The x of this tick's pointer event of that kind, or -1 when there was none or a screen layer
	 * took it.
	 */
	public static int getXFromPointer(int type) {
		return tickX[type];
	}

	public static int getYFromPointer(int type) {
		return tickY[type];
	}

	/** Shows a message over the world until it is answered. */
	public static void setWorldShowMsg(String title, String text) {
		UIHandler.alertMessage(title, text);
	}

	/** Queues a key for the game thread, which hands it to the top screen layer or else to the world. */
	public static void postKey(int key) {
		events.addElement(new int[] { -1, key, 0 });
	}

	/** Queues a pointer event (pointPressedFlag, pointReleasedFlag or pointDraggedFlag) for the game thread. */
	public static void postPointer(int type, int x, int y) {
		events.addElement(new int[] { type, x, y });
	}

	/** One tick on the game thread: queued keys and pointer, server pushes, logic, paint. */
	public static void runFrame() {
		// Positions are cleared each tick, so a value read later in the tick belongs only to this
		// tick.
		for (int i = 0; i < tickX.length; i++) {
			tickX[i] = tickY[i] = -1;
		}
		// the team boss stage takes the input while its own layer is on top, one key a tick
		TeamBoss stage = gStage == GameWorld.STAGE_TEAMBOSS ? teamBoss : null;
		int stageKey = 0;
		// The loop stops at the first key for the stage, so the stage gets at most one key a tick.
		// Later events stay queued for the next tick.
		while (!events.isEmpty() && stageKey == 0) {
			int[] e = (int[]) events.elementAt(0);
			events.removeElementAt(0);
			// The check is made again for every event, because handling an earlier event may have
			// opened or closed a layer.
			boolean isStage = stage != null && UIHandler.getTopUI() == stage.teamBossUI;
			if (e[0] == -1) {
				if (isStage) {
					stageKey = e[1];
				} else if (!UIHandler.dispatchKey(e[1])) {
					GameWorld.handleKey(e[1]);
				}
			} else if (isStage || !UIHandler.dispatchPointer(e[0], e[1], e[2])) {
				tickX[e[0]] = e[1];
				tickY[e[0]] = e[2];
				if (!isStage) {
					GameWorld.handlePointer(e[0], e[1], e[2]);
				}
			}
		}
		if (stage != null) {
			// The stage runs its logic every tick, with 0 when no key came.
			stage.logic(stageKey);
		}
		// Pushes are handled after input and before the paint, so the frame shows their effect.
		MsgHandler.processPushes();
		repaintNow();
	}

	/** Paints at once, when the canvas is shown. */
	public static void repaintNow() {
		// Nothing is painted while the canvas is hidden, for instance while a GameForm is current.
		if (instance != null && instance.isShown()) {
			instance.repaint();
			instance.serviceRepaints();
		}
	}

	/** Keeps painting for about this many milliseconds on the calling game thread; input waits for the next tick. */
	public static void waitForTime(int ms) {
		// The do-while repaints at least once, even for ms <= 0. Each sleep is at most one frame,
		// and the last one is shorter: ms = 120 repaints at about 0, 50 and 100 ms, then sleeps
		// the remaining 20.
		long end = System.currentTimeMillis() + ms;
		do {
			repaintNow();
			sleep(Math.min(FRAME_TIME, Math.max(0, end - System.currentTimeMillis())));
		} while (System.currentTimeMillis() < end);
	}
}
