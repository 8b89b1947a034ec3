/*
 * Holds the game's shared codes as static constants: result and error codes, data-request bit
 * flags, and id values for items, skills, buffers, ranks, buildings, shops and maps, plus setting
 * bits and label tables that run parallel to those codes. Small static helpers turn a code into
 * its display label. When the code is outside the table they fall back to a prefixed "name_<code>"
 * string or a fixed text. Range predicates sort shop, skill, map and battle ids into fixed numeric
 * bands, and getAreaID and getIdByAreaID convert between a global numeric id and a short
 * area-letter form. getPowerDesc renders a power id and value as display text, while
 * addValuePlayer and processWorldPower apply HP-type powers to a Player and the pet it carries; no
 * method keeps state between calls, so they can be called in any order.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;

/**
 * Every field and method is static, so callers use the class only through Define.NAME. The label
 * arrays are indexed directly by the matching code constants, so a new code needs its label at the
 * same position in its table.
 */
public class Define {

	/** 成功 */
	public static final byte SUCCESS = 1;


	/** 错误 */
	public static final byte ERROR = -1;
	/**
	 * Size of one id area. getAreaID divides a global id by this to get the area number and keeps
	 * the remainder as the id inside the area, so area 0 covers 0 to 49,999,999 and area 1 starts
	 * at 50,000,000. Changing it changes every encoded area id in both directions.
	 */
	public static final int ID_PER_AREA = 50000000;

	/***/
	public static final int BACK_ERROR_LOGIN_TOKEN = -20;
	/***/
	public static final int BACK_ERROR_JUMP_SHOP = -110;
	/***/
	public static final int BACK_ERROR_MISSION_MAP = -111;
	/***/
	public static final int BACK_ERROR_BUY_ITEM = -112;
	/***/
	public static final int BACK_ERROR_NOT_VIP = -113;
	/***/
	public static final int BACK_ERROR_DUR = -400;
	/***/
	public static final int BACK_ERROR_NULL_HAND = -401;


	/**
	 * The three language codes. The lang field below is a compile-time constant set to LANG_ZHCN,
	 * and every label table in this class carries only Chinese text, so nothing here picks a table
	 * by language.
	 */
	public static final int LANG_ZHCN = 0; // 简体中文
	public static final int LANG_ZHHK = 1; // 繁体中文
	public static final int LANG_EN = 2; // 英文
	/** 当前语言 */
	public static final int lang = LANG_ZHCN;

	/**
	 * Splits a global id into an area number and an in-area remainder, and renders the area as a
	 * letter counted from 'a'. For id 50,000,123 the area is 1 and the remainder 123, so the
	 * result is "b123" with isShowChar set and "123" without it. Only area numbers 0 to 25 land on
	 * 'a' to 'z', the range getIdByAreaID reads back.
	 */
	public static String getAreaID(int id, boolean isShowChar) {
		// Integer division and remainder by ID_PER_AREA split, for example, 100,000,007 into area
		// 2 and remainder 7.
		int area = id / ID_PER_AREA;
		int remainder = id % ID_PER_AREA;
		// Adding the area number to 'a' and casting back to char gives the prefix letter; area 2
		// becomes 'c'.
		char areaChar = (char) (area + 'a');
		// The plain form drops the area entirely, so it only turns back into the same id through
		// getIdByAreaID when the reader's own id is in the same area.
		return isShowChar ? new StringBuffer().append(areaChar).append(remainder).toString() : new StringBuffer().append(remainder).toString();
	}

	/**
	 * Inverse of getAreaID. It reads an optional leading lowercase letter as the area number and
	 * the rest as the in-area number, then rebuilds area * ID_PER_AREA + number. Without a letter
	 * the caller's area is used, so "123" read with myPlayerID 100,000,005 (area 2) gives
	 * 100,000,123, while "b123" gives 50,000,123 whatever myPlayerID is.
	 */
	public static int getIdByAreaID(String areaID, int myPlayerID) {
		int result = 0;
		try {
			// Text that Tool.isNullText rejects, and zero-length text, both yield 0 without any
			// parsing.
			if (Tool.isNullText(areaID)) {
				result = 0;
			} else if (areaID.length() <= 0) {
				result = 0;
			} else {
				char c = areaID.charAt(0);
				int value;
				// Only 'a' to 'z' count as an area prefix. The letter is cut off before parsing so
				// that only the digits reach Tool.parseInt.
				if (c >= 'a' && c <= 'z') {
					value = c - 'a';
					areaID = areaID.substring(1);
				} else {
					// No letter prefix: integer division of the caller's own id by ID_PER_AREA
					// picks the caller's area, e.g. 100,000,005 / 50,000,000 = 2.
					value = myPlayerID / ID_PER_AREA;
				}
				// The digits are parsed by Tool.parseInt with 0 as its second argument, and the
				// area base is added in int arithmetic.
				result = value * ID_PER_AREA + Tool.parseInt(areaID, 0);
			}
		} catch (Exception e) {
		}
		// An exception from any call inside the try is swallowed. Because result is only assigned
		// after its right-hand side has completed, a failure leaves it at the initial 0, which is
		// what the caller then receives.
		return result;
	}

	/**
	 * Bounds of the area-letter range, the same 'a' and 'z' that getIdByAreaID tests as literals.
	 * They are shorts, so comparing them with a char widens both sides to int.
	 */
	public static final short startChar = 'a';
	public static final short endChar = 'z';
	// ///////////////////////////////////数据//////////////////////////////////////
	/** 数据 */
	public static final int DATA_PLAYER_DETAIL = 1 << 1;
	/***/
	public static final int DATA_PLAYER_MISSION_BYTE = 1 << 2;
	/***/
	public static final int DATA_PLAYER_MISSION = 1 << 3;
	/***/
	public static final int DATA_PLAYER_ITEM = 1 << 4;
	/***/
	public static final int DATA_PLAYER_SKILL = 1 << 5;
	/***/
	public static final int DATA_END = 1 << 5;

	/***/
	public final static int DATA_NPC_BASE = 1 << 10;
	/***/
	public final static int DATA_MAP_MINI = 1 << 9;
	/***/
	public final static int DATA_MAP_NORMAL = 1 << 8;
	/***/
	public final static int DATA_MAP_IMAGE = 1 << 13;
	/***/
	public final static int DATA_NOTICE = 1 << 16;
	/***/
	public final static int DATA_CITY = 1 << 15;
	/***/
	public final static int DATA_GUILD_MAP = 1 << 14;

	/**
	 * Each DATA_ value is one bit, so a request can combine several with | and test one with &.
	 * LOGIN_DATA_FLAG below, for instance, sets bits 1 to 5 and 16, giving 2 + 4 + 8 + 16 + 32 +
	 * 65536 = 65598, and PLAYER_DATA_FLAG is the same set without bit 16, i.e. 62.
	 */
	public final static int DATA_SPRITE = 1 << 17;

	/**
	 * Bit 18, value 262,144; the sprite bits sit above the map, guild, city and notice bits, so
	 * every flag here still fits in one int.
	 */
	public final static int DATA_SPRITE_MINI = 1 << 18;

	/** 登陆数据 */
	public static final int LOGIN_DATA_FLAG = DATA_PLAYER_DETAIL | DATA_PLAYER_MISSION | DATA_PLAYER_MISSION_BYTE | DATA_PLAYER_SKILL | DATA_PLAYER_ITEM | DATA_NOTICE;
	/** 场景变化后新的标记数据 */
	public static final int NEW_SCENE_DATA_FLAG = DATA_NPC_BASE | DATA_MAP_IMAGE;
	/** 人物基本数据 */
	public static final int PLAYER_DATA_FLAG = DATA_PLAYER_DETAIL | DATA_PLAYER_MISSION | DATA_PLAYER_MISSION_BYTE | DATA_PLAYER_SKILL | DATA_PLAYER_ITEM;

	// //////////////////////////////////基本数据////////////////////////////////////////
	/***/
	public final static byte ANIME_TYPE_PHYSIC = 0; // 物理攻击
	/***/
	public final static byte ANIME_TYPE_MAGIC = 1; // 魔法攻击
	/***/
	public final static byte ANIME_TYPE_USE_ITEM = 2;// 物品攻击
	/***/
	public final static byte ANIME_TYPE_BACKUP = 3;// 备用

	/***/
	public final static byte ANIME_NORMAL = 0; // 原地
	/***/
	public final static byte ANIME_ALL = 1; // 全体
	/***/
	public final static byte ANIME_POINT = 2; // 击中点
	/***/
	public final static byte ANIME_FRONT = 3; // 某点前

	/** 取低3位的起始类型 */
	public static byte getAnimeStartType(int animeStartType) {
		// Masks the low three bits. With 26 (binary 11010) the start type is 26 & 7 = 2, which is
		// ANIME_POINT; results range over 0 to 7, though only 0 to 3 have names here.
		return (byte) (animeStartType & 7);
	}

	/** 取第4至6位的追踪类型 */
	public static byte getAnimeTraceType(int animeStartType) {
		// Shift binds tighter than &, so this evaluates as (value >> 3) & 7. For 26 it gives 3 & 7
		// = 3, the ANIME_FRONT value, and any bits above the sixth are dropped by the mask.
		return (byte) (animeStartType >> 3 & 7);
	}

	// //////////////////////////////////等级////////////////////////////////////////////
	/** 普通 */
	public static final byte GRADE_0 = 0;
	/** 精致 */
	public static final byte GRADE_1 = 1;
	/** 稀有 */
	public static final byte GRADE_2 = 2;
	/** 史诗 */
	public static final byte GRADE_3 = 3;
	/** 传说 */
	public static final byte GRADE_4 = 4;
	/**
	 * Offset by one from the GRADE_ codes. Position 0 holds -1, which getGradeString turns into
	 * the no-quality-limit label, and positions 1 to 5 hold grades 0 to 4, so a selector index i
	 * maps to grade i - 1.
	 */
	public static final byte[] gradeGoods = { -1, GRADE_0, GRADE_1, GRADE_2, GRADE_3, GRADE_4 };
	/**
	 * Indexed directly by GRADE_0 to GRADE_4. The trailing comma adds no element, so the length is
	 * 5 and the valid indices are 0 to 4.
	 */
	public static final String[] gradeText = { "普通", "精致", "稀有", "史诗", "传说", };

	/***/
	public static String getGradeString(final byte grade, final boolean isPet) {
		// Any grade below 0 or above 4, including the -1 stored in gradeGoods[0], returns the
		// no-quality-limit label instead of indexing the array.
		if ((grade < 0) || (grade >= gradeText.length)) {
			return "不限品质";
		} else if (isPet && grade == GRADE_1) {
			return "优秀";
		} else {
			return gradeText[grade];
		}
	}

	/**
	 * Returns a colour int chosen by grade. The starting value is the result for GRADE_0, for
	 * negative grades and for anything above GRADE_4, because only cases 1 to 4 replace it.
	 */
	public static int getGradeColor(int grade) {
		int color = 0xbcf1ff;
		switch (grade) {
		case GRADE_1:
			color = 0x55ff55;
			break;
		case GRADE_2:
			color = 0x4bfdff;
			break;
		case GRADE_3:
			color = 0xffe640;
			break;
		case GRADE_4:
			color = 0xfb3bfb;
			break;
		}
		return color;
	}

	/** 全部邮件 */
	public static final byte NEW_MAIL_ALL = 1;
	/** 普通邮件 */
	public static final byte NEW_MAIL_NORMAL = 2;
	/** 战斗邮件 */
	public static final byte NEW_MAIL_FIGHT = 3;
	/***/
	public static final byte NEW_MAIL_NONE = -1;

	/***/
	public static final short MAIL_TITLE_OTHER = 0;
	/***/
	public static final short MAIL_TITLE_CONSUME_ERROR = 1;
	/***/
	public static final short MAIL_TITLE_CONSUME = 2;
	/***/
	public static final short MAIL_TITLE_PASSNAME = 3;
	/***/
	public static final short MAIL_TITLE_PASSWORD = 4;
	/***/
	public static final short MAIL_TITLE_ITEM = 5;
	/***/
	public static final short MAIL_TITLE_ACTOR = 6;
	/***/
	public static final short MAIL_TITLE_REPORT = 7;
	/***/
	public static final short MAIL_TITLE_BUG = 8;
	/***/
	public static final short MAIL_TITLE_NETWORD = 9;
	/***/
	public static final short MAIL_TITLE_ADVICE = 10;

	/***/
	public static final int ITEM_ID_PET = 1;
	/***/
	public static final int ITEM_ID_WOOD = 2;
	/***/
	public static final int ITEM_ID_STONE = 3;
	/***/
	public static final int ITEM_ID_IRON = 4;
	/***/
	public static final int ITEM_ID_IDENTIFY_SCROLL = 5;// 鉴定
	/***/
	public static final int ITEM_ID_IDENTIFY_SCROLL_BIND = 6;// 绑定鉴定
	/***/
	public static final int ITEM_ID_COMMAND_BOOK = 7;// 国策书

	/***/
	public static final int ITEM_ID_PET_RESET = 8;// 洗炼
	/***/
	public static final int ITEM_ID_PET_AGE = 9;// 年龄
	/***/
	public static final int ITEM_ID_PET_RESET2 = 10;// 称号洗炼

	/***/
	public static final int ITEM_ID_COMMAND_LAND_100 = 11;// 100国家垦荒
	/***/
	public static final int ITEM_ID_COMMAND_LAND_250 = 12;// 250国家垦荒
	/***/
	public static final int ITEM_ID_COMMAND_MAN_100 = 13;// 100国家招募
	/***/
	public static final int ITEM_ID_COMMAND_MAN_250 = 14;// 250国家招募

	
	
	/***/
	public static final int ITEM_ID_BOX_VIEW = 15;// 盒子预览
	/***/
	public static final int ITEM_ID_BOX_VIEW_BIND = 33;// 盒子预览(绑)
	/***/
	public static final int ITEM_ID_PET_ENERGY = 29;// 修行符
	/***/
	public static final int ITEM_ID_PET_ENERGY_HEIGHT = 30;// 修行符
	/***/
	public static final int ITEM_ID_PET_ENERGY_SUPER = 31;// 修行符
	
	/***/
	public static final int ITEM_ID_START_SCROLL = 38;// 甘露
	/***/
	public static final int ITEM_ID_STARTY_SCROLL_BIND = 39;// 甘露(绑)
	
	/***/
	public static final int ITEM_ID_HAIR_START=40100;
	/***/
	public static final int ITEM_ID_HAIR_END=40199;
	/***/
	public static final int ITEM_ID_FACE_START=40200;
	/***/
	public static final int ITEM_ID_FACE_END=40249;

