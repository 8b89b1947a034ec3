/*
 * A container that paints as usual, then draws a one-pixel line along its bottom edge over the
 * children.
 */
package com.hz.gui;

import javax.microedition.lcdui.Graphics;

/** A row panel, drawn with a line under it. */
public class GLinePanel extends GContainer {
	protected void paint(Graphics g, int ax, int ay) {
		super.paint(g, ax, ay);
		g.setColor(0x506080);
		g.drawLine(ax, ay + h - 1, ax + w - 1, ay + h - 1);
	}
}
