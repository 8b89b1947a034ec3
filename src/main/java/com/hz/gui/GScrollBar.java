/*
 * Turns a window's scroll offset into a scroll position and draws a vertical bar with a thumb.
 * Horizontal windows get no bar.
 */
package com.hz.gui;

import javax.microedition.lcdui.Graphics;

/** The scroll bar of a window: how far its children are scrolled, drawn at its right edge. */
public class GScrollBar {
	private final GWindow window;

	GScrollBar(GWindow window) {
		this.window = window;
	}

	public int getScrollPos() {
		// Offsets are zero or negative when scrolled, so negating gives a position of 0 or more.
		return -(window.horizontal ? window.offsetX : window.offsetY);
	}

	/** Draws the bar when the children are taller than the window. */
	void paint(Graphics g, int ax, int ay, int content) {
		int view = window.h;
		// No bar is drawn for a horizontal window or for content that fits, which also keeps
		// content minus view above zero below.
		if (window.horizontal || content <= view) {
			return;
		}
		// The thumb is the window's share of the content, at least 6 pixels. With view 100,
		// content 400 and position 150, the thumb is 25 and its top is 75 × 150 / 300 = 37.
		int thumb = Math.max(6, view * view / content);
		int top = (view - thumb) * getScrollPos() / (content - view);
		g.setColor(0x404860);
		g.fillRect(ax + window.w - 3, ay, 3, view);
		g.setColor(0xa0b0e0);
		g.fillRect(ax + window.w - 3, ay + top, 3, thumb);
	}
}
