/*
 * Draws a single image anchored at its bottom middle, falling back to one shared placeholder image
 * that is loaded the first time it is needed. The animation and frame numbers are stored, and
 * copied by cloneSprite, but play no part in drawing.
 */
package com.hz.sprite;

import com.hz.common.Utilities;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** A figure drawn standing on a point: one image, the placeholder figure when there is none. */
public class GameSprite {
	private static Image figure;
	private final Image image;
	private int animation;
	private int frame;

	private GameSprite(Image image) {
		if (image == null) {
			// The placeholder is loaded once for all sprites. If readPNGFile gives null, the
			// sprite keeps a null image and draw skips it.
			if (figure == null) {
				figure = Utilities.readPNGFile("/img/sprite.png");
			}
			image = figure;
		}
		this.image = image;
	}

	public static GameSprite cloneSprite(GameSprite sprite) {
		if (sprite == null) {
			return null;
		}
		GameSprite clone = new GameSprite(sprite.image);
		// A clone shares the same Image object and copies the current animation and frame.
		clone.setCurAnimation(sprite.animation, sprite.frame);
		return clone;
	}

	public static GameSprite createSimplePngSprite(Image image) {
		return new GameSprite(image);
	}

	public static GameSprite createWorkerSprite(int workerId, boolean isMirror) {
		return new GameSprite(null);
	}

	/** Draws the figure with its bottom middle on (x, y). */
	public void draw(Graphics g, int x, int y) {
		// Skips drawing when even the placeholder could not be loaded.
		if (image != null) {
			g.drawImage(image, x, y, Graphics.BOTTOM | Graphics.HCENTER);
		}
	}

	public void setCurAnimation(int animation, int frame) {
		this.animation = animation;
		this.frame = frame;
	}
}
