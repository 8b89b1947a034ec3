package com.hz.core;

import com.hz.actor.Player;

public class PlayerBag {
	public int bagEnd;

	public void addItem(Item p0) {
		throw new IllegalStateException("not joined");
	}

	public void addItem(Item p0, short p1) {
		throw new IllegalStateException("not joined");
	}

	public static void clearBagAllItemStatus(Player p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public int getEquipItemSetNum(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static byte[] getEquipPosByType(byte p0) {
		throw new IllegalStateException("not joined");
	}

	public Item getItem(int p0) {
		throw new IllegalStateException("not joined");
	}

	public int getItemNumByID(int p0) {
		throw new IllegalStateException("not joined");
	}

	public void removeBagItemByPos(short p0, int p1) {
		throw new IllegalStateException("not joined");
	}
}
