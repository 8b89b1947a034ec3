package com.hz.core;

public class HeroRank {
	public static Object[] doHeroRankList(HeroRank p0, int p1, int p2) {
		throw new IllegalStateException("not joined");
	}
}
