/*
 * The full state of a player: stats, moneys, skills, bag, status bits and position. get and
 * addValue map numeric attribute codes onto fields, and Model's money helpers and setMoneyByType
 * go through them. Whenever hp or hpMax changes through addValue, hp is kept within 0..hpMax.
 * Skills live in a Vector created on the first learnSkill and are matched by skill id. Tab and
 * battle states are bit sets, tested with a mask.
 */
package com.hz.actor;

import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.string.PowerString;
import java.util.Vector;

public class Player extends Model {
	public int Pkwincount;
	public int adjustHP;
	public int arenaKeepMoney1;
	public int arenaKeepMoney2;
	public int arenaMoney1;
	public int arenaMoney2;
	public int atkMax;
	public int atkMin;
	public byte atkTime;
	public int back;
	public PlayerBag bag;
	public short blessPower1;
	public short blessPower2;
	public short blessPower3;
	public short blessPowerValue1;
	public short blessPowerValue2;
	public short blessPowerValue3;
	public int block;
	public int brkArmor;
	public short con;
	public int countryHonor;
	public short cp;
	public short critical;
	public int def;
	public short dex;
	public int disciplinExp;
	public int disciplinExpMax;
	public int dodge;
	public int exp;
	public int expMax;
	public int heal_recovery;
	public int hitrate;
	public int hp;
	public int hpMax;
	public String info;
	public int integral;
	public byte job;
	public byte level;
	public int life_absorption;
	public int money1;
	public int money2;
	public int money3;
	public String partnerName;
	public short power;
	public short powerValue;
	public int recovery;
	public Vector skillList;
	public short sp;
	public int speed;
	public short str;
	public int tough;
	public int warContribution;
	public int wil;
	/** 战力 and its upper limit (get 0 and 1). */
	public int fightPower;
	public int fightPowerMax;
	/** What equipment and buffs add to str, con and dex. */
	public short strAdd;
	public short conAdd;
	public short dexAdd;
	/** Duels fought; Pkwincount of them won. */
	public int pkCount;
	public byte sex;
	public int vipLevel;
	public int countryId;
	public String countryName;
	public byte countryRank;
	public String title;
	/** In a team and not its leader. */
	public boolean teamMember;
	/** Bits that GameWorld.setModelSetting sets, such as GameWorld.SETTING_NEW_REWARD. */
	public int setting;
	protected byte disciplinLevel;
	protected int px;
	protected int py;
	protected Model pet;
	/**
	 * A bit set, read by isTabStatus and changed by setTabStatus.
	 */
	private int tabStatus;
	/**
	 * A bit set, read by isBattleStatus and only added to by setBattleStatus.
	 */
	private int battleStatus;

	public Player() {
	}

	/**
	 * The player's values by attribute code: 0/1 战力 and its limit, 2 hp, 3 free points, 4 sp,
	 * 5/6/7 str/con/dex with their bonus, 8/9/10 money1/2/3, 15 duels won, 18 hpMax, 28 tough,
	 * 32 life_absorption, 40 honour points, 71 the type of the weapon held (-1 none), 106 level.
	 */
	public int get(int attribute) {
		switch (attribute) {
		case 0:
			return fightPower;
		case 1:
			return fightPowerMax;
		case 2:
			return hp;
		case 3:
			return cp;
		case 4:
			return sp;
		case 5:
			return str + strAdd;
		case 6:
			return con + conAdd;
		case 7:
			return dex + dexAdd;
		case 8:
			return money1;
		case 9:
			return money2;
		case 10:
			return money3;
		case 15:
			return Pkwincount;
		case 18:
			return hpMax;
		case 28:
			return tough;
		case 32:
			return life_absorption;
		case 40:
			return integral;
		case 71:
			// Code 71 needs the bag: with no bag, or nothing in the weapon slot, it gives -1.
			Item weapon = bag == null ? null : bag.getItem(PlayerBag.EQUIP_WEAPON);
			return weapon == null ? -1 : weapon.type;
		case 106:
			return level;
		}
		// Codes not listed give 0, the same as Model.get.
		return 0;
	}

	/** Adds to the value of an attribute code that get reads from a field of its own. */
	public void addValue(int attribute, int value) {
		// Codes 0, 1, 28, 32, 71 and 106 can be read by get but are not changed here. Any code not
		// listed is ignored.
		switch (attribute) {
		case 2:
			hp += value;
			// For example, hp 90 with hpMax 100 plus 30 ends at 100, and hp 10 minus 30 ends at 0.
			checkHP();
			break;
		case 3:
			cp += value;
			break;
		case 4:
			sp += value;
			break;
		// Codes 5 to 7 change only the base value, while get returns base plus bonus. A difference
		// worked out from get therefore includes the bonus.
		case 5:
			str += value;
			break;
		case 6:
			con += value;
			break;
		case 7:
			dex += value;
			break;
		case 8:
			money1 += value;
			break;
		case 9:
			money2 += value;
			break;
		case 10:
			money3 += value;
			break;
		case 15:
			Pkwincount += value;
			break;
		case 18:
			hpMax += value;
			// Lowering hpMax also lowers hp to fit under it.
			checkHP();
			break;
		case 40:
			integral += value;
			break;
		}
	}

