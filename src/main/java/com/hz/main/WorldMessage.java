/*
 * Queues short coloured messages and draws them stacked from showY down, each on its own black
 * band, counting each one's frames down on every draw. A message added while four are queued
 * pushes out the oldest. A message leaves after 60 draws, so how long it shows depends on the
 * frame rate.
 */
package com.hz.main;

import com.hz.common.Utilities;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/** Short messages over the top of the screen, each shown for a few seconds. */
public class WorldMessage {
	private static final int SHOW_FRAMES = 60;
	private static final int MAX_SHOWN = 4;
	/** Each an Object[] {PowerString, int[] {color, frames left}}. */
	private static final Vector messages = new Vector();
	private static int showY = 2;

	/** A gain or a change of points, in yellow. */
	public static void addPointMsg(String text) {
		add(text, 0xffe040);
	}

	/** A notice, in white. */
	public static void addPromptMsg(String text) {
		add(text, 0xffffff);
	}

	private static void add(String text, int color) {
		messages.addElement(new Object[] { PowerString.createPowerString(text, Utilities.FONT), new int[] { color, SHOW_FRAMES } });
		// At most four stay queued: adding a fifth removes the one added first.
		if (messages.size() > MAX_SHOWN) {
			messages.removeElementAt(0);
		}
	}

	public static void draw(Graphics g) {
		int y = showY;
		for (int i = 0; i < messages.size(); i++) {
			Object[] message = (Object[]) messages.elementAt(i);
			PowerString text = (PowerString) message[0];
			int[] state = (int[]) message[1];
			// The band is at least one font line tall plus 2, and the text sits 1 pixel inside its
			// top.
			int h = Math.max(text.getHeight(), Utilities.FONT.getHeight()) + 2;
			g.setColor(0x000000);
			g.fillRect(0, y, GameCanvas.SCREEN_WIDTH, h);
			g.setColor(state[0]);
			text.draw(g, GameCanvas.SCREEN_HALF_WIDTH, y + 1, Graphics.TOP | Graphics.HCENTER);
			y += h;
			// The countdown runs during draw. Removing at i and stepping i back keeps the next
			// message from being skipped, while y has already moved past the removed band for this
			// frame.
			if (--state[1] <= 0) {
				messages.removeElementAt(i--);
			}
		}
	}

	/** Where the messages show: at the top of the screen, or (isTop false) over the bottom of the screen layer. */
	public static void initWorldShowLocation(UIHandler ui, boolean isTop) {
		// The lower position is the layer's bottom minus room for four bands of one font line plus
		// 2, minus a margin of 2. For example, a font 12 high and a layer ending at 300 give 300 -
		// 56 - 2 = 242. A null ui falls back to the top.
		showY = isTop || ui == null ? 2 : ui.getFrameContainer().getAbsY() + ui.getFrameContainer().getH() - MAX_SHOWN * (Utilities.FONT.getHeight() + 2) - 2;
	}
}
