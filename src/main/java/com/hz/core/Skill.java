/*
 * Models one martial-arts skill in the game client and runs the player's and pets' skill actions.
 * Skills are decoded from server Messages by fromBaseBytes, with shop pricing read after them by
 * fromShopBytes, and turned into text by getDesc and getSkillNameInfo. doMenuButton maps menu
 * event codes to the learn, describe, toggle, drop and retarget flows. Each network flow sends a
 * request through MsgHandler, waits for the reply, reads its fields in a fixed order, and then
 * updates local state such as the Player, Model's money or the shared GameWorld.learnSkillList.
 * After a successful learn, the learned entry in that list is replaced by the next-level skill the
 * server sends back.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.PlayerInfoUIAction;
import com.hz.ui.UIAction;
import com.hz.ui.UIDefine;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import com.hz.ui.UITool;

import java.util.Vector;

public class Skill {
	/**
	 * Index 0 is the money kind passed to Model.getMoneyText and GameWorld.getMoneyArrayValue, and
	 * index 1 is the amount. With the amount at 0, getDelSkillMoneyStr returns an empty string.
	 */
	public static int[] DELETE_SKILL_MONEY = { 9, 0 };
	public static final byte SKILL_ATK_TYPE = 1;
	public static final byte SKILL_INFO_1 = 1;
	public static final byte SKILL_INFO_2 = 2;
	public int id;
	public byte level;// 当前等级
	/**
	 * Bonus levels already counted inside level, so level - addLevel is the level actually
	 * learned.
	 */
	public byte addLevel;
	public String name;
	public byte type;
	public int reqJob;
	public short reqLevel;
	public boolean isOpen;
	public byte target;

	public String info;
	public int sp;// 消耗潜能值
	/**
	 * Prices in three currencies. getMoney, getMoneyType and getMoneyIcon all use the first of
	 * money1, money2, money3 that is positive.
	 */
	public int money1;
	public int money2;
	public int money3;
	public byte anime1;
	public short anime2;
	public short anime3;

	public byte skillWeapon;
	public byte skillAtkType;
	public byte aiType;
	public int atk_time;
	public byte area;
	/**
	 * Not read from the wire; the learn flows copy it from the skill just learned onto the
	 * next-level skill.
	 */
	public byte maxLevel;

	public int useHP;
	public int round;
	/**
	 * Shown in getDesc as the launch interval only when positive.
	 */
	public byte interRound; // 发动间隔
	public byte random;

	/**
	 * Three effect slots, each with a property code (power), an amount (powerValue) and a status
	 * bit. getPowerValue sums the slots, and getDesc describes each non-zero slot.
	 */
	public short power1;
	public short powerValue1;
	public byte statusBit1;
	public short power2;
	public short powerValue2;
	public byte statusBit2;
	public short power3;
	public short powerValue3;
	public byte statusBit3;

	// 放弃武功所需金钱
	public static String getDelSkillMoneyStr() {
		// Example: with {9, 0} the amount is 0 and "" is returned; with an amount of 500 the text
		// is the money name for kind 9 followed by 500, colored red.
		int num = DELETE_SKILL_MONEY[1];
		if (num <= 0) {
			return "";
		} else {
			return PowerString.makeColorString("需求"
					+ Model.getMoneyText(DELETE_SKILL_MONEY[0]) + "" + num,
					0xff0000);
		}
	}

	// 技能级别信息
	public String getRealLevelInfo() {
		// Example: level 7 with addLevel 2 gives "5+2级"; with addLevel 0 it gives "7级".
		if (addLevel > 0) {
			return (level - addLevel) + "+" + addLevel + "级";
		}
		return level + "级";
	}

	// 是否是追加技能
	public boolean isAddSkill() {
		if (addLevel <= 0) {
			return false;
		}
		// True only when every level comes from the bonus. Example: level 3 with addLevel 3 gives
		// 0, so true; level 5 with addLevel 2 gives 3, so false.
		int realLevel = level - addLevel;
		return realLevel <= 0;
	}

	public boolean isShowMenu() {
		return type == Define.SKILL_TYPE_ACTIVE;
	}

	public static Skill fromBytes(Message msg) {
		// Reads only the base layout, without the shop price fields.
		Skill skill = new Skill();
		fromBaseBytes(msg, skill);
		return skill;
	}

	public static Skill fromShopBytes(Message msg) {
		// The shop layout is the base fields followed immediately by the price fields, so the two
		// reads must run in this order on the same message.
		Skill skill = new Skill();
		fromBaseBytes(msg, skill);
		fromShopBytes(msg, skill);
		return skill;
	}

	public static Skill fromShopBytes(Message msg, Skill skill) {
		try {
			// Masking with 0xFFFF reads the shorts as unsigned. Example: a raw short of -1 becomes
			// 65535.
			skill.sp = msg.getShort() & 0xFFFF;
			skill.money1 = msg.getShort() & 0xFFFF;
			skill.money2 = msg.getShort() & 0xFFFF;
			// Any exception while reading leaves the remaining fields at their earlier values, and
			// the partly filled skill is still returned.
			skill.money3 = msg.getInt();
			skill.reqJob = msg.getByte();
			skill.reqLevel = msg.getByte();
		} catch (Exception e) {
		}
		return skill;
	}

	public static Skill fromBaseBytes(Message msg, Skill skill) {
		try {
			// Fields must be read in exactly the order the server writes them, because each read
			// advances the message position.
			skill.id = msg.getShort() & 0xFFFF;
			skill.level = msg.getByte();
			skill.name = msg.getString();
			skill.type = msg.getByte();
			skill.info = msg.getString();

			skill.skillWeapon = msg.getByte();
			// Each power code is a single byte widened by Tool.byte2short, while its value is a
			// full signed short.
			skill.power1 = Tool.byte2short(msg.getByte());
			skill.powerValue1 = msg.getShort();
			skill.power2 = Tool.byte2short(msg.getByte());
			skill.powerValue2 = msg.getShort();
			skill.power3 = Tool.byte2short(msg.getByte());
			skill.powerValue3 = msg.getShort();

			// 被动武功没有以下数据
			if (skill.type != Define.SKILL_TYPE_PASSIVE) {
				skill.skillAtkType = msg.getByte();
				skill.random = msg.getByte();
				skill.interRound = msg.getByte();
				skill.aiType = msg.getByte();
				skill.area = msg.getByte();
				skill.round = msg.getByte();
				skill.atk_time = msg.getByte();
				skill.useHP = msg.getShort() & 0xFFFF;
				skill.anime1 = msg.getByte();
				skill.anime2 = msg.getShort();
				skill.anime3 = msg.getShort();
				skill.statusBit1 = msg.getByte();
				skill.statusBit2 = msg.getByte();
				skill.statusBit3 = msg.getByte();
				// isOpen and target are then changed locally by doModifySkill and
				// doSkillTargetModify.
				skill.isOpen = msg.getBoolean();
				skill.target = msg.getByte();
			}
		} catch (Exception e) {
		}
		return skill;
	}

	// 克隆
	public Skill getClone() {
		// Only the fields assigned below are copied. addLevel, isOpen, target, random, interRound,
		// aiType and maxLevel keep their default values in the copy.
		Skill skill = new Skill();
		skill.id = id;
		skill.level = level;
		skill.name = name;
		skill.type = type;
		skill.info = info;
		skill.sp = sp;
		skill.money1 = money1;
		skill.money2 = money2;
		skill.money3 = money3;
		skill.reqJob = reqJob;
		skill.reqLevel = reqLevel;
		skill.anime1 = anime1;
		skill.anime2 = anime2;
		skill.anime3 = anime3;

		skill.skillWeapon = skillWeapon;
		skill.skillAtkType = skillAtkType;
		skill.atk_time = atk_time;
		skill.area = area;
		skill.useHP = useHP;
		skill.round = round;

		skill.power1 = power1;
		skill.powerValue1 = powerValue1;
		skill.statusBit1 = statusBit1;
		skill.power2 = power2;
		skill.powerValue2 = powerValue2;
		skill.statusBit2 = statusBit2;
		skill.power3 = power3;
		skill.powerValue3 = powerValue3;
		skill.statusBit3 = statusBit3;
		return skill;
	}

	public int get(int type) {
		// 1为攻击类型
		int result = 0;
		// Only SKILL_ATK_TYPE (1) is recognised; any other key returns 0.
		switch (type) {
		case SKILL_ATK_TYPE:
			result = skillAtkType;
			break;
		}
		return result;
	}

	public int getMoney() {
		if (money1 > 0) {
			return money1;
		}
		if (money2 > 0) {
			return money2;
		}
		if (money3 > 0) {
			return money3;
		}
		return 0;
	}

	public int getMoneyType() {
		if (money1 > 0) {
			// Order matters: the first positive price decides. When no price is positive the
			// result is 10, the same as when only money3 is set.
			return 8;
		}
		if (money2 > 0) {
			return 9;
		}
		if (money3 > 0) {
			return 10;

		}
		return 10;

	}

	public int getMoneyIcon() {
		// Same precedence as getMoneyType. Example: money1 0, money2 30 gives icon 1; all three at
		// zero falls through to 2.
		if (money1 > 0) {
			return 0;
		}
		if (money2 > 0) {
			return 1;
		}
		if (money3 > 0) {
			return 2;

		}
		return 2;

	}

	// 累计技能中指定属性的数值
	public int getPowerValue(int property) {
		// Adds up every slot whose code matches, so a property can be counted twice. Example:
		// power1 5 with value 10 and power3 5 with value 4 gives 14 for property 5.
		int result = 0;
		if (power1 == property) {
			result += powerValue1;
		}
		if (power2 == property) {
			result += powerValue2;
		}
		if (power3 == property) {
			result += powerValue3;
		}
		return result;
	}

	public boolean isRebornSkill() {
		// Checks all three slots for the property codes 38 and 49.
		if (power1 == 38 || power1 == 49) {
			return true;
		}
		if (power2 == 38 || power2 == 49) {
			return true;
		}
		if (power3 == 38 || power3 == 49) {
			return true;
		}
		return false;
	}

	// 是否有足够的血
	public boolean isEnoughHP(Player player) {
		// A cost of zero or less needs no player at all, so it returns true even when player is
		// null.
		if (useHP <= 0) {
			return true;
		}
		if (player == null) {
			return false;
		}
		int hp = player.get(2);
		// The cost must leave at least one point. Example: useHP 50 needs player.get(2) to be 51
		// or more; exactly 50 fails.
		return hp >= useHP + 1;
	}

	public String getName() {
		StringBuffer sb = new StringBuffer();
		sb.append(PowerString.makeColorString(name, 0xe000d3));
		sb.append(" (" + level + "级" + ")");
		return sb.toString();
	}

	public String getDesc(Player player, boolean isBuy) {
		// Width -1 is passed on to Utilities.composeString as the layout width.
		return getDesc(player, isBuy, -1);
	}

	public String getDesc(Player player, boolean isBuy, int wide) {
		StringBuffer sb = new StringBuffer();
		Vector msgList = new Vector();
		String text;
		String result = "";
		// 如果是商店则显示价格
		if (isBuy) {
			text = "";
			if (money1 > 0) {
				text += " " + GameText.STR_MONEY1_ICON_TEXT + money1;
			}
			if (money2 > 0) {
				text += " " + GameText.STR_MONEY2_ICON_TEXT + money2;
			}
			if (money3 > 0) {
				text += " " + GameText.STR_MONEY3_ICON_TEXT + money3;
			}
			if (!Tool.isNullText(text)) {
				result = "花费:" + text + "\n";
				sb.append(result);
			}
			if (sp > 0) {
				result = "消耗潜能:" + sp + "\n";
				sb.append(result);
			}
			boolean isWriteCR = false;
			if (reqJob != 0) {
				result = "需求职业:" + Define.getJobString((byte) reqJob) + "  ";
				sb.append(result);
				isWriteCR = true;
			}
			// A required level of 1 or less counts as no requirement.
			if (reqLevel > 1) {
				result = "需求等级:" + reqLevel;
				sb.append(result);
				isWriteCR = true;
			}
			if (isWriteCR) {
				sb.append("\n\n");
			}
		}
		if (name != null) {
			result = getName();
			sb.append(result);

			result = "    " + Define.getSkillTypeString(type);
			sb.append(result);

			// Only active skills add the attack-type suffix after the skill-type name.
			if (type == Define.SKILL_TYPE_ACTIVE) {

				result = "-" + Define.getAtkTypeString(skillAtkType);
				sb.append(result);

			}
			sb.append("\n");
		}
		if (skillWeapon > 0) {
			result = "武器限制:" + Define.getSkillWeaponString(skillWeapon);
			// The weapon line turns red only when a player is given and the weapon check fails;
			// with a null player it keeps its default color.
			if (player != null && !isValidSkillWeapon(player, this)) {
				result = PowerString.makeColorString(result, 0xff0000);
			}
			sb.append(result + "\n");
		}
		if (type != Define.SKILL_TYPE_PASSIVE) {
			sb.append("目标:");
			// For the whole-side, self, owner and all-unit areas, the AI targeting type is left
			// out and only the area name is shown.
			if (area != Define.SKILL_AREA_ENEMY_ALL
					&& area != Define.SKILL_AREA_ME_ALL
					&& area != Define.SKILL_AREA_MY_SELF
					&& area != Define.SKILL_AREA_MY_OWNER
					&& area != Define.SKILL_AREA_ME_ALL_NO_SELF
					&& area != Define.SKILL_AREA_ALL_NO_SELF
					&& area != Define.SKILL_AREA_ALL) {
				sb.append(Define.getSkillAITypeString(aiType));
			}
			sb.append(Define.getSkillAreaString(area));
			sb.append("\n");

			text = "发动机率:" + random + "%";
			// Each msgList entry is {text, color}. A null color keeps the default, and 0x1fc842
			// marks effect lines. composeString lays the entries out two per row within the given
			// width.
			msgList.addElement(new Object[] { text, null });
			if (interRound > 0) {
				text = "发动间隔:" + interRound;
				msgList.addElement(new Object[] { text, null });
			}
		}
		if (power1 != 0) {
			// A slot with a value gets its power description, plus its status name if the slot has
			// one. A slot with no value but a status bit shows only the status. A slot whose code
			// is 0 is skipped entirely.
			if (powerValue1 != 0) {
				result = Define.getPowerDesc(power1, powerValue1, this);
				if (statusBit1 != 0) {
					result += "," + Define.getBufferString(statusBit1);
				}
				msgList.addElement(new Object[] { result,
						new Integer(0x1fc842) });
			} else if (statusBit1 != 0) {
				result = Define.getBufferString(statusBit1);
				msgList.addElement(new Object[] { result,
						new Integer(0x1fc842) });
			}
		}
		if (power2 != 0) {
			if (powerValue2 != 0) {
				result = Define.getPowerDesc(power2, powerValue2, this);
				if (statusBit2 != 0) {
					result += "," + Define.getBufferString(statusBit2);
				}
				msgList.addElement(new Object[] { result,
						new Integer(0x1fc842) });
			} else if (statusBit2 != 0) {
				result = Define.getBufferString(statusBit2);
				msgList.addElement(new Object[] { result,
						new Integer(0x1fc842) });
			}
		}
		if (power3 != 0) {
			if (powerValue3 != 0) {
				result = Define.getPowerDesc(power3, powerValue3, this);
				if (statusBit3 != 0) {
					result += "," + Define.getBufferString(statusBit3);
				}
				msgList.addElement(new Object[] { result,
						new Integer(0x1fc842) });
			} else if (statusBit3 != 0) {
				result = Define.getBufferString(statusBit3);
				msgList.addElement(new Object[] { result,
						new Integer(0x1fc842) });
			}
		}

		if (round > 0) {
			result = "持续%U回合";
			result = Utilities.manageString(result, round + "");
			msgList.addElement(new Object[] { result, null });
		}
		if (atk_time != 0) {
			String realInfo = "";
			// Positive counts get an explicit plus sign, and negative ones show their own minus.
			// Example: 2 gives "攻击次数:+2", -1 gives "攻击次数:-1".
			if (atk_time > 0) {
				realInfo = "+";
			}
			result = "攻击次数:";
			msgList.addElement(new Object[] { result + realInfo + atk_time, null });
		}
		result = "";
		// The cost line appears only when useHP is non-zero, because an empty result fails the
		// Tool.isNullText check below.
		if (useHP != 0) {
			result += " " + useHP + "生命";
		}
		if (!Tool.isNullText(result)) {
			result = "武功消耗:" + result;
			msgList.addElement(new Object[] { result, null });
		}
		sb.append(Utilities.composeString(msgList, wide, 2));
		// The free-text info always comes last, after the composed attribute rows.
		if (info != null) {
			sb.append(info + "\n");
		}
		return sb.toString();
	}

	// 武器限制判断
	public static boolean isValidSkillWeapon(Player player, Skill skill) {
		if (player == null || skill == null) {
			return false;
		}
		// Pets use their own weapon check; everyone else is judged by the weapon type returned by
		// player.get(71).
		if (player instanceof MyPet) {
			MyPet myPet = (MyPet) player;
			return myPet.isValidSkillWeapon(skill);
		} else {
			int weaponType = player.get(71);
			return isValidSkillWeapon(weaponType, skill);
		}

	}

	// 判断武器是否可用
	public static boolean isValidSkillWeapon(int weaponType, Skill skill) {
		boolean can = false;
		// Each restriction code accepts only the listed item weapon types. Short covers sword or
		// knife, long covers spear or stick, and far covers bow or crossbow. An unknown code is
		// logged and refused.
		switch (skill.skillWeapon) {
		case Define.SKILL_WEAPON_NONE:
			can = true;
			break;
		case Define.SKILL_WEAPON_SWORD:
			if (weaponType == Define.ITEM_TYPE_WEAPON_SWORD) {
				can = true;
			}
			break;
		case Define.SKILL_WEAPON_KNIFE:
			if (weaponType == Define.ITEM_TYPE_WEAPON_KNIFE) {
				can = true;
			}
			break;
		case Define.SKILL_WEAPON_SPEAR:
			if (weaponType == Define.ITEM_TYPE_WEAPON_SPEAR) {
				can = true;
			}
			break;
		case Define.SKILL_WEAPON_STICK:
			if (weaponType == Define.ITEM_TYPE_WEAPON_STICK) {
				can = true;
			}
			break;
		case Define.SKILL_WEAPON_BOW:
			// Weapon codes 5 and 6 are crossed: skill weapon 5 needs weapon 6, and 6 needs 5. Code 9
			// accepts either.
			if (weaponType == Define.ITEM_TYPE_WEAPON_BOW) {
				can = true;
			}
			break;
		case Define.SKILL_WEAPON_CROSSROW:
			if (weaponType == Define.ITEM_TYPE_WEAPON_CROSSBOW) {
				can = true;
			}
			break;
		case Define.SKILL_WEAPON_SHORT:
			if (weaponType == Define.ITEM_TYPE_WEAPON_SWORD
					|| weaponType == Define.ITEM_TYPE_WEAPON_KNIFE) {
				can = true;
			}
			break;
		case Define.SKILL_WEAPON_LONG:
			if (weaponType == Define.ITEM_TYPE_WEAPON_SPEAR
					|| weaponType == Define.ITEM_TYPE_WEAPON_STICK) {
				can = true;
			}
			break;
		case Define.SKILL_WEAPON_FAR:
			if (weaponType == Define.ITEM_TYPE_WEAPON_BOW
					|| weaponType == Define.ITEM_TYPE_WEAPON_CROSSBOW) {
				can = true;
			}
			break;
		case Define.SKILL_WEAPON_HAND:
			// 空手
			if (weaponType == -1) {
				can = true;
			}
			break;
		default:
			can = false;
			Tool.error("Skill.isValidSkillWeapon() unknow skillweaponType:"
					+ skill.skillWeapon);
			break;
		}
		return can;
	}

	// 处理使用技能书
	public static void processUseSkillBook(Message msg, byte petType,
			Player player, MyPet opePet, StringBuffer sb, UIHandler petInfoUI) {
		// myPet是所有者徒弟或点中的徒弟
		short sp = msg.getShort();
		// The reply is read in order: potential, then energy, then a base-layout skill.
		short energy = msg.getShort();
		Skill skill = Skill.fromBytes(msg);
		if (skill != null) {
			// 给玩家学技能
			if (petType == 0) {
				// For the player, the bonus level already held for this skill id is carried over
				// before the skill is learned.
				skill.addLevel = player.getSkillAddLevelByID(skill.id);
				player.learnSkill(skill);
				player.sp = sp;
				sb.append("玩家成功学习武功");
			} else if (petType == -1 && opePet != null) {
				opePet.learnSkill(skill);
				opePet.sp = sp;
				opePet.energy = energy;
				sb.append("徒弟成功学习武功");
			}
			if (petInfoUI != null) {
				petInfoUI.notifyLayerAction(68);
				// Clearing this flag makes the pet info UI reload its attributes on its next pass.
				petInfoUI.getUIObject().setFlagStatusBit(false, UIObject.FLAG_PET_UI_IS_LOAD_ATTR);
			}
		}
	}

	// 学武功第一步
	public static void doShowLearnSkill(UIHandler ui, Player player,
			Skill otherSkill, boolean isMenu) {
		// 产生对话框
		if (ui == null || player == null || otherSkill == null) {
			return;
		}
		// 要处理玩家学技能的情况以及宠物给玩家学技能的情况
		int pLevel = player.getSkillLevelByID(otherSkill.id);
		// Example: if the player already holds this skill at level 3 and otherSkill is level 3,
		// isLearned is true and only the back entry is offered.
		boolean isLearned = (pLevel >= otherSkill.level);
		Vector selectList = new Vector();
		Vector selectIDList = new Vector();
		if (!isLearned) {
			int skillLevel = otherSkill.level;
			selectList.addElement(skillLevel > 1 ? Utilities.manageString(
					"学习%U级", skillLevel + "") : "开始学习");
			// 25051 is the same event that doMenuButton handles as learn, and -1 marks the back
			// entry.
			selectIDList.addElement(new Integer(25051));
		}
		selectList.addElement("返回");
		selectIDList.addElement(new Integer(-1));
		UIHandler resultUI = null;
		if (isMenu) {
			// Menu mode opens a new message window and stores the skill level, player and skill in
			// a fresh UIObject, for use when an entry is picked.
			resultUI = UIHandler.createAreaMessageWin("",
					Tool.getStringArrayByVector(selectList), selectIDList,
					UIAction.getUIActionInstance(),
					UIAction.SUB_SKILL_LEARN, ui);
			boolean isContainMiJi = true;
			String info = otherSkill.getDescByUI(resultUI, player, isContainMiJi);
			UIHandler.updateAreaMessageTextAreaInfo(resultUI, info, true);
			UIObject uiObj = new UIObject(resultUI);
			uiObj.intValue1 = otherSkill.level;
			uiObj.setPlayer(player);
			uiObj.setSkill(otherSkill);
		} else {
			// Non-menu mode reuses the existing window after a learn. It rewrites its text and
			// choices and shows a congratulation alert above the description.
			resultUI = ui;
			boolean isContainMiJi = true;
			String info = otherSkill.getDescByUI(resultUI, player, isContainMiJi);
			UIHandler.updateAreaMessageWindowInfo(resultUI, info,
					Tool.getStringArrayByVector(selectList), selectIDList, false);
			UIObject uiObj = resultUI.getUIObject();
			uiObj.setPlayer(player);
			uiObj.setSkill(otherSkill);
			GTextArea textArea = (GTextArea) resultUI
					.getGWidgetByEventType(301);
			if (textArea != null) {
				StringBuffer sb = new StringBuffer();
				// A non-player here is treated as a MyPet, so the fixed energy cost and the
				// remaining energy are reported.
				if (!player.isPlayerType()) {
					MyPet myPet = (MyPet) player;
					sb.append(Utilities
							.manageString(
									"你的徒弟(%U)学习武功消耗/cff00d25点 /p精力。\n当前还有/cff00d2%U点/p精力。\n",
									new String[] { myPet.getName(),myPet.energy+""  }));

				}
				String text = null;
				if (player.isPlayerType()) {
					text = Utilities.manageString("恭喜，你成功学习/cff00d2%U(%U级)/p。\n",
                            new String[]{otherSkill.name, uiObj.intValue1+""});
				} else {
					if (player.getType() == 4) {
						text = Utilities
								.manageString(
										"恭喜，你的徒弟(%U)成功学习/cff00d2%U(%U级)/p。\n",
                                        new String[]{player.getName(), otherSkill.name, uiObj.intValue1+""});
					}
				}
				sb.append(text);
				// Order matters here: the text above reads intValue1 before it is reset, so the
				// message shows the level just learned, while otherSkill may already be the next
				// level that doLearnSkillFromShop or doPetLearnSkillFromPlayer swapped in.
				uiObj.intValue1 = otherSkill.level;
				if (!player.isPlayerType()) {
					sb.append("/cff00d2（提高徒弟的悟性可增加学习成功率）/p");
				}
				sb.append("\n");
				textArea.setAlertText(sb.toString() + "\n" + info);
				// The alert stays up for a count of 50.
				textArea.setAlertCount((byte) 50);
			}
		}
	}

	// 第二步
	// 学武功第一种情况,玩家主动和npc学武功
	public static Skill doLearnSkillFromShop(UIHandler ui, Player player,
			Skill learnSkill) {
		if (ui == null) {
			return null;
		}
		if (player == null || learnSkill == null) {
			return null;
		}
		// The money check runs on the client before any request is sent; a failed check returns
		// null without contacting the server.
		if (!Model.checkEnoughMoney(learnSkill.money1, learnSkill.money2,
				learnSkill.money3)) {
			return null;
		}

		Message msg = MsgHandler.createLearnSkill(GameWorld.shopID, learnSkill);
		if (!MsgHandler.waitForRequest(msg)) {
			return null;
		}

		msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return null;
		}
		// A negative code carries an error string. Code 1 means the price changed, so the shop
		// list is reloaded and the user is asked to look again. Code 0 is success, and any other
		// code returns null.
		byte error = msg.getByte();
		if (error < 0) {
			String errorMessage = msg.getString();
			UIHandler.errorMessage(errorMessage);
			return null;
		} else if (error == 1) {
			GameWorld.getShopSkillList(GameWorld.shopID);
			UIHandler.alertMessage("该国家管理员已经调整了税率导致价钱波动,请您重新过目!");
			return null;
		} else if (error == 0) {
			int hp = msg.getInt();
			int hpMax = msg.getInt();
			int id = msg.getInt();
			short sp = msg.getShort();
			int money1 = msg.getInt();
			int money2 = msg.getInt();
			int money3 = msg.getInt();
			Skill nextSkill = null;
			// When the next-level flag is set, a full shop-layout skill follows; it keeps the
			// maxLevel of the skill being learned.
			boolean isNext = msg.getByte() > 0;
			if (isNext) {
				nextSkill = Skill.fromShopBytes(msg);
				nextSkill.maxLevel = learnSkill.maxLevel;
			}

			// Player HP, potential and money are updated here, before the list checks below, so
			// they stay updated even if a later check returns null.
			player.hp = hp;
			player.hpMax = hpMax;
			player.checkHP();
			player.sp = sp;
			Model.setPlayerMoney(money1, money2, money3, null);
			Vector skillList = GameWorld.learnSkillList;
			if (skillList == null) {
				return null;
			}
			Skill learned = null;
			int index = -1;
			// Finds the first non-null list entry whose id matches the learned id; its position is
			// later reused for the replacement.
			for (int j = 0; j < skillList.size(); j++) {
				Skill s = (Skill) skillList.elementAt(j);
				if (s == null) {
					continue;
				}
				if (s.id == id) {
					index = j;
					learned = s;
					break;
				}
			}
			boolean isAddSkill = msg.getBoolean();
			// A bonus skill from the server replaces the list entry as the skill learned, together
			// with its bonus level. The flag byte is read whether or not a match was found.
			if (isAddSkill) {
				learned = Skill.fromBytes(msg);
				learned.addLevel = msg.getByte();
			}
			if (index == -1) {
				return null;
			}
			if (learned == null) {
				return null;
			}
			player.learnSkill(learned);
			player.checkHP();
			// 学完后替换为下一级技能
			if (nextSkill != null) {
				// A next skill with a different id is not stored, and the method returns null
				// after the player has already learned the skill.
				if (nextSkill.id != learned.id) {
					return null;
				}
				skillList.removeElementAt(index);
				skillList.insertElementAt(nextSkill, index);
			}
			UIHandler.updateWorldPlayerInfoUI();
			GameWorld.doPlayerAttributeGet(player, (byte) 2);
			// Callers get the next level to show when one exists, otherwise the skill just
			// learned.
			return nextSkill != null ? nextSkill : learned;
		}
		return null;
	}

	// 学武功第二种情况,宠物主动与玩家学武功
	public static Skill doPetLearnSkillFromPlayer(UIHandler ui, Player player,
			Skill public_skill) {
		if (ui == null) {
			return null;
		}
		UIObject uiObj = ui.getUIObject();
		if (uiObj == null) {
			return null;
		}
		if (player == null || public_skill == null) {
			return null;
		}
		// Only MyPet instances can learn from the player; anything else returns null at once.
		if (!(player instanceof MyPet)) {
			return null;
		}
		MyPet myPet = (MyPet) player;
		// 请求徒弟向玩家学习武功
		Message msg = MsgHandler.createPetLearnSkillForPlayer(myPet,
				public_skill);
		if (!MsgHandler.waitForRequest(msg)) {
			return null;
		}
		msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return null;
		}
		byte error = msg.getByte();
		if (error < 0) {
			String errorMessage = msg.getString();
			UIHandler.errorMessage(errorMessage);
			return null;
		} else if (error == 1) {
			// Code 1 means the attempt failed but still cost energy. The new energy is shown along
			// with a hint about the success rate, and null is returned.
			myPet.energy = msg.getShort();
			StringBuffer learnSkillText = new StringBuffer();
			learnSkillText
					.append(Utilities
							.manageString(
									"你的徒弟(%U)学习武功消耗/cff00d25点 /p精力。\n当前还有/cff00d2%U点/p精力。\n",
									new String[] { myPet.getName(),myPet.energy+"" }));
			learnSkillText.append(Utilities.manageString(
					"很遗憾，你的徒弟(%U)未能学会这一式武功。\n", myPet.getName()));
			learnSkillText.append("/cff00d2（提高徒弟的悟性可增加学习成功率）/p");
			boolean isContainMiJi = true;
			String info = public_skill.getDescByUI(ui, player, isContainMiJi);
			GTextArea textArea = (GTextArea) ui
					.getGWidgetByEventType(301);
			if (textArea != null) {
				textArea.setAlertText(learnSkillText.toString() + "\n" + info);
				textArea.setAlertCount((byte) 50);
			}
			return null;
		} else {
			// The success reply matches the shop layout, except that it carries energy instead of
			// the three money amounts.
			int hp = msg.getInt();
			int hpMax = msg.getInt();
			int id = msg.getInt();
			short sp = msg.getShort();
			short energy = msg.getShort();
			Skill nextSkill = null;
			boolean isNext = msg.getByte() > 0;
			if (isNext) {
				nextSkill = Skill.fromShopBytes(msg);
				nextSkill.maxLevel = public_skill.maxLevel;
			}

			myPet.hp = hp;
			myPet.hpMax = hpMax;
			myPet.checkHP();
			myPet.sp = sp;
			myPet.energy = energy;
			Vector skillList = GameWorld.learnSkillList;
			if (skillList == null) {
				return null;
			}
			Skill learned = null;
			int index = -1;
			for (int j = 0; j < skillList.size(); j++) {
				Skill s = (Skill) skillList.elementAt(j);
				if (s == null) {
					continue;
				}
				if (s.id == id) {
					index = j;
					learned = s;
					break;
				}
			}
			if (index == -1) {
				return null;
			}
			if (learned == null) {
				return null;
			}
			myPet.learnSkill(learned);
			myPet.checkHP();
			UIHandler parent = ui.getParent();
			if (parent == null) {
				return null;
			}
			// Attribute refresh needs the parent window's tempObjArray. Without it, the method
			// returns before the list entry is replaced.
			if (parent.getUIObject() == null
					|| parent.getUIObject().tempObjArray == null) {
				return null;
			}
			GameWorld.doPetAttributeGet(myPet, 4,
					parent.getUIObject().tempObjArray, null);

			// 学完后替换为下一级技能
			if (nextSkill != null) {
				if (nextSkill.id != learned.id) {
					return null;
				}
				skillList.removeElementAt(index);
				skillList.insertElementAt(nextSkill, index);
			}

			return nextSkill != null ? nextSkill : learned;
		}
	}

	public static boolean doDropSkill(Player player, Skill skill) {
		if (player == null || skill == null) {
			return false;
		}
		String title = "放弃武功";
		String ask = Utilities.manageString("您确定要放弃武功%U吗?\n%U\n%U",
                new String[]{skill.name, getDelSkillMoneyStr(), skill.getDesc(player, false, MessageFrame.WIDTH_MAX)});
		// Only selection 1 of the two-step confirmation goes ahead; any other answer cancels.
		int sel = UIHandler.waitForTwiceSureUI(title, ask, 6);
		if (sel != 1) {
			return false;
		}
		// The delete cost is resolved into three currency values and checked locally before any
		// request.
		int[] moneyValues = GameWorld.getMoneyArrayValue(DELETE_SKILL_MONEY);
		if (!Model.checkEnoughMoney(moneyValues[0], moneyValues[1],
				moneyValues[2])) {
			return false;
		}
		byte playerType = 0;
		// Type 3 is sent as 0 and type 4 as 1; every other type is also sent as 0.
		if (player.getType() == 3) {
			playerType = 0;
		} else if (player.getType() == 4) {
			playerType = 1;
		}
		Message msg = MsgHandler.createDropSkill(skill.id, playerType);
		if (!MsgHandler.waitForRequest(msg)) {
			return false;
		}
		msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return false;
		}
		int hp = msg.getInt();
		int hpMax = msg.getInt();
		int id = msg.getInt();
		short sp = msg.getShort();
		int money1 = msg.getInt();
		int money2 = msg.getInt();
		int money3 = msg.getInt();
		Skill fSkill = player.getSkillByID(id);
		if (fSkill == null) {
			return false;
		}
		// If a bonus level still remains after the drop, the server sends a bonus-only skill that
		// replaces the learned one; otherwise the skill is removed.
		boolean isAddSkill = msg.getBoolean();
		if (isAddSkill) {
			Skill addSkill = Skill.fromBytes(msg);
			addSkill.addLevel = msg.getByte();
			player.learnSkill(addSkill);
		} else {
			player.removeSkill(fSkill);
		}
		player.hp = hp;
		player.hpMax = hpMax;
		player.checkHP();
		player.sp = sp;
		Model.setPlayerMoney(money1, money2, money3, null);
		UIHandler.updateWorldPlayerInfoUI();
		return true;
	}

	// 修改技能状态
	public static boolean doModifySkill(Player player, Skill skill) {
		if (player == null || skill == null) {
			return false;
		}
		byte type = player.getType();
		if (type == 4 || type == 3) {
			// Sends 1 to close an open skill and 0 to open a closed one. The local flag flips only
			// after a reply arrives.
			byte isClose = (byte) (skill.isOpen ? 0 : 1);
			Message msg = MsgHandler.createSkillModifyStatus(
					skill.id,
					isClose,
					type);
			if (!MsgHandler.waitForRequest(msg)) {
				return false;
			}
			msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return false;
			}
			skill.isOpen = !skill.isOpen;
		} else {
			return false;
		}
		return true;
	}

	// 武功的目标修改
	public static boolean doSkillTargetModify(Player player, Skill skill,
			int targetType) {
		if (player == null || skill == null) {
			return false;
		}
		byte type = player.getType();
		// Only types 3 and 4 may change targets; the local target is stored only after the server
		// replies.
		if (type == 4 || type == 3) {
			Message msg = MsgHandler.createSkillTargetModify(
					skill.id,
					targetType,
					type);
			if (!MsgHandler.waitForRequest(msg)) {
				return false;
			}
			msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return false;
			}
			skill.target = (byte) targetType;
		} else {
			return false;
		}
		return true;
	}

	// 武功菜单处理
	public static boolean doMenuButton(UIHandler ui, Player player,
			Skill skill, int event) {
		if (player == null || skill == null) {
			return false;
		}
		boolean isSuccess = false;
		switch (event) {
		// Both events open the learn view, but only 25050 builds a new menu window; 25054
		// refreshes the window passed in.
		case 25050:
		case 25054:
			doShowLearnSkill(ui, player, skill,
					(event == 25050));
			break;
		case 25051:
			Skill learned = null;
			boolean isPlayerLearnSkill = false;
			// A pet learns from the player only while UI type 63 exists. Otherwise the shop path
			// doLearnSkillFromShop is used, even for pets.
			UIHandler parent = UIHandler.getUIByType(63);
			if (parent != null && player instanceof MyPet) {
				isPlayerLearnSkill = true;
			}
			if (!isPlayerLearnSkill) {
				learned = doLearnSkillFromShop(ui, player, skill);
			} else {
				learned = doPetLearnSkillFromPlayer(ui, player, skill);
				parent = ui.getParent();
				if (parent != null) {
					// The parent's skill list is refreshed even when learning failed, because a
					// failed pet attempt still uses energy.
					PlayerInfoUIAction.updatePlayerSkillUI(parent, true);
				}
			}
			isSuccess = (learned != null);
			if (isSuccess) {
				if (ui != null && ui.getUIObject() != null) {
					// The UI now holds the returned skill, which may be the next level, so a
					// repeated learn targets that level.
					ui.getUIObject().setSkill(learned);
					parent = ui.getParent();
					if (parent != null) {
						parent.notifyLayerAction(61);
						PlayerInfoUIAction.initBaseData(parent, player, false);
					}
					UIHandler.updateWorldPlayerInfoUI();
				}
			}
			break;
		case 25052:
			String info = skill.getDesc(player, false, UIDefine.INFO_UI_WIDTH);
			UITool.showDescriptionByMessageFrame(ui, 2301, info);
			break;
		case 25057:
			isSuccess = doModifySkill(player, skill);
			if (isSuccess) {
				if (ui != null) {
					ui.notifyLayerAction(61);
				}
			}
			break;
		case 25053: {
			isSuccess = doDropSkill(player, skill);
			if (isSuccess) {
				if (ui != null) {
					// After a drop, a player (type 3) reloads attributes directly, while a pet
					// (type 4) needs the window's tempObjArray. Without it, success is reported as
					// false and the UI refresh is skipped.
					if (player.getType() == 3) {
						GameWorld.doPlayerAttributeGet(player, (byte) 2);
					} else if (player.getType() == 4) {
						if (ui.getUIObject() == null
								|| ui.getUIObject().tempObjArray == null) {
							isSuccess = false;
							break;
						}
						GameWorld
								.doPetAttributeGet((MyPet) player, 4,
										ui.getUIObject().tempObjArray, null);
					}
					MessageFrame.clearUIMsgFrame(ui);
					ui.notifyLayerAction(61);
					ui.getUIObject().setFlagStatusBit(false, UIObject.FLAG_PLAYER_UI_IS_LOAD_SKILL);
					PlayerInfoUIAction.initBaseData(ui, player, false);
				}
			}
			break;
		}
		// 武功目标修改
		case 25058: {
			int saveSize = Define.SKILL_TARGET_NAME.length;
			// 创建选择菜单
			Vector selectList = new Vector();
			Vector selectIDList = new Vector();

			// The header uses id -1, and entry 0 is always offered. Enemy-targeting skills skip
			// names 1 and 2. Example: with 5 names an enemy skill lists 0, 3 and 4, and any other
			// skill lists 0 to 4.
			Tool.addChoiceMenu(selectList, "请选择首要攻击目标", selectIDList, -1);
			selectList.addElement(Define.SKILL_TARGET_NAME[0] + "目标");
			selectIDList.addElement(new Integer(0));
			int offset = 1;
			if (skill.isEnemyType()) {
				offset = 3;
			}
			for (int i = offset; i < saveSize; i++) {
				Tool.addChoiceMenu(selectList,
						Define.SKILL_TARGET_NAME[i] + "目标", selectIDList, i);
			}
			UIHandler makeUI = UIHandler.createChoiceMenu(
					Tool.getStringArrayByVector(selectList), selectIDList, -1,
					UIAction.getUIActionInstance(),
					UIAction.SUB_SKILL_TARGET, ui);
			UIObject makeUIObj = UIObject.getUIObj(makeUI);
			makeUIObj.setSkill(skill);
			makeUIObj.setPlayer(player);
			break;
		}
		default:
			break;
		}
		return isSuccess;
	}

	public boolean isEnemyType() {
		// Enemy type means the area searches enemies, as mapped by Define.getSearchTypeByArea.
		return Define.getSearchTypeByArea(area) == Define.SKILL_AREA_SEARCH_ENEMY;
	}

	public boolean isCanModifyTarget() {
		// Only these five areas have a fixed target; every other area, including the enemy-wide
		// and own-side-wide ones, allows a change.
		if (area == Define.SKILL_AREA_MY_SELF
				|| area == Define.SKILL_AREA_MY_OWNER
				|| area == Define.SKILL_AREA_ME_ALL_NO_SELF
				|| area == Define.SKILL_AREA_ALL_NO_SELF
				|| area == Define.SKILL_AREA_ALL) {
			return false;
		} else {
			return true;
		}

	}

	public String getDescByUI(UIHandler ui, Player player, boolean isBuy) {
		String result = "";
		int wide = -1;
		// Only UI type 3 sets a width, taken from its widget for event 301 minus 14. Every other
		// case keeps -1.
		if (ui != null) {
			GWidget widget = null;
			switch (ui.getType()) {
			default:
				break;
			case 3:
				widget = ui.getGWidgetByEventType(301);
				break;
			}
			if (widget != null) {
				wide = widget.getW() - 14;
			}
		}
		result += getDesc(player, isBuy, wide);
		return result;
	}

	// 获得技能名称
	public String getSkillNameInfo(Player player, byte showLevelInfo) {
		// A null player falls back to GameWorld.myPlayer, and an empty string is returned if that
		// is also null.
		if (player == null) {
			player = GameWorld.myPlayer;
		}
		if (player == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		String info = "";

		if (type == Define.SKILL_TYPE_ACTIVE) {
			// Active skills get a tag for their attack type, or none for other types; passive
			// skills get a single space.
			switch (skillAtkType) {
			case Define.ATKTYPE_STR:
				info = "<攻>";
				break;
			case Define.ATKTYPE_CURSE:
				info = "<障>";
				break;
			case Define.ATKTYPE_BLESS:
				info = "<祝>";
				break;
			default:
				break;
			}

		} else {
			// 表示被动
			info = " ";
		}
		sb.append(info);
		sb.append(name);
		if (showLevelInfo == SKILL_INFO_1) {
			String levelInfo = getRealLevelInfo();
			sb.append("(" + levelInfo + ")");
		} else if (showLevelInfo == SKILL_INFO_2) {
			// 职业不符时标记为跨职
			sb.append(player.getJob() != reqJob ? "(跨职)" : "");
		}
		return sb.toString();
	}

	// 把武功列表根据 武功类型,主动在上,被动在下
	public static Vector doSortSkillListByType(Vector list) {
		if (list == null) {
			return null;
		}
		// A null or empty list returns null, not an empty Vector.
		if (list.size() <= 0) {
			return null;
		}
		Vector result = new Vector();
		Vector passList = new Vector();
		for (int i = 0; i < list.size(); i++) {
			Skill skill = (Skill) list.elementAt(i);
			if (skill != null) {
				// Active skills come first and everything else follows, each group in its original
				// order. Null entries are dropped.
				if (skill.type == Define.SKILL_TYPE_ACTIVE) {
					result.addElement(skill);
				} else {
					passList.addElement(skill);
				}
			}
		}
		for (int i = 0; i < passList.size(); i++) {
			result.addElement(passList.elementAt(i));
		}
		return result;
	}

}
