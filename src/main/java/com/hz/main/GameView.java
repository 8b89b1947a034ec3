package com.hz.main;

import com.hz.image.ImageSet;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameView {
	public static Image[] backIcons;
	public static ImageSet faceImage;

	public static void drawBorderString(Graphics p0, int p1, int p2, String p3, int p4, int p5, int p6) {
		throw new IllegalStateException("not joined");
	}

	public static void drawImageNumber(Graphics p0, ImageSet p1, int p2, String p3, int p4, int p5, int p6, int p7) {
		throw new IllegalStateException("not joined");
	}

	public static Image getBackIcon(byte p0) {
		throw new IllegalStateException("not joined");
	}

	public static ImageSet getImageSet(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static void setPointer(int p0, int p1, int p2) {
		throw new IllegalStateException("not joined");
	}

	public static void setWorldInfoSprite(int p0, int p1, int p2, int p3, boolean p4) {
		throw new IllegalStateException("not joined");
	}
}
