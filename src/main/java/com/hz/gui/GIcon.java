/*
 * Draws one frame of the money image set centred in the widget, over a filled box unless isClear
 * is set.
 */
package com.hz.gui;

import com.hz.main.GameView;
import com.hz.image.ImageSet;
import javax.microedition.lcdui.Graphics;

/** One frame of the money icons, on a box unless isClear. */
public class GIcon extends GWidget {
	public boolean isClear;
	protected int iconIndex;

	public void setIconIndex(int iconIndex) {
		this.iconIndex = iconIndex;
	}

	protected void copyTo(GWidget clone) {
		super.copyTo(clone);
		((GIcon) clone).iconIndex = iconIndex;
		((GIcon) clone).isClear = isClear;
	}

	protected void paint(Graphics g, int ax, int ay) {
		if (!isClear) {
			g.setColor(0x304060);
			g.fillRect(ax, ay, w, h);
		}
		// The set is looked up on every paint. When it is missing, only the box is drawn.
		ImageSet icons = GameView.getImageSet(GameView.SET_MONEY);
		if (icons != null) {
			// ImageSet wraps an index past the last frame.
			icons.drawHVFrame(g, iconIndex, ax + w / 2, ay + h / 2);
		}
	}
}