	/***/
	public static boolean isHairItem(int id) {
		// Inclusive on both ends, so hair items are the 100 ids from 40100 to 40199.
		return id >= ITEM_ID_HAIR_START && id <= ITEM_ID_HAIR_END;
	}

	/***/
	public static boolean isFaceItem(int id) {
		// Inclusive range of 50 ids, 40200 to 40249. It does not overlap the hair range, so an id
		// passes at most one of the two checks.
		return id >= ITEM_ID_FACE_START && id <= ITEM_ID_FACE_END;
	}
	
	/***/
	public static final byte BIND_SETTING_FUNCTION_RESET = 1;
	/***/
	public static final byte BIND_SETTING_FUNCTION_FIND = 2;
	/***/
	public static final byte BIND_SETTING_FUNCTION_CLEAN = 3;
	/***/
	public static final byte BIND_SETTING_FUNCTION_BIND = 4;

	/***/
	public static final byte BAG_CHECKUP_RESULT_NEW = 1;
	/***/
	public static final byte BAG_CHECKUP_RESULT_UPDATE = 2;
	/***/
	public static final byte BAG_CHECKUP_RESULT_ASK = 3;

	/***/

	public static final byte ITEM_TYPE_WEAPON_SWORD = 1;
	/***/
	public static final byte ITEM_TYPE_WEAPON_KNIFE = 2;
	/***/
	public static final byte ITEM_TYPE_WEAPON_SPEAR = 3;
	/***/
	public static final byte ITEM_TYPE_WEAPON_STICK = 4;
	/***/
	public static final byte ITEM_TYPE_WEAPON_CROSSBOW = 5;
	/***/
	public static final byte ITEM_TYPE_WEAPON_BOW = 6;
	/***/
	public static final byte ITEM_TYPE_ARMOR_HEAD = 7;
	/***/
	public static final byte ITEM_TYPE_ARMOR_CLOTHES = 8;
	/***/
	public static final byte ITEM_TYPE_ARMOR_TROUSERS = 9;
	/***/
	public static final byte ITEM_TYPE_ARMOR_SHOULDER = 10;
	/***/
	public static final byte ITEM_TYPE_ARMOR_WAIST = 11;
	/***/
	public static final byte ITEM_TYPE_ARMOR_BACK = 12;
	/***/
	public static final byte ITEM_TYPE_ARMOR_SHOES = 13;
	/***/
	public static final byte ITEM_TYPE_ARMOR_HAND = 14;
	/***/
	public static final byte ITEM_TYPE_ARMOR_NECKLACE = 15;
	/***/
	public static final byte ITEM_TYPE_ARMOR_RING = 16;
	/***/
	public static final byte ITEM_TYPE_ARMOR_AMULET = 17;
	/***/
	public static final byte ITEM_TYPE_ARMOR_TRANSPORT = 18;
	/***/
	public static final byte ITEM_TYPE_ARMOR_FASHION = 19;
	/***/
	public static final byte ITEM_TYPE_PET = 20;
	/***/
	public static final byte ITEM_TYPE_TASK = 21;
	/***/
	public static final byte ITEM_TYPE_BATTLE_USE = 22;
	/***/
	public static final byte ITEM_TYPE_ANYTIME_USE = 23;
	/***/
	public static final byte ITEM_TYPE_NOT_BATTLE_USE = 24;
	/***/
	public static final byte ITEM_TYPE_BUILD_MATERIAL = 25;
	/***/
	public static final byte ITEM_TYPE_GEM = 26;
	/***/
	public static final byte ITEM_TYPE_SKILL_BOOK = 27;
	/***/
	public static final byte ITEM_TYPE_SPECEAIL = 28;
	/***/
	public static final byte ITEM_TYPE_OTHER = 29;

	/***/
	public final static String[] itemTypeText = { "", "剑", "刀", "枪", "棒", "弩", "弓", "头", "衣", "裤", "肩", "腰带", "背", "鞋", "护手", "链", "戒", "护符", "坐骑", "时装", "徒弟", "任务物品", "战斗道具", "世界道具", "普通道具", "建筑材料", "宝石", "武功秘籍", "特殊", "待定义", };

	/***/
	public static String getItemTypeString(final byte itemtype) {
		// Codes outside 0..29 come back as "itemtype_" plus the code, e.g. 30 gives "itemtype_30".
		// Index 0 is an empty label because item types start at 1. The weapon order here (5
		// crossbow, 6 bow) differs from the SKILL_WEAPON_ order (5 bow, 6 crossbow), so the two
		// sets of codes cannot be swapped for one another.
		if ((itemtype < 0) || (itemtype >= itemTypeText.length)) {
			return new StringBuffer("itemtype_").append(itemtype).toString();
		} else {
			return itemTypeText[itemtype];
		}
	}

	/***/
	public static final byte SEX_MALE = 0;
	/***/
	public static final byte SEX_FEMALE = 1;
	/***/
	public static final byte SEX_MAX = 2;
	/***/
	public final static String[] sexTEXT = { "男", "女", };

	/***/
	public static String getSexString(final byte sex) {
		// Two labels only. SEX_MAX (2) and any negative value give "sex_" plus the number, for
		// example "sex_2".
		if ((sex < 0) || (sex >= sexTEXT.length)) {
			return new StringBuffer("sex_").append(sex).toString();
		} else {
			return sexTEXT[sex];
		}
	}

	/** 东方玩家 */
	public static final byte RACE_EAST = 0;
	/** 西方玩家 */
	public static final byte RACE_WEAT = 1;
	/***/
	public static final byte RACE_MAX = 2;
	/***/
	public final static String[] raceText = { "东方", "西方", };

	/***/
	public static String getRaceString(final int race) {
		// Takes an int, unlike most byte-typed lookups here. RACE_MAX and anything outside 0..1
		// produce "race_" plus the value.
		if ((race < 0) || (race >= raceText.length)) {
			return new StringBuffer("race_").append(race).toString();
		} else {
			return raceText[race];
		}
	}

	/***/
	public static final byte JOB_WUSHENG = 1;
	/***/
	public static final byte JOB_YIXIAN = 2;
	/***/
	public static final byte JOB_SENGTOU = 3;
	/***/
	public static final byte JOB_BACKUP0 = 4;
	/***/
	public static final byte JOB_BACKUP1 = 5;
	/***/
	public static final byte JOB_BACKUP2 = 6;
	/***/
	public static final String[] jobText = { "", "武圣", "医仙", "神偷", "备用0", "备用1", "备用2", };
	/***/
	public static final String[] jobInfoText = {
		"",
		"   武圣乃是勇猛的代名词，一身武功追求霸气外放，他们一柄长枪斩恶除奸。眼见官兵为恶、盗匪失控而加入到这场战斗之中。",
		"   医者父母心，每日死伤何止千百，作为医者看见这样的人世悲剧又岂能独善其身。",
		"   他们是一群劫富济贫的独行侠，面对着越来越失控的人性，终于加入到这场战争之中。",
		"", };

	/***/
	public static String getJobString(final byte job) {
		// jobText has 7 entries, so JOB_BACKUP0 to JOB_BACKUP2 (4 to 6) return their placeholder
		// labels, 7 or more returns "job_7" and so on, and 0 gives the empty first entry.
		if ((job < 0) || (job >= jobText.length)) {
			return new StringBuffer("job_").append(job).toString();
		} else {
			return jobText[job];
		}
	}

	/***/
	public static String getJobInfoString(final byte job) {
		// jobInfoText has only 5 entries, so descriptions exist for codes 1 to 3 and codes 0 and 4
		// return empty text. JOB_BACKUP1 (5) already falls back to "jobinfo_5", even though
		// getJobString still has a label for it.
		if ((job < 0) || (job >= jobInfoText.length)) {
			return new StringBuffer("jobinfo_").append(job).toString();
		} else {
			return jobInfoText[job];
		}
	}

	/***/
	public static final byte RANK_NONE = 0;
	/***/
	public static final byte RANK_KING = 1;
	/***/
	public static final byte RANK_PRIME = 2;
	/***/
	public static final byte RANK_MARSHAL = 3;
	/***/
	public static final byte RANK_KNIGHT = 4;
	/***/
	public static final byte RANK_One = 5;
	/***/
	public static final byte RANK_Two = 6;
	/***/
	public static final byte RANK_Three = 7;
	/***/
	public static final byte RANK_Four = 8;
	/***/
	public static final byte RANK_Five = 9;
	/***/
	public static final byte RANK_Six = 10;
	/***/
	public static final byte RANK_WuGuan = 11;
	/***/
	public static final byte RANK_SUCCOR = 13;
	/***/
	public static final byte RANK_SOLDIER = 14;
	/***/
	public static final byte RANK_NO_RANK = 100;
	/** Indexed by rank; no rank has the value 12, so its entry is empty. */
	public static final String[] rankText = { "无限制", "皇帝", "丞相", "元帅", "都指挥使", "一品柱国", "二品护军", "三品轻车都尉", "四品骑都尉", "五品骁骑尉", "六品云骑尉", "武官", "", "援军", "士兵", };

	/***/
	public static String getRankString(final byte rank) {
		// Codes outside the 15-entry table return an empty string rather than a prefixed fallback;
		// RANK_NO_RANK (100) is one of them.
		if ((rank < 0) || (rank >= rankText.length)) {
			return "";
		} else if (rank == RANK_NONE) {
			// RANK_NONE is shown as "--" although its table slot holds the no-restriction label.
			// That slot is therefore only reachable by indexing rankText directly.
			return "--";
		} else {
			return rankText[rank];
		}
	}

	// //////////////////////////////////建筑////////////////////////////////////////////
	/***/
	public final static byte BUILDING_NONE = 0;
	/***/
	public final static byte BUILDING_START = 1;
	/** 皇宫 */
	public final static byte BUILDING_PALACE = 1;
	/** 兵部 */
	public final static byte BUILDING_CAMP = 2;
	/** 户部 */
	public final static byte BUILDING_PEOPLE = 3;
	/** 民居 */
	public final static byte BUILDING_HOUSE = 4;
	/***/
	public final static byte BUILDING_FACTORY_WOOD = 5;
	/***/
	public final static byte BUILDING_FACTORY_IRON = 6;
	/***/
	public final static byte BUILDING_FACTORY_STONE = 7;
	/***/
	public final static byte BUILDING_HOME_WUSHEN = 8;
	/***/
	public final static byte BUILDING_HOME_YIXIAN = 9;
	/***/
	public final static byte BUILDING_HOME_SHENTOU = 10;
	/***/
	public final static byte BUILDING_SHOP_ITEM = 11;
	/***/
	public final static byte BUILDING_TECH = 12;
	/***/
	public final static byte BUILDING_END = 12;

	/***/
	public final static String[] buildingText = { "国力排名", "皇宫", "兵部", "户部", "民居", "木材厂", "铁矿厂", "石材厂", "武圣殿", "医仙殿", "神偷殿", "道具商店", "工部", };

	/***/
	public static String getBuildingText(final int buildId) {
		// Code 0 returns the level label instead of its table entry. Codes 1 to 12 index
		// buildingText, and anything else returns "building_" plus the code.
		if ((buildId < 0) || (buildId >= buildingText.length)) {
			return new StringBuffer("building_").append(buildId).toString();
		} else if (buildId == BUILDING_NONE) {
			return "等级";
		} else {
			return buildingText[buildId];
		}
	}

	/***/
	public static String getBuildingText2(final int buildId) {
		// Same lookup as getBuildingText except that code 0 returns the country label.
		// buildingText[0] is therefore never returned by either method.
		if ((buildId < 0) || (buildId >= buildingText.length)) {
			return new StringBuffer("building_").append(buildId).toString();
		} else if (buildId == BUILDING_NONE) {
			return "国家";
		} else {
			return buildingText[buildId];
		}
	}

	//////////////////////////////////////////组队邀请////////////////////////////////////////
	/***/
	public final static byte PLAYER_EVENT_TEAM_INVITE = 1;

	//////////////////////////////////////////入队申请////////////////////////////////////////
	/***/
	public final static byte PLAYER_EVENT_TEAM_APPLY = PLAYER_EVENT_TEAM_INVITE + 1;

	// //////////////////////////////////PK确认////////////////////////////////////////////
	/***/
	public final static byte PLAYER_EVENT_PKASK = PLAYER_EVENT_TEAM_INVITE + 2;

	// //////////////////////////////////加入国家确认////////////////////////////////////////////
	/***/
	public final static byte PLAYER_EVENT_JOINCOUNTRYASK = PLAYER_EVENT_TEAM_INVITE + 3;

	// //////////////////////////////////加入国家处理////////////////////////////////////////////
	/***/
	public final static byte PLAYER_EVENT_JOINCOUNTRYHANDLE = PLAYER_EVENT_TEAM_INVITE + 6;

	// /////////////////////////////////押运////////////////////////////////////////////////
	/***/
	public final static byte PLAYER_EVENT_ESCORT = 5;

	// /////////////////////////////////师徒////////////////////////////////////////////////
	/***/
	public final static byte PLAYER_EVENT_MASTER = 6;
	/***/
	public final static byte PLAYER_EVENT_CHOOSE_YES = 1;
	/***/
	public final static byte PLAYER_EVENT_CHOOSE_NO = 2;

	/***/
	public final static byte PLAYER_EVENT_ARENA = 9;
	/***/
	public final static byte PLAYER_EVENT_MERRY = 8;

	/***/
	public final static byte PLAYER_EVENT_MAIL = 100;
	/***/
	public final static byte PLAYER_EVENT_TOURIST_MODIFY = 101;
	/***/
	public final static byte PLAYER_EVENT_ACTIVITY_LIST = 102;

	// /////////////////////////////////国策命令////////////////////////////////////////////
	/***/
	public final static byte COUNTRY_COMMAND_NONE = 0;
	/***/
	public final static byte COUNTRY_COMMAND_CHANGE_NAME = 1;
	/***/
	public final static byte COUNTRY_COMMAND_ADD_PROSPERITY = 2;
	/***/
	public final static byte COUNTRY_COMMAND_TRANSFER_RESOURCE = 3;
	/***/
	public final static byte COUNTRY_COMMAND_ADD_PEOPLE = 4;
	/***/
	public final static byte COUNTRY_COMMAND_ADD_LAND = 5;
	/***/
	public final static byte COUNTRY_COMMAND_ADD_PEOPLE_BY_PROSPERITY = 6;
	/***/
	public final static byte COUNTRY_COMMAND_ADD_PEOPLE_BY_ARMY = 7;
	/***/
	public final static byte COUNTRY_COMMAND_USE_BUFF = 8;

