package com.hz.ui;

import com.hz.actor.Player;
import com.hz.gui.GWindow;

public class UITool {
	public static void showDescriptionByMessageFrame(UIHandler p0, int p1, String p2) {
		throw new IllegalStateException("not joined");
	}

	public static void showDescriptionByMessageFrame(UIHandler p0, GWindow p1, String p2) {
		throw new IllegalStateException("not joined");
	}

	public static void updateBagEquipItemToGIcon(UIHandler p0, Player p1) {
		throw new IllegalStateException("not joined");
	}

	public static void updateDataToPlayerMoney(UIHandler p0) {
		throw new IllegalStateException("not joined");
	}
}
