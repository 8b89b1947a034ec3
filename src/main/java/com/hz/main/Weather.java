package com.hz.main;

public class Weather {
	public static void update(byte p0) {
		throw new IllegalStateException("not joined");
	}
}
