package com.hz.core;

public class Mission {
	public int money2;
	public int money3;
	public Item[] rewardItems;

	public Mission(short p0) {
	}

	public static String convertDesc(String p0) {
		throw new IllegalStateException("not joined");
	}

	public String getMissionRewardInfo(int p0) {
		throw new IllegalStateException("not joined");
	}
}
