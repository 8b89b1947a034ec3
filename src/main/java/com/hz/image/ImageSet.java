/*
 * Treats an image as a strip of square frames whose side is the image height. Frames are drawn or
 * cut by index, and the index wraps round the frame count.
 */
package com.hz.image;

import com.hz.common.Utilities;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Square frames side by side in one image; a frame index past the last frame wraps round. */
public class ImageSet {
	private final Image image;
	private final int size;

	public ImageSet(Image image) {
		this.image = image;
		// The frame side equals the image height, so frames are square.
		size = image.getHeight();
	}

	/** The set in the image file dir + id + ".png" (dir + ".png" for a negative id), or null. */
	public static ImageSet createImageSet(String dir, short id) {
		// A negative id loads the file named by dir alone; a file that cannot be read gives null.
		Image image = Utilities.readPNGFile(id < 0 ? dir + ".png" : dir + id + ".png");
		return image == null ? null : new ImageSet(image);
	}

	/** The frame's image, cut from the set. */
	public Image getFrame(int frame) {
		// Cuts a new Image on each call.
		return Image.createImage(image, getFrameX(frame), 0, size, size, 0);
	}

	private int getFrameX(int frame) {
		// For example, an image 160 wide and 32 high has 5 frames, so frame 7 becomes 2 at x 64. A
		// negative index uses its absolute value.
		return Math.abs(frame) % (image.getWidth() / size) * size;
	}

	/** Draws the frame centred on (x, y). */
	public void drawHVFrame(Graphics g, int frame, int x, int y) {
		drawTopLeftFrame(g, frame, x - size / 2, y - size / 2);
	}

	public void drawTopLeftFrame(Graphics g, int frame, int x, int y) {
		g.drawRegion(image, getFrameX(frame), 0, size, size, 0, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public int getFrameHeight(int frame) {
		return size;
	}

	public int getFrameWidth(int frame) {
		return size;
	}
}
