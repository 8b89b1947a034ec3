/*
 * Draws a GameSprite anchored at the middle of the widget's bottom edge, or nothing when there is
 * no sprite.
 */
package com.hz.gui;

import com.hz.sprite.GameSprite;
import javax.microedition.lcdui.Graphics;

/** A sprite standing at the bottom middle of the widget. */
public class GGameIcon extends GWidget {
	protected GameSprite sprite;

	public void setSprite(GameSprite sprite) {
		this.sprite = sprite;
	}

	protected void paint(Graphics g, int ax, int ay) {
		if (sprite != null) {
			sprite.draw(g, ax + w / 2, ay + h);
		}
	}
}
