/*
 * Text and drawing helpers for the phone screen: coloured before-and-after comparisons, texts
 * arranged in columns, a drawn countdown, minute text, filling of "%U" marks, loading images from
 * resources, and wrapping by pixel width. Widths are measured with the shared default FONT, which
 * composeString uses and drawPlanTime sets on the Graphics before drawing.
 */
package com.hz.common;

import com.hz.core.Define;
import com.hz.main.GameView;
import com.hz.string.PowerString;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Utilities {
	public static Font FONT = Font.getDefaultFont();

	/** "old→new", the new value green when it is higher, red when lower. */
	public static String compareColorText(int oldValue, int newValue) {
		// For example, (10, 12) gives "10→" followed by a green "12"; equal values stay
		// uncoloured.
		return oldValue + "→" + compareColor(String.valueOf(newValue), newValue - oldValue);
	}

	/** A range before and after, as "min~max→min~max", coloured as the sum of its ends went. */
	public static String compareColorText(short oldMin, short oldMax, short newMin, short newMax, String split) {
		// Compares the sums of the ends. From 5~8 to 4~10, 13 becomes 14, so the new range is
		// green even though its minimum fell.
		return oldMin + split + oldMax + "→" + compareColor(newMin + split + newMax, newMin + newMax - oldMin - oldMax);
	}

	private static String compareColor(String text, int change) {
		return change == 0 ? text : PowerString.makeColorString(text, change > 0 ? 0x00ff00 : 0xff0000);
	}

	/** "old -> new" of two powers; the new one green when the same power grew, red when it fell. */
	public static String comparePower(short oldPower, short oldValue, short newPower, short newValue) {
		String newDesc = Define.getPowerDesc(newPower, newValue);
		// Powers of different types are not compared, so the new one is shown uncoloured.
		int change = oldPower == newPower ? newValue - oldValue : 0;
		return Define.getPowerDesc(oldPower, oldValue) + " -> "
				+ (change == 0 ? newDesc : PowerString.makeColorString(newDesc, change > 0 ? 0x1fc842 : 0xff0000));
	}

	/**
	 * Lines of texts ({String, Integer colour or null} each; an empty one is left out): up to columns of them share a line
	 * when each fits in its share of width (all on lines of their own when width is 0 or less).
	 */
	public static String composeString(Vector texts, int width, int columns) {
		StringBuffer sb = new StringBuffer();
		int column = 0;
		for (int i = 0; i < texts.size(); i++) {
			Object[] text = (Object[]) texts.elementAt(i);
			String line = (String) text[0];
			if (line.length() == 0) {
				continue;
			}
			// A text is short when it is narrower than width / columns. For example, with width
			// 240 and 2 columns it must be under 120 pixels.
			boolean isShort = width > 0 && FONT.stringWidth(line) < width / columns;
			// A new line starts before a text when the current line already holds texts and either
			// this text is long or the line is full.
			if (column > 0 && (!isShort || column >= columns)) {
				sb.append("\n");
				column = 0;
			}
			sb.append(column > 0 ? "  " : "").append(text[1] == null ? line : PowerString.makeColorString(line, ((Integer) text[1]).intValue()));
			// A long text sets column to columns, so the next text always starts a new line.
			column = isShort ? column + 1 : columns;
		}
		// A trailing newline is added only when something was written.
		return sb.length() == 0 ? "" : sb.append("\n").toString();
	}

	/** Draws the image when there is one. */
	public static void drawGameImage(Graphics g, Image image, int x, int y, int anchor) {
		if (image != null) {
			g.drawImage(image, x, y, anchor);
		}
	}

	/** Draws the time left until endTime (a clock value) as h:mm:ss, or mm:ss under an hour; with a border when isBorder. */
	public static void drawPlanTime(Graphics g, long endTime, int x, int y, int anchor, boolean isBorder) {
		// A past end time shows "00:00". For example, 3725 s gives "1:02:05" and 65 s gives
		// "01:05"; minutes and seconds are always two digits.
		long seconds = Math.max(0, endTime - System.currentTimeMillis()) / 1000;
		StringBuffer sb = new StringBuffer();
		if (seconds >= 3600) {
			sb.append(seconds / 3600).append(':');
		}
		sb.append(seconds / 60 % 60 < 10 ? "0" : "").append(seconds / 60 % 60).append(seconds % 60 < 10 ? ":0" : ":").append(seconds % 60);
		g.setFont(FONT);
		if (isBorder) {
			GameView.drawBorderString(g, 0, 0xffffff, sb.toString(), x, y, anchor);
		} else {
			g.setColor(0xffffff);
			g.drawString(sb.toString(), x, y, anchor);
		}
	}

	/** Minutes as "1天2小时3分"; with isDetail false only its largest unit. */
	public static String getTimeStrByMin(int minutes, boolean isDetail) {
		// For example, 1505 minutes: 1505 / 1440 = 1 day, 1505 / 60 % 24 = 1 hour, 1505 % 60 = 5,
		// giving "1天1小时5分", or "1天" when isDetail is false. Zero units are skipped, and all zero
		// gives "0分".
		int[] units = { minutes / 1440, minutes / 60 % 24, minutes % 60 };
		String[] names = { "天", "小时", "分" };
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < units.length; i++) {
			if (units[i] > 0 && (isDetail || sb.length() == 0)) {
				sb.append(units[i]).append(names[i]);
			}
		}
		return sb.length() == 0 ? "0分" : sb.toString();
	}

	/** Fills the text's "%U" marks in order with the values; marks past the last value stay. */
	public static String manageString(String text, String[] values) {
		StringBuffer sb = new StringBuffer();
		int from = 0;
		for (int i = 0; values != null && i < values.length; i++) {
			// Each search starts after the last mark filled, so a value that contains "%U" is not
			// filled again. For example, "%U/%U" with {"3"} gives "3/%U".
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
			// Once it is opened, the stream is closed on every path, and a failure to close is
			// ignored.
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
			// The test i > start puts at least one character on each line, even one wider than
			// width.
			if (lineWidth + charWidth > width && i > start) {
				lines.addElement(text.substring(start, i));
				start = i;
				lineWidth = 0;
			}
			lineWidth += charWidth;
		}
		// The text after the last break always becomes the final line, even when it is empty:
		// "ab\n" gives {"ab", ""}.
		lines.addElement(text.substring(start));
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}
}
