/*
 * Decodes a monster from a server message into a Player subclass, answers numeric attribute
 * lookups with monster-specific fields, and builds a multi-line description. The bornStatus
 * bitmask changes the inherited battle-status logic in two ways. A debuff whose bit is set cannot
 * be applied. A buff whose bit is set always reports as active. Status 1 is exempt from both
 * rules.
 */
package com.hz.actor;

import com.hz.core.Define;
import com.hz.net.Message;
import com.hz.string.PowerString;

public class Monster extends Player {
	private static final String LINE_SIGN = "\n";

	/** 怪物类型 */
	public byte monstertype;

	/** 天生免疫武功 */
	public int bornStatus;

	public Monster() {
		this.setType((byte) 2);
	}

	/**
	 * Fields are read in a fixed order that must match the server's layout. A negative id returns
	 * null before the target is touched. Any exception is swallowed, so a truncated message still
	 * returns the partly filled object.
	 */
	public static Monster fromBytes(Monster player, Message msgFrom) {
		try {
			int id = msgFrom.getInt();
			if (id < 0)
				return null;

			player.id = id;
			player.name = msgFrom.getString();
			player.icon1 = msgFrom.getInt();
			player.level = msgFrom.getByte();

			player.monstertype = msgFrom.getByte();
			player.hpMax = msgFrom.getInt();
			player.speed = msgFrom.getShort();
			// Masking with 0xFFFF keeps the low 16 bits as an unsigned value, so a raw short of -1
			// becomes 65535 rather than a negative damage.
			player.atkMin = msgFrom.getShort() & 0xFFFF;
			player.atkMax = msgFrom.getShort() & 0xFFFF;
			player.atkTime = msgFrom.getByte();

			player.dodge = msgFrom.getShort();
			player.def = msgFrom.getShort();
			player.hitrate = msgFrom.getShort();
			player.critical = msgFrom.getShort();
			player.wil = msgFrom.getShort();
			player.tough = msgFrom.getShort();
			player.block = msgFrom.getShort();
			player.brkArmor = msgFrom.getShort();
			player.back = msgFrom.getShort();
			player.life_absorption = msgFrom.getShort();

			player.bornStatus = msgFrom.getInt();

		} catch (Exception e) {
		}

		return player;
	}
	/** 重载设置天生武功状态 */
	public boolean setBattleStatus(int status) {
		// Returning false here refuses the status before the superclass can record it.
		if (status != 1 && isBornStatus(status)
				&& Define.getBufferType(status, true) == Define.BUFFER_TYPE_DEBUFF)
			return false;
		return super.setBattleStatus(status);
	}

	/** 重载 获取天生免疫的异常状态 */
	public boolean isBattleStatus(int status) {
		if (status != 1 && isBornStatus(status)
				&& Define.getBufferType(status, true) == Define.BUFFER_TYPE_BUFF)
			return true;
		return super.isBattleStatus(status);
	}

	/** 判断怪物是否有此天生免疫功能*/
	public boolean isBornStatus(int status) {
		// Any shared bit counts: with bornStatus 6, status 4 matches and status 8 does not.
		return (this.bornStatus & status) != 0;
	}

	/** 重载取得怪物信息 */
	public int get(int attribute) {
		// Codes not listed, such as the attack range, fall through to the Player lookup. Code 36
		// is a fixed 100 for every monster.
		switch (attribute) {
		case 18:
			return hpMax;
		case 19:
			return speed;
		case 24:
			return dodge;
		case 27:
			return wil;
		case 28:
			return tough;
		case 29:
			return block;
		case 30:
			return brkArmor;
		case 31:
			return back;
		case 32:
			return life_absorption;
		case 36:
			return 100;
		}

		return super.get(attribute);
	}

	public String getDesc() {
		StringBuffer text = new StringBuffer();
		// The name line uses colour 255. Each later stat line is skipped when its value is zero,
		// except the monster type, which is always written.
		if (name != null) {
			text.append(PowerString.makeColorString(name,
					255));
			text.append(new StringBuffer(" 等级").append(level).toString());
			text.append(LINE_SIGN);
		}

		if (icon1 != 0)
			text.append(new StringBuffer("图标:").append(icon1).append(LINE_SIGN).toString());

		text.append(new StringBuffer("怪物类型:").append(
				Define.getMonsterTypeString(monstertype)).append(LINE_SIGN).toString());

		if (hpMax != 0)
			text.append(new StringBuffer("生命上限:").append(hpMax).append(LINE_SIGN).toString());

		if (speed != 0)
			text.append(new StringBuffer("出手速度:").append(speed).append(LINE_SIGN).toString());

		if (atkMin != 0)
			text.append(new StringBuffer("最小伤害:").append(atkMin).append(LINE_SIGN).toString());

		if (atkMax != 0)
			text.append(new StringBuffer("最大伤害:").append(atkMax).append(LINE_SIGN).toString());

		if (dodge != 0)
			text.append(new StringBuffer("闪躲:").append(dodge).append(LINE_SIGN).toString());

		if (hitrate != 0)
			text.append(new StringBuffer("物理命中:").append(hitrate).append(LINE_SIGN).toString());

		if (critical != 0)
			text.append(new StringBuffer("致命率:").append(critical).append(LINE_SIGN).toString());

		if (wil != 0)
			text.append(new StringBuffer("意志:").append(wil).append(LINE_SIGN).toString());

		if (tough != 0)
			text.append(new StringBuffer("强韧:").append(tough).append(LINE_SIGN).toString());

		if (block != 0)
			text.append(new StringBuffer("格挡:").append(block).append(LINE_SIGN).toString());

		if (brkArmor != 0)
			text.append(new StringBuffer("破甲:").append(brkArmor).append(LINE_SIGN).toString());

		if (back != 0)
			text.append(new StringBuffer("物理反馈:").append(back).append(LINE_SIGN).toString());

		if (life_absorption != 0)
			text.append(new StringBuffer("生命吸收:").append(life_absorption).append(LINE_SIGN).toString());

		if (bornStatus != 0)
			text.append(new StringBuffer("天生免疫武功:").append(bornStatus).append(LINE_SIGN).toString());

		return text.toString();
	}
}
