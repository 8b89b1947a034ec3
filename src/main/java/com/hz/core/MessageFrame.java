/*
 * Shows a box of wrapped rich text for a number of frames. doUpdate splits the text to the box's
 * inner width, sums the line heights and places the box beside a widget, or in the screen's middle
 * when there is none. setDrawCount sets how many draw calls show the box. Each draw uses one
 * count, so the box disappears by itself. A root GContainer draws its registered frames after its
 * widgets, and clearUIMsgFrame zeroes every frame of a screen at once.
 */
package com.hz.core;

import com.hz.common.Utilities;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import javax.microedition.lcdui.Graphics;

/** A box of rich text shown beside a widget over a screen for some frames. */
public class MessageFrame {
	/** The text width of the question dialog (UIHandler.waitForTwiceSureUI). */
	public static int WIDTH_MAX = 184;
	/** getAttribute's id of the text width. */
	public static final int ATTR_TEXT_WIDTH = 8;
	private static final int MARGIN = 5;
	protected int drawCount;
	private final int width;
	private PowerString[] lines;
	private int x;
	private int y;
	private int height;

	/**
	 * @param width the box's width
	 * @param gap the space between the box and its widget
	 * @param isTranslucent not read: the box is always drawn solid
	 */
	public MessageFrame(int width, int gap, boolean isTranslucent) {
		this.width = width;
	}

	/** Hides every message box of the screen. */
	public static void clearUIMsgFrame(UIHandler ui) {
		MessageFrame frame;
		// getJavaTopDraw returns null past the last index, which ends the loop.
		for (int i = 0; (frame = ui.getFrameContainer().getJavaTopDraw(i)) != null; i++) {
			// A zero count makes draw return at once, so the frame stays registered but is no
			// longer painted.
			frame.setDrawCount(0);
		}
	}

	/** Lays out the text and puts the box under the widget, or above it, gap pixels away. */
	public void doUpdate(String text, GWidget widget, boolean isBelow, int gap) {
		lines = PowerString.splitPowerString(text, Utilities.FONT, getAttribute(ATTR_TEXT_WIDTH));
		// The height starts with the top and bottom margins.
		height = 2 * MARGIN;
		for (int i = 0; lines != null && i < lines.length; i++) {
			// Each line takes at least one font height, so an empty line still takes up space.
			height += Math.max(lines[i].getHeight(), Utilities.FONT.getHeight());
		}
		height = Math.min(height, GameCanvas.SCREEN_HEIGHT);
		// With no widget the box is centred on the screen; otherwise its left edge lines up with
		// the widget's.
		x = widget == null ? (GameCanvas.SCREEN_WIDTH - width) / 2 : widget.getAbsX();
		y = widget == null ? (GameCanvas.SCREEN_HEIGHT - height) / 2
				: isBelow ? widget.getAbsY() + widget.getH() + gap : widget.getAbsY() - gap - height;
		// Clamping keeps the whole box on screen. For example, a widget at y 300 with height 20,
		// isBelow true, gap 4 and a box height of 60 on a 320-pixel screen gives y 324, which is
		// clamped to 260.
		x = Math.max(0, Math.min(x, GameCanvas.SCREEN_WIDTH - width));
		y = Math.max(0, Math.min(y, GameCanvas.SCREEN_HEIGHT - height));
	}

	public int getAttribute(int id) {
		// The text width is the box width minus both margins; a width of 184 gives 174. Any other
		// id gives 0.
		return id == ATTR_TEXT_WIDTH ? width - 2 * MARGIN : 0;
	}

	/** How many frames a text stays up: two seconds and a frame a character. */
	public static int getTimeByStr(String text) {
		// For example, a five-character text gives 45 frames, and null gives 0.
		return text == null ? 0 : 40 + text.length();
	}

	public void setDrawCount(int drawCount) {
		this.drawCount = drawCount;
	}

	public void draw(Graphics g) {
		// A frame that was never laid out, or whose count has run out, draws nothing and does not
		// count down.
		if (drawCount <= 0 || lines == null) {
			return;
		}
		// The count drops once per draw call, so drawCount is the number of frames left.
		drawCount--;
		g.setColor(0x303850);
		g.fillRect(x, y, width, height);
		g.setColor(0xe0c060);
		g.drawRect(x, y, width - 1, height - 1);
		g.setColor(0xffffff);
		int ly = y + MARGIN;
		for (int i = 0; i < lines.length; i++) {
			lines[i].draw(g, x + MARGIN, ly, Graphics.TOP | Graphics.LEFT);
			ly += Math.max(lines[i].getHeight(), Utilities.FONT.getHeight());
		}
	}
}
