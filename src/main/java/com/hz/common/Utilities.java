package com.hz.common;

import com.hz.string.PowerString;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Utilities {
	public static Font FONT = Font.getDefaultFont();

	public static String compareColorText(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static String compareColorText(short p0, short p1, short p2, short p3, String p4) {
		throw new IllegalStateException("not joined");
	}

	public static String comparePower(short p0, short p1, short p2, short p3) {
		throw new IllegalStateException("not joined");
	}

	/** Lays out entries {text, Integer colour or null}, columns of them to a line; allW (-1 unknown) is the width. */
	public static String composeString(Vector list, int allW, int columns) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			Object[] entry = (Object[]) list.elementAt(i);
			sb.append(entry[1] == null ? (String) entry[0] : PowerString.makeColorString((String) entry[0], ((Integer) entry[1]).intValue()));
			sb.append(i % columns == columns - 1 || i == list.size() - 1 ? "\n" : "  ");
		}
		return sb.toString();
	}

	/** Draws the image when there is one. */
	public static void drawGameImage(Graphics g, Image image, int x, int y, int anchor) {
		if (image != null) {
			g.drawImage(image, x, y, anchor);
		}
	}

	public static void drawPlanTime(Graphics p0, long p1, int p2, int p3, int p4, boolean p5) {
		throw new IllegalStateException("not joined");
	}

	/** Minutes as hours and minutes, e.g. 90 gives "1小时30分钟"; isSkipZero leaves out a part that is 0. */
	public static String getTimeStrByMin(int min, boolean isSkipZero) {
		StringBuffer sb = new StringBuffer();
		if (min >= 60 || !isSkipZero) {
			sb.append(min / 60).append("小时");
		}
		if (min % 60 > 0 || !isSkipZero || min == 0) {
			sb.append(min % 60).append("分钟");
		}
		return sb.toString();
	}

	/** Fills the text's "%U" marks in order with the values; marks past the last value stay. */
	public static String manageString(String text, String[] values) {
		StringBuffer sb = new StringBuffer();
		int from = 0;
		for (int i = 0; values != null && i < values.length; i++) {
			int mark = text.indexOf("%U", from);
			if (mark < 0) {
				break;
			}
			sb.append(text.substring(from, mark)).append(values[i]);
			from = mark + 2;
		}
		return sb.append(text.substring(from)).toString();
	}

	public static String manageString(String text, String value) {
		return manageString(text, new String[] { value });
	}

	/** The image in this resource file, or null when there is none. */
	public static Image readPNGFile(String path) {
		InputStream in = Utilities.class.getResourceAsStream(path);
		if (in == null) {
			return null;
		}
		try {
			return Image.createImage(in);
		} catch (IOException e) {
			return null;
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	/** Breaks the text into lines no wider than width (each line has one character at least) and at each newline. */
	public static String[] splitString(String text, Font font, int width) {
		if (text == null) {
			return new String[0];
		}
		Vector lines = new Vector();
		int start = 0;
		int lineWidth = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\n') {
				lines.addElement(text.substring(start, i));
				start = i + 1;
				lineWidth = 0;
				continue;
			}
			int charWidth = font.charWidth(c);
			if (lineWidth + charWidth > width && i > start) {
				lines.addElement(text.substring(start, i));
				start = i;
				lineWidth = 0;
			}
			lineWidth += charWidth;
		}
		lines.addElement(text.substring(start));
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}
}
