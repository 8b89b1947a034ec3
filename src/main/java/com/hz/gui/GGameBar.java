/*
 * Draws a dark bar with a red fill for the share of value to max, and a border over both.
 */
package com.hz.gui;

import javax.microedition.lcdui.Graphics;

/** A bar filled as far as its value goes towards its maximum. */
public class GGameBar extends GWidget {
	protected int max;
	protected int value;

	public void setValue(int max, int value) {
		this.max = max;
		this.value = value;
	}

	protected void copyTo(GWidget clone) {
		super.copyTo(clone);
		((GGameBar) clone).setValue(max, value);
	}

	protected void paint(Graphics g, int ax, int ay) {
		g.setColor(0x302020);
		g.fillRect(ax, ay, w, h);
		// With a max of 0 or less the fill is skipped, which also avoids dividing by zero.
		if (max > 0) {
			g.setColor(0xd03030);
			// The value is clamped to 0 to max. For example, width 100, max 200 and value 50 fill
			// 25 pixels.
			g.fillRect(ax, ay, (w * Math.max(0, Math.min(value, max)) / max), h);
		}
		g.setColor(0xa08080);
		g.drawRect(ax, ay, w - 1, h - 1);
	}
}
