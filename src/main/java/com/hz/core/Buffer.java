/*
 * Represents one timed status effect on a battle Player: run counts lastTime down and applies the
 * per-turn effect, and destroy takes the stored addValue back off the player's attrID. Attribute
 * IDs 2 and 90 count as permanent; they keep the constructor's addValue and are never taken back,
 * while every other ID stores realAdd instead.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.battle.Battle;

import java.util.Vector;

/**
 * 状态buffer
 */

public class Buffer {

	Battle battle; // 战斗

	public static final int MAX_SIZE = 3; // 同时最大的效果个数

	short attrID; // 类型ID

	int addValue; // 加成数值

	byte statusBit; // 状态的位偏移量

	byte lastTime; // 持续回合数

	short animeID; // 效果动画ID

	public Buffer(Battle battle, short attrID, int addValue,
			byte statusBit, byte lastTime, short animeID, int realAdd) {
		this.battle = battle;
		this.attrID = attrID;
		this.addValue = addValue;
		this.statusBit = statusBit;
		this.lastTime = lastTime;
		this.animeID = animeID;

		if (!this.isPermanentBuffer()) {
			this.addValue = realAdd;
		}
	}

	public int getLastTime() {
		return this.lastTime;
	}

	public void finish() {
		this.lastTime = 0;
	}

	public byte getStatus() {
		return statusBit;
	}

	public void clearStatus() {
		this.statusBit = 0;
	}

	public boolean isClearStatusBitBuffer() {
		return this.attrID == 90;
	}

	public int getAddValue() {
		return addValue;
	}

	public boolean isSameStatusType(byte statusID) {
		if (statusID == Define.BUFFER_TYPE_BUFF
				|| statusID == Define.BUFFER_TYPE_DEBUFF) {
			// A zero statusBit never belongs to the buff or debuff groups; any other statusID
			// needs an exact statusBit match.
			if (statusBit == 0) {
				return false;
			}

			// 如果包含在一个大状态里面
			int bigStatus = Define.getBufferType(statusBit);
			if (bigStatus == statusID) {
				return true;
			}
		}

		else if (this.statusBit == statusID) {
			return true;
		}

		return false;
	}

	/**
	 * 执行回合
	 */
	public void run(Player player, Vector controlList) {
		// The decrement comes first, so lastTime 3 gives exactly three effect turns and later
		// calls do nothing; finish() stops it by zeroing lastTime.
		if (this.lastTime > 0) {
			this.lastTime--;

			doBuffer(player, controlList);
		}
	}

	/**
	 * 回合执行
	 */
	private final void doBuffer(Player player, Vector controlList) {
		if (player == null) {
			return;
		}
		switch (attrID) {
		case 2:
			Define.processBattleHpMpPower(player, attrID, addValue,
					animeID, controlList);
			break;
		}
	}

	/**
	 * 销毁
	 */
	public void destroy(Player player) {
		if (player == null) {
			return;
		}

		if (!this.isPermanentBuffer()) {
			player.addValue(attrID, -addValue);
		}
	}

	/**
	 * 是否永久生效的buffer
	 */
	private boolean isPermanentBuffer() {
		boolean rst = false;
		switch (this.attrID) {
		case 2:
		case 90:
			rst = true;
			break;
		}
		return rst;
	}

}
