package com.hz.actor;

import com.hz.net.Message;

public class MapArmy extends Mercenary {
	public short groupId;
	protected short id;
	protected byte mode;
	protected MapArmy pet;

	public MapArmy() {
	}

	public static Object[] doWarMapArmyBuyList(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static Object[] doWarMapArmyMyList(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static void fromBytesMapArmy(MapArmy p0, Message p1) {
		throw new IllegalStateException("not joined");
	}

	public String getCoolDownTime() {
		throw new IllegalStateException("not joined");
	}

	public void setId(short p0) {
		this.id = p0;
	}

	public void setMode(byte p0) {
		this.mode = p0;
	}

	public void setPet(MapArmy p0) {
		this.pet = p0;
	}
}
