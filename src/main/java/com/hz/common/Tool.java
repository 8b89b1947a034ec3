package com.hz.common;

import java.util.Vector;

public class Tool {
	public static void addChoiceMenu(Vector p0, String p1, Vector p2, int p3) {
		throw new IllegalStateException("not joined");
	}

	public static String appendString(String[] p0, int p1, int p2) {
		throw new IllegalStateException("not joined");
	}

	public static short byte2short(byte p0) {
		throw new IllegalStateException("not joined");
	}

	public static void error(String p0) {
		throw new IllegalStateException("not joined");
	}

	public static String getIconMoneyDesc(int p0, int p1, int p2, boolean p3) {
		throw new IllegalStateException("not joined");
	}

	public static String getMoneyDesc(int p0, int p1, int p2, boolean p3) {
		throw new IllegalStateException("not joined");
	}

	public static String getPointValue(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static String[] getStringArrayByVector(Vector p0) {
		throw new IllegalStateException("not joined");
	}

	public static boolean isArrayIndexOutOfBounds(int p0, Vector p1) {
		throw new IllegalStateException("not joined");
	}

	public static boolean isArrayIndexOutOfBounds(int p0, int[] p1) {
		throw new IllegalStateException("not joined");
	}

	public static boolean isArrayIndexOutOfBounds(int p0, String[] p1) {
		throw new IllegalStateException("not joined");
	}

	public static boolean isBit(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static boolean isNullText(String p0) {
		throw new IllegalStateException("not joined");
	}

	public static int parseInt(String p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static int parseInt16(String p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static void platformRequest(String p0) {
		throw new IllegalStateException("not joined");
	}

	public static int rand(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static int setBit(boolean p0, int p1, int p2) {
		throw new IllegalStateException("not joined");
	}
}
