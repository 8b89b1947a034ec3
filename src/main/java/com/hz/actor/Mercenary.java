/*
 * A hired fighter: a monster record extended with hp, a service deadline, a soldier state and the
 * text stats, read from a list reply by fromBytesMercenary. The deadline is made absolute when it
 * is read, so getTimeLeft can later compare it with the clock without knowing when the reply came.
 * The soldier state drives getMode, isFight and isFollower, and MapArmy changes it through
 * setSoldierState.
 */
package com.hz.actor;

import com.hz.common.Utilities;
import com.hz.main.MsgHandler;
import com.hz.net.Message;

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
	/**
	 * One of the STATE_* values, taken from the reply's state byte.
	 */
	protected int soldierState;

	/**
	 * A page of the player's mercenaries: {Vector of Mercenary, Integer total}, null when the request
	 * fails. Reply: int total, byte n, n mercenaries (fromBytesMercenary).
	 */
	public static Object[] doMercenaryListMsg(int pageSize, int page) {
		return MsgHandler.doPageRequest(MsgHandler.createMercenaryList(pageSize, page));
	}

	/**
	 * One mercenary of the list: monster record (Monster.fromBytes), int hp, long ms left to serve,
	 * byte state, int strength, short the texts' defence, critical, block, resistance and counter
	 * values, String info, skills (MsgHandler.processDataPlayerSkillMsg).
	 */
	public static Mercenary fromBytesMercenary(Message msg) {
		Mercenary mercenary = new Mercenary();
		Monster.fromBytes(mercenary, msg);
		mercenary.hp = msg.getInt();
		// The reply gives the ms still left; adding the clock makes it absolute. For example,
		// 120000 left, read at clock t, is stored as t + 120000.
		mercenary.expireTime1 = System.currentTimeMillis() + msg.getLong();
		mercenary.soldierState = msg.getByte();
		mercenary.strength = msg.getInt();
		mercenary.infoDef = msg.getShort();
		mercenary.infoCri = msg.getShort();
		mercenary.infoBlock = msg.getShort();
		mercenary.infoWil = msg.getShort();
		mercenary.infoBack = msg.getShort();
		mercenary.info = msg.getString();
		mercenary.skillList = MsgHandler.processDataPlayerSkillMsg(msg, false);
		// The sprite is rebuilt only after every field is read, so it reflects the record just
		// taken.
		mercenary.refreshWorldSprite();
		return mercenary;
	}

	/** The time left to serve; a shop's mercenary (isShop) shows none. */
	public String getCoolDownTime(boolean isShop) {
		return isShop ? "" : getTimeLeft(expireTime1);
	}

	/** The minutes left until the given time as text, "" when it has passed. */
	static String getTimeLeft(long time) {
		long left = time - System.currentTimeMillis();
		// Rounds up to whole minutes: 61000 ms left gives (61000 + 59999) / 60000 = 2 minutes, and
		// even 1 ms left shows 1 minute. Zero or a past time gives "".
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
