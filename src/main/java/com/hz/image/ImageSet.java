package com.hz.image;

import javax.microedition.lcdui.Graphics;

public class ImageSet {
	public static ImageSet createImageSet(String p0, short p1) {
		throw new IllegalStateException("not joined");
	}

	public void drawHVFrame(Graphics p0, int p1, int p2, int p3) {
		throw new IllegalStateException("not joined");
	}

	public void drawTopLeftFrame(Graphics p0, int p1, int p2, int p3) {
		throw new IllegalStateException("not joined");
	}

	public int getFrameHeight(int p0) {
		throw new IllegalStateException("not joined");
	}

	public int getFrameWidth(int p0) {
		throw new IllegalStateException("not joined");
	}
}
