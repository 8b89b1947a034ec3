package com.hz.actor;

import com.hz.common.Utilities;

public class Mercenary extends Monster {
	/** Soldier state: resting, or fighting at the player's side. */
	public static final int STATE_REST = 0;
	public static final int STATE_FIGHT = 1;
	/** A general that follows the player: it has no time limit. */
	public static final int STATE_FOLLOW = 2;

	/** Until when the mercenary serves (absolute ms). */
	public long expireTime1;
	public short infoBack;
	public short infoBlock;
	public short infoCri;
	public short infoDef;
	public short infoWil;
	public int strength;
	protected int soldierState;

	public static Object[] doMercenaryListMsg(int pageSize, int page) {
		throw new IllegalStateException("not joined");
	}

	/** The time left to serve; a shop's mercenary (isShop) shows none. */
	public String getCoolDownTime(boolean isShop) {
		return isShop ? "" : getTimeLeft(expireTime1);
	}

	/** The minutes left until the given time as text, "" when it has passed. */
	static String getTimeLeft(long time) {
		long left = time - System.currentTimeMillis();
		return left <= 0 ? "" : Utilities.getTimeStrByMin((int) ((left + 59999) / 60000), true);
	}

	public String getInfo() {
		return info;
	}

	public int getMode() {
		return soldierState;
	}

	public boolean isFight() {
		return soldierState == STATE_FIGHT;
	}

	public boolean isFollower() {
		return soldierState == STATE_FOLLOW;
	}

	public void setSoldierState(int state) {
		this.soldierState = state;
	}
}
