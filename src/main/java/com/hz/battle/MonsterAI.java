/*
 * Holds a monster's battle script as parallel per-entry arrays and turns it into a skill, a target
 * seat and a line of speech for a Monster. Scripts are built from a network Message by fromBytes
 * or from table rows by createMonsterAI, and both size every array to the entry count.
 * getBattleSkill and getAutoSkill scan entries in order and stop at the first that qualifies,
 * writing that entry's msg into monster.message; getBattleSkill also leaves the chosen seat in
 * targetPos.
 */
package com.hz.battle;

import com.hz.actor.Monster;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Skill;
import com.hz.main.GameWorld;
import com.hz.net.Message;
import com.hz.string.PowerString;

import java.util.Vector;

public class MonsterAI {
	public short id;

	// 类型
	public byte[] conType = null;
	/**
	 * conType, conValue, msg, skill1, skill2 and targetType are parallel arrays of one length,
	 * where index i in each describes the same script entry.
	 */
	public int[] conValue = null;

	public String[] msg = null;

	public Skill[] skill1 = null;
	public Skill[] skill2 = null;

	public byte[] targetType = null;// 目标

	// 逃跑逻辑
	public static final int TARGET_ESCAPE = 100;

	/**
	 * Result of the last getBattleSkill call: a seat position, -1 when nothing matched or no
	 * target was found, or TARGET_ESCAPE.
	 */
	public byte targetPos = 0;

	public Skill getBattleSkill(Battle battleWorld, Monster monster) {
		if (this.conType == null || this.conType.length <= 0) {
			return null;
		}

		int len = this.conType.length;
		// Both outputs are cleared first, so a scan that matches nothing leaves no stale target or
		// message from an earlier call.
		targetPos = -1;
		monster.message = null;

		for (int i = 0; i < len; i++) {
			if (this.isValidConAI(battleWorld, monster, i)) {
				Skill skill = this.getConSkill(battleWorld, i);

				// The target comes from the same entry index as the skill and is stored even when
				// that entry's skill is null.
				this.targetPos = selectAttackTarget(battleWorld, monster, i);
				monster.message = msg[i];
				return skill;
			}
		}
		return null;
	}

	public Skill getAutoSkill(Battle battleWorld, Monster monster) {
		if (this.conType == null || this.conType.length <= 0) {
			return null;
		}

		int len = this.conType.length;
		monster.message = null;

		for (int i = 0; i < len; i++) {
			if (this.isValidConAI(battleWorld, monster, i)) {
				Skill skill = this.getConSkill(battleWorld, i);

				// Unlike getBattleSkill, a matching entry whose skill is null or fails isEnoughHP
				// is passed over and scanning goes on; targetPos is not touched.
				if (skill != null && skill.isEnoughHP(monster)) {
					monster.message = msg[i];
					return skill;
				}
			}
		}
		return null;
	}

	private boolean isValidConAI(Battle battleWorld, Monster monster, int index) {
		return false;
	}

	private final Skill getConSkill(Battle battle, int index) {
		return null;
	}