	// /////////////////////////////////国战捐赠////////////////////////////////////////////
	/***/
	public final static byte DONATE_TYPE_MONEY3 = 1;
	/***/
	public final static byte DONATE_TYPE_MONEY1 = 2;
	/***/
	public final static byte DONATE_TYPE_WOOD = 3;
	/***/
	public final static byte DONATE_TYPE_STONE = 4;
	/***/
	public final static byte DONATE_TYPE_IRON = 5;
	/***/
	public final static String[] countryBooks = { "", "修改国家名称", "增加繁荣度", "资源转换", "增加民众数量", "增加土地数量", "消耗繁荣度增加民众数量", "消耗军力增加民众数量", "发布当日国民BUFF", };

	/***/
	public static String getCountryBookText(final int index) {
		// Bounds are judged by Tool.isArrayIndexOutOfBounds against countryBooks. Its nine entries
		// line up with COUNTRY_COMMAND_NONE through COUNTRY_COMMAND_USE_BUFF, so a command code
		// can be passed straight in.
		if (Tool.isArrayIndexOutOfBounds(index, countryBooks)) {
			return new StringBuffer("countryBook_").append(index).toString();
		} else {
			return countryBooks[index];
		}
	}

	/***/
	public final static String[][] DONATE_MONEY3 = { { "1万铜钱", "无", }, { "10万铜钱", "无", }, { "100万铜钱", "无", }, };

	/***/
	public final static int[][] DONATE_MONEY3_VALUE = { { DONATE_TYPE_MONEY3, 10000 }, { DONATE_TYPE_MONEY3, 100000 }, { DONATE_TYPE_MONEY3, 1000000 }, };

	/***/
	public final static String[][] DONATE_MONEY1 = { { "10元宝", "10贡献度", }, { "50元宝", "50贡献度", }, { "100元宝", "100贡献度", }, { "500元宝", "500贡献度", }, { "1000元宝", "1000贡献度", } };
	/***/
	public final static int[][] DONATE_MONEY1_VALUE = { { DONATE_TYPE_MONEY1, 10 }, { DONATE_TYPE_MONEY1, 50 }, { DONATE_TYPE_MONEY1, 100 }, { DONATE_TYPE_MONEY1, 500 }, { DONATE_TYPE_MONEY1, 1000 } };
	/***/
	public final static String[][] DONATE_WOOD = { { "5木材", "1贡献度", }, { "50木材", "10贡献度", }, { "500木材", "100贡献度", } };

	/***/
	public final static int[][] DONATE_WOOD_VALUE = { { DONATE_TYPE_WOOD, 5 }, { DONATE_TYPE_WOOD, 50 }, { DONATE_TYPE_WOOD, 500 } };
	/***/
	public final static String[][] DONATE_STONE = { { "5石材", "1贡献度", }, { "50石材", "10贡献度", }, { "500石材", "100贡献度", } };

	/***/
	public final static int[][] DONATE_STONE_VALUE = { { DONATE_TYPE_STONE, 5 }, { DONATE_TYPE_STONE, 50 }, { DONATE_TYPE_STONE, 500 } };
	/***/
	public final static String[][] DONATE_IRON = { { "5铁矿", "1贡献度", }, { "50铁矿", "10贡献度", }, { "500铁矿", "100贡献度", } };

	/***/
	public final static int[][] DONATE_IRON_VALUE = { { DONATE_TYPE_IRON, 5 }, { DONATE_TYPE_IRON, 50 }, { DONATE_TYPE_IRON, 500 } };

	/***/
	public final static String[][] ITEM_SHOP_TAB = { { "购买", "出售" }, { "摊位", }, { "购买", },

	};

	// //////////////////////////////////怪物AI条件////////////////////////////////////////////
	/***/
	public final static int CONDITION_NONE = 0; // 无条件
	/***/
	public final static int CONDITION_HP_BELOW = 1; // HP小于百分之%U
	/***/
	public final static int CONDITION_HP_HIGH = 2; // HP大于百分之%U
	/***/
	public final static int CONDITION_HELP_RATE = 3; // 百分之%U执行
	/***/
	public final static int CONDITION_ROUND = 4; // 战场已进行大于%U回合
	/***/
	public final static int CONDITION_PLAYER_COUNT = 5; // 玩家生存数量大于%U
	/***/
	public final static int CONDITION_MONSTER_COUNT = 6; // 怪物生存数量大于%U
	/***/
	public final static String[] monsterAIConditionText = { "无条件", "HP小于百分之%U", "HP大于百分之%U", "百分之%U执行", "战场已进行大于%U回合", "玩家生存数量大于%U", "怪物生存数量大于%U", };

	/***/
	public static String getMonsterAIConditionString(final byte condition) {
		// Seven templates for conditions 0 to 6. The %U in each is returned unfilled for the
		// caller to complete, and other codes return "condition_" plus the code.
		if ((condition < 0) || (condition >= monsterAIConditionText.length)) {
			return new StringBuffer("condition_").append(condition).toString();
		} else {
			return monsterAIConditionText[condition];
		}
	}

	/***/
	public final static byte MONSTER_NORMAL = 0; // 普通
	/***/
	public final static byte MONSTER_ELITE = 1; // 精英
	/***/
	public final static byte MONSTER_BOSS = 2; // BOSS
	/***/
	public final static byte MONSTER_HIGHER_BOSS = 3; // 高级BOSS
	/***/
	public final static byte MONSTER_HIGHEST_BOSS = 4; // 远古BOSS
	/***/
	public final static String[] monsterTypeText = { "普通", "精英", "BOSS", "高级BOSS", "远古BOSS", };

	/***/
	public static String getMonsterTypeString(final byte monsterType) {
		// Five labels for MONSTER_NORMAL to MONSTER_HIGHEST_BOSS; a type of 5 returns
		// "monsterType_5".
		if ((monsterType < 0) || (monsterType >= monsterTypeText.length)) {
			return new StringBuffer("monsterType_").append(monsterType).toString();
		} else {
			return monsterTypeText[monsterType];
		}
	}

	/***/
	public final static byte BATTLE_NORMAL = 0; // 普通
	/***/
	public final static byte BATTLE_BOSS = 1; // BOSS
	/***/
	public final static byte BATTLE_NPC = 2; // 带NPC
	/***/
	public final static byte BATTLE_VIP = 3; // 带VIP
	/***/
	public final static String[] monsterGroupTypeText = { "常规战斗", "BOSS战斗", "携带NPC的常规战斗", "携带VIP的常规战斗", };

	/***/
	public static String getMonsterGroupTypeString(final byte groupType) {
		// Four labels for BATTLE_NORMAL to BATTLE_VIP; any other group type returns "groupType_"
		// plus the value.
		if ((groupType < 0) || (groupType >= monsterGroupTypeText.length)) {
			return new StringBuffer("groupType_").append(groupType).toString();
		} else {
			return monsterGroupTypeText[groupType];
		}
	}

	/** 网络战斗ID范围 */
	private static final short BATTLE_NET_START = 10000;
	/***/
	private static final short BATTLE_NET_END = 15000;

	/***/
	public static boolean isNetBattleID(int battleID) {
		// Both bounds are inclusive, so the 5001 ids from 10000 to 15000 count as network battles.
		// The int argument is compared with the short bounds after widening.
		return battleID >= BATTLE_NET_START && battleID <= BATTLE_NET_END;
	}

	/***/
	public final static String[] monsterAIText = { "", "最少仇恨的敌人", "最大仇恨的敌人", "HP最低的敌人", "HP最高的敌人", "速度最低的敌人", "速度最高的敌人", "HP最低的队友", "HP最高的队友", "速度最低的队友", "速度最高的队友", "随机敌人", "随机队友", "自已", "随机已死亡的队友", "随机自已以外的活人", "逃跑", };

	/***/
	public static String getMonsterAIString(final byte AI) {
		// The 17 labels line up with AI_HATE_MIN (1) through AI_ESCAPE (16), with slot 0 empty.
		// For instance 13 (AI_SELF) returns the self label and 17 returns "AI_17".
		if ((AI < 0) || (AI >= monsterAIText.length)) {
			return new StringBuffer("AI_").append(AI).toString();
		} else {
			return monsterAIText[AI];
		}
	}

	// //////////////////////////////////技能////////////////////////////////////////////
	/***/
	public final static byte SKILL_TYPE_PLAYER = 0; // 人物技能
	/***/
	public final static byte SKILL_TYPE_PET = 1; // 宠物技能
	/***/
	public final static byte SKILL_TYPE_JOB = 2; // 职业技能
	/***/
	public final static byte SKILL_TYPE_OTHER = 3; // 其他技能
	/*** 主动 */
	public final static byte SKILL_TYPE_ACTIVE = 1; // 主动
	/***/
	public final static byte SKILL_TYPE_PASSIVE = 2; // 被动
	/***/
	public final static byte SKILL_WEAPON_NONE = 0; // 无限制
	/***/
	public final static byte SKILL_WEAPON_SWORD = 1; // 剑类
	/***/
	public final static byte SKILL_WEAPON_KNIFE = 2; // 刀类
	/***/
	public final static byte SKILL_WEAPON_SPEAR = 3; // 枪类
	/***/
	public final static byte SKILL_WEAPON_STICK = 4; // 棒类
	/***/
	public final static byte SKILL_WEAPON_BOW = 5; // 弓类
	/***/
	public final static byte SKILL_WEAPON_CROSSROW = 6; // 弩类
	/***/
	public final static byte SKILL_WEAPON_SHORT = 7; // 刀、剑限制
	/***/
	public final static byte SKILL_WEAPON_FAR = 9; // 弓、弩限制
	/***/
	public final static byte SKILL_WEAPON_LONG = 8; // 枪、棒限制
	/***/
	public final static byte SKILL_WEAPON_HAND = 10;// 空手限制
	/***/
	public final static String[] skillTypeText = { "", "主动", "被动", };

	/***/
	public final static String[] skillWeaponText = { "无限制", "剑类", "刀类", "枪类", "棒类", "弓类", "弩类", "刀、剑限制", "枪、棒限制", "弓、弩限制", "空手限制", };

	/***/
	public static String getSkillTypeString(final byte type) {
		// Indexed by SKILL_TYPE_ACTIVE and SKILL_TYPE_PASSIVE (1 and 2), not by SKILL_TYPE_PLAYER
		// to SKILL_TYPE_OTHER, which reuse the same numbers. Passing SKILL_TYPE_PET (1) would
		// return the active label.
		if ((type < 0) || (type >= skillTypeText.length)) {
			return new StringBuffer("skillType_").append(type).toString();
		} else {
			return skillTypeText[type];
		}
	}

	/***/
	public static String getSkillWeaponString(final byte weapon) {
		// Eleven labels for SKILL_WEAPON_NONE to SKILL_WEAPON_HAND, in the order of the constants'
		// values. SKILL_WEAPON_LONG (8) therefore comes before SKILL_WEAPON_FAR (9) in the table,
		// although they are declared the other way round.
		if ((weapon < 0) || (weapon >= skillWeaponText.length)) {
			return new StringBuffer("weapon_").append(weapon).toString();
		} else {
			return skillWeaponText[weapon];
		}
	}

	/***/
	public final static byte SKILL_POS_STAND = 0;
	/***/
	public final static byte SKILL_POS_FRONT = 1;
	/***/
	public final static byte SKILL_POS_CENTER = 2;
	/***/
	public final static String[] skillPositionText = { "原地", "目标身前", "中央", };

	/***/
	public static String getSkillPositionString(final byte positionType) {
		// Three labels, for SKILL_POS_STAND, SKILL_POS_FRONT and SKILL_POS_CENTER; other values
		// return "skillPos_" plus the value.
		if ((positionType < 0) || (positionType >= skillPositionText.length)) {
			return new StringBuffer("skillPos_").append(positionType).toString();
		} else {
			return skillPositionText[positionType];
		}
	}

	/***/
	public final static byte SKILL_AREA_ENEMY_SINGLE = 0; // 单体
	/***/
	public final static byte SKILL_AREA_ENEMY_FONT_BACK_TWO = 1; // 前后两人
	/***/
	public final static byte SKILL_AREA_ENEMY_UP_DOWN_TWO = 2; // 上下两人
	/***/
	public final static byte SKILL_AREA_ENEMY_UP_DOWN_THREE = 3; // 上下三人
	/***/
	public final static byte SKILL_AREA_ENEMY_UP_DOWN_FOUR = 4; // 上下四人
	/***/
	public final static byte SKILL_AREA_ENEMY_UP_DOWN_FIVE = 5; // 上下五人
	/***/
	public final static byte SKILL_AREA_ENEMY_TEN = 6; // 十字
	/***/
	public final static byte SKILL_AREA_ENEMY_SQUARE = 7; // 正方
	/***/
	public final static byte SKILL_AREA_ENEMY_AROUND_SIX = 8; // 六人长方
	/***/
	public final static byte SKILL_AREA_ENEMY_ALL = 9; // 全体
	/***/
	public final static byte SKILL_AREA_ME_SIGHLE = 10; // 单体
	/***/
	public final static byte SKILL_AREA_ME_FONT_BACK_TWO = 11; // 前后两人
	/***/
	public final static byte SKILL_AREA_ME_UP_DOWN_TWO = 12; // 上下两人
	/***/
	public final static byte SKILL_AREA_ME_UP_DOWN_THREE = 13; // 上下三人
	/***/
	public final static byte SKILL_AREA_ME_UP_DOWN_FOUR = 14; // 上下四人
	/***/
	public final static byte SKILL_AREA_ME_UP_DOWN_FIVE = 15; // 上下五人
	/***/
	public final static byte SKILL_AREA_ME_TEN = 16; // 十字
	/***/
	public final static byte SKILL_AREA_ME_SQUARE = 17; // 正方
	/***/
	public final static byte SKILL_AREA_ME_AROUND_SIX = 18; // 六人长方
	/***/
	public final static byte SKILL_AREA_ME_ALL = 19; // 全体
	/***/
	public final static byte SKILL_AREA_MY_SELF = 20; // 自身
	/***/
	public final static byte SKILL_AREA_MY_OWNER = 21; // 自身主人
	/***/
	public final static byte SKILL_AREA_ME_ALL_NO_SELF = 22; // 我方全体(不包括自身)
	/***/
	public final static byte SKILL_AREA_ALL_NO_SELF = 23; // 全体(不包括自身)
	/***/
	public final static byte SKILL_AREA_ALL = 24; // 全部
	/**
	 * 搜索全部
	 */
	public final static int SKILL_AREA_SEARCH_ALL = 0;
	/***/
	public final static int SKILL_AREA_SEARCH_ENEMY = 1;
	/***/
	public final static int SKILL_AREA_SEARCH_FRIEND = 2;
	/***/
	public final static int SKILL_AREA_SEARCH_MY_SELF = 3;
	/***/
	public final static int SKILL_AREA_SEARCH_MY_OWNER = 4;
	/***/
	public final static String[] skillAreaText = { "敌方单体", "敌方前后两人", "敌方上下两人", "敌方上下三人", "敌方上下四人", "敌方上下五人", "敌方十字", "敌方正方", "敌方六人长方", "敌方全体", "我方单体", "我方前后两人", "我方上下两人", "我方上下三人", "我方上下四人", "我方上下五人", "我方十字", "我方正方", "我方六人长方", "我方全体", "自身", "自身主人", "我全体(不包括自身)", "全体(不包括自身)", "全部" };

