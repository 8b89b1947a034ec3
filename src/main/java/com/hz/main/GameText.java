package com.hz.main;

public class GameText {
	public static String STR_BLESS_NOT_ENOUGH_MONEY2;
	public static String STR_BLESS_NOT_ENOUGH_MONEY3;
	public static String STR_MONEY1_ICON_TEXT;
	public static String STR_MONEY2_ICON_TEXT;
	public static String STR_MONEY3_ICON_TEXT;
}
