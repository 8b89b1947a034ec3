package com.hz.actor;

public class Mercenary extends Monster {
	public long expireTime1;
	public short infoBack;
	public short infoBlock;
	public short infoCri;
	public short infoDef;
	public short infoWil;
	public int strength;
	protected int soldierState;

	public static Object[] doMercenaryListMsg(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public String getCoolDownTime(boolean p0) {
		throw new IllegalStateException("not joined");
	}

	public String getInfo() {
		throw new IllegalStateException("not joined");
	}

	public int getMode() {
		throw new IllegalStateException("not joined");
	}

	public boolean isFight() {
		throw new IllegalStateException("not joined");
	}

	public boolean isFollower() {
		throw new IllegalStateException("not joined");
	}

	public void setSoldierState(int p0) {
		this.soldierState = p0;
	}
}
