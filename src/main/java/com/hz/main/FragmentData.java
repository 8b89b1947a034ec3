package com.hz.main;

import com.hz.actor.Monster;

public class FragmentData {
	public static void doTowerSpriteRequest(Monster p0) {
		throw new IllegalStateException("not joined");
	}
}
