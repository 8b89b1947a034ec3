package com.hz.ui;

import com.hz.actor.Player;

public class UIAction {
	public static void doEquipEvent(UIHandler p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static void doMenuButton(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static void doMerPetMenuButton(Player p0, UIHandler p1, int p2) {
		throw new IllegalStateException("not joined");
	}

	public static void doPlayerMissionListEvent(UIHandler p0, int p1, Object p2) {
		throw new IllegalStateException("not joined");
	}

	public static void doShopMapArmyEvent(UIHandler p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static UIAction getUIActionInstance() {
		throw new IllegalStateException("not joined");
	}
}
