package com.hz.core;

public class Country {
	public static Object[] doCountryList(Country p0, int p1, int p2) {
		throw new IllegalStateException("not joined");
	}

	public static Object[] doCountryMemberList(Country p0, int p1, int p2) {
		throw new IllegalStateException("not joined");
	}

	public static boolean isCanChangeConsumeMoneyType() {
		throw new IllegalStateException("not joined");
	}
}
