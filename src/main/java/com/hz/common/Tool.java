/*
 * Static helpers for the UI: menus built as two parallel Vectors, money texts, fixed-point text,
 * bounds and bit tests, number parsing that falls back to a default, random numbers, and handing
 * an address to the phone. One shared Random serves every call to rand.
 */
package com.hz.common;

import com.hz.main.GameMIDlet;
import com.hz.main.GameText;
import com.hz.ui.UIHandler;
import java.util.Random;
import java.util.Vector;
import javax.microedition.io.ConnectionNotFoundException;

public class Tool {
	private static final Random random = new Random();

	/** Adds one menu line and the event that it fires. */
	public static void addChoiceMenu(Vector menuList, String text, Vector events, int event) {
		menuList.addElement(text);
		// The two Vectors stay matched by index: menu line i fires the Integer at index i.
		events.addElement(new Integer(event));
	}

	/** Joins strings[from] to strings[to - 1]. */
	public static String appendString(String[] strings, int from, int to) {
		StringBuffer sb = new StringBuffer();
		// A to beyond the array end is cut to its length, and from at or past to gives "".
		for (int i = from; i < to && i < strings.length; i++) {
			sb.append(strings[i]);
		}
		return sb.toString();
	}

	/** The byte read as unsigned, 0..255. */
	public static short byte2short(byte b) {
		// For example, (byte) -1 gives 255.
		return (short) (b & 0xFF);
	}

	public static void error(String text) {
		System.out.println(text);
	}

	/** The three money amounts, each with its icon; the zero ones are left out. */
	public static String getIconMoneyDesc(int money1, int money2, int money3, boolean isNewLine) {
		return getMoneyDesc(new String[] { GameText.STR_MONEY1_ICON_TEXT, GameText.STR_MONEY2_ICON_TEXT,
				GameText.STR_MONEY3_ICON_TEXT }, new int[] { money1, money2, money3 }, isNewLine);
	}

	/** The three money amounts, each with its name; the zero ones are left out. */
	public static String getMoneyDesc(int money1, int money2, int money3, boolean isNewLine) {
		return getMoneyDesc(new String[] { GameText.STR_MONEY1, GameText.STR_MONEY2, GameText.STR_MONEY3 },
				new int[] { money1, money2, money3 }, isNewLine);
	}

	private static String getMoneyDesc(String[] names, int[] moneys, boolean isNewLine) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < moneys.length; i++) {
			if (moneys[i] != 0) {
				// A separator goes only between shown amounts, never before the first; all zero
				// gives "".
				if (sb.length() > 0) {
					sb.append(isNewLine ? "\n" : " ");
				}
				// The amount follows its name with no space.
				sb.append(names[i]).append(moneys[i]);
			}
		}
		return sb.toString();
	}

	/** A fixed-point value as decimal text: (1234, 1) gives "123.4", (-5, 1) gives "-0.5". */
	public static String getPointValue(int value, int digits) {
		int scale = 1;
		for (int i = 0; i < digits; i++) {
			scale *= 10;
		}
		// With digits 0 or less the scale stays 1 and the value is returned as it is.
		if (scale == 1) {
			return String.valueOf(value);
		}
		int abs = Math.abs(value);
		// Adding the scale pads the fraction with leading zeros. For example, (1205, 2): scale
		// 100, 1205 % 100 = 5, "105" becomes "05", giving "12.05".
		String frac = String.valueOf(scale + abs % scale).substring(1);
		return new StringBuffer(value < 0 ? "-" : "").append(abs / scale).append('.').append(frac).toString();
	}

	public static String[] getStringArrayByVector(Vector list) {
		String[] strings = new String[list.size()];
		list.copyInto(strings);
		return strings;
	}

	public static boolean isArrayIndexOutOfBounds(int index, Vector list) {
		return list == null || index < 0 || index >= list.size();
	}

	public static boolean isArrayIndexOutOfBounds(int index, int[] array) {
		return array == null || index < 0 || index >= array.length;
	}

	public static boolean isArrayIndexOutOfBounds(int index, String[] array) {
		return array == null || index < 0 || index >= array.length;
	}

	/** True when the two share a bit. */
	public static boolean isBit(int bit, int value) {
		return (bit & value) != 0;
	}

	public static boolean isNullText(String text) {
		return text == null || text.length() == 0;
	}

	public static int parseInt(String text, int defaultValue) {
		try {
			// Null, blank or non-numeric text returns the default, since any exception is caught;
			// for null it comes from trim.
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public static int parseInt16(String text, int defaultValue) {
		try {
			return Integer.parseInt(text.trim(), 16);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/** Hands the address to the phone, which opens it. */
	public static void platformRequest(String url) {
		try {
			GameMIDlet.instance.platformRequest(url);
		} catch (ConnectionNotFoundException e) {
			// A request the phone cannot carry out shows its message in an error dialog.
			UIHandler.errorMessage(e.getMessage());
		}
	}

	/** A random number from min to max, both included. */
	public static int rand(int min, int max) {
		if (max <= min) {
			return min;
		}
		// Clearing the sign bit keeps the remainder from being negative. For example, rand(1, 6)
		// takes a value in 0..2^31-1, reduces it mod 6 and adds 1.
		return min + (random.nextInt() & 0x7FFFFFFF) % (max - min + 1);
	}

	/** The value with the bit set (on) or cleared. */
	public static int setBit(boolean on, int bit, int value) {
		// Turning a bit off clears only the bits of bit; the others stay.
		return on ? value | bit : value & ~bit;
	}
}
