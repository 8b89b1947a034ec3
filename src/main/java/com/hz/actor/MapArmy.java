package com.hz.actor;

import com.hz.net.Message;

public class MapArmy extends Mercenary {
	public short groupId;

	public MapArmy() {
	}

	public static Object[] doWarMapArmyBuyList(int pageSize, int page) {
		throw new IllegalStateException("not joined");
	}

	public static Object[] doWarMapArmyMyList(int pageSize, int page) {
		throw new IllegalStateException("not joined");
	}

	/** An army's data block is a monster record (Monster.fromBytes). */
	public static void fromBytesMapArmy(MapArmy army, Message msg) {
		Monster.fromBytes(army, msg);
	}

	/** The cooldown left before the army may fight again, "" when none. */
	public String getCoolDownTime() {
		return getTimeLeft(expireTime1);
	}

	public void setId(short id) {
		this.id = id;
	}

	public void setMode(byte mode) {
		setSoldierState(mode);
	}

	public void setPet(MapArmy pet) {
		this.pet = pet;
	}
}
