package com.hz.core;

public class CityFightCountry {
	public static Object[] doCityFightMemberList(CityFightCountry p0, int p1, int p2) {
		throw new IllegalStateException("not joined");
	}
}