	/***/
	public static String getSkillAreaString(final int areaType) {
		// skillAreaText holds 25 labels in the same order as SKILL_AREA_ENEMY_SINGLE (0) through
		// SKILL_AREA_ALL (24). Values outside that range return "skillArea_" plus the value.
		if ((areaType < 0) || (areaType >= skillAreaText.length)) {
			return new StringBuffer("skillArea_").append(areaType).toString();
		} else {
			return skillAreaText[areaType];
		}
	}

	/***/
	public static int getSearchTypeByArea(final byte area) {
		// 敌人
		if ((area >= SKILL_AREA_ENEMY_SINGLE) && (area <= SKILL_AREA_ENEMY_ALL)) {
			// Areas 0 to 9 are the enemy shapes, so any of them restricts the search to enemies.
			return SKILL_AREA_SEARCH_ENEMY;
		} else if (((area >= SKILL_AREA_ME_SIGHLE) && (area <= SKILL_AREA_ME_ALL)) || (area == SKILL_AREA_ME_ALL_NO_SELF)) {
			// Areas 10 to 19, plus 22 (own side without self), search friends. 22 sits outside the
			// 10..19 block, so it needs its own equality test.
			return SKILL_AREA_SEARCH_FRIEND;
		} else if (area == SKILL_AREA_MY_SELF) {
			// Areas 20 and 21 each map to their own single-target search mode.
			return SKILL_AREA_SEARCH_MY_SELF;
		} else if (area == SKILL_AREA_MY_OWNER) {
			return SKILL_AREA_SEARCH_MY_OWNER;
		} else {
			// Everything else falls here, meaning 23, 24 and any out-of-range value. For example,
			// area 23 returns SKILL_AREA_SEARCH_ALL.
			return SKILL_AREA_SEARCH_ALL;
		}
	}

	/** 默认的技能商店 */
	public final static short SKILL_PLAYER_UI_SHOP = -1;
	/**
	 * 技能商店的前缀id
	 */
	private final static short SKILL_SHOP_START_PLAYER = 100;
	/**
	 * 技能商店的前缀id
	 */
	private final static short SKILL_SHOP_END_PLAYER = 2000;
	/***/
	private final static short SKILL_SHOP_START_PET = SKILL_SHOP_END_PLAYER;
	/***/
	private final static short SKILL_SHOP_END_PET = 4000;
	/***/
	private final static short SKILL_SHOP_END_OTHER = 10000;
	
	/**
	 * 玩家自身和宠物技能ID,如果不在这个范围内,是其他技能.
	 */
	private final static short SKILL_END_PLAYER = 5000;
	/***/
	private final static short SKILL_END_PET_NORMAL_TALENT = 6000;
	/***/
	private final static short SKILL_END_PET_LEARN_TALENT = 7000;
	/***/
	private final static short SKILL_END_OTHER = 10000;

	/**
	 * 国家技能前缀ID
	 */
	private final static short SKILL_SHOP_COUNTRY_START_PLAYER = 1500;
	/***/
	private final static short SKILL_SHOP_COUNTRY_END_PLAYER = SKILL_SHOP_COUNTRY_START_PLAYER + 500 - 1;
	/***/
	private final static short SKILL_SHOP_COUNTRY_START_PET = 3500;
	/***/
	private final static short SKILL_SHOP_COUNTRY_END_PET = SKILL_SHOP_COUNTRY_START_PET + 500 - 1;

	/**
	 * 技能ID种类的常量
	 */
	public final static byte SKILL_ID_TYPE_PLAYER = 0;
	/***/
	public final static byte SKILL_ID_PET_NORMAL_TALENT = SKILL_ID_TYPE_PLAYER + 1;

	/** 宠物实习得到的技能ID */
	public final static byte SKILL_ID_PET_LEARN_TALENT = SKILL_ID_PET_NORMAL_TALENT + 1;
	/***/
	public final static byte SKILL_ID_OTHER = SKILL_ID_PET_LEARN_TALENT + 1;

