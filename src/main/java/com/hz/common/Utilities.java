package com.hz.common;

import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Utilities {
	public static Font FONT;

	public static String compareColorText(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static String compareColorText(short p0, short p1, short p2, short p3, String p4) {
		throw new IllegalStateException("not joined");
	}

	public static String comparePower(short p0, short p1, short p2, short p3) {
		throw new IllegalStateException("not joined");
	}

	public static String composeString(Vector p0, int p1, int p2) {
		throw new IllegalStateException("not joined");
	}

	public static void drawGameImage(Graphics p0, Image p1, int p2, int p3, int p4) {
		throw new IllegalStateException("not joined");
	}

	public static void drawPlanTime(Graphics p0, long p1, int p2, int p3, int p4, boolean p5) {
		throw new IllegalStateException("not joined");
	}

	public static String getTimeStrByMin(int p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	public static String manageString(String p0, String[] p1) {
		throw new IllegalStateException("not joined");
	}

	public static String manageString(String p0, String p1) {
		throw new IllegalStateException("not joined");
	}

	public static Image readPNGFile(String p0) {
		throw new IllegalStateException("not joined");
	}

	public static String[] splitString(String p0, Font p1, int p2) {
		throw new IllegalStateException("not joined");
	}
}
