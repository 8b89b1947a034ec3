/*
 * Holds one static hook that takes a monster and does nothing.
 */
package com.hz.main;

import com.hz.actor.Monster;

public class FragmentData {
	/** The tower guardian's art comes with the program (GameSprite.createWorkerSprite): there is nothing to fetch. */
	public static void doTowerSpriteRequest(Monster monster) {
	}
}