	/**
	 * 是否是国家技能商店
	 * 
	 * @param shopId
	 * @return
	 */
	public static boolean isCountrySkillShop(final short shopId) {
		// Two inclusive bands of 500 ids, 1500 to 1999 and 3500 to 3999. They lie inside the
		// player range 100..1999 and the pet range 2000..3999 used by getTypeBySkillShopID, so a
		// country shop such as 1600 is classed there as a player shop.
		if ((shopId >= SKILL_SHOP_COUNTRY_START_PLAYER) && (shopId <= SKILL_SHOP_COUNTRY_END_PLAYER)) {
			return true;
		} else if ((shopId >= SKILL_SHOP_COUNTRY_START_PET) && (shopId <= SKILL_SHOP_COUNTRY_END_PET)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 通过技能的ID判断，他是什么类型技能
	 * 
	 * @param skillID
	 * @return 使用 SKILL_TYPE_OTHER SKILL_TYPE_PET SKILL_TYPE_PLAYE 判断
	 */
	public static byte getTypeBySkillID(final short skillID) {
		// Bands are tested in rising order, so each test only needs an upper bound. Below 5000
		// (negatives included) is a player skill, 5000..5999 pet, 6000..6999 job, and 7000 or more
		// other; e.g. 5500 returns SKILL_TYPE_PET.
		if (skillID < SKILL_END_PLAYER) {
			return SKILL_TYPE_PLAYER;
		} else if (skillID < SKILL_END_PET_NORMAL_TALENT) {
			return SKILL_TYPE_PET;
		} else if (skillID < SKILL_END_PET_LEARN_TALENT) {
			return SKILL_TYPE_JOB;
		} else {
			return SKILL_TYPE_OTHER;
		}
	}

	/**
	 * 玩家的技能商店ID 判断，他是什么类型技能商店
	 * 
	 * @param skillShopID
	 * @return 使用 SKILL_TYPE_OTHER SKILL_TYPE_PET SKILL_TYPE_PLAYE 判断
	 */
	public static byte getTypeBySkillShopID(final int skillShopID) {
		// Half-open bands: 100..1999 give SKILL_TYPE_PLAYER and 2000..3999 give SKILL_TYPE_PET.
		// SKILL_PLAYER_UI_SHOP (-1), 0..99 and 4000 upward give SKILL_TYPE_OTHER, and
		// SKILL_TYPE_JOB is never returned here.
		if (skillShopID >= SKILL_SHOP_START_PLAYER && skillShopID < SKILL_SHOP_END_PLAYER) {
			return SKILL_TYPE_PLAYER;
		} else if (skillShopID >= SKILL_SHOP_START_PET && skillShopID < SKILL_SHOP_END_PET) {
			return SKILL_TYPE_PET;
		} else {
			return SKILL_TYPE_OTHER;
		}
	}

	/***/
	public final static short SKILL_SHOP_PLAYER_UI_XIAKE = 1;
	/***/
	public final static short SKILL_SHOP_PLAYER_UI_XIUZHEN = 2;
	/***/
	public final static short SKILL_SHOP_PLAYER_UI_ZHANSHI = 3;
	/***/
	public final static short SKILL_SHOP_PLAYER_UI_FASHI = 4;

	/**
	 * 是否是天赋技能的定义 包括普通天赋系统 和 宠物实习获得的技能
	 * 
	 * @param skillID
	 * @return
	 */
	public static boolean isPetTalentSkill(final short skillID) {
		// Reuses getTypeBySkillID, so the answer is true exactly for ids 5000 to 6999, the pet and
		// job bands. Moving those bounds changes this test as well.
		final byte type = getTypeBySkillID(skillID);
		return type == SKILL_TYPE_PET || type == SKILL_TYPE_JOB;
	}

	// //////////////////////////////////////////////////
	/***/
	public final static byte NEAR_ALL = 0; // 全部
	/***/
	public final static byte NEAR_SHOP = 1; // 摆摊
	/***/
	public final static byte NEAR_TEAM = 2; // 组队
	/***/
	public final static byte NEAR_FIGHT = 3; // 战斗
	/***/
	public final static byte NEAR_PHOTO = 4; // 照片
	/***/
	public final static byte NEAR_NULL = 5; // 空闲
	/***/
	public final static byte NEAR_MY_TEAM = 6; // 我的队伍
	/***/
	public final static String[] NEARSTR = { "筛选", "摆摊", "组队", "战斗", "照片", "空闲", };

	/***/
	public static String getNearStr(final int index) {
		// NEARSTR covers NEAR_ALL to NEAR_NULL (0 to 5). NEAR_MY_TEAM (6) has no label of its own
		// and takes the "near_" fallback whenever the bounds check rejects it.
		if (Tool.isArrayIndexOutOfBounds(index, NEARSTR)) {
			return new StringBuffer("near_").append(index).toString();
		} else {
			return NEARSTR[index];
		}
	}

	/***/
	public static final byte RELATION_FRIEND = 0; // 朋友

	/***/
	public static final byte RELATION_BLACK = 1; // 黑名单
	/***/
	public static final byte RELATION_BLACK_FRIEND = 2; // 临时

	/***/
	public static final byte RELATION_MASTER = 3; // 师傅

	/***/
	public static final byte RELATION_PRENTICE = 4; // 徒弟

	/***/
	public static final String[] RELATION_TEXT = { "好友", "屏蔽", "临时", };

	/***/
	public static final int MASTER_FLAG_NONE = 0;
	/***/
	public static final int MASTER_FLAG_MASTER = 1;
	/***/
	public static final int MASTER_FLAG_PRENTICE = 2;

	/***/
	public static final byte SEARCH_MEM_ALL = 0;
	/***/
	public static final byte SEARCH_MEM_ONLINE = 1;
	/***/
	public static final byte SEARCH_MEM_UN_ONLINE = 2;
	/***/
	public static final byte SEARCH_MEM_APPLY = 3;
	/***/
	public static final String[] searchMemText = { "所有", "在线", "离线", "申请", };

	/***/
	public static String getSearchMemText(final int memId) {
		// Four labels for SEARCH_MEM_ALL to SEARCH_MEM_APPLY; any other id returns "searchMem_"
		// plus the id.
		if ((memId < 0) || (memId >= searchMemText.length)) {
			return new StringBuffer("searchMem_").append(memId).toString();
		} else {
			return searchMemText[memId];
		}
	}

	/***/
	public static final short MALL_SHOP_ID = 2;

	// //////////////////////////////////////////////////////////////////////////////////////////////
	/** 无 */
	public static final short POWER_NONE = 0;
	/** 增加力量 */
	public static final short POWER_STR = 1;
	/** 增加力量百分比 */
	public static final short POWER_STR_PERCENT = 2;
	/** 增加体质 */
	public static final short POWER_CON = 3;
	/** 增加体质百分比 */
	public static final short POWER_CON_PERCENT = 4;
	/** 增加敏捷 */
	public static final short POWER_DEX = 5;
	/** 增加敏捷百分比 */
	public static final short POWER_DEX_PERCENT = 6;
	/** 增加HP */
	public static final short POWER_HPMAX = 7;
	/** 增加HP百分比 */
	public static final short POWER_HPMAX_PERCENT = 8;
	/** 增加速度百分比 */
	public static final short POWER_SPEED_PERCENT = 9;
	/** 增加HIT百分比 */
	public static final short POWER_HITRATE_PERCENT = 10;
	/** 增加回避百分比 */
	public static final short POWER_DODGE_PERCENT = 11;
	/** 增加暴击百分比 */
	public static final short POWER_CRITICAL_PERCENT = 12;
	/** 增加攻击力百分比 */
	public static final short POWER_ATK_PERCENT = 13;
	/** 增加防御百分比 */
	public static final short POWER_DEF_PERCENT = 14;
	/** 增加意力百分比 */
	public static final short POWER_WIL_PERCENT = 15;
	/** 增加坚韧百分比 */
	public static final short POWER_TOUGH_PERCENT = 16;
	/** 增加格挡百分比 */
	public static final short POWER_BLOCK_PERCENT = 17;
	/** 增加破甲百分 */
	public static final short POWER_PENETRATION_PERCENT = 18;
	/** 增加反击百分比 */
	public static final short POWER_BACK_PERCENT = 19;
	/** 增加生命吸收百分比 */
	public static final short POWER_LIFE_ABSORPTION_PERCENT = 20;
	/** 每一回合自动恢复HP百分比 */
	public static final short POWER_HEAL_RECOVERY_PERCENT = 21;
	/** 加HP */
	public static final short POWER_HP = 22;
	/** 恢复HP百分比 */
	public static final short POWER_HP_PERCENT = 23;
	/** 增加速度 */
	public static final short POWER_SPEED = 24;
	/** 增加HIT */
	public static final short POWER_HITRATE = 25;
	/** 增加回避 */
	public static final short POWER_DODGE = 26;
	/** 增加暴击 */
	public static final short POWER_CRITICAL = 27;
	/** 增加攻击力 */
	public static final short POWER_ATK = 28;
	/** 增加防御 */
	public static final short POWER_DEF = 29;
	/** 增加意力 */
	public static final short POWER_WIL = 30;
	/** 增加坚韧 */
	public static final short POWER_TOUGH = 31;
	/** 格挡 */
	public static final short POWER_BLOCK = 32;
	/** 破甲 */
	public static final short POWER_PENETRATION = 33;
	/** 反击 */
	public static final short POWER_BACK = 34;
	/** 生命吸收 */
	public static final short POWER_LIFE_ABSORPTION = 35;
	/** 每一回合自动恢复HP */
	public static final short POWER_HEAL_RECOVERY = 36;
	/** 战斗状态下清除BUFFER */
	public static final short POWER_REMOVE_STATUS = 37;
	/** 战斗状态下恢复血量 */
	public static final short POWER_RECOVER = 38;
	/** 技能附带伤害 */
	public static final short POWER_SKILL_DAMAGE = 39;
	/** 技能附带命中 */
	public static final short POWER_SKILL_HITRATE = 40;
	/** 技能附带致命点 */
	public static final short POWER_SELF_CRITICAL = 41;
	/** BRK破防甲 */
	public static final short POWER_SKILL_BRK_ARMOR = 42;
	/** 技能解除状态 */
	public static final short POWER_SKILL_REMOVE_STATUS = 43;
	/** 徒弟伤害百分比 */
	public static final short POWER_PET_DAMAGE = 44;
	/** 徒弟生命上限百分比 */
	public static final short POWER_PET_HPMAX_PERCENT = 45;
	/** 徒弟攻击百分比 */
	public static final short POWER_PET_STR_PERCENT = 46;
	/** 徒弟体质百分比 */
	public static final short POWER_PET_CON_PERCENT = 47;
	/** 徒弟敏捷百分比 */
	public static final short POWER_PET_AGI_PERCENT = 48;
	/** 复活并回复生命百分比 */
	public static final short POWER_RECOVER_PERCENT = 49;
	/** 空手攻击次数 */
	public static final short POWER_HAND_ATK_TIME = 50;
	/** 刀,剑攻击次数 */
	public static final short POWER_SHORT_ATK_TIME = 51;
	/** 枪,棒攻击次数 */
	public static final short POWER_LONG_ATK_TIME = 52;
	/** 弓,弩攻击次数 */
	public static final short POWER_FAR_ATK_TIME = 53;
	/** 所有武器攻击次数 */
	public static final short POWER_ALL_ATK_TIME = 54;
	/** 徒弟攻击次数 */
	public static final short POWER_PET_ATK_TIME = 55;
	/** 空手伤害百分比 */
	public static final short POWER_HAND_PERCENT = 56;
	/** 刀,剑武器伤害百分比 */
	public static final short POWER_SHORT_PERCENT = 57;
	/** 枪,棒武器伤害百分比 */
	public static final short POWER_LONG_PERCENT = 58;
	/** 弓,弩武器伤害百分比 */
	public static final short POWER_FAR_PERCENT = 59;
	/** 所有武器伤害百分比 */
	public static final short POWER_ALL_PERCENT = 60;
	/** 生命有效值 */
	public static final short POWER_SKILL_HP = 61;
	/** 增加自身生命百分比 */
	public static final short POWER_SKILL_HP_PERCENT = 62;
	/** 附带吸血 */
	public static final short POWER_SKILL_LIFE_ABSORPTION = 63;
	/** 降低目标反击值 */
	public static final short POWER_SKILL_TARGET_BACK = 64;
	/** 降低目标格挡值 */
	public static final short POWER_SKILL_TARGET_BLOCK = 65;
	/** 降低目标状态抵抗率 */
	public static final short POWER_SKILL_TARGET_WIL = 66;
	/** 降低目标伤害减免值 */
	public static final short POWER_SKILL_TARGET_TOUCH = 67;
	/** 保护 */
	public static final short POWER_GRARD_MASTER_ALL_ATTACK = 68;
	/** 保护 */
	public static final short POWER_PET_GRARD_ALL_ATTACK = 69;
	/** 自动回血 */
	public static final short POWER_HP_RECOVER = 70;
	/** 开通格仓库 */
	public static final short POWER_OPEN_STORE = 71;
	/** 宝箱1 不需要钥匙 */
	public static final short POWER_CHEST_LV1 = 72;
	/** 宝箱2 需要银色钥匙 */
	public static final short POWER_CHEST_LV2 = 73;
	/** 宝箱3 需要金色钥匙 */
	public static final short POWER_CHEST_LV3 = 74;
	/***/
	public static final short POWER_REQ_SLOT = 75;
	/** 传送到世界地图 */
	public static final short POWER_TO_WORLDMAP = 76;
	/** 过期时间 */
	public static final short POWER_EXPIRE_TIME = 77;
	/** 重置任务 */
	public static final short POWER_RESET_MISSION = 78;
	/** 宝箱钥匙等级 */
	public static final short POWER_CHEST_KEY_LEVEL = 79;
	/** 出蛋 */
	public static final short POWER_PET_EGG = 80;
	/** 时装道具 */
	public static final short POWER_COSTUME = 81;
	/** 坐骑 */
	public static final short POWER_TRANSPORT = 82;
	/** 称号 */
	public static final short POWER_POWER_TITLE = 83;
	/** 替目标抵挡所有攻击 */
	public static final short POWER_GUARD_ALL_ATTACK = 84;
	/** 增加所携带徒弟经验 */
	public static final short POWER_PET_ADD_EXP = 85;
	/** 增加角色经验 */
	public static final short POWER_ADD_EXP = 86;
	/** 战斗经验倍数 */
	public static final short POWER_EXP_BY_TIME = 87;
	/** 鉴定装备 */
	public static final short POWER_IDENTIFY = 88;
	/** 剑攻击次数 */
	public static final short POWER_SWORD_ATK_TIME = 89;
	/***/
	public static final short POWER_KNIFE_ATK_TIME = 90;
	/***/
	public static final short POWER_SPEAR_ATK_TIME = 91;
	/***/
	public static final short POWER_STICK_ATK_TIME = 92;
	/***/
	public static final short POWER_CROSSBOW_ATK_TIME = 93;
	/***/
	public static final short POWER_BOW_ATK_TIME = 94;


	/***/
	public static final short POWER_SWORD_PERCENT = 95;
	/***/
	public static final short POWER_KNIFE_PERCENT = 96;
	/***/
	public static final short POWER_SPEAR_PERCENT = 97;
	/***/
	public static final short POWER_STICK_PERCENT = 98;
	/***/
	public static final short POWER_CROSSBOW_PERCENT = 99;
	/***/
	public static final short POWER_BOW_PERCENT = 100;

	/***/
	public static final short POWER_ENERGY = 101;
	/***/
	public static final short POWER_ENERGY_PERCENT = 102;
	/***/
	public static final short POWER_ARMY_LEVEL = 103;
	/***/
	public static final short POWER_COMPOSITE = 104;
	

	// ------------------------------------------------------------------------------------------
	/***/
	public static final short POWER_ADD_MOENY1 = 301;
	/***/
	public static final short POWER_ADD_MOENY2 = 302;
	/***/
	public static final short POWER_ADD_MOENY3 = 303;
	/***/
	public static final short POWER_ADD_ITEM = 304;

	// ------------------------------------------------------------------------------------------
	/***/
	public static final byte ATKTYPE_STR = 0;
	/***/
	public static final byte ATKTYPE_CURSE = 1;
	/***/
	public static final byte ATKTYPE_BLESS = 2;
	/***/
	public static final String[] AtkTypeText = { "攻击型", "诅咒型", "祝福型", };

	/***/
	public static String getAtkTypeString(final byte atkType) {
		// Three labels, one per ATKTYPE_ constant; other values return "atkType_" plus the value.
		if ((atkType < 0) || (atkType >= AtkTypeText.length)) {
			return new StringBuffer("atkType_").append(atkType).toString();
		} else {
			return AtkTypeText[atkType];
		}
	}

	// ------------------------------------------------------------------------------------------
	/***/
	public static final byte BUFFER_NONE = 0;
	/***/
	public static final byte BUFFER_POISON = 1;
	/***/
	public static final byte BUFFER_BLOOD = 2;
	/***/
	public static final byte BUFFER_ATTR_DOWN = 3;
	/***/
	public static final byte BUFFER_BLOCK_SKILL = 4;
	/***/
	public static final byte BUFFER_FORGET = 5;
	/***/
	public static final byte BUFFER_BLIND = 6;
	/***/
	public static final byte BUFFER_HEAVY = 7;
	/***/
	public static final byte BUFFER_CURSE = 8;
	/***/
	public static final byte BUFFER_ATTR_UP = 15;
	/***/
	public static final byte BUFFER_ADD_HP = 16;
	/***/
	public static final byte BUFFER_HIDE = 17;
	/***/
	public static final byte BUFFER_RESIST_ATK = 18;
	/***/
	public static final byte BUFFER_RESIST_POISON = 19;
	/***/
	public static final byte BUFFER_RESIST_BLOOD = 20;
	/***/
	public static final byte BUFFER_RESIST_SKILL = 21;
	/***/
	public static final byte BUFFER_RESIST_FORGET = 22;
	/***/
	public static final byte BUFFER_RESIST_BLIND = 23;
	/***/
	public static final byte BUFFER_RESIST_HEAVY = 24;
	/***/
	public static final byte BUFFER_RESIST_CURSE = 25;
	/***/
	public static final byte BUFFER_TYPE_BUFF = 26;
	/***/
	public static final byte BUFFER_TYPE_DEBUFF = 27;
	/***/
	public static final byte BUFFER_TYPE_CLEAR = 28;
	/***/
	public static final byte BUFFER_TYPE_ALWAYSHIT = 29;
	/***/
	public static final byte BUFFER_TYPE_ALWAYSDODGE = 30;
	/***/
	public static final byte BUFFER_TYPE_GOD = 31;
	/***/
	public static final String[] bufferText = { "无", "中毒", "流血", "属性减少", "封技", "遗忘", "盲眼", "压顶", "诅咒", "", "", "", "", "", "", "属性增加", "持续回血", "幻影", "物攻无效", "免疫中毒", "免疫流血", "免疫封技", "免疫遗忘", "免疫盲眼", "免疫压顶", "免疫诅咒", "增益", "减益", "净身", "必中", "必闪", "无敌", };

	/** 状态ID对应的位值 */
	public static int getBufferBitValue(int bufferID) {
		// Maps a buffer id to its bit in a status mask. BUFFER_POISON (1) gives 2 and BUFFER_CURSE
		// (8) gives 256, while BUFFER_NONE gives 0 so it sets no bit. Java uses only the low five
		// bits of an int shift count, so BUFFER_TYPE_GOD (31) gives Integer.MIN_VALUE and an id of
		// 32 would give 1.
		return bufferID == BUFFER_NONE ? 0 : 1 << bufferID;
	}

	/***/
	public static String getBufferString(final int status) {
		// bufferText has 32 entries aligned with the ids, with empty strings at 9 to 14 where no
		// buffer is defined. Ids there return "" rather than the "buffer_" fallback.
		if ((status < 0) || (status >= bufferText.length)) {
			return new StringBuffer("buffer_").append(status).toString();
		} else {
			return bufferText[status];
		}
	}

	/***/
	public static byte getBufferType(int bufferID) {
		// Treats the argument as a plain buffer id, not as a bit value.
		return getBufferType(bufferID, false);
	}

	/** 中毒至诅咒为减益, 其余为增益 */
	public static byte getBufferType(int bufferID, boolean isBit) {
		// In bit mode the value is compared numerically with 2 (the poison bit) and 256 (the curse
		// bit). Any int from 2 to 256 counts as a debuff, e.g. 6 for poison plus bleed, while
		// 32768, the BUFFER_ATTR_UP bit, does not.
		if (isBit) {
			if (bufferID >= getBufferBitValue(BUFFER_POISON) && bufferID <= getBufferBitValue(BUFFER_CURSE)) {
				return BUFFER_TYPE_DEBUFF;
			}
		} else if (bufferID >= BUFFER_POISON && bufferID <= BUFFER_CURSE) {
			// In id mode, 1 to 8 (poison through curse) are debuffs; e.g. BUFFER_BLIND (6) returns
			// BUFFER_TYPE_DEBUFF.
			return BUFFER_TYPE_DEBUFF;
		}
		// Reached by everything else in both modes, including BUFFER_NONE, 0 and negative input,
		// so an unlisted id is reported as a buff.
		return BUFFER_TYPE_BUFF;
	}

	// ------------------------------------------------------------------------------------------
	/***/
	public static final short MERCENARY_FIGHT_TYPE_STR = 0;
	/***/
	public static final short MERCENARY_FIGHT_TYPE_BLESS = 1;
	/***/
	public static final short MERCENARY_FIGHT_TYPE_DEF = 2;
	/***/
	public static final short MERCENARY_FIGHT_TYPE_CURSE = 3;
	/***/
	public static final String[] mercenaryFight = { "猛攻", "治疗", "守护", "诅咒", };

	/***/
	public static String getMercenaryFightString(final int type) {
		// Four labels for MERCENARY_FIGHT_TYPE_STR to MERCENARY_FIGHT_TYPE_CURSE. Bless is 1 and
		// curse is 3 here, unlike the ATKTYPE_ codes where curse is 1.
		if ((type < 0) || (type >= mercenaryFight.length)) {
			return new StringBuffer("mercenaryFight_").append(type).toString();
		} else {
			return mercenaryFight[type];
		}
	}

	// ------------------------------------------------------------------------------------------
	/** 交易所 */
	public static final short SHOP_VIP_SELL = 30001;

	// ------------------------------------------------------------------------------------------
	/** 商店修理ID */
	public static final short SHOP_REPAIR_ID = 10001;
	/** 国家菜单 */
	public static final short SHOP_COUNTRY_MENU = 10002;
	/** 国家任务 */
	public static final short SHOP_COUNTRY_MISSION = 10003;
	/** 复活地图 */
	public static final short SHOP_REBORN_MAP = 10004;
	/** 押运 */
	public static final short SHOP_ESCORT_LIST = 10005;
	/** 离线任务列表 */
	public static final short OFFLINE_MISSION_LIST = 10006;
	/** 兑换码对话框 */
	public static final short SHOP_REWARD_CODE = 10007;
	/** 补偿和奖励领取界面 */
	public static final short SHOP_STORE = 10008;
	/** 国家操作 */
	public static final short SHOP_COUNTRY_STORE = 10009;
	/** 国家补偿和奖励领取界面 */
	public static final short SHOP_COUNTRY_SYSTEM_STORE = 10010;
	/** 发起国战 */
	public static final short SHOP_COUNTRY_WAR = 10011;
	/** 国战宣言 */
	public static final short SHOP_WAR_DECLARE = 10012;
	/** 国战信息 */
	public static final short SHOP_WAR_INFO = 10013;
	/** 兵营 */
	public static final short SHOP_CAMP = 10014;
	/** 联盟 */
	public static final short SHOP_UNIN = 10015;
	/** 国战结果 */
	public static final short SHOP_WAR_RESULT = 10016;
	/** 结婚 */
	public static final short SHOP_MARRY = 10017;
	/** 离婚 */
	public static final short SHOP_DIVORCE = 10018;
	/** 组队BOSS */
	public static final short SHOP_TEAMBOSS = 10019;
	/** 摆摊 */
	public static final short SHOP_STALL = 10020;
	/** 个人竞技场 */
	public static final short SHOP_AREAN_SINGLE = 10021;
	/** 团队竞技场 */
	public static final short SHOP_AREAN_TEAM = 10022;
	/** 竞技场排名 */
	public static final short SHOP_AREAN_SORT = 10023;
	/** 元宝买东西 */
	public static final short SHOP_MONEY1_BUY = 10024;
	/** 成就系统 */
	public static final short SHOP_ACHIEVE = 10025;
	/** 祝福 */
	public static final short SHOP_BLESS = 10026;
	/** 英雄榜 */
	public static final short SHOP_HERORANK = 10027;
	/** 攻城战开始战斗 */
	public static final short SHOP_CITY_FIGHT = 10028;
	/** 挑战高级NPC */
	public static final short SHOP_CHALLENGE_HERO_RANK = 10029;
	/** 个人攻城战 */
	public static final short SHOP_ATTACK_CITY_ONE = 10030;
	/** 团队攻城战 */
	public static final short SHOP_ATTACK_CITY_TEN = 10040;
	/***/
	public static final short SHOP_REFERRAK_ID = 10901;

	/** 游戏管理员 */
	public static final int ADMIN_1 = 1;
	/** 邮件管理员 */
	public static final int ADMIN_2 = 2;
	/** 交易所管理员 */
	public static final int ADMIN_3 = 3;
	/** 国家管理员 */
	public static final int ADMIN_4 = 4;
	/** 管理员最大数目 */
	public static final int ADMIN_MAX = ADMIN_4 + 6;
	/***/
	public static final String[] ADMINSTR = { "", "游戏管理员", "邮件管理员", "交易所管理员", "国家管理员", };

	/***/
	public static String getAdminStr(final int index) {
		// Indices above ADMIN_MAX (10) return "" before any table lookup. At or below it, indices
		// that Tool.isArrayIndexOutOfBounds rejects for the five-entry ADMINSTR get "admin_" plus
		// the index, and the rest get their label.
		if (index > ADMIN_MAX) {
			return "";
		} else if (Tool.isArrayIndexOutOfBounds(index, ADMINSTR)) {
			return new StringBuffer("admin_").append(index).toString();
		} else {
			return ADMINSTR[index];
		}
	}

	/** 收藏商店摊位最大出售物品的个数 */
	public static final byte STALL_MAX_ITEM_NUM = 24;

	/** 战斗奖励物品的最大可能数目 */
	public static final byte BATTLE_MAX_DROP_ITEM_NUM = 3;
	/***/
	public static final int AI_HATE_MIN = 1;
	/***/
	public static final int AI_HATE_MAX = 2;
	/***/
	public static final int AI_HP_MIN_ENEMY = 3;
	/***/
	public static final int AI_HP_MAX_ENEMY = 4;
	/***/
	public static final int AI_SPEED_MIN_ENEMY = 5;
	/***/
	public static final int AI_SPEED_MAX_ENEMY = 6;
	/***/
	public static final int AI_HP_MIN_FRIEND = 7;
	/***/
	public static final int AI_HP_MAX_FRIEND = 8;
	/***/
	public static final int AI_SPEED_MIN_FRIEND = 9;
	/***/
	public static final int AI_SPEED_MAX_FRIEND = AI_SPEED_MIN_FRIEND + 1;

	/***/
	public static final int AI_RAND_ENEMY = 11;
	/***/
	public static final int AI_RAND_FRIEND = AI_RAND_ENEMY + 1;
	/***/
	public static final int AI_SELF = AI_RAND_FRIEND + 1;
	/***/
	public static final int AI_RAND_FRIEND_DEAD = AI_SELF + 1;
	/***/
	public static final int AI_RAND_ALL_ALIVE = AI_RAND_FRIEND_DEAD + 1;
	/***/
	public static final int AI_ESCAPE = AI_RAND_ALL_ALIVE + 1;

	/***/
	public static final short Ai_Skill_Random = 0;
	/***/
	public static final short Ai_Skill_MySelf_Pet = 1;
	/***/
	public static final short Ai_Skill_MySelf = 2;
	/***/
	public static final short Ai_Skill_Hp_Less = 3;
	/***/
	public static final short Ai_Skill_Hp_More = 4;
	/***/
	public static final short Ai_Skill_Speed_Less = 5;
	/***/
	public static final short Ai_Skill_Speed_More = 6;
	/***/
	public static final short Ai_Skill_Def_Less = 7;
	/***/
	public static final short Ai_Skill_Def_More = 8;
	/***/
	public static final short Ai_Skill_Att_Less = 9;
	/***/
	public static final short Ai_Skill_Att_More = Ai_Skill_Att_Less + 1;
	/***/
	public static final short Pet_ReLive = 9;
	/***/
	public static final short Pet_Proper_ReLive = Pet_ReLive + 1;

	/***/
	public static final short Star_buy = 11;

	/***/
	public static String[] SKILL_TARGET_NAME = { "随机", "徒弟", "自己", "低HP", "高HP", "低速", "高速", "低防", "高防", "低攻", "高攻" };
	
	/***/
	public static String getSkillTargetName(final int target) {
		// SKILL_TARGET_NAME has 11 entries in the order of Ai_Skill_Random (0) to
		// Ai_Skill_Att_More (10). Any other target returns "skillTarget_" plus the number.
		if ((target < 0) || (target >= SKILL_TARGET_NAME.length)) {
			return new StringBuffer("skillTarget_").append(target).toString();
		} else {
			return SKILL_TARGET_NAME[target];
		}
	}

	/**
	 * The SKILL_AI_TYPE_ codes form a chain in which each is the previous plus one, ending with
	 * SKILL_AI_TYPE_MAX_ATK at 10. SKILL_AI_TYPE_TEXT relies on that order, so inserting a code
	 * mid-chain shifts every later value away from its label.
	 */
	public final static byte SKILL_AI_TYPE_RANDOM = 0;
	/***/
	public final static byte SKILL_AI_TYPE_PET = SKILL_AI_TYPE_RANDOM + 1;
	/***/
	public final static byte SKILL_AI_TYPE_SELF = SKILL_AI_TYPE_PET + 1;
	/***/
	public final static byte SKILL_AI_TYPE_MIN_HP = SKILL_AI_TYPE_SELF + 1;
	/***/
	public final static byte SKILL_AI_TYPE_MAX_HP = SKILL_AI_TYPE_MIN_HP + 1;
	/***/
	public final static byte SKILL_AI_TYPE_MIN_SPEED = SKILL_AI_TYPE_MAX_HP + 1;
	/***/
	public final static byte SKILL_AI_TYPE_MAX_SPEED = SKILL_AI_TYPE_MIN_SPEED + 1;
	/***/
	public final static byte SKILL_AI_TYPE_MIN_DEF = SKILL_AI_TYPE_MAX_SPEED + 1;
	/***/
	public final static byte SKILL_AI_TYPE_MAX_DEF = SKILL_AI_TYPE_MIN_DEF + 1;
	/***/
	public final static byte SKILL_AI_TYPE_MIN_ATK = SKILL_AI_TYPE_MAX_DEF + 1;
	/***/
	public final static byte SKILL_AI_TYPE_MAX_ATK = SKILL_AI_TYPE_MIN_ATK + 1;
	/***/
	public final static String[] SKILL_AI_TYPE_TEXT = { /** 0 */
	"随机", /** 1 */
	"以徒弟为中心", /** 2 */
	"以自已为中心", /** 3 */
	"以生命最低为中心", /** 4 */
	"以生命最高为中心", /** 5 */
	"以速度最低为中心", /** 6 */
	"以速度最高为中心", /** 7 */
	"以护甲最低为中心", /** 8 */
	"以护甲最高为中心", /** 9 */
	"以攻击最低为中心", /** 10 */
	"以攻击最高为中心", };

	/***/
	public static String getSkillAITypeString(final byte type) {
		// Eleven labels, index 0 to 10, one per SKILL_AI_TYPE_ code; out-of-range types return
		// "SKILL_AI_TYPE_" plus the type.
		if ((type < 0) || (type >= SKILL_AI_TYPE_TEXT.length)) {
			return new StringBuffer("SKILL_AI_TYPE_").append(type).toString();
		} else {
			return SKILL_AI_TYPE_TEXT[type];
		}
	}

	// //////////////////////////////////////////////////////////////////////////////////////
	/***/
	public static final short SHOP_COMPOSE_START = 10500;
	/***/
	public static final short SHOP_INTENSIFY_START = 10600;
	/***/
	public static final short SHOP_COMPOSE_COUNTRY_START = 10700;
	/***/
	public static final short SHOP_INTENSIFY_COUNTRY_START = 10800;
	/***/
	public static final short SHOP_COMPOSE_END = 10900;
	/***/
	public static final short SHOP_INTEGRAL_START = 10100;
	/***/
	public static final short SHOP_INTEGRAL_END = 10150;

	/***/
	public static final boolean isIntensifyShop(final short shopID) {
		// Two blocks of 100 ids each, with the upper bound exclusive: 10600..10699 and
		// 10800..10899. For example, 10650 is an intensify shop and not a compose shop.
		return (shopID >= SHOP_INTENSIFY_START && shopID < SHOP_INTENSIFY_START + 100) || (shopID >= SHOP_INTENSIFY_COUNTRY_START && shopID < SHOP_INTENSIFY_COUNTRY_START + 100);
	}

	/***/
	public static final boolean isComposeShop(final short shopID) {
		// Compose shops are the interleaved blocks 10500..10599 and 10700..10799. The compose and
		// intensify ranges therefore never overlap, even though all four blocks start below
		// SHOP_COMPOSE_END (10900).
		return (shopID >= SHOP_COMPOSE_START && shopID < SHOP_COMPOSE_START + 100) || (shopID >= SHOP_COMPOSE_COUNTRY_START && shopID < SHOP_COMPOSE_COUNTRY_START + 100);
	}

	/***/
	public static final boolean isIntegralShop(final short shopID) {
		// Fifty ids, 10100 to 10149. 10150 itself, the value of SHOP_INTEGRAL_END, is excluded by
		// the strict comparison.
		return (shopID >= SHOP_INTEGRAL_START && shopID < SHOP_INTEGRAL_START + 50);
	}

	/***/
	private static final short SHOP_SOLDIER_START = 20001;
	/***/
	private static final short SHOP_SOLDIER_END = 21999;
	/***/
	private static final short SHOP_SOLDIER_COUNTRY_START = 21000;
	/***/
	private static final short SHOP_COUNTRY_START = 22000;
	/***/
	private static final short SHOP_COUNTRY_END = 23999;

	/***/
	public static boolean isSoldierShop(final short shopID) {
		// Inclusive 20001 to 21999; these ids and the country ones above still fit in a short,
		// whose maximum is 32767.
		return (shopID >= SHOP_SOLDIER_START && shopID <= SHOP_SOLDIER_END);
	}

	/***/
	public static boolean isCountrySoldierShop(final short shopID) {
		// 21000 to 21999 is a subset of the soldier range, so every id that passes here also
		// passes isSoldierShop. Code that branches on both gets the country answer only if it
		// tests this one first.
		return (shopID >= SHOP_SOLDIER_COUNTRY_START && shopID <= SHOP_SOLDIER_END);
	}

	/**
	 * 是否是国家商店
	 * 
	 * @param shopID
	 * @return
	 */
	public static boolean isCountryShop(final short shopID) {
		// Inclusive 22000 to 23999, directly above the soldier range with no overlap.
		return (shopID >= SHOP_COUNTRY_START && shopID <= SHOP_COUNTRY_END);
	}

	/**
	 * 角色离开类型
	 */
	public final static byte ACTOR_LEAVE_TYPE_BACKTOLIST = 1;
	/***/
	public final static byte ACTOR_LEAVE_TYPE_BACKTOLOGINLIST = 2;
	/***/
	public final static byte ACTOR_LEAVE_TYPE_BACKTOLOGIN = 3;
	/***/
	public final static byte ACTOR_LEAVE_TYPE_KICKTOLIST = 4;
	/***/
	public final static byte ACTOR_LEAVE_TYPE_KICKTOLOGIN = 5;
	/***/
	public final static byte ACTOR_LEAVE_TYPE_SELFKICK = 6;
	/***/
	public final static byte ACTOR_LEAVE_TYPE_SESSIONCLOSE = 7;

	/** 是否是押运地图 */
	public static final boolean isEscortMap(final int mapID) {
		// Matches a single map id, 999. It reads MAP_ID_ESCORT although that constant is declared
		// further down, which Java allows for a compile-time constant. Since 999 is also
		// MAP_ID_END_COMMON, the escort map passes isCommonMap as well.
		return mapID == MAP_ID_ESCORT;
	}

	/** 是否是国战地图 */
	public static final boolean isCountryWarMap(final int mapID) {
		// Map 998 only; it too lies inside the common range 1..999.
		return mapID == MAP_ID_COUNTRY_WAR;
	}

	/** 判定地图的类型 */
	/***/
	public static final int MAP_ID_START_COMMON = 1;
	/***/
	public static final int MAP_ID_END_COMMON = 999;
	/***/
	public static final int MAP_ID_START_CITY_EAST = 1000;
	/***/
	public static final int MAP_ID_END_CITY_EAST = 2999;
	/***/
	public static final int MAP_ID_START_COUNTRY_EAST = 3000;
	/***/
	public static final int MAP_ID_END_COUNTRY_EAST = 4999;
	/***/
	public static final int MAP_ID_START_SHOP = 900;
	/***/
	public static final int MAP_ID_END_SHOP = 909;
	/***/
	public static final int MAP_ID_START_CITY_ALLOCATE = 10000;
	/***/
	public static final int MAP_ID_END_CITY_ALLOCATE = 19999;
	/***/
	public static final int MAP_ID_START_COUNTRY_ALLOCATE = 20000;
	/***/
	public static final int MAP_ID_END_COUNTRY_ALLOCATE = 29999;
	/***/
	public static final int MAP_ID_ESCORT = 999;
	/***/
	public static final int MAP_ID_COUNTRY_WAR = 998;

	/** 是否是公共地图 */
	public static boolean isCommonMap(int mapid) {
		// Inclusive 1 to 999. This also takes in the shop maps 900..909, the country-war map 998
		// and the escort map 999, while map id 0 and negatives are not common.
		return mapid >= MAP_ID_START_COMMON && mapid <= MAP_ID_END_COMMON;
	}

	/***/
	public static boolean isCityMap(int mapid) {
		// Inclusive 1000 to 2999, so 2500 is a city map and 3000, the first country-east id, is
		// not.
		return (mapid >= MAP_ID_START_CITY_EAST && mapid <= MAP_ID_END_CITY_EAST);
	}

	/** 是否是分配的城市地图 */
	public static boolean isAllocateCityMap(int mapid) {
		// Inclusive 10000 to 19999, kept apart from the fixed city band 1000..2999.
		return mapid >= MAP_ID_START_CITY_ALLOCATE && mapid <= MAP_ID_END_CITY_ALLOCATE;
	}

	/***/
	public static boolean isAllocateCountryMap(int mapid) {
		// Inclusive 20000 to 29999, directly after the allocated city band, so a map id passes at
		// most one of the two allocated checks.
		return (mapid >= MAP_ID_START_COUNTRY_ALLOCATE && mapid <= MAP_ID_END_COUNTRY_ALLOCATE);
	}

	// ////////////////////////// 聊天 //////////////////////////
	/***/
	public static final int CHAT_TYPE_WORLD = 1;
	/***/
	public static final int CHAT_TYPE_MAP = 2;
	/***/
	public static final int CHAT_TYPE_COUNTRY = 3;
	/***/
	public static final int CHAT_TYPE_TEAM = 4;
	/***/
	public static final int CHAT_TYPE_PRIVATE = 5;
	/***/
	public static final int CHAT_TYPE_SYSTEM = 6;
	/***/
	public static final int CHAT_TYPE_ALL = 10;

	// ////////////////////////// 设置 //////////////////////////
	/***/
	public static final byte SETTING_PLAYER = 1;
	/***/
	public static final byte SETTING_GUIDE = 2;
	/***/
	public static final int SETTING_GLOBAL_START = 20;
	/***/
	public static final int SETTING_GLOBAL_END = 30;
	/***/
	public static final int SETTING_INVITE_REJECT = 1;
	/***/
	public static final int SETTING_JOIN_ACCEPT = 2;
	/***/
	public static final int SETTING_JOIN_REJECT = 4;
	/***/
	public static final int SETTING_CHAT_WORLD_OFF = 8;
	/***/
	public static final int SETTING_CHAT_MAP_OFF = 16;
	/***/
	public static final int SETTING_CHAT_COUNTRY_OFF = 32;
	/***/
	public static final int SETTING_CHAT_TEAM_OFF = 64;
	/***/
	public static final int SETTING_CHAT_PRIVATE_OFF = 128;
	/***/
	public static final int SETTING_SHOW_CHAT_ALL = 256;
	/***/
	public static final int SETTING_SHOW_CHAT_MORE = 512;
	/***/
	public static final int SETTING_SHOW_CHAT_OFF = 1024;
	/***/
	public static final int SETTING_TEAM_HAND = 2048;
	/***/
	public static final int SETTING_TEAM_AUTO = 4096;
	/***/
	public static final int SETTING_GUIDE_OFF = 8192;
	/***/
	public static final int SETTING_SKILL_PLAY_LOW = 16384;
	/***/
	public static final int SETTING_PLAYER_SHOW_OFF = 32768;
	/***/
	public static final int SETTING_MUSIC_OFF = 1048576;
	/***/
	public static final int SETTING_SOUND_OFF = 2097152;

	/***/
	public static final String[] SELECT_CHANNEL = { "世界聊天", "区域聊天", "国家聊天", "队伍聊天", "私聊", };
	/** 与SELECT_CHANNEL对应的聊天关闭设置位 */
	public static final int[] SELECT_CHANNEL2 = { SETTING_CHAT_WORLD_OFF, SETTING_CHAT_MAP_OFF, SETTING_CHAT_COUNTRY_OFF, SETTING_CHAT_TEAM_OFF, SETTING_CHAT_PRIVATE_OFF, };

	// ///////////////////////////////////Power对应的显示字符串// begin/////////////////////////////////////////////////////////

	/***/
	public static String getPowerDesc(final int power, final short value) {
		// Convenience form that passes null as the third argument.
		return getPowerDesc(power, value, null);
	}

	/***/
	public static String getPowerDesc(final int power, final short value, final Object object) {
		// Left unassigned here so the compiler checks that every case sets it before the final
		// return.
		String text;
		// Used only by cases whose value is formatted through Tool.getPointValue.
		String decimalText;
		// Picks a template by power id and formats the value into it. Most cases share one rule: a
		// non-negative value gets an explicit "+", while a negative value is appended as is and
		// brings its own "-". So POWER_STR with 15 reads "攻击+15" and with -5 reads "攻击-5", and the
		// _PERCENT variants add "%" after the number.
		switch (power) {
		case POWER_STR:
			text = value >= 0 ? (new StringBuffer("攻击+").append(value).toString()) : (new StringBuffer("攻击").append(value).toString());
			break;
		case POWER_STR_PERCENT:
			text = value >= 0 ? new StringBuffer("攻击+").append(value).append("%").toString() : new StringBuffer("攻击").append(value).append("%").toString();
			break;
		case POWER_CON:
			text = value >= 0 ? new StringBuffer("体质+").append(value).toString() : new StringBuffer("体质").append(value).toString();
			break;
		case POWER_CON_PERCENT:
			text = value >= 0 ? new StringBuffer("体质+").append(value).append("%").toString() : new StringBuffer("体质").append(value).append("%").toString();
			break;
		case POWER_DEX:
			text = value >= 0 ? new StringBuffer("敏捷+").append(value).toString() : new StringBuffer("敏捷").append(value).toString();
			break;
		case POWER_DEX_PERCENT:
			text = value >= 0 ? new StringBuffer("基础敏捷+").append(value).append("%").toString() : new StringBuffer("基础敏捷").append(value).append("%").toString();
			break;
		case POWER_HPMAX:
			text = value >= 0 ? new StringBuffer("生命上限+").append(value).toString() : new StringBuffer("生命上限").append(value).toString();
			break;
		case POWER_HPMAX_PERCENT:
			text = value >= 0 ? new StringBuffer("生命上限+").append(value).append("%").toString() : new StringBuffer("生命上限").append(value).append("%").toString();
			break;
		case POWER_SPEED_PERCENT:
			text = value >= 0 ? new StringBuffer("出手速度+").append(value).append("%").toString() : new StringBuffer("出手速度").append(value).append("%").toString();
			break;
		case POWER_HITRATE_PERCENT:
			text = value >= 0 ? new StringBuffer("命中率+").append(value).append("%").toString() : new StringBuffer("命中率").append(value).append("%").toString();
			break;
		case POWER_DODGE_PERCENT:
			text = value >= 0 ? new StringBuffer("回避+").append(value).append("%").toString() : new StringBuffer("回避").append(value).append("%").toString();
			break;
		case POWER_CRITICAL_PERCENT:
			text = value >= 0 ? new StringBuffer("致命率+").append(value).append("%").toString() : new StringBuffer("致命率").append(value).append("%").toString();
			break;
		case POWER_ATK_PERCENT:
			text = value >= 0 ? new StringBuffer("伤害+").append(value).append("%").toString() : new StringBuffer("伤害").append(value).append("%").toString();
			break;
		case POWER_DEF_PERCENT:
			text = value >= 0 ? new StringBuffer("护甲+").append(value).append("%").toString() : new StringBuffer("护甲").append(value).append("%").toString();
			break;
		case POWER_WIL_PERCENT:
			text = value >= 0 ? new StringBuffer("状态抵抗+").append(value).append("%").toString() : new StringBuffer("状态抵抗").append(value).append("%").toString();
			break;
		case POWER_TOUGH_PERCENT:
			text = value >= 0 ? new StringBuffer("伤害减免+").append(value).append("%").toString() : new StringBuffer("伤害减免").append(value).append("%").toString();
			break;
		case POWER_BLOCK_PERCENT:
			text = value >= 0 ? new StringBuffer("格挡+").append(value).append("%").toString() : new StringBuffer("格挡").append(value).append("%").toString();
			break;
		case POWER_PENETRATION_PERCENT:
			text = value >= 0 ? new StringBuffer("破甲+").append(value).append("%").toString() : new StringBuffer("破甲").append(value).append("%").toString();
			break;
		case POWER_BACK_PERCENT:
			text = value >= 0 ? new StringBuffer("反击+").append(value).append("%").toString() : new StringBuffer("反击").append(value).append("%").toString();
			break;
		case POWER_LIFE_ABSORPTION_PERCENT:
			text = value >= 0 ? new StringBuffer("生命吸收+").append(value).append("%").toString() : new StringBuffer("生命吸收").append(value).append("%").toString();
			break;
		case POWER_HEAL_RECOVERY_PERCENT:
			text = value >= 0 ? new StringBuffer("每回合自动恢复生命+").append(value).append("%").toString() : new StringBuffer("每回合自动恢复生命").append(value).append("%").toString();
			break;
		case POWER_HP:
			text = value >= 0 ? new StringBuffer("生命+").append(value).toString() : new StringBuffer("生命").append(value).toString();
			break;
		case POWER_HP_PERCENT:
			// The only two-sided template among the percent cases. 25 reads as restoring 25% of
			// max HP, while -20 is negated to "20" and passed with the damage template to
			// Utilities.manageString. Negating the short widens it to int first, so even -32768
			// becomes 32768.
			text = value >= 0 ? new StringBuffer("回复最大生命值+").append(value).append("%").toString() : Utilities.manageString("造成最大生命值%U%的伤害", new StringBuffer().append(-value).toString());
			break;
		case POWER_SPEED:
			text = value >= 0 ? new StringBuffer("出手速度+").append(value).toString() : new StringBuffer("出手速度").append(value).toString();
			break;
		case POWER_HITRATE:
			text = value >= 0 ? new StringBuffer("命中+").append(value).toString() : new StringBuffer("命中").append(value).toString();
			break;
		case POWER_DODGE:
			text = value >= 0 ? new StringBuffer("回避+").append(value).toString() : new StringBuffer("回避").append(value).toString();
			break;
		case POWER_CRITICAL:
			text = value >= 0 ? new StringBuffer("致命点+").append(value).toString() : new StringBuffer("致命点").append(value).toString();
			break;
		case POWER_ATK:
			text = value >= 0 ? new StringBuffer("伤害+").append(value).toString() : new StringBuffer("伤害").append(value).toString();
			break;
		case POWER_DEF:
			text = value >= 0 ? new StringBuffer("护甲+").append(value).toString() : new StringBuffer("护甲").append(value).toString();
			break;
		case POWER_WIL:
			text = value >= 0 ? new StringBuffer("状态抵抗值+").append(value).toString() : new StringBuffer("状态抵抗值").append(value).toString();
			break;
		case POWER_TOUGH:
			text = value >= 0 ? new StringBuffer("伤害减免+").append(value).toString() : new StringBuffer("伤害减免").append(value).toString();
			break;
		case POWER_BLOCK:
			text = value >= 0 ? new StringBuffer("格挡+").append(value).toString() : new StringBuffer("格挡").append(value).toString();
			break;
		case POWER_PENETRATION:
			text = value >= 0 ? new StringBuffer("破甲+").append(value).toString() : new StringBuffer("破甲").append(value).toString();
			break;
		case POWER_BACK:
			text = value >= 0 ? new StringBuffer("反击+").append(value).toString() : new StringBuffer("反击").append(value).toString();
			break;
		case POWER_LIFE_ABSORPTION:
			text = value >= 0 ? new StringBuffer("基本生命吸收+").append(value).toString() : new StringBuffer("基本生命吸收").append(value).toString();
			break;
		case POWER_HEAL_RECOVERY:
			text = value >= 0 ? new StringBuffer("每回合生命恢复+").append(value).toString() : new StringBuffer("每回合生命恢复").append(value).toString();
			break;
		case POWER_REMOVE_STATUS:
			// The value is read as a buffer id, and its label from getBufferString goes into the
			// template; e.g. 1 names the poison buffer. The break sits inside the if, so a
			// negative value falls through into the POWER_RECOVER case.
			if (value >= 0) {
				text = Utilities.manageString("清除目标%U状态", getBufferString(value));
				break;
			}
			// 负值按复活描述处理
		case POWER_RECOVER:
			// No sign branch: the value is inserted as written, so -30 shows as -30 points.
			text = Utilities.manageString("战斗中复活并回复生命%U点", new StringBuffer().append(value).toString());
			break;
		case POWER_SKILL_DAMAGE:
			text = value >= 0 ? new StringBuffer("武功附带伤害+").append(value).toString() : new StringBuffer("武功附带伤害").append(value).toString();
			break;
		case POWER_SKILL_HITRATE:
			text = value >= 0 ? new StringBuffer("武功附带命中+").append(value).toString() : new StringBuffer("武功附带命中").append(value).toString();
			break;
		case POWER_SELF_CRITICAL:
			text = value >= 0 ? new StringBuffer("武功附带致命点+").append(value).toString() : new StringBuffer("武功附带致命点").append(value).toString();
			break;
		case POWER_SKILL_BRK_ARMOR:
			text = value >= 0 ? new StringBuffer("武功附带破甲+").append(value).toString() : new StringBuffer("武功附带破甲").append(value).toString();
			break;
		case POWER_SKILL_REMOVE_STATUS:
			text = value >= 0 ? new StringBuffer("武功附带消除状态+").append(value).toString() : new StringBuffer("武功附带消除状态").append(value).toString();
			break;
		case POWER_PET_DAMAGE:
			text = value >= 0 ? new StringBuffer("徒弟伤害+").append(value).append("%").toString() : new StringBuffer("徒弟伤害").append(value).append("%").toString();
			break;
		case POWER_PET_HPMAX_PERCENT:
			text = value >= 0 ? new StringBuffer("徒弟生命上限+").append(value).append("%").toString() : new StringBuffer("徒弟生命上限").append(value).append("%").toString();
			break;
		case POWER_PET_STR_PERCENT:
			text = value >= 0 ? new StringBuffer("徒弟的攻击+").append(value).append("%").toString() : new StringBuffer("徒弟的攻击").append(value).append("%").toString();
			break;
		case POWER_PET_CON_PERCENT:
			text = value >= 0 ? new StringBuffer("徒弟体质+").append(value).append("%").toString() : new StringBuffer("徒弟体质").append(value).append("%").toString();
			break;
		case POWER_PET_AGI_PERCENT:
			text = value >= 0 ? new StringBuffer("徒弟敏捷+").append(value).append("%").toString() : new StringBuffer("徒弟敏捷").append(value).append("%").toString();
			break;
		case POWER_RECOVER_PERCENT:
			// Also formatted without a sign branch: 50 gives "复活并回复生命50%" and -10 gives the same
			// label with -10%.
			text = new StringBuffer("复活并回复生命").append(value).append("%").toString();
			break;
		case POWER_HAND_ATK_TIME:
			text = value >= 0 ? new StringBuffer("空手攻击次数+").append(value).toString() : new StringBuffer("空手攻击次数").append(value).toString();
			break;
		case POWER_SHORT_ATK_TIME:
			text = value >= 0 ? new StringBuffer("刀,剑攻击次数+").append(value).toString() : new StringBuffer("刀,剑攻击次数").append(value).toString();
			break;
		case POWER_LONG_ATK_TIME:
			text = value >= 0 ? new StringBuffer("枪,棒攻击次数+").append(value).toString() : new StringBuffer("枪,棒攻击次数").append(value).toString();
			break;
		case POWER_FAR_ATK_TIME:
			text = value >= 0 ? new StringBuffer("弓,弩攻击次数+").append(value).toString() : new StringBuffer("弓,弩攻击次数").append(value).toString();
			break;
		case POWER_ALL_ATK_TIME:
			text = value >= 0 ? new StringBuffer("所有武器攻击次数+").append(value).toString() : new StringBuffer("所有武器攻击次数").append(value).toString();
			break;
		case POWER_PET_ATK_TIME:
			text = value >= 0 ? new StringBuffer("徒弟攻击次数+").append(value).toString() : new StringBuffer("徒弟攻击次数").append(value).toString();
			break;
		case POWER_HAND_PERCENT:
			text = value >= 0 ? new StringBuffer("空手伤害+").append(value).append("%").toString() : new StringBuffer("空手伤害").append(value).append("%").toString();
			break;
		case POWER_SHORT_PERCENT:
			text = value >= 0 ? new StringBuffer("刀,剑武器伤害+").append(value).append("%").toString() : new StringBuffer("刀,剑武器伤害").append(value).append("%").toString();
			break;
		case POWER_LONG_PERCENT:
			text = value >= 0 ? new StringBuffer("枪,棒武器伤害+").append(value).append("%").toString() : new StringBuffer("枪,棒武器伤害").append(value).append("%").toString();
			break;
		case POWER_FAR_PERCENT:
			text = value >= 0 ? new StringBuffer("弓,弩武器伤害+").append(value).append("%").toString() : new StringBuffer("弓,弩武器伤害").append(value).append("%").toString();
			break;
		case POWER_ALL_PERCENT:
			text = value >= 0 ? new StringBuffer("所有武器伤害+").append(value).append("%").toString() : new StringBuffer("所有武器伤害").append(value).append("%").toString();
			break;
		case POWER_SKILL_HP:
			text = value >= 0 ? new StringBuffer("生命有效值+").append(value).toString() : new StringBuffer("生命有效值").append(value).toString();
			break;
		case POWER_SKILL_HP_PERCENT:
			text = value >= 0 ? new StringBuffer("增加自身生命+").append(value).append("%").toString() : new StringBuffer("增加自身生命").append(value).append("%").toString();
			break;
		case POWER_SKILL_LIFE_ABSORPTION:
			// The value goes through Tool.getPointValue with 1 as the second argument, and the
			// returned text, not the raw number, is shown. The sign test still uses the raw value.
			decimalText = Tool.getPointValue(value, 1);
			text = value >= 0 ? new StringBuffer("附带吸血+").append(decimalText).append("%").toString() : new StringBuffer("附带吸血").append(decimalText).append("%").toString();
			break;
		case POWER_SKILL_TARGET_BACK:
			// The sign is inverted in the text. A positive value lowers the target, so 5 shows as
			// "-5", and a negative value is negated and shown with "+", so -5 shows as "+5". The
			// block and damage-reduction cases below follow the same rule.
			text = value >= 0 ? new StringBuffer("目标反击值-").append(value).toString() : new StringBuffer("目标反击值+").append(-value).toString();
			break;
		case POWER_SKILL_TARGET_BLOCK:
			text = value >= 0 ? new StringBuffer("目标格挡值-").append(value).toString() : new StringBuffer("目标格挡值+").append(-value).toString();
			break;
		case POWER_SKILL_TARGET_WIL:
			// Math.abs strips the sign before formatting, so the only sign shown is the one in the
			// chosen prefix. 15 and -15 format the same digits under "-" and "+" respectively.
			decimalText = Tool.getPointValue(Math.abs(value), 1);
			text = value >= 0 ? new StringBuffer("目标状态抵抗率-").append(decimalText).toString() : new StringBuffer("目标状态抵抗率+").append(decimalText).toString();
			break;
		case POWER_SKILL_TARGET_TOUCH:
			text = value >= 0 ? new StringBuffer("目标伤害减免值-").append(value).toString() : new StringBuffer("目标伤害减免值+").append(-value).toString();
			break;
		case POWER_GRARD_MASTER_ALL_ATTACK:
			// The value is a chance in percent placed into the template, with no sign branch.
			text = Utilities.manageString("主人受到攻击时,%U%几率为其承受伤害", new StringBuffer().append(value).toString());
			break;
		case POWER_PET_GRARD_ALL_ATTACK:
			text = Utilities.manageString("受到攻击时,所携带徒弟%U%几率为其承受伤害", new StringBuffer().append(value).toString());
			break;
		case POWER_HP_RECOVER:
			text = new StringBuffer("战斗后，恢复力").append(value).append("%").toString();
			break;
		case POWER_OPEN_STORE:
			text = Utilities.manageString("开通%U格仓库", new StringBuffer().append(value).toString());
			break;
		// The three chest levels ignore the value and return fixed text.
		case POWER_CHEST_LV1:
			text = "直接开启";
			break;
		case POWER_CHEST_LV2:
			text = "需要银钥匙";
			break;
		case POWER_CHEST_LV3:
			text = "需要金钥匙";
			break;
		case POWER_REQ_SLOT:
			// A non-negative slot requirement yields an empty string. The break is inside the if,
			// so a negative value falls through to the POWER_TO_WORLDMAP formatting.
			if (value >= 0) {
				text = "";
				break;
			}
			// 负值按传送描述处理
		case POWER_TO_WORLDMAP:
			text = value >= 0 ? new StringBuffer("传送到世界地图敏捷+").append(value).toString() : new StringBuffer("传送到世界地图").append(value).toString();
			break;
		// Expire time, chest key level, pet egg and transport return an empty string rather than
		// the unknown-power fallback, so callers get no visible text for them.
		case POWER_EXPIRE_TIME:
			text = "";
			break;
		case POWER_RESET_MISSION:
			text = value >= 0 ? new StringBuffer("重置任务敏捷+").append(value).toString() : new StringBuffer("重置任务").append(value).toString();
			break;
		case POWER_CHEST_KEY_LEVEL:
			text = "";
			break;
		case POWER_PET_EGG:
			text = "";
			break;
		case POWER_COSTUME:
			text = value >= 0 ? new StringBuffer("装扮敏捷+").append(value).toString() : new StringBuffer("装扮").append(value).toString();
			break;
		case POWER_TRANSPORT:
			text = "";
			break;
		case POWER_POWER_TITLE:
			text = value >= 0 ? new StringBuffer("称号敏捷+").append(value).toString() : new StringBuffer("称号").append(value).toString();
			break;
		case POWER_GUARD_ALL_ATTACK:
			// The value comes first here, so 30 gives "30%几率替目标抵挡所有攻击".
			text = new StringBuffer(String.valueOf(value)).append("%几率替目标抵挡所有攻击").toString();
			break;
		case POWER_PET_ADD_EXP:
			text = new StringBuffer("使用后，目前所携带徒弟经验+").append(value).toString();
			break;
		case POWER_ADD_EXP:
			text = new StringBuffer("使用后，角色经验+").append(value).toString();
			break;
		case POWER_EXP_BY_TIME:
			// The value is in tenths. Integer division and remainder split it into the whole and
			// fractional digits, so 15 fills the template with "1" and "5" (1.5 times) and 5 with
			// "0" and "5".
			text = Utilities.manageString("战斗经验%U.%U倍", new String[] { new StringBuffer().append(value / 10).toString(), new StringBuffer().append(value % 10).toString() });

			break;
		case POWER_IDENTIFY:
			text = "未鉴定属性";
			break;
		case POWER_SWORD_ATK_TIME:
			text = value >= 0 ? new StringBuffer("剑攻击次数+").append(value).toString() : new StringBuffer("剑攻击次数").append(value).toString();
			break;
		case POWER_KNIFE_ATK_TIME:
			text = value >= 0 ? new StringBuffer("刀攻击次数+").append(value).toString() : new StringBuffer("刀攻击次数").append(value).toString();
			break;
		case POWER_SPEAR_ATK_TIME:
			text = value >= 0 ? new StringBuffer("枪攻击次数+").append(value).toString() : new StringBuffer("枪攻击次数").append(value).toString();
			break;
		case POWER_STICK_ATK_TIME:
			text = value >= 0 ? new StringBuffer("棒攻击次数+").append(value).toString() : new StringBuffer("棒攻击次数").append(value).toString();
			break;
		case POWER_CROSSBOW_ATK_TIME:
			text = value >= 0 ? new StringBuffer("弩攻击次数+").append(value).toString() : new StringBuffer("弩攻击次数").append(value).toString();
			break;
		case POWER_BOW_ATK_TIME:
			text = value >= 0 ? new StringBuffer("弓攻击次数+").append(value).toString() : new StringBuffer("弓攻击次数").append(value).toString();
			break;
		case POWER_SWORD_PERCENT:
			text = value >= 0 ? new StringBuffer("剑武器伤害+").append(value).append("%").toString() : new StringBuffer("剑武器伤害").append(value).append("%").toString();
			break;
		case POWER_KNIFE_PERCENT:
			text = value >= 0 ? new StringBuffer("刀武器伤害+").append(value).append("%").toString() : new StringBuffer("刀武器伤害").append(value).append("%").toString();
			break;
		case POWER_SPEAR_PERCENT:
			text = value >= 0 ? new StringBuffer("枪武器伤害+").append(value).append("%").toString() : new StringBuffer("枪武器伤害").append(value).append("%").toString();
			break;
		case POWER_STICK_PERCENT:
			text = value >= 0 ? new StringBuffer("棒武器伤害+").append(value).append("%").toString() : new StringBuffer("棒武器伤害").append(value).append("%").toString();
			break;
		case POWER_CROSSBOW_PERCENT:
			text = value >= 0 ? new StringBuffer("弩武器伤害+").append(value).append("%").toString() : new StringBuffer("弩武器伤害").append(value).append("%").toString();
			break;
		case POWER_BOW_PERCENT:
			text = value >= 0 ? new StringBuffer("弓武器伤害+").append(value).append("%").toString() : new StringBuffer("弓武器伤害").append(value).append("%").toString();
			break;
		case POWER_ENERGY:
			text = value >= 0 ? new StringBuffer("精力+").append(value).toString() : new StringBuffer("精力").append(value).toString();
			break;
		case POWER_ENERGY_PERCENT:
			text = value >= 0 ? new StringBuffer("精力+").append(value).append("%").toString() : new StringBuffer("精力").append(value).append("%").toString();
			break;
		case POWER_ARMY_LEVEL:
			text = value >= 0 ? "" : "";
			break;

		case POWER_COMPOSITE:
			text = "合成属性";
			break;
		default:
			// Any power id without a case, including 301 to 304 (POWER_ADD_MOENY1 to
			// POWER_ADD_ITEM), produces "未知power_" followed by the id, "_" and the value. For
			// example, power 200 with value 3 gives "未知power_200_3".
			text = new StringBuffer("未知power_").append(power).append("_").append(value).toString();
		}
		return text;
	}

	// ///////////////////////////////////Power对应的显示字符串// end/////////////////////////////////////////////////////////

	/** 加属性的方法 */
	public static void addValuePlayer(Player player, int attribute, int addValue, boolean isPercent, int attPercent) {
		// Applies the same change to the player and then to its pet, if getPet returns one. Each
		// works out its own amount from its own attPercent value, so a percent boost can give the
		// two different gains. A null player is a no-op.
		if (player == null) {
			return;
		}
		// In percent mode the amount is the attribute attPercent times addValue over 100, computed
		// in int so the division truncates. With get(attPercent) at 1234 and addValue 10 the
		// player gains 12340 / 100 = 123. Flat mode never reads attPercent, which is why callers
		// may pass -1.
		player.addValue(attribute, isPercent ? player.get(attPercent) * addValue / 100 : addValue);
		Model pet = player.getPet();
		if (pet != null) {
			// The pet's amount uses the pet's own get(attPercent), e.g. 500 * 10 / 100 = 50,
			// independent of the player's.
			pet.addValue(attribute, isPercent ? pet.get(attPercent) * addValue / 100 : addValue);
		}
	}

	/**处理世界处理属性*/
	public static boolean processWorldPower(Player player, int power, short value) {
		// Returns true only when the power was applied. A null player, power 0 or below, and any
		// power other than POWER_HP and POWER_HP_PERCENT return false and change nothing.
		if (player == null) {
			return false;
		} else if (power <= 0) {
			return false;
		}
		switch (power) {
		case Define.POWER_HP: {
			// Flat mode: the value is added to attribute 2 of the player and of its pet. -1 is
			// passed for attPercent because flat mode does not read it.
			addValuePlayer(player, 2, value, false, -1);
			return true;
		}
		case Define.POWER_HP_PERCENT: {
			// Percent mode: value percent of attribute 18 is added to attribute 2, for the player
			// and for the pet. For example, value 20 with attribute 18 at 500 adds 100.
			addValuePlayer(player, 2, value, true, 18);
			return true;
		}
		}
		// Any other power reaches here; the caller sees false and no attribute has been touched.
		return false;
	}

	/***/
	public static String getResourseText(int itemID, int itemCount) {
		// Only ITEM_ID_WOOD, ITEM_ID_STONE and ITEM_ID_IRON (2 to 4) have a resource name, and the
		// count comes first, so (3, 50) gives "50石材". Any other id, such as ITEM_ID_PET, returns
		// the data-error text and ignores the count.
		String text;
		switch (itemID) {
		case ITEM_ID_WOOD:
			text = new StringBuffer(String.valueOf(itemCount)).append("木材").toString();
			break;
		case ITEM_ID_STONE:
			text = new StringBuffer(String.valueOf(itemCount)).append("石材").toString();
			break;
		case ITEM_ID_IRON:
			text = new StringBuffer(String.valueOf(itemCount)).append("铁矿").toString();
			break;
		default:
			text = "数据错误";
			break;
		}
		return text;
	}

	/** 宠物成长 说明 */
	public static final String[] PET_GROW_EXPLAIN = { "徒弟每次升级后根据悟性的多少判断是否增加/cff00d2攻击/p属性，每次增加%U点。", "徒弟每次升级后根据悟性的多少判断是否增加/cff00d2体质/p属性，每次增加%U点。", "徒弟每次升级后根据悟性的多少判断是否增加/cff00d2敏捷/p属性，每次增加%U点。" };

	/***/
	public static String getPetGrowText(int index) {
		// Three explanations, one per index 0 to 2. Each is returned with its inline formatting
		// codes and its %U placeholder left unfilled for the caller. Other indices return the
		// no-description text.
		if (index < 0 || index >= PET_GROW_EXPLAIN.length) {
			return "尚无描述！";
		} else {
			return PET_GROW_EXPLAIN[index];
		}
	}
	
}
