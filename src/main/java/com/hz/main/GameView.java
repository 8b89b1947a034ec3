/*
 * Loads and caches the game's image sets and holds small drawing helpers, all in static state.
 * Image sets are loaded by id on first use and kept in a table. The grade backgrounds and faces
 * load when the class initialises. Two short-lived overlays, the touch ring and the world effect,
 * are set by one call and drawn by another each frame: the ring for a set number of frames, the
 * effect for a set time.
 */
package com.hz.main;

import com.hz.common.Utilities;
import com.hz.image.ImageSet;
import java.util.Hashtable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The game's art and its drawing helpers: image sets by id, the item grade backgrounds and the faces. */
public class GameView {
	/** The image set of the money icons. */
	public static final int SET_MONEY = 2;
	/**
	 * The cache keyed by Integer id; only sets that loaded are stored.
	 */
	private static final Hashtable imageSets = new Hashtable();
	private static final int POINTER_FRAMES = 6;
	private static int pointerX;
	private static int pointerY;
	private static int pointerFrames;
	/** The item grade backgrounds: five grades, then the same five small. */
	public static Image[] backIcons = loadBackIcons();
	public static ImageSet faceImage = ImageSet.createImageSet("/img/face", (short) -1);

	private static Image[] loadBackIcons() {
		ImageSet big = ImageSet.createImageSet("/img/back", (short) -1);
		ImageSet small = ImageSet.createImageSet("/img/backs", (short) -1);
		Image[] icons = new Image[10];
		// If either set fails to load, the loop does not run and every entry stays null.
		for (int i = 0; big != null && small != null && i < icons.length; i++) {
			icons[i] = (i < 5 ? big : small).getFrame(i % 5);
		}
		return icons;
	}

	/** Draws the text with a one-pixel border. */
	public static void drawBorderString(Graphics g, int borderColor, int color, String text, int x, int y, int anchor) {
		g.setColor(borderColor);
		g.drawString(text, x - 1, y, anchor);
		g.drawString(text, x + 1, y, anchor);
		g.drawString(text, x, y - 1, anchor);
		g.drawString(text, x, y + 1, anchor);
		g.setColor(color);
		g.drawString(text, x, y, anchor);
	}

	/** Draws a number of the number image set; the digits are drawn as bordered text. */
	public static void drawImageNumber(Graphics g, ImageSet numSet, int frame, String number, int x, int y, int space, int anchor) {
		g.setFont(Utilities.FONT);
		drawBorderString(g, 0, 0xffffff, number, x, y, anchor);
	}

	public static Image getBackIcon(byte index) {
		// Returns null outside 0-9, including negative bytes.
		return index < 0 || index >= backIcons.length ? null : backIcons[index];
	}

	/** The image set with this id (the file /img/id.png), or null when there is none. */
	public static ImageSet getImageSet(int id) {
		Integer key = new Integer(id);
		ImageSet set = (ImageSet) imageSets.get(key);
		// A failed load is not cached, so the next call tries again.
		if (set == null) {
			set = ImageSet.createImageSet("/img/", (short) id);
			if (set != null) {
				imageSets.put(key, set);
			}
		}
		return set;
	}

	/** Marks where the pointer touched, for a few frames (drawPointer). */
	public static void setPointer(int x, int y, int type) {
		pointerX = x;
		pointerY = y;
		pointerFrames = POINTER_FRAMES;
	}

	public static void drawPointer(Graphics g) {
		if (pointerFrames > 0) {
			// The frame count drops after the radius is taken, so the ring grows by 2 each frame
			// from r = 4 (count 6) to r = 14 (count 1). It is drawn six times and then disappears.
			int r = 4 + 2 * (POINTER_FRAMES - pointerFrames--);
			g.setColor(0xffe040);
			g.drawArc(pointerX - r, pointerY - r, 2 * r, 2 * r, 0, 360);
		}
	}

	/** The effect shown on the world: its image set, screen position, state (a frame from 1) and until when (ms). */
	private static ImageSet worldInfoSet;
	private static int worldInfoX;
	private static int worldInfoY;
	private static int worldInfoState;
	private static long worldInfoEnd;

	/** Shows state (1 the first frame) of image set id centred on the screen position (x, y), for a second; isShow false hides it. */
	public static void setWorldInfoSprite(int id, int x, int y, int state, boolean isShow) {
		worldInfoSet = getImageSet(id);
		worldInfoX = x;
		worldInfoY = y;
		worldInfoState = state;
		// A hide sets the end time to 0, which is always in the past.
		worldInfoEnd = isShow ? System.currentTimeMillis() + 1000 : 0;
	}

	/** Draws the world's effect while it is shown. */
	public static void drawWorldInfoSprite(Graphics g) {
		if (worldInfoSet != null && System.currentTimeMillis() < worldInfoEnd) {
			// state counts frames from 1, so it is lowered by one to index the set.
			worldInfoSet.drawHVFrame(g, worldInfoState - 1, worldInfoX, worldInfoY);
		}
	}
}