	/**
	 * 分析targetType，根据targetType给出目标的位置
	 */
	private byte selectAttackTarget(Battle battle, Monster monster, int index) {
		if (battle == null)
			return -1;
		if (monster == null)
			return -1;
		if (Tool.isArrayIndexOutOfBounds(index, targetType))
			return -1;
		byte pos = -1;
		byte type = targetType[index];
		switch (type) {
		case Define.AI_HATE_MIN:
		case Define.AI_HATE_MAX:
			// Enemy types pass isEnemy true and friend types false; selectValueTarget reads the
			// type itself to pick the attribute and the direction of comparison.
			pos = selectValueTarget(battle, monster, type, true);
			break;
		case Define.AI_HP_MIN_ENEMY:
		case Define.AI_HP_MAX_ENEMY:
			pos = selectValueTarget(battle, monster, type, true);
			break;
		case Define.AI_SPEED_MIN_ENEMY:
		case Define.AI_SPEED_MAX_ENEMY:
			pos = selectValueTarget(battle, monster, type, true);
			break;
		case Define.AI_HP_MIN_FRIEND:
		case Define.AI_HP_MAX_FRIEND:
			pos = selectValueTarget(battle, monster, type, false);
			break;
		case Define.AI_SPEED_MIN_FRIEND:
		case Define.AI_SPEED_MAX_FRIEND:
			pos = selectValueTarget(battle, monster, type, false);
			break;
		case Define.AI_RAND_ENEMY:
			pos = selectRandTarget(battle, monster, true);
			break;
		case Define.AI_RAND_FRIEND:
			pos = selectRandTarget(battle, monster, false);
			break;
		case Define.AI_SELF:
			pos = monster.position;
			break;
		case Define.AI_RAND_FRIEND_DEAD:
			pos = selectRandDeadFriend(battle, monster);
			break;
		case Define.AI_RAND_ALL_ALIVE:
			pos = selectRandActivePlayer(battle, monster);
			break;
		case Define.AI_ESCAPE:
			// 100 lies outside the 0..33 range of seats that selectValueTarget scans.
			pos = TARGET_ESCAPE;
			break;
		default:
			pos = -1;
			break;
		}
		return pos;
	}

	public static byte selectRandActivePlayer(Battle battle,
			Player battlePlayer) {
		return 0;
	}

	public static byte selectRandDeadFriend(Battle battle, Player battlePlayer) {
		return 0;
	}

	/**
	 * 按属性值在敌方或友方中选出数值最小或最大的目标位置
	 */
	public static byte selectValueTarget(Battle battle, Player battlePlayer,
			int type, boolean isEnemy) {
		byte target = -1;
		int start = 0;
		// Seats default to the left side, 0 up to getLeftPosNum(), and switch to 20..33 for
		// enemies of a left-side player or friends of a right-side one.
		int end = battle.getLeftPosNum();
		if (isEnemy) {// 选择敌人
			if (Battle.isLeftSide(battlePlayer.position)) {
				start = 20;
				end = 34;
			}
		} else { // 选择友军
			if (!Battle.isLeftSide(battlePlayer.position)) {
				start = 20;
				end = 34;
			}
		}
		int value = -1;
		for (int i = start; i < end; i++) {
			Player player = battle.getPlayerByPos(i);
			if ((!battle.isValidBattlePlayer(player))) {
				continue;
			}
			int curValue = 0;
			switch (type) {
			case Define.AI_HATE_MIN:
			case Define.AI_HATE_MAX:
				curValue = player.get(35);
				break;
			case Define.AI_HP_MIN_ENEMY:
			case Define.AI_HP_MAX_ENEMY:
			case Define.AI_HP_MIN_FRIEND:
			case Define.AI_HP_MAX_FRIEND:
				curValue = player.get(2);
				break;
			case Define.AI_SPEED_MIN_ENEMY:
			case Define.AI_SPEED_MAX_ENEMY:
			case Define.AI_SPEED_MIN_FRIEND:
			case Define.AI_SPEED_MAX_FRIEND:
				curValue = player.get(19);
				break;
			}
			// -1 means no candidate seen yet, so the first valid player seeds value and target;
			// with no valid player, -1 is returned.
			if (value == -1) {
				value = curValue;
				target = (byte) i;
			}
			// Types 1,3,5,7,9 keep the smallest value and 2,4,6,8,10 the largest; comparisons are
			// strict, so ties go to the lowest seat. Example for a minimum with values 50, 30, 30
			// at seats 20, 21, 22: 20 seeds 50, 21 takes over with 30, 22 is not lower, so 21 is
			// returned.
			if ((type == 1 || type == 3 || type == 5 || type == 7 || type == 9)
			        && curValue < value) {
				value = curValue;
				target = (byte) i;
			}

			if ((type == 2 || type == 4 || type == 6 || type == 8 || type == 10)
			        && curValue > value) {
				value = curValue;
				target = (byte) i;
			}
		}
		return target;
	}

	public static byte selectRandTarget(Battle battle, Player battlePlayer,
			boolean isEnemy) {
		return 0;
	}

