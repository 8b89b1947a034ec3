/*
 * Keeps one weather kind and 24 drop positions in static state. update sets the kind and scatters
 * the drops at random over the screen, and draw, called each frame, moves every drop down and
 * draws the set's frame for that kind. With kind 0, or no drop set loaded, draw does nothing and
 * the drops stay where they are.
 */
package com.hz.main;

import com.hz.common.Tool;
import com.hz.image.ImageSet;
import javax.microedition.lcdui.Graphics;

/** The weather over the team boss stage: drops of its kind falling down the screen. */
public class Weather {
	private static final int DROPS = 24;
	/** The kinds 1 to 5, each a frame of this set; 0 is clear. */
	private static final ImageSet dropSet = ImageSet.createImageSet("/img/weather", (short) -1);
	private static byte type;
	private static final int[] dropX = new int[DROPS];
	private static final int[] dropY = new int[DROPS];

	public static void update(byte weather) {
		type = weather;
		for (int i = 0; i < DROPS; i++) {
			dropX[i] = Tool.rand(0, GameCanvas.SCREEN_WIDTH);
			dropY[i] = Tool.rand(0, GameCanvas.SCREEN_HEIGHT);
		}
	}

	public static void draw(Graphics g) {
		for (int i = 0; type > 0 && dropSet != null && i < DROPS; i++) {
			// Each drop falls 3 to 5 pixels a frame by its index: drops 0, 1 and 2 move 3, 4 and
			// 5, so the drops do not fall in step. The modulo wraps a drop from the bottom back to
			// the top at the same x.
			dropY[i] = (dropY[i] + 3 + i % 3) % GameCanvas.SCREEN_HEIGHT;
			// Kind k draws frame k - 1 of the set.
			dropSet.drawHVFrame(g, type - 1, dropX[i], dropY[i]);
		}
	}
}
