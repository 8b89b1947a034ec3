package com.hz.core;

public class Achieve {
	public static Object[] doAchieveListMsg(int p0, int p1, int p2) {
		throw new IllegalStateException("not joined");
	}
}