	public static MonsterAI fromBytes(Message msg, Vector skillSet) {
		MonsterAI monsterAI = new MonsterAI();
		monsterAI.id = msg.getShort();
		// Wire layout: short id, byte entry count, then per entry byte condition, int value,
		// string message, a short and a byte for each of two skills, and byte target type; the
		// reads must keep this order.
		byte conNum = msg.getByte();
		monsterAI.conType = new byte[conNum];
		monsterAI.conValue = new int[conNum];
		monsterAI.msg = new String[conNum];
		monsterAI.skill1 = new Skill[conNum];
		monsterAI.skill2 = new Skill[conNum];
		monsterAI.targetType = new byte[conNum];
		for (int i = 0; i < conNum; i++) {
			monsterAI.conType[i] = msg.getByte();
			monsterAI.conValue[i] = msg.getInt();
			monsterAI.msg[i] = msg.getString();
			monsterAI.skill1[i] = GameWorld.getSkillById(skillSet, msg
					.getShort(), msg.getByte());

			monsterAI.skill2[i] = GameWorld.getSkillById(skillSet, msg
					.getShort(), msg.getByte());

			monsterAI.targetType[i] = msg.getByte();
		}
		return monsterAI;
	}

	public static MonsterAI createMonsterAI(short id, Vector data,
			Vector skillSet) {
		MonsterAI monsterAI = new MonsterAI();
		monsterAI.id = id;
		// With null data every array stays null, and both skill-choosing methods return null at
		// once.
		if (data != null) {
			int size = data.size();
			monsterAI.conType = new byte[size];
			monsterAI.conValue = new int[size];
			monsterAI.msg = new String[size];
			monsterAI.skill1 = new Skill[size];
			monsterAI.skill2 = new Skill[size];
			monsterAI.targetType = new byte[size];

			for (int i = 0; i < size; i++) {
				String[] rec = (String[]) data.elementAt(i);
				if (rec != null) {
					// Columns 0 and 1 are skipped; the fields sit in columns 2 to 9 in the same
					// order as fromBytes reads them, and a null row leaves that entry at default
					// values.
					int index = 2;
					monsterAI.conType[i] = (byte) Tool.parseInt(rec[index++]);
					monsterAI.conValue[i] = Tool.parseInt(rec[index++]);
					monsterAI.msg[i] = rec[index++];

					monsterAI.skill1[i] = GameWorld.getSkillById(
							skillSet, Tool.parseInt(rec[index++]), Tool
									.parseInt(rec[index++]));

					monsterAI.skill2[i] = GameWorld.getSkillById(
							skillSet, Tool.parseInt(rec[index++]), Tool
									.parseInt(rec[index++]));

					monsterAI.targetType[i] = (byte) Tool
							.parseInt(rec[index++]);
				}
			}
		}
		return monsterAI;
	}

	public String getInfo() {
		StringBuffer buffer = new StringBuffer();
		if (this.id != 0) {
			buffer
					.append(PowerString.makeColorString("怪物ID:" + this.id,
							255)
							+ "\n");
		}
		// Each entry gives a condition line from Utilities.manageString, then only the message and
		// skill lines that are present, a target line for a non-zero type, and a blank separator.
		for (int i = 0; this.conType != null && i < this.conType.length; i++) {
			buffer.append("条件:"
					+ Utilities
							.manageString(
									Define.getMonsterAIConditionString(this.conType[i])
											+ "", this.conValue[i] + "") + "\n");
			if (this.msg[i] != null) {
				buffer.append("对话:" + this.msg[i] + "\n");
			}
			if (this.skill1[i] != null) {
				buffer.append("武功1:" + "等级为" + this.skill1[i].level + "的武功"
						+ this.skill1[i].id + "\n");
			}

			if (this.skill2[i] != null) {
				buffer.append("武功2:" + "等级为" + this.skill2[i].level + "的武功"
						+ this.skill2[i].id + "\n");
			}

			if (this.targetType[i] != 0) {
				buffer.append("目标:" + Define.getMonsterAIString(this.targetType[i])
						+ "\n");
			}
			buffer.append("\n");
		}
		return buffer.toString();
	}

}
