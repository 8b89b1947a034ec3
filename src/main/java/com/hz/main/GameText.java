/*
 * Holds the names of the three moneys, their icon markup for rich text and two messages built from
 * them when the class loads.
 */
package com.hz.main;

import com.hz.string.PowerString;

public class GameText {
	/** The names of the three moneys: money1, money2, money3. */
	public static final String STR_MONEY1 = "元宝";
	public static final String STR_MONEY2 = "声望";
	public static final String STR_MONEY3 = "铜钱";
	/** Each money's icon (image set GameView.SET_MONEY, frames 0 to 2) for rich text. */
	public static String STR_MONEY1_ICON_TEXT = PowerString.makeIconString(GameView.SET_MONEY, 0);
	public static String STR_MONEY2_ICON_TEXT = PowerString.makeIconString(GameView.SET_MONEY, 1);
	public static String STR_MONEY3_ICON_TEXT = PowerString.makeIconString(GameView.SET_MONEY, 2);
	/**
	 * The money name is joined in when the class loads; %U stays in the text as the place for the
	 * missing amount.
	 */
	public static String STR_BLESS_NOT_ENOUGH_MONEY2 = "你的" + STR_MONEY2 + "不足，还差%U" + STR_MONEY2 + "！";
	public static String STR_BLESS_NOT_ENOUGH_MONEY3 = "你的" + STR_MONEY3 + "不足，还差%U" + STR_MONEY3 + "！";
}
