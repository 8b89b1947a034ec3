/*
 * Shows wrapped rich text clipped to the area inside its margins, scrolled by a pixel amount.
 * While alertCount is above zero, the alert text is shown instead, and each paint uses one count.
 * The lines are re-split only when the string to show changes. scrollBy measures against the lines
 * from the last paint.
 */
package com.hz.gui;

import com.hz.common.Utilities;
import com.hz.string.PowerString;
import javax.microedition.lcdui.Graphics;

/** Rich text wrapped to the area's width and scrolled up and down; an alert text shows first for a while. */
public class GTextArea extends GWidget {
	private static final int MARGIN = 4;
	/** How many frames the alert text shows before the text comes back. */
	protected byte alertCount;
	protected String alertText;
	protected String text;
	private String shown;
	private PowerString[] lines;
	private int scroll;

	public void setAlertCount(byte alertCount) {
		this.alertCount = alertCount;
	}

	public void setAlertText(String alertText) {
		this.alertText = alertText;
	}

	public void setText(String text) {
		this.text = text;
		// A new text starts at the top again.
		scroll = 0;
	}

	/** Scrolls by this many pixels, within the text's height. */
	public void scrollBy(int delta) {
		// The largest scroll is the text height minus the inner height, and never below 0. Before
		// the first paint there are no lines, so the scroll stays at 0.
		scroll = Math.max(0, Math.min(scroll + delta, getTextHeight() - h + 2 * MARGIN));
	}

	private int getTextHeight() {
		int height = 0;
		for (int i = 0; lines != null && i < lines.length; i++) {
			// Lines reporting no height count as one font line, matching paint.
			height += lines[i].getHeight() > 0 ? lines[i].getHeight() : Utilities.FONT.getHeight();
		}
		return height;
	}

	protected void paint(Graphics g, int ax, int ay) {
		String now = alertCount > 0 ? alertText : text;
		if (alertCount > 0) {
			alertCount--;
		}
		// Compares references, so only a different String object is re-split. The same object set
		// again keeps the old lines.
		if (now != shown) {
			shown = now;
			lines = now == null ? null : PowerString.splitPowerString(now, Utilities.FONT, w - 2 * MARGIN);
		}
		int cx = g.getClipX();
		int cy = g.getClipY();
		int cw = g.getClipWidth();
		int ch = g.getClipHeight();
		// Clips to the area inside the top and bottom margins so scrolled lines do not spill out.
		// The caller's clip is restored afterwards.
		g.clipRect(ax, ay + MARGIN, w, h - 2 * MARGIN);
		g.setColor(0xffffff);
		// Lines start above the top by the scroll amount, so scrolled-off lines fall outside the
		// clip.
		int ly = ay + MARGIN - scroll;
		for (int i = 0; lines != null && i < lines.length; i++) {
			int lh = lines[i].getHeight() > 0 ? lines[i].getHeight() : Utilities.FONT.getHeight();
			lines[i].draw(g, ax + MARGIN, ly, Graphics.TOP | Graphics.LEFT);
			ly += lh;
		}
		g.setClip(cx, cy, cw, ch);
	}
}