	/** Keeps hp within 0..hpMax. */
	public void checkHP() {
		if (hp > hpMax) {
			hp = hpMax;
		}
		if (hp < 0) {
			hp = 0;
		}
	}

	public int countLearnSkill() {
		return skillList == null ? 0 : skillList.size();
	}

	/** A base value followed by its bonus: green when above, red when below. */
	public static String getAttDesc(int value, int addValue) {
		if (addValue == 0) {
			return String.valueOf(value);
		}
		// For example, (10, 3) gives "10" followed by a green "(+3)", and (10, -2) gives "10"
		// followed by a red "(-2)".
		return value + PowerString.makeColorString("(" + (addValue > 0 ? "+" : "") + addValue + ")",
				addValue > 0 ? 0x00ff00 : 0xff0000);
	}

	public int getBigHeadID() {
		return icon1;
	}

	/** The id that players read: its area letter and the number within the area. */
	public String getClientUid(boolean isShowChar) {
		// Define.getAreaID builds the text from the numeric id.
		return Define.getAreaID(id, isShowChar);
	}

	public int getCountryId() {
		return countryId;
	}

	public String getCountryName() {
		return countryName;
	}

	public String getCountryRankStr() {
		return Define.getRankString(countryRank);
	}

	public int getDisciplinLevel() {
		return disciplinLevel;
	}

	public int getIcon1() {
		return icon1;
	}

	public byte getJob() {
		return job;
	}

	public int getLevel() {
		return level;
	}

	/** The share of duels won, as "n%". */
	public String getPKWin() {
		// A whole percent, rounded down: 7 wins out of 9 duels gives "77%", and no duels gives
		// "0%".
		return (pkCount <= 0 ? 0 : Pkwincount * 100 / pkCount) + "%";
	}

	public Model getPet() {
		return pet;
	}

	/** The disciple at the player's side, null when it rests. */
	public void setPet(Model pet) {
		this.pet = pet;
	}

	public int getPx() {
		return px;
	}

	public int getPy() {
		return py;
	}

	public int getSex() {
		return sex;
	}

	/** The levels that items add to the skill of that id, 0 when it is not learned. */
	public byte getSkillAddLevelByID(int skillId) {
		Skill skill = getSkillByID(skillId);
		return skill == null ? 0 : skill.addLevel;
	}

	public Skill getSkillByID(int skillId) {
		// A linear search that returns the first skill with that id; with no list it gives null.
		for (int i = 0; skillList != null && i < skillList.size(); i++) {
			Skill skill = (Skill) skillList.elementAt(i);
			if (skill.id == skillId) {
				return skill;
			}
		}
		return null;
	}

	/** The learned level of the skill, 0 when it is not learned. */
	public int getSkillLevelByID(int skillId) {
		Skill skill = getSkillByID(skillId);
		return skill == null ? 0 : skill.level;
	}

	public String getTitle() {
		return title;
	}

	public byte getType() {
		return type;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public boolean isBattleStatus(int status) {
		return (battleStatus & status) != 0;
	}

	public boolean isMember() {
		return teamMember;
	}

	public boolean isPlayerType() {
		return type == 3;
	}

	public boolean isTabStatus(int bit) {
		return (tabStatus & bit) != 0;
	}

	public boolean isVIP() {
		return vipLevel > 0;
	}

	/** Learns the skill, or replaces the learned one of the same id. */
	public void learnSkill(Skill skill) {
		if (skillList == null) {
			skillList = new Vector();
		}
		Skill old = getSkillByID(skill.id);
		if (old != null) {
			// The new skill takes the old one's place in the list, so the list order stays the
			// same.
			skillList.setElementAt(skill, skillList.indexOf(old));
		} else {
			skillList.addElement(skill);
		}
	}

	public void removeSkill(Skill skill) {
		Skill old = skill == null ? null : getSkillByID(skill.id);
		if (old != null) {
			// Removes the learned skill with the same id, which need not be the object passed in.
			// Null, or an id that was not learned, changes nothing.
			skillList.removeElement(old);
		}
	}

	public boolean setBattleStatus(int status) {
		// Bits are only added here, and it always returns true.
		battleStatus |= status;
		return true;
	}

	public void setDisciplinLevel(byte disciplinLevel) {
		this.disciplinLevel = disciplinLevel;
	}

	public void setLevel(int level) {
		// The level is kept as a byte, so it holds -128..127.
		this.level = (byte) level;
	}

	/** Sets money type 8, 9 or 10 (money1, money2, money3). */
	public void setMoneyByType(int moneyType, int value) {
		// Goes through addValue. For example, money2 at 40 set to 100 adds 60. A code that
		// addValue does not handle leaves the value as it was.
		addValue(moneyType, value - get(moneyType));
	}

	public void setPos(int px, int py) {
		this.px = px;
		this.py = py;
	}

	public void setTabStatus(boolean on, int bit) {
		// Turning a bit off clears only that bit; the others stay.
		tabStatus = on ? tabStatus | bit : tabStatus & ~bit;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public void updateFace(ShopItem item) {
		// Only icon3 changes; the sprite is not rebuilt until refreshWorldSprite is called.
		icon3 = item.id;
	}

	public void updateHair(ShopItem item) {
		icon2 = item.id;
	}
}
