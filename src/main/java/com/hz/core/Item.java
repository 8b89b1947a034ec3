/*
 * Models one game item on the client. It decodes item records from server messages in several wire
 * layouts and keeps requirement, attack, power and socket values in public fields. Per-item flags
 * are packed into the status bit set. A full record arrives in two steps: fromBytesAtts1 reads the
 * per-instance part (quantity, socket, slot, status, expiry), then fromBytesAtts2 reads the
 * template part, whose layout depends on the class getItemClass derives from type. Queries such as
 * getPowerValue, isBinded and isCanUse read these fields, while getDesc and the compare methods
 * build colored tooltip and confirmation text.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.io.DataInputStream;
import java.util.Vector;

/**
 * 游戏中的标准物品
 * 
 */
public class Item {
	/**
	 * Negative ids mark the synthetic items built by the static factories at the end of the class;
	 * decoded ids are masked with 0xffff, so they are always in 0..65535 and cannot collide with
	 * these.
	 */
	public static final int ITEM_ID_QUICK_FILL_HP = -10000;
	public static final int ITEM_ID_NPC_LIST = -10001;
	public static final int ITEM_ID_ALL_TIP_TEAM = -10002;

	/**
	 * fromBytesAtts1 assigns status from a single byte read from the message, so these low flags
	 * are the ones the server supplies.
	 */
	public static final byte STATUS_TIME_ITEM = 0x0001;
	public static final byte STATUS_BINDED = 0x0002;
	public static final byte STATUS_SHOP_LOCKED = 0x0004;
	public static final byte STATUS_TIME_OUT = 0x0008;
	public static final byte STATUS_CAN_IDENTIFY = 0x0010;
	public static final byte STATUS_ATTACK_BROKEN = 0x0020;
	public static final byte STATUS_IS_VIP = 0x0040;

	/**
	 * These higher flags are set and cleared on the client through setStatusBit; any later
	 * assignment of status in fromBytesAtts1 replaces them along with the low flags.
	 */
	public static final short STATUS_SELLING = 0x0100;
	public static final short STATUS_DEL = 0x0200;
	public static final short STATUS_GET_INFO = 0x0400;
	public static final short STATUS_MAIL_SELECT = 0x0800;
	public static final short STATUS_INTEGRAL = 0x1000;
	public static final short STATUS_START_UPLEVEL = 0x2000;

	// 比较类型
	public static final byte COMPARE_ALL = 0;
	/**
	 * getEquipCompareDesc gives IDENTIFY and COMBIN the slot-by-slot power layout and every other
	 * value the full stat comparison; only COMBIN adds the skill line.
	 */
	public static final byte COMPARE_IDENTIFY = 1;
	public static final byte COMPARE_COMBIN = 2;
	public static final byte COMPARE_START = 3;

	// 装备属性
	public static final int EQP_DEF = 1;
	/**
	 * Keys accepted by get(int); any other key returns 0.
	 */
	public static final int EQP_HITRATE = 2;
	public static final int EQP_ATK_MIN = 3;
	public static final int EQP_ATK_MAX = 4;
	public static final int EQP_HIT_TIME = 5;
	public static final int EQP_ATK_TYPE = 6;
	public static final int EQP_ITEM_TYPE = 7;
	public static final int EQP_ITEM_SET_ID = 8;
	public static final int EQP_ITEM_HPMAX = 9;

	// 物品数据
	public int id;
	/**
	 * isStackable returns true only when this is greater than 1, and never for time items or
	 * shop-locked items.
	 */
	public int stackNum;
	public short quantity;
	public short price;
	public String name;
	public String skillDesc;
	public short icon;
	public short bagIcon;
	/**
	 * Selects the name color through Define.getGradeColor and is passed into the icon string.
	 */
	public byte grade;
	/**
	 * Used by getEquipStartCompareDesc as the percent added to each value for one more star,
	 * rounded to nearest.
	 */
	public byte startRate;// 升星属性加成百分比
	public byte startNum;// 装备已经开始升星的次数
	public boolean isCanStart;// 是否可以开始升星
	/**
	 * Read from the message only when isCanStart is true; otherwise it keeps whatever value it
	 * held before.
	 */
	public byte firstSuccess;// 本次升星成功率
	/**
	 * The three fashion icon fields are read only for fashion armor, and setItemDataTo copies
	 * them.
	 */
	public int fashIcon1;
	public int fashIcon2;
	public int fashIcon3;

	// 表示物品要求属性
	public short reqStr;
	public short reqCon;
	public short reqDex;
	public byte reqLv;
	/**
	 * Drives getItemClass, and through it which layout fromBytesAtts2 reads after this byte.
	 */
	public byte type;

	// 攻击类型
	public byte atkType;
	/**
	 * getDesc shows this value plus one as the attack count.
	 */
	public byte atk_time;
	public short atkMin;
	public short atkMax;
	public short def;
	/**
	 * Stored as a signed byte; getItemHitRate masks it, so a stored -56 reads as 200.
	 */
	public byte hitrate;
	/**
	 * round and area are read only in the use-item layout and shown only for use items in getDesc.
	 */
	public byte round;
	public byte area;

	// 装备集合属性
	public byte itemSet;
	/**
	 * Copied by setItemDataTo along with the set id.
	 */
	public short itemSetPower;
	public short itemSetPowerValue;

	/**
	 * Shown in getDesc only when positive, and returned by get(EQP_ITEM_HPMAX).
	 */
	public short hpMax;

	/**
	 * Each power slot is an id and value pair; isHasPower and getDesc count a slot only when both
	 * parts are non-zero.
	 */
	public short power1;
	public short powerValue1;
	public short power2;
	public short powerValue2;

	/**
	 * Bind power values are added in getPowerValue only once isBinded() is true; before that
	 * getDesc marks them as needing binding.
	 */
	public short bindPower1;
	public short bindPowerValue1;
	public short bindPower2;
	public short bindPowerValue2;
	/**
	 * Any non-zero value makes isBinded() true regardless of the STATUS_BINDED bit.
	 */
	public int autoBinding;

	/**
	 * getInfo maps null, "" and "0" to "", so callers never get the literal "0".
	 */
	private String info;
	// 时效性道具到期时间 0表示一直有效
	public long expireTime;

	// 道具使用时间
	public int ownTime;

	// 镶嵌孔个数
	public int attachCount;
	// 镶嵌完成孔数
	public byte attachDone;
	/**
	 * attachPower is the id of the socket power; attachValue is its value, which getPowerValue
	 * adds when the ids match and getWeaponFlashType compares against attachCount.
	 */
	public short attachPower;
	public short attachValue;

	// ///////////////////////////////////////
	/** 在其他容器的位置 **/
	public short slotPos = -1;

	// 状态
	public short status = 0;
	// ///////////////////////////////////////

	// 物品分类
	public static final byte ITEM_CLASS_WEAPON = 1;
	public static final byte ITEM_CLASS_ARMOR = 2;
	public static final byte ITEM_CLASS_PET = 3;
	public static final byte ITEM_CLASS_USE_ITEM = 4;
	public static final byte ITEM_CLASS_QUEST = 5;
	public static final byte ITEM_CLASS_GEM = 6;
	/**
	 * getItemClass has no branch that returns this value; fromBytesAtts2 reads only the price for
	 * it.
	 */
	public static final byte ITEM_CLASS_ORTHER = 7;

	// 道具使用场合
	public static final int CAN_USE_WORLD = 2;
	public static final int CAN_USE_BATTLE = 4;
	/**
	 * Equals CAN_USE_WORLD plus CAN_USE_BATTLE, but isCanUse treats it as its own case that
	 * returns true for every type rather than testing bits.
	 */
	public static final int CAN_USE_ALL = 6;

	/**
	 * expireTime starts at -1, which isExpired treats as never expiring; name and info start empty
	 * rather than null.
	 */
	public Item() {
		name = "";
		info = "";
		expireTime = -1;
	}

	/**
	 * Masks the signed byte so set ids 128..255 stay positive; getItemSetDesc treats a result of 0
	 * as no set.
	 */
	public int getItemSetID() {
		return itemSet & 0xff;
	}

	public int getItemHitRate() {
		return hitrate & 0xff;
	}

	/**
	 * Skill presence depends only on whether skillDesc has text per Tool.isNullText.
	 */
	public boolean isHasSkill() {
		return !Tool.isNullText(skillDesc);
	}

	/**
	 * Returns false when the item is already bound, when both bind slots are 0, or when both hold
	 * identify or composite placeholders; otherwise true if either bind value is non-zero, without
	 * pairing that value with its own slot.
	 */
	public boolean isNeedBind() {
		if (isBinded()) {
			return false;
		}
		if ((bindPower1 == 0 && bindPower2 == 0)
				|| (isNotOKPower(bindPower1) && isNotOKPower(bindPower2))) {
			return false;
		}
		if (bindPowerValue1 != 0 || bindPowerValue2 != 0) {
			return true;
		}
		return false;
	}

	/**
	 * 是否需要等待装备施放技能
	 * 
	 * @return
	 */
	public boolean isNeedWaitForSkill() {
		// Looks up the equip positions for this item's type and reports whether the local player
		// has any item in any of them; a missing player, bag or position list yields false.
		byte[] pos = PlayerBag.getEquipPosByType(type);
		if (pos == null || pos.length <= 0) {
			return false;
		}
		Player player = GameWorld.myPlayer;
		if (player == null || player.bag == null) {
			return false;
		}
		for (int i = 0; i < pos.length; i++) {
			Item item = player.bag.getItem(pos[i]);
			if (item != null) {
				return true;
			}
		}
		return false;
	}

	public byte getItemClass() {
		// Checks run in order and the first match wins; a type matched by no branch falls through
		// to ARMOR, which also decides which layout fromBytesAtts2 reads for it.
		if (type == Define.ITEM_TYPE_PET) {
			return ITEM_CLASS_PET;
		}
		if (type == Define.ITEM_TYPE_GEM) {
			return ITEM_CLASS_GEM;
		}

		if (type == Define.ITEM_TYPE_TASK
				|| type == Define.ITEM_TYPE_BUILD_MATERIAL
				|| type == Define.ITEM_TYPE_SPECEAIL) {
			return ITEM_CLASS_QUEST;
		}

		// Both range ends are inclusive, so the order of weapon type values in Define decides what
		// counts as a weapon.
		if (type >= Define.ITEM_TYPE_WEAPON_SWORD && type <= Define.ITEM_TYPE_WEAPON_BOW) {
			return ITEM_CLASS_WEAPON;
		}

		// && binds tighter than ||, so the skill-book test is ORed with the whole range test.
		if (type >= Define.ITEM_TYPE_BATTLE_USE && type <= Define.ITEM_TYPE_NOT_BATTLE_USE
				|| type == Define.ITEM_TYPE_SKILL_BOOK) {
			return ITEM_CLASS_USE_ITEM;
		}
		return ITEM_CLASS_ARMOR;
	}

	public int getPrice() {
		return price;
	}

	public int getMoneyIconIndex() {
		return 2;
	}

	public int getDurMax(Player player) {
		return 0;
	}

	public short getDurMax() {
		// Narrows the int result of the player overload to short.
		return (short) getDurMax(null);
	}

	public boolean isCanRepair(Player player) {
		if (!isCanEquip()) {
		}
		return false;
	}

	public int getRepairCost(Player player) {
		return 0;
	}

	/**
	 * Reads the short mission/reward record: unsigned 16-bit id, signed byte quantity, UTF name,
	 * bag icon byte widened by Tool.byte2short, then grade; the Message overload below reads the
	 * same fields in the same order.
	 */
	public static Item fromMissionBytes(DataInputStream dis) throws Exception {
		Item item = new Item();
		item.id = dis.readShort() & 0xffff;
		item.quantity = dis.readByte();
		item.name = dis.readUTF();
		item.bagIcon = Tool.byte2short(dis.readByte());
		item.grade = dis.readByte();
		return item;
	}

	/**
	 * Must stay field-for-field in step with the stream overload above.
	 */
	public static Item fromMissionBytes(Message msg) {
		Item item = new Item();
		item.id = msg.getShort() & 0xffff;
		item.quantity = msg.getByte();
		item.name = msg.getString();
		item.bagIcon = Tool.byte2short(msg.getByte());
		item.grade = msg.getByte();
		return item;
	}

	/**
	 * Same prefix as the mission record, followed by type and slotPos; doMailViewItem later sends
	 * slotPos back as a byte to name the attachment.
	 */
	public static Item fromMailBytes(Message msg) {
		Item item = new Item();
		item.id = msg.getShort() & 0xffff;
		item.quantity = msg.getByte();
		item.name = msg.getString();
		item.bagIcon = Tool.byte2short(msg.getByte());
		item.grade = msg.getByte();
		item.type = msg.getByte();
		item.slotPos = msg.getShort();
		return item;
	}

	/**
	 * Decodes the per-instance part and must run before fromBytesAtts2 on the same message, since
	 * both read sequentially. A null item returns before reading anything, leaving the message
	 * position unchanged.
	 */
	protected static void fromBytesAtts1(Item item, Message msg)
			throws Exception {
		if (item == null)
			return;
		item.quantity = msg.getShort();
		item.attachDone = msg.getByte();
		item.attachPower = Tool.byte2short(msg.getByte());
		item.attachValue = msg.getShort();
		item.slotPos = msg.getShort();
		// Replaces the whole status, including client-side flags such as STATUS_GET_INFO.
		item.status = msg.getByte();
		// The test uses the status just read, so the expiry int is present in the message only for
		// time items.
		if (item.isTimeItem()) {
			int min = msg.getInt();
			item.setExpireTime(min);
		}
	}

	/**
	 * Turns a minutes-remaining count into an absolute local-clock time, e.g. 90 minutes adds
	 * 5,400,000 ms to the current time; the result is relative to when this is called, not when
	 * the server sent it.
	 */
	public void setExpireTime(long min) {
		long time = min * 60 * 1000;
		expireTime = System.currentTimeMillis() + time;
	}

	/**
	 * Decodes the template part: type comes first, its class picks the layout, and every read must
	 * match the server's order exactly or all later fields shift.
	 */
	public static void fromBytesAtts2(Item item, Message msg) throws Exception {
		if (item == null)
			return;
		item.type = msg.getByte();
		int itemClass = item.getItemClass();
		// Pet records force id to 1 and carry no stack count or class-specific block, so the
		// method returns before the common header below.
		if (itemClass == ITEM_CLASS_PET) {
			item.id = 1;
			item.name = msg.getString();
			item.bagIcon = Tool.byte2short(msg.getByte());
			item.info = msg.getString();
			item.grade = msg.getByte();
			item.autoBinding = msg.getByte();
			item.icon = msg.getShort();
			item.reqLv = msg.getByte();
			return;
		}
		// Read as unsigned, giving ids 0..65535.
		item.id = msg.getShort() & 0xffff;
		item.name = msg.getString();
		item.bagIcon = Tool.byte2short(msg.getByte());
		item.info = msg.getString();
		item.grade = msg.getByte();
		item.autoBinding = msg.getByte();
		item.stackNum = msg.getByte();
		// PET never reaches this switch, and a class not listed here reads nothing further.
		switch (itemClass) {
		case ITEM_CLASS_WEAPON:
			// The weapon layout matches armor up to the bind powers, then carries attack count,
			// attack range, hit rate and skill text instead of fashion icons.
			item.icon = msg.getShort();
			item.ownTime = msg.getShort() & 0xffff;
			item.price = msg.getShort();
			item.attachCount = msg.getByte();
			item.itemSet = msg.getByte();
			item.reqLv = msg.getByte();
			item.reqStr = msg.getShort();
			item.reqCon = msg.getShort();
			item.reqDex = msg.getShort();
			item.def = msg.getShort();
			item.hpMax = msg.getShort();
			item.power1 = Tool.byte2short(msg.getByte());
			item.powerValue1 = msg.getShort();
			item.power2 = Tool.byte2short(msg.getByte());
			item.powerValue2 = msg.getShort();
			item.bindPower1 = Tool.byte2short(msg.getByte());
			item.bindPowerValue1 = msg.getShort();
			item.bindPower2 = Tool.byte2short(msg.getByte());
			item.bindPowerValue2 = msg.getShort();
			// 攻击次数
			item.atk_time = msg.getByte();
			// 攻击力
			item.atkMin = msg.getShort();
			item.atkMax = msg.getShort();
			item.hitrate = msg.getByte();
			item.skillDesc = msg.getString();
			item.startRate = msg.getByte();
			item.startNum = msg.getByte();
			item.isCanStart = msg.getBoolean();
			// firstSuccess is on the wire only when the flag just read is true.
			if (item.isCanStart) {
				item.firstSuccess = msg.getByte();
			}
			break;
		case ITEM_CLASS_ARMOR:
			item.icon = msg.getShort();
			item.ownTime = msg.getShort() & 0xffff;
			item.price = msg.getShort();
			item.attachCount = msg.getByte();
			item.itemSet = msg.getByte();
			item.reqLv = msg.getByte();
			item.reqStr = msg.getShort();
			item.reqCon = msg.getShort();
			item.reqDex = msg.getShort();
			item.def = msg.getShort();
			item.hpMax = msg.getShort();
			item.power1 = Tool.byte2short(msg.getByte());
			item.powerValue1 = msg.getShort();
			item.power2 = Tool.byte2short(msg.getByte());
			item.powerValue2 = msg.getShort();
			item.bindPower1 = Tool.byte2short(msg.getByte());
			item.bindPowerValue1 = msg.getShort();
			item.bindPower2 = Tool.byte2short(msg.getByte());
			item.bindPowerValue2 = msg.getShort();
			// The three fashion icon ints come before skillDesc, so every later read depends on
			// this type check.
			if (item.type == Define.ITEM_TYPE_ARMOR_FASHION) {
				item.fashIcon1 = msg.getInt();
				item.fashIcon2 = msg.getInt();
				item.fashIcon3 = msg.getInt();
			}
			item.skillDesc = msg.getString();
			item.startRate = msg.getByte();
			item.startNum = msg.getByte();// 装备已经开始升的级数
			item.isCanStart = msg.getBoolean();
			if (item.isCanStart) {
				item.firstSuccess = msg.getByte();
			}
			break;
		case ITEM_CLASS_USE_ITEM:
			// The use-item layout starts with reqLv and reads its powers as full shorts, unlike
			// the byte-widened powers of the weapon, armor and gem layouts.
			item.reqLv = msg.getByte();
			item.ownTime = msg.getShort() & 0xffff;
			item.price = msg.getShort();
			item.round = msg.getByte();
			item.area = msg.getByte();
			item.power1 = msg.getShort();
			item.powerValue1 = msg.getShort();
			item.power2 = msg.getShort();
			item.powerValue2 = msg.getShort();
			break;
		case ITEM_CLASS_GEM:
			// Gems carry only a price and one byte-widened power pair.
			item.price = msg.getShort();
			item.power1 = Tool.byte2short(msg.getByte());
			item.powerValue1 = msg.getShort();
			break;
		case ITEM_CLASS_QUEST:
		case ITEM_CLASS_ORTHER:
			// Quest and other items carry only a price.
			item.price = msg.getShort();
			break;
		}
	}

	/**
	 * Builds a fresh item from a message that holds both parts back to back.
	 */
	public static Item fromBytes(Message msg) {
		Item item = new Item();
		Item.fromBytes(item, msg);
		return item;
	}

	/**
	 * Runs both decoders in order; an exception in either is swallowed, so the caller gets no
	 * signal and the fields read before the failure keep their new values while the rest keep
	 * their old ones.
	 */
	public static void fromBytes(Item item, Message msg) {
		try {
			Item.fromBytesAtts1(item, msg);
			Item.fromBytesAtts2(item, msg);
		} catch (Exception e) {
		}
	}

	/**
	 * Reads the four power pairs, powers as unsigned bytes widened by Tool.byte2short, in the same
	 * order setCombinAttribute uses.
	 */
	public static void fromIdentifyPowerBytes(Item item, Message msg) {
		item.power1 = Tool.byte2short(msg.getByte());
		item.powerValue1 = msg.getShort();
		item.power2 = Tool.byte2short(msg.getByte());
		item.powerValue2 = msg.getShort();
		item.bindPower1 = Tool.byte2short(msg.getByte());
		item.bindPowerValue1 = msg.getShort();
		item.bindPower2 = Tool.byte2short(msg.getByte());
		item.bindPowerValue2 = msg.getShort();
	}

	/**
	 * Copies this item's fields onto the target one by one; only fields assigned here carry over,
	 * so a field added to the class must be added here for cloneItem to copy it.
	 */
	public void setItemDataTo(Item item) {
		item.quantity = quantity;
		item.attachDone = attachDone;
		item.attachPower = attachPower;
		item.attachValue = attachValue;
		item.slotPos = slotPos;
		item.status = status;
		item.expireTime = expireTime;

		item.id = id;
		item.name = name;
		item.icon = icon;
		item.bagIcon = bagIcon;
		item.info = info;
		item.type = type;
		item.grade = grade;

		item.reqLv = reqLv;
		item.reqStr = reqStr;
		item.reqCon = reqCon;
		item.reqDex = reqDex;

		item.atkType = atkType;
		item.atk_time = atk_time;
		item.atkMin = atkMin;
		item.atkMax = atkMax;
		item.def = def;
		item.hitrate = hitrate;
		item.round = round;
		item.area = area;

		// Power slots go through the shared helper so this copy and setItemPowerDataTo stay the
		// same.
		setItemPowerDataTo(item);

		item.skillDesc = skillDesc;
		item.ownTime = ownTime;
		item.price = price;
		item.autoBinding = autoBinding;
		item.stackNum = stackNum;

		item.attachCount = attachCount;
		item.itemSet = itemSet;
		item.itemSetPower = itemSetPower;
		item.itemSetPowerValue = itemSetPowerValue;
		item.fashIcon1 = fashIcon1;
		item.fashIcon2 = fashIcon2;
		item.fashIcon3 = fashIcon3;
	}

	/**
	 * Copies only the eight power fields and leaves every other field of the target unchanged.
	 */
	public void setItemPowerDataTo(Item item) {
		item.power1 = power1;
		item.powerValue1 = powerValue1;
		item.power2 = power2;
		item.powerValue2 = powerValue2;
		item.bindPower1 = bindPower1;
		item.bindPowerValue1 = bindPowerValue1;
		item.bindPower2 = bindPower2;
		item.bindPowerValue2 = bindPowerValue2;
	}

	/**
	 * Same wire order as fromIdentifyPowerBytes, but written into this item.
	 */
	public void setCombinAttribute(Message msg) {
		power1 = Tool.byte2short(msg.getByte());
		powerValue1 = msg.getShort();
		power2 = Tool.byte2short(msg.getByte());
		powerValue2 = msg.getShort();
		bindPower1 = Tool.byte2short(msg.getByte());
		bindPowerValue1 = msg.getShort();
		bindPower2 = Tool.byte2short(msg.getByte());
		bindPowerValue2 = msg.getShort();
	}

	/**
	 * Any one slot with both a non-zero id and a non-zero value makes this true; bind slots count
	 * whether or not the item is bound.
	 */
	public boolean isHasPower() {
		boolean isHasPower = false;
		if (power1 != 0 && powerValue1 != 0) {
			isHasPower = true;
		}
		if (power2 != 0 && powerValue2 != 0) {
			isHasPower = true;
		}
		if (bindPower1 != 0 && bindPowerValue1 != 0) {
			isHasPower = true;
		}
		if (bindPower2 != 0 && bindPowerValue2 != 0) {
			isHasPower = true;
		}
		return isHasPower;
	}

	public Item cloneItem() {
		Item item = new Item();
		setItemDataTo(item);
		return item;
	}

	/**
	 * Copies exactly the per-instance fields that fromBytesAtts1 decodes, plus expireTime; a null
	 * target is ignored.
	 */
	public void setVarItemDataTo(Item item) {
		if (item == null)
			return;
		item.quantity = quantity;
		item.attachDone = attachDone;
		item.attachPower = attachPower;

		item.attachValue = attachValue;
		item.slotPos = slotPos;
		item.status = status;
		item.expireTime = expireTime;
	}

	public int get(int attribute) {
		// Depends on the STATUS_TIME_OUT flag set by checkTimeItem, not on the clock, so an
		// expired item still returns values until that flag is latched.
		if (isTimeItem() && isTimeItemTimeOut()) {
			return 0;
		}
		switch (attribute) {
		case EQP_HIT_TIME:
			return atk_time;
		case EQP_ATK_MIN:
			return atkMin;
		case EQP_ATK_MAX:
			return atkMax;
		case EQP_DEF:
			return def;
		case EQP_HITRATE:
			// Hit rate and set id come back unsigned; the other attributes keep their signed field
			// values.
			return getItemHitRate();
		case EQP_ITEM_SET_ID:
			return getItemSetID();
		case EQP_ATK_TYPE:
			return atkType;
		case EQP_ITEM_HPMAX:
			return hpMax;
		case EQP_ITEM_TYPE:
			return type;
		}
		return 0;
	}

	public String getPowerDesc() {
		StringBuffer sb = new StringBuffer();
		// Only positive ids are described, each on its own line; bind slots are not included here.
		if (power1 > 0) {
			sb.append(Define.getPowerDesc(power1, powerValue1) + "\n");
		}
		if (power2 > 0) {
			sb.append(Define.getPowerDesc(power2, powerValue2) + "\n");
		}
		return sb.toString();
	}

	public int getPowerValue(int power) {
		// Like get, a timed-out time item contributes nothing.
		if (isTimeItem() && isTimeItemTimeOut()) {
			return 0;
		}
		int tmpValue = 0;
		// Sums every slot whose id matches. Example: power1 and power2 both match with 10 and 5,
		// bindPower1 matches with 3, and attachPower matches with 4; a bound item gives 22 and an
		// unbound one 19.
		tmpValue += getPower1AndPower2(power);
		if (isBinded()) {
			if (bindPower1 == power) {
				tmpValue += bindPowerValue1;
			}
			if (bindPower2 == power) {
				tmpValue += bindPowerValue2;
			}
		}
		if (attachPower == power) {
			tmpValue += attachValue;
		}
		return tmpValue;
	}

	/**
	 * Sums only the two unbound slots; a value counts once for each slot that matches.
	 */
	public int getPower1AndPower2(int power) {
		int tmpValue = 0;
		if (power1 == power) {
			tmpValue += powerValue1;
		}
		if (power2 == power) {
			tmpValue += powerValue2;
		}
		return tmpValue;
	}

	/**
	 * 使用道具效果
	 * 
	 * @param player
	 */
	public void usePower(Player player) {
		// A world buff item (power2 holding the expire-time power with a positive value) stores
		// power1 on the player as its active buff, except for the exp-by-time power; any other
		// item applies both slots through Define.processWorldPower in slot order.
		if (isWorldBuffItem()) {
			if (power1 != Define.POWER_EXP_BY_TIME) {
				player.power = power1;
				player.powerValue = powerValue1;
			}
		} else {
			Define.processWorldPower(player, power1, powerValue1);
			Define.processWorldPower(player, power2, powerValue2);
		}
	}

	public int getWeaponFlashType() {
		// Levels are measured against the socket count. With attachCount 4: attachValue 16 or more
		// gives 4, 12 gives 3, 10 (4*2 + 4/2) gives 2, 4 gives 1, and less gives 0; with no
		// sockets it is always 0.
		if (attachCount <= 0) {
			return 0;
		} else if (attachValue >= attachCount * 4) {
			return 4;
		} else if (attachValue >= attachCount * 3) {
			return 3;
		} else if (attachValue >= attachCount * 2 + attachCount / 2) {
			return 2;
		} else if (attachValue >= attachCount) {
			return 1;
		} else {
			return 0;
		}
	}

	public boolean isVIP() {
		// Uses Tool.isBit on the status field, unlike the other accessors, which mask directly.
		return Tool.isBit(STATUS_IS_VIP, status);
	}

	public boolean isBinded() {
		// Auto-binding wins over the status bit, so such an item reads as bound even before
		// STATUS_BINDED is set.
		if (isAutoBinding()) {
			return true;
		}
		return (status & STATUS_BINDED) > 0;
	}

	public boolean isAutoBinding() {
		return autoBinding != 0;
	}

	public void setBinded() {
		// Only sets the bit; clearing it goes through setStatusBit.
		status |= STATUS_BINDED;
	}

	public boolean isShopLocked() {
		return (status & STATUS_SHOP_LOCKED) > 0;
	}

	public void setShopLocked(boolean flag) {
		setStatusBit(flag, STATUS_SHOP_LOCKED);
	}

	public boolean isSelling() {
		return (status & STATUS_SELLING) > 0;
	}

	public void setSelling(boolean flag) {
		setStatusBit(flag, STATUS_SELLING);
	}

	public boolean isMailSelect() {
		return (status & STATUS_MAIL_SELECT) > 0;
	}

	public void setMailSelect(boolean flag) {
		setStatusBit(flag, STATUS_MAIL_SELECT);
	}

	public boolean isIntegral() {
		return (status & STATUS_INTEGRAL) > 0;
	}

	public void setIntegral(boolean flag) {
		setStatusBit(flag, STATUS_INTEGRAL);
	}

	/**
	 * False when the item is shop-locked, selling or integral, when it is not a weapon or armor,
	 * when it is fashion armor, or when its time-out flag is set.
	 */
	public boolean isCanResolve() {
		if (isNotOperate() || isIntegral()) {
			return false;
		}
		if (getItemClass() == ITEM_CLASS_WEAPON
				|| getItemClass() == ITEM_CLASS_ARMOR) {
		} else {
			return false;
		}
		if (type == Define.ITEM_TYPE_ARMOR_FASHION) {
			return false;
		}
		return !isTimeItemTimeOut();
	}

	/**
	 * The mask is an int; the compound assignments narrow the result back to the short status
	 * field.
	 */
	public void setStatusBit(boolean flag, int type) {
		if (flag) {
			status |= type;
		} else {
			status &= ~type;
		}
	}

	public boolean isStatusBit(int type) {
		return (status & type) != 0;
	}

	public boolean isNotOperate() {
		if (isShopLocked() || isSelling()) {
			return true;
		}
		return false;
	}

	public boolean isCanEquip() {
		// Any type numerically between the sword type and the pet type, both included, counts as
		// equippable.
		if (type >= Define.ITEM_TYPE_WEAPON_SWORD && type <= Define.ITEM_TYPE_PET) {
			return true;
		}
		return false;
	}

	public boolean isEquipClass() {
		if (getItemClass() == ITEM_CLASS_ARMOR
				|| getItemClass() == ITEM_CLASS_WEAPON) {
			return true;
		}
		return false;
	}

	public boolean isEquipped() {
		// A slot index below PlayerBag.BAG_START counts as equipped; the default -1 counts as not
		// placed.
		if (slotPos >= 0 && slotPos < PlayerBag.BAG_START) {
			return true;
		}
		return false;
	}

	public boolean isCanAttach() {
		if (attachCount > 0) {
			return true;
		}
		return false;
	}

	public boolean isCanStart(Item item) {
		// Reads the flag of the argument, not of this item.
		return item.isCanStart;
	}

	public boolean isStackable() {
		if (isTimeItem()) {
			return false;
		}
		if (isShopLocked()) {
			return false;
		}
		return stackNum > 1;
	}

	public boolean isSkillBook() {
		return type == Define.ITEM_TYPE_SKILL_BOOK;
	}

	public boolean isPetType() {
		return type == Define.ITEM_TYPE_PET;
	}

	public boolean isPetEquip() {
		return slotPos == PlayerBag.EQUIP_PET;
	}

	public boolean isPetEgg() {
		return power1 == Define.POWER_PET_EGG;
	}

	/**
	 * usePower takes its buff branch when this is true.
	 */
	public boolean isWorldBuffItem() {
		return power2 == Define.POWER_EXPIRE_TIME && powerValue2 > 0;
	}

	public boolean isOpenStoreItem() {
		return power1 == Define.POWER_OPEN_STORE;
	}

	public boolean isCountryBook() {
		return id == Define.ITEM_ID_COMMAND_BOOK;
	}

	public boolean isRepairItem() {
		return false;
	}

	public boolean isPetCanUseItem() {
		// The same checks as isOnlyPetCanUse, plus skill books.
		return isPetAgeItem() || isPetResetItem() || isPetExpItem()
				|| isPetEnergyItem() || isSkillBook();
	}

	public boolean isOnlyPetCanUse() {
		return isPetAgeItem() || isPetResetItem() || isPetExpItem()
				|| isPetEnergyItem();
	}

	public boolean isPetAgeItem() {
		return id == Define.ITEM_ID_PET_AGE;
	}

	public boolean isPetResetItem() {
		return id == Define.ITEM_ID_PET_RESET || id == Define.ITEM_ID_PET_RESET2;
	}

	public boolean isIdentifyScrollItem() {
		return id == Define.ITEM_ID_IDENTIFY_SCROLL || id == Define.ITEM_ID_IDENTIFY_SCROLL_BIND;
	}

	public boolean isStartScrollItem() {
		return id == Define.ITEM_ID_START_SCROLL || id == Define.ITEM_ID_STARTY_SCROLL_BIND;
	}

	public boolean isPetExpItem() {
		return power1 == Define.POWER_PET_ADD_EXP;
	}

	public boolean isPetEnergyItem() {
		return power1 == Define.POWER_ENERGY
				|| power1 == Define.POWER_ENERGY_PERCENT;
	}

	public boolean isTitleItem() {
		return power1 == Define.POWER_POWER_TITLE;
	}

	public boolean isArmyItem() {
		return power1 == Define.POWER_ARMY_LEVEL;
	}

	public boolean isPlayerExpItem() {
		return power1 == Define.POWER_ADD_EXP;
	}

	public boolean isChestItem() {
		return power1 == Define.POWER_CHEST_LV1
				|| power1 == Define.POWER_CHEST_LV2
				|| power1 == Define.POWER_CHEST_LV3;
	}

	public boolean isNeedIdentify() {
		// True if any of the four slots holds the identify placeholder, whatever its value.
		return power1 == Define.POWER_IDENTIFY || power2 == Define.POWER_IDENTIFY
				|| bindPower1 == Define.POWER_IDENTIFY
				|| bindPower2 == Define.POWER_IDENTIFY;
	}

	public boolean isIdentifyItem() {
		// When all four slots hold the composite placeholder, this clears STATUS_TIME_ITEM as a
		// side effect before answering; the result itself comes only from STATUS_CAN_IDENTIFY, and
		// getDesc calls this while building text.
		if (power1 == Define.POWER_COMPOSITE && power2 == Define.POWER_COMPOSITE
				&& bindPower1 == Define.POWER_COMPOSITE
				&& bindPower2 == Define.POWER_COMPOSITE) {
			setStatusBit(false, STATUS_TIME_ITEM);
		}
		return (status & STATUS_CAN_IDENTIFY) > 0;
	}

	public boolean isDestroy() {
		return false;
	}

	public boolean isWillDestroy() {
		return false;
	}

	public boolean isTimeItem() {
		return (status & STATUS_TIME_ITEM) > 0;
	}

	public boolean isTimeItemTimeOut() {
		return (status & STATUS_TIME_OUT) > 0;
	}

	public void checkTimeItem() {
		// Latches the time-out flag once the clock passes expireTime; nothing here clears it, and
		// get and getPowerValue see expiry only after this has run.
		if (isExpired()) {
			status |= STATUS_TIME_OUT;
		}
	}

	/**
	 * 是否过期
	 * 
	 * @return
	 */
	public boolean isExpired() {
		// Any value of 0 or less, including the constructor's -1, means the item never expires.
		if (expireTime <= 0) {
			return false;
		}
		final long now = System.currentTimeMillis();
		final long overTime = expireTime - now;
		if (overTime <= 0) {
			return true;
		}
		return false;
	}

	/**
	 * @param useType
	 *            : 2:世界 4:战场 6:全部
	 * @return
	 */
	public boolean isCanUse(int useType) {
		// CAN_USE_ALL accepts every type; world and battle each accept their own type list; any
		// other value returns false.
		switch (useType) {
		case CAN_USE_WORLD:
			if (type == Define.ITEM_TYPE_ANYTIME_USE
					|| type == Define.ITEM_TYPE_NOT_BATTLE_USE
					|| type == Define.ITEM_TYPE_SKILL_BOOK) {
				return true;
			}
			break;
		case CAN_USE_BATTLE:
			if (type == Define.ITEM_TYPE_ANYTIME_USE
					|| type == Define.ITEM_TYPE_BATTLE_USE) {
				return true;
			}
			break;
		case CAN_USE_ALL:
			return true;
		}
		return false;
	}

	/**
	 * 世界状态下能否通过快捷栏使用
	 * 
	 * @return
	 */
	public boolean isCanWorldQuickUser() {
		// Only items of the not-in-battle type qualify, and only for the listed power1 ids.
		if (type != Define.ITEM_TYPE_NOT_BATTLE_USE) {
			return false;
		}
		return power1 == Define.POWER_STR
				|| power1 == Define.POWER_CON
				|| power1 == Define.POWER_DEX
				|| power1 == Define.POWER_HP
				|| power1 == Define.POWER_HP_PERCENT
				|| power1 == Define.POWER_CHEST_LV1
				|| power1 == Define.POWER_CHEST_LV2;
	}

	public boolean isRebornItem() {
		// Either slot holding a recover or recover-percent power qualifies.
		if (power1 == Define.POWER_RECOVER
				|| power1 == Define.POWER_RECOVER_PERCENT
				|| power2 == Define.POWER_RECOVER
				|| power2 == Define.POWER_RECOVER_PERCENT) {
			return true;
		}
		return false;
	}

	public String getInfo() {
		if (info == null || info.equals("") || info.equals("0")) {
			return "";
		} else {
			return info;
		}
	}

	public void setInfo(String _info) {
		this.info = _info;
	}

	public static boolean isValidEquipRequire(Player player, Item item,
			StringBuffer sb) {
		// Null item or player returns false with no text. Otherwise every requirement is checked
		// without stopping, so sb collects every shortfall; e.g. reqLv 30 against a value of 25
		// from player.get(106) appends a line with 5.
		boolean success = true;
		if (item == null) {
			success = false;
		}
		if (player == null) {
			success = false;
		}
		if (!success) {
			return false;
		}
		int getValue = player.get(106);
		if (getValue < item.reqLv) {
			if (sb != null) {
				sb.append(Utilities.manageString("等级不够:还差%U级\n",
						new StringBuffer().append(item.reqLv - getValue).toString()));
			}
			success = false;
		}
		// Use items are checked against the level requirement only.
		if (item.getItemClass() != Item.ITEM_CLASS_USE_ITEM) {
			getValue = player.get(5);
			if (getValue < item.reqStr) {
				if (sb != null) {
					sb.append(Utilities.manageString(
							"%U不够:还差%U点",
							new String[] { "攻击",
									new StringBuffer().append(
											item.reqStr - getValue).toString() })
							+ "\n");
				}
				success = false;
			}
			getValue = player.get(6);
			if (getValue < item.reqCon) {
				if (sb != null) {
					sb.append(Utilities.manageString(
							"%U不够:还差%U点",
							new String[] { "体质",
									new StringBuffer().append(
											item.reqCon - getValue).toString() })
							+ "\n");
				}
				success = false;
			}
			getValue = player.get(7);
			if (getValue < item.reqDex) {
				if (sb != null) {
					sb.append(Utilities.manageString(
							"%U不够:还差%U点",
							new String[] { "敏捷",
									new StringBuffer().append(
											item.reqDex - getValue).toString() })
							+ "\n");
				}
				success = false;
			}
		}
		return success;
	}

	/**
	 * Builds one old->new line for a power slot. Both ids 0 or below give ""; a non-positive id or
	 * empty text shows the no-effect label. Coloring applies only when the two texts differ.
	 */
	private final static String getIdentifyString(short power,
			short powerValue, short power2, short powerValue2) {
		if (power <= 0 && power2 <= 0) {
			return "";
		}
		String info1 = Define.getPowerDesc(power, powerValue);
		if (power <= 0 || Tool.isNullText(info1)) {
			info1 = "没有效果";
		}
		String info2 = Define.getPowerDesc(power2, powerValue2);
		if (power2 <= 0 || Tool.isNullText(info2)) {
			info2 = "没有效果";
		}
		if (!info1.equals(info2)) {
			int infoColor1 = 2082882;
			if (power == Define.POWER_IDENTIFY) {
				infoColor1 = 16739854;
			} else if (power == power2) {
				// -1 means leave the left side uncolored, which the check below honors when the id
				// is unchanged.
				infoColor1 = -1;
			}

			int infoColor2 = 2082882;
			if (power2 == Define.POWER_IDENTIFY) {
				infoColor2 = 16739854;
			} else if (power2 == power && powerValue2 < powerValue) {
				infoColor2 = 16711680;
			}
			if (infoColor1 >= 0) {
				info1 = PowerString.makeColorString(info1, infoColor1);
			}
			if (infoColor2 >= 0) {
				info2 = PowerString.makeColorString(info2, infoColor2);
			}
		}
		return info1 + "->" + info2;
	}

	/**
	 * Uses the instance getPowerDesc, which blanks composite placeholders, and lists bind slots
	 * whether or not the item is bound, followed by the skill text.
	 */
	public String getAllPowerDesc() {
		StringBuffer sb = new StringBuffer();
		String tempStr = getPowerDesc(power1, powerValue1);
		if (power1 != 0 && powerValue1 != 0 && !Tool.isNullText(tempStr)) {
			sb.append(PowerString.makeColorString(tempStr, 2082882));
			sb.append("\n");
		}
		tempStr = getPowerDesc(power2, powerValue2);
		if (power2 != 0 && powerValue2 != 0 && !Tool.isNullText(tempStr)) {
			sb.append(PowerString.makeColorString(tempStr, 2082882));
			sb.append("\n");
		}

		tempStr = getPowerDesc(bindPower1, bindPowerValue1);
		if (bindPower1 != 0 && bindPowerValue1 != 0 && !Tool.isNullText(tempStr)) {
			sb.append(PowerString.makeColorString(tempStr, 2082882));
			sb.append("\n");
		}

		tempStr = getPowerDesc(bindPower2, bindPowerValue2);
		if (bindPower2 != 0 && bindPowerValue2 != 0 && !Tool.isNullText(tempStr)) {
			sb.append(PowerString.makeColorString(tempStr, 2082882));
			sb.append("\n");
		}
		if (!Tool.isNullText(skillDesc)) {
			sb.append(PowerString.makeColorString(skillDesc, 15073298));
			sb.append("\n");
		}
		return sb.toString();
	}

	public static String getEquipCompareDesc(Item newItem, Item oldItem,
			byte compareType) {
		// Returns null, not an empty string, when either item is missing or either one is not
		// equippable.
		if (oldItem == null || newItem == null) {
			return null;
		}
		if (!oldItem.isCanEquip()) {
			return null;
		}
		if (!newItem.isCanEquip()) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		final String split = " -> ";
		final String lineEnd = "\n";
		// Compares all four power slots through getIdentifyString, skipping slots where both ids
		// are 0 or below.
		if (compareType == COMPARE_IDENTIFY || compareType == COMPARE_COMBIN
				|| compareType == COMPARE_IDENTIFY) {
			String info = getIdentifyString(oldItem.power1, oldItem.powerValue1,
					newItem.power1, newItem.powerValue1);
			if (!Tool.isNullText(info)) {
				sb.append(info);
				sb.append("\n");
			}
			info = getIdentifyString(oldItem.power2, oldItem.powerValue2,
					newItem.power2, newItem.powerValue2);
			if (!Tool.isNullText(info)) {
				sb.append(info);
				sb.append("\n");
			}
			info = getIdentifyString(oldItem.bindPower1, oldItem.bindPowerValue1,
					newItem.bindPower1, newItem.bindPowerValue1);
			if (!Tool.isNullText(info)) {
				sb.append(info);
				sb.append("\n");
			}
			info = getIdentifyString(oldItem.bindPower2, oldItem.bindPowerValue2,
					newItem.bindPower2, newItem.bindPowerValue2);
			if (!Tool.isNullText(info)) {
				sb.append(info);
				sb.append("\n");
			}
			if (compareType == COMPARE_COMBIN) {
				if (!Tool.isNullText(oldItem.skillDesc)
						|| !Tool.isNullText(newItem.skillDesc)) {
					sb.append((Tool.isNullText(oldItem.skillDesc) ? "没有效果"
							: PowerString.makeColorString(oldItem.skillDesc,
									2082882))
							+ "->"
							+ (Tool.isNullText(newItem.skillDesc) ? "没有效果"
									: PowerString.makeColorString(
											newItem.skillDesc,
											2082882)));
					sb.append("\n");
				}
			}
		} else {
			// The full comparison always shows the name and level lines; the other lines appear
			// only when a value changed, and the damage line only when the old item is a weapon.
			sb.append(oldItem.getNameInfo() + split + newItem.getNameInfo()
					+ lineEnd);
			sb.append("等级:" + Utilities.compareColorText(oldItem.reqLv,
					newItem.reqLv) + lineEnd);
			// Attack count, hit rate, rounds and area are also skipped when the new value is 0 or
			// less.
			if (oldItem.atk_time != newItem.atk_time && newItem.atk_time != 0) {
				sb.append("追加攻击:"
						+ Utilities.compareColorText(oldItem.atk_time,
								newItem.atk_time) + lineEnd);
			}
			if (oldItem.getItemClass() == Item.ITEM_CLASS_WEAPON) {
				sb.append("武器伤害："
						+ Utilities.compareColorText(oldItem.atkMin,
								oldItem.atkMax, newItem.atkMin, newItem.atkMax,
								"~") + lineEnd);
			}
			if (oldItem.def != newItem.def) {
				sb.append("护甲:"
						+ Utilities.compareColorText(oldItem.def, newItem.def)
						+ lineEnd);
			}
			if (oldItem.getItemHitRate() != newItem.getItemHitRate()
					&& newItem.getItemHitRate() > 0) {
				sb.append("武器命中率:"
						+ Utilities
								.compareColorText(oldItem.getItemHitRate(),
										newItem.getItemHitRate()) + lineEnd);
			}
			if (oldItem.round != newItem.round && newItem.round > 0) {
				sb.append("持续回合:"
						+ Utilities.compareColorText(oldItem.round,
								newItem.round) + lineEnd);
			}
			if (oldItem.area != newItem.area && newItem.area > 0) {
				sb.append("范围:"
						+ Define.getSkillAreaString(oldItem.area) + split
						+ Define.getSkillAreaString(newItem.area) + lineEnd);
			}
			if (oldItem.attachPower != newItem.attachPower
					|| oldItem.attachValue != newItem.attachValue) {
				sb.append(Utilities.comparePower(oldItem.attachPower,
						oldItem.attachValue, newItem.attachPower,
						newItem.attachValue)
						+ lineEnd);
			}
			if (oldItem.power1 != newItem.power1
					|| oldItem.powerValue1 != newItem.powerValue1) {
				sb.append(Utilities.comparePower(oldItem.power1,
						oldItem.powerValue1, newItem.power1,
						newItem.powerValue1)
						+ lineEnd);
			}
			if (oldItem.power2 != newItem.power2
					|| oldItem.powerValue2 != newItem.powerValue2) {
				sb.append(Utilities.comparePower(oldItem.power2,
						oldItem.powerValue2, newItem.power2,
						newItem.powerValue2)
						+ lineEnd);
			}
			if (oldItem.bindPower1 != newItem.bindPower1
					|| oldItem.bindPowerValue1 != newItem.bindPowerValue1) {
				sb.append(Utilities.comparePower(oldItem.bindPower1,
						oldItem.bindPowerValue1, newItem.bindPower1,
						newItem.bindPowerValue1)
						+ lineEnd);
			}
			if (oldItem.bindPower2 != newItem.bindPower2
					|| oldItem.bindPowerValue2 != newItem.bindPowerValue2) {
				sb.append(Utilities.comparePower(oldItem.bindPower2,
						oldItem.bindPowerValue2, newItem.bindPower2,
						newItem.bindPowerValue2)
						+ lineEnd);
			}
			// Shows the skill line when either item has skill text; the side without one gets the
			// no-effect label.
			if (oldItem.isHasSkill() || newItem.isHasSkill()) {
				sb.append(PowerString.makeColorString(
						Tool.isNullText(oldItem.skillDesc) ? "没有效果"
								: oldItem.skillDesc,
						oldItem.isHasSkill() ? 2082882 : 0)
						+ " -> "
						+ PowerString.makeColorString(
								Tool.isNullText(newItem.skillDesc) ? "没有效果"
										: newItem.skillDesc,
								newItem.isHasSkill() ? 2082882 : 0)
						+ lineEnd);
			}
		}
		return sb.toString();
	}

	/**
	 * Previews newItem after one more star; oldItem takes part only in the null and equippable
	 * checks.
	 */
	public static String getEquipStartCompareDesc(Item newItem, Item oldItem,
			byte compareType) {
		if (oldItem == null || newItem == null) {
			return null;
		}
		if (!oldItem.isCanEquip()) {
			return null;
		}
		if (!newItem.isCanEquip()) {
			return null;
		}
		// Each value gains startRate percent rounded to nearest: def 57 with startRate 10 gives 57
		// + (570 + 50) / 100 = 63; a result above 32767 wraps when cast to short.
		short def = (short) (newItem.def + (newItem.def * newItem.startRate + 50) / 100);
		short atkMax = (short) (newItem.atkMax + (newItem.atkMax * newItem.startRate + 50) / 100);
		short atkMin = (short) (newItem.atkMin + (newItem.atkMin * newItem.startRate + 50) / 100);

		short powerValue1 = (short) (newItem.powerValue1 + (newItem.powerValue1 * newItem.startRate + 50) / 100);
		short powerValue2 = (short) (newItem.powerValue2 + (newItem.powerValue2 * newItem.startRate + 50) / 100);
		short bindPowerValue1 = (short) (newItem.bindPowerValue1 + (newItem.bindPowerValue1
				* newItem.startRate + 50) / 100);
		short bindPowerValue2 = (short) (newItem.bindPowerValue2 + (newItem.bindPowerValue2
				* newItem.startRate + 50) / 100);

		String newDef = PowerString.makeColorString(
				new StringBuffer().append(def).toString(), 65280);
		String newAtkMax = PowerString.makeColorString(new StringBuffer()
				.append(atkMax).toString(), 65280);
		String newAtkMin = PowerString.makeColorString(new StringBuffer()
				.append(atkMin).toString(), 65280);

		String power1 = PowerString.makeColorString(
				Define.getPowerDesc(newItem.power1, powerValue1),
				65280);
		String power2 = PowerString.makeColorString(
				Define.getPowerDesc(newItem.power2, powerValue2),
				65280);

		String bindPower1 = PowerString.makeColorString(
				Define.getPowerDesc(newItem.bindPower1, bindPowerValue1),
				65280);
		String bindPower2 = PowerString.makeColorString(
				Define.getPowerDesc(newItem.bindPower2, bindPowerValue2),
				65280);
		StringBuffer sb = new StringBuffer();
		sb.append(newItem.getNameInfo());
		sb.append("\n");
		// Shows the current star string and the one for startNum + 1.
		sb.append("升星：" + getStarInfo(newItem.startNum) + " -> "
				+ getStarInfo(newItem.startNum + 1));
		// Each line appears only when its base value is positive; the attack line is keyed on
		// atkMax alone.
		if (newItem.def > 0) {
			sb.append("\n");
			sb.append("防御：" + newItem.def + " -> " + newDef);
		}
		if (newItem.atkMax > 0) {
			sb.append("\n");
			sb.append("攻击：" + newItem.atkMin + " ~ " + newItem.atkMax + " -> "
					+ newAtkMin + " ~ " + newAtkMax);
		}
		if (newItem.powerValue1 > 0) {
			sb.append("\n");
			sb.append(new StringBuffer().append("效果1:")
					.append(Define.getPowerDesc(newItem.power1, newItem.powerValue1))
					.append(" -> ").append(power1).toString());
		}
		if (newItem.powerValue2 > 0) {
			sb.append("\n");
			sb.append(new StringBuffer().append("效果2:")
					.append(Define.getPowerDesc(newItem.power2, newItem.powerValue2))
					.append(" -> ").append(power2).toString());
		}
		if (newItem.bindPowerValue1 > 0) {
			sb.append("\n");
			sb.append(new StringBuffer().append("绑定效果1:")
					.append(Define.getPowerDesc(newItem.bindPower1, newItem.bindPowerValue1))
					.append(" -> ").append(bindPower1).toString());
		}
		if (newItem.bindPowerValue2 > 0) {
			sb.append("\n");
			sb.append(new StringBuffer().append("绑定效果2:")
					.append(Define.getPowerDesc(newItem.bindPower2, newItem.bindPowerValue2))
					.append(" -> ").append(bindPower2).toString());
		}
		sb.append("\n");
		sb.append("\n");
		// The percent shown is firstSuccess, which holds a value only if isCanStart was true when
		// decoded.
		sb.append(Utilities.manageString("您本次升星成功率是%U%,确定升星吗?",
				new StringBuffer().append(newItem.firstSuccess).toString()));
		sb.append("\n");
		return sb.toString();
	}

	public String getAttackInfo(Item attachItem) {
		// The color tier comes from the argument's attachDone (above 16, 12, 8 or 4, else the
		// default), while the name and socket text come from this item.
		int color = 12382719;
		if (attachItem.attachDone > 16) {
			color = 16464891;
		} else if (attachItem.attachDone > 12) {
			color = 16770624;
		} else if (attachItem.attachDone > 8) {
			color = 4980223;
		} else if (attachItem.attachDone > 4) {
			color = 5635925;
		}
		String s = "您当前镶嵌的装备：\n" + getNameInfo() + "\n"
				+ PowerString.makeColorString(getAttackPowerDesc(), color);
		// Three endings: no gems yet, gems filling every socket, or partly filled; the first and
		// last add the success-rate text.
		if (attachItem.attachDone <= 0) {
			s += "\n尚未镶嵌宝石，请选择宝石。" + getAttachRateDesc();
		} else if (attachItem.attachDone >= attachItem.attachCount) {
			s += "\n"
					+ PowerString.makeColorString("该装备已经镶满宝石！",
							16711680);
		} else {
			s += getAttachRateDesc();
		}
		return s;
	}

	public String getAttachRateDesc() {
		// Always reports the same fixed rate text.
		return "\n成功率(100%)";
	}

	public String getAttackTwoSureInfo() {
		return Utilities.manageString("您确定要进行镶嵌吗？\n当前宝石属性:\n/c068500%U/p\n",
				getAttackPowerDesc());
	}

	public boolean isAttackBroken() {
		return (status & STATUS_ATTACK_BROKEN) > 0;
	}

	public void setAttackBroken(boolean flag) {
		// Clears the bit first so a false flag also resets it.
		status &= ~STATUS_ATTACK_BROKEN;
		if (flag) {
			status |= STATUS_ATTACK_BROKEN;
		}
	}

	public String getAttackPowerDesc() {
		String attachDesc = "";
		// Gives "" when the item has no sockets, otherwise done/count, e.g. 1/3, with the socket
		// power appended once at least one gem is set.
		if (attachCount > 0) {
			attachDesc = new StringBuffer().append("镶嵌:")
					.append(attachDone).append("/").append(attachCount)
					.toString();
			if (attachDone > 0) {
				attachDesc += "(" + Define.getPowerDesc(attachPower, attachValue)
						+ ")";
			}
		}
		return attachDesc;
	}

	public String getItemSetDesc(Player player) {
		String info = "";
		int curSetID = getItemSetID();
		if (curSetID <= 0) {
			return "";
		}
		// Suit data is a flat array of triples (count, power, value); the loop takes three entries
		// per pass, so its length must be a multiple of 3.
		short[] setData = GameWorld.getSuit(curSetID);
		if (setData == null || setData.length <= 0) {
			return "";
		}
		int playerEquipNum = 0;
		// The equipped count is filled only when this item is itself equipped; otherwise the
		// header shows 0.
		if (isEquipped() && player != null && player.bag != null) {
			playerEquipNum = player.bag.getEquipItemSetNum(curSetID);
		}
		int num;
		int power;
		int maxNum = 0;
		short powerValue;
		// 每组数据依次为: 件数, 属性, 属性值
		for (int i = 0; i < setData.length;) {
			num = setData[i++];
			power = setData[i++];
			powerValue = setData[i++];
			// maxNum keeps the largest piece count, which is the denominator in the header; e.g.
			// triples for 2 and 4 pieces give x/4.
			if (maxNum < num) {
				maxNum = num;
			}
			info += "\n";
			info += num + "件" + "："
					+ Define.getPowerDesc(power, powerValue);
		}
		if (!Tool.isNullText(info)) {
			info = PowerString.makeColorString("套装效果("
					+ playerEquipNum + "/" + maxNum + ")：",
					2082882)
					+ info;
		}
		return info;
	}

	public String getDesc(Player player) {
		return getDesc(player, -1, false);
	}

	public String getDesc(Player player, int allW) {
		return getDesc(player, allW, false);
	}

	/**
	 * Builds the tooltip in order: optional name, star line, bind/type/grade line, then [text,
	 * color or null] pairs gathered in strList and laid out by Utilities.composeString at width
	 * allW (-1 from the short overloads), then info and suit text.
	 */
	public String getDesc(Player player, int allW, boolean isShowName) {
		StringBuffer sb = new StringBuffer();
		Vector strList = new Vector();
		int itemClass = getItemClass();
		if (isShowName) {
			sb.append(getNameInfo(false));
			sb.append("\n");
		}
		// A bound item shows its real stars; an unbound one shows the zero-star icon tagged by
		// whether any stars were gained.
		if (isCanStart) {
			if (isBinded()) {
				sb.append(getStarInfo(startNum));
				sb.append("\n");
			} else {
				if (startNum <= 0) {
					sb.append(PowerString.makeColorString(getStarInfo(0)
							+ " (绑定升星)" + "\n", 11576954));
				} else {
					sb.append(PowerString.makeColorString(getStarInfo(0)
							+ " (绑定激活)" + "\n", 11576954));
				}
			}
		}
		// Slot 15 skips the bind/type/grade line, and the time line below is labelled as a VIP
		// term for the same slot.
		if (slotPos != 15) {
			String bindMsg = "未绑定";
			if (isAutoBinding()) {
				bindMsg = "自动绑定";
			} else if (isBinded()) {
				bindMsg = "已绑定";
			}
			sb.append(bindMsg);
			if (isIdentifyItem()) {
				sb.append(" 可鉴定");
			}
			sb.append("    " + Define.getItemTypeString(type));
			if (isCanEquip()) {
				sb.append("    "
						+ PowerString.makeColorString(Define.getGradeString(
								grade, isPetType()), Define.getGradeColor(grade)));
			}
			sb.append("\n");
		}
		// Pets return after the level and show none of the lines below.
		if (isPetType()) {
			sb.append("等级" + reqLv);
			return sb.toString();
		}

		if (itemClass == ITEM_CLASS_WEAPON) {
			if (atkMin != 0 && atkMax != 0) {
				strList.addElement(new Object[] {
						"武器伤害:" + atkMin + "~" + atkMax,
						null });
			}
			if (getItemHitRate() != 0) {
				strList.addElement(new Object[] { "命中:"
						+ getItemHitRate(), null });
			}
			if (atk_time != 0) {
				// The stored count is shown plus one, so a stored 1 reads as 2.
				strList.addElement(new Object[] { "攻击次数:"
						+ (atk_time + 1) + "次", null });
			}
		}

		if (hpMax > 0) {
			strList.addElement(new Object[] { "生命上限+"
					+ hpMax, new Integer(2082882) });
		}

		// Gems and skill books skip the plain power lines.
		if (type != Define.ITEM_TYPE_GEM && !isSkillBook()) {
			if (power1 != 0 && powerValue1 != 0) {
				int color = 2082882;
				// Placeholder powers are listed in a separate color.
				if (isNotOKPower(power1)) {
					color = 16739854;
				}
				strList.addElement(new Object[] {
						getPowerDesc(power1, powerValue1), new Integer(color) });
			}
			if (power2 != 0 && powerValue2 != 0) {
				int color = 2082882;
				if (isNotOKPower(power2)) {
					color = 16739854;
				}
				strList.addElement(new Object[] {
						getPowerDesc(power2, powerValue2), new Integer(color) });
			}
		}

		String powerDesc;
		String bindString;
		int bindColor = 2082882;
		// Unbound items mark bind powers with the needs-binding suffix in a separate color; bound
		// items use the plain bound suffix.
		if (!isBinded()) {
			bindColor = 16739854;
			bindString = "(需绑定)";
		} else {
			bindString = "(绑定)";
		}
		if (bindPower1 != 0 && bindPowerValue1 != 0) {
			powerDesc = getPowerDesc(bindPower1, bindPowerValue1);
			int color = bindColor;
			// Placeholder bind powers get the placeholder color and no suffix.
			if (isNotOKPower(bindPower1)) {
				color = 16739854;
			} else {
				powerDesc += bindString;
			}
			if (!Tool.isNullText(powerDesc)) {
				strList.addElement(new Object[] { powerDesc, new Integer(color) });
			}
		}

		if (bindPower2 != 0 && bindPowerValue2 != 0) {
			powerDesc = getPowerDesc(bindPower2, bindPowerValue2);
			int color = bindColor;
			if (isNotOKPower(bindPower2)) {
				color = 16739854;
			} else {
				powerDesc += bindString;
			}
			if (!Tool.isNullText(powerDesc)) {
				strList.addElement(new Object[] { powerDesc, new Integer(color) });
			}
		}

		// Added every time; the text is empty when the item has no sockets.
		strList.addElement(new Object[] { getAttackPowerDesc(),
				new Integer(2082882) });

		if (!Tool.isNullText(skillDesc)) {
			strList.addElement(new Object[] { skillDesc,
					new Integer(2082882) });
		}

		String tempStr = "";
		if (def != 0) {
			tempStr += "护甲+" + def;
		}
		if (!Tool.isNullText(tempStr)) {
			strList.addElement(new Object[] { tempStr, null });
		}

		// 需求
		tempStr = "";
		boolean isColor;
		// Each requirement is colored when the player falls short of it; with a null player every
		// requirement stays plain.
		if (reqLv != 0) {
			if (player != null && player.get(106) < reqLv) {
				isColor = true;
			} else {
				isColor = false;
			}
			tempStr += (isColor ? PowerString.makeColorString(reqLv
					+ "级", 16711680) : reqLv
					+ "级");
		}
		if (reqStr != 0) {
			if (player != null && player.get(5) < reqStr) {
				isColor = true;
			} else {
				isColor = false;
			}
			tempStr += (isColor ? PowerString.makeColorString("  " + reqStr
					+ "攻击", 16711680) : "  " + reqStr
					+ "攻击");
		}
		if (reqCon != 0) {
			if (player != null && player.get(6) < reqCon) {
				isColor = true;
			} else {
				isColor = false;
			}
			tempStr += (isColor ? PowerString.makeColorString("  " + reqCon
					+ "体质", 16711680) : "  " + reqCon
					+ "体质");
		}
		if (reqDex != 0) {
			if (player != null && player.get(7) < reqDex) {
				isColor = true;
			} else {
				isColor = false;
			}
			tempStr += (isColor ? PowerString.makeColorString("  " + reqDex
					+ "敏捷", 16711680) : "  " + reqDex
					+ "敏捷");
		}
		if (!Tool.isNullText(tempStr)) {
			strList.addElement(new Object[] { "需求:" + tempStr, null });
		}

		// 使用道具的范围与回合
		if (itemClass == ITEM_CLASS_USE_ITEM) {
			// Area 0 is shown; rounds appear only above 1.
			if (area >= 0) {
				strList.addElement(new Object[] {
						"范围:"
								+ Define.getSkillAreaString(area), null });
			}
			if (round > 1) {
				strList.addElement(new Object[] { Utilities
						.manageString("持续%U回合", round + ""), null });
			}
		}

		// Expired items show the expired or, in slot 15 for a non-VIP player, the not-activated
		// text; otherwise the remaining time.
		if (isTimeItem()) {
			int color = 2082882;
			String timeStr = "时效:";
			if (slotPos == 15) {
				timeStr = "VIP期限:";
			}
			if (isExpired()) {
				if (slotPos == 15 && !player.isVIP()) {
					timeStr += "未激活";
				} else {
					timeStr += "已过期";
				}
				color = 16711680;
			} else {
				timeStr += getTimeStr();
			}
			strList.addElement(new Object[] { timeStr, new Integer(color) });
		}
		sb.append(Utilities.composeString(strList, allW, 2));
		String info = getInfo();
		if (!Tool.isNullText(info)) {
			sb.append(info);
			sb.append("\n");
		}
		sb.append(getItemSetDesc(player));
		return sb.toString();
	}

	/**
	 * Identify and composite are the placeholder powers that getDesc colors separately and
	 * isNeedBind ignores.
	 */
	private static boolean isNotOKPower(int powerID) {
		return powerID == Define.POWER_IDENTIFY
				|| powerID == Define.POWER_COMPOSITE;
	}

	protected String getTimeStr() {
		final long now = System.currentTimeMillis();
		long time = expireTime - now;
		if (time <= 0) {
			return "";
		} else {
			// Remaining minutes are rounded up, so 61,000 ms gives 2 minutes.
			int min = (int) (time / (60 * 1000));
			if ((time % (60 * 1000)) > 0) {
				min++;
			}
			return Utilities.getTimeStrByMin(min, true);
		}
	}

	protected String getPowerDesc(int power, short value) {
		// Composite placeholders give "", which callers' Tool.isNullText checks then drop.
		if (power == Define.POWER_COMPOSITE) {
			return "";
		}
		return Define.getPowerDesc(power, value);
	}

	/**
	 * Get Icon String of an item
	 * 
	 * @param num
	 * @return
	 */
	public String getIconString(int num) {
		return PowerString.makeItemIconString(bagIcon, grade, num);
	}

	/**
	 * Get name of an item
	 * 
	 * @return
	 */
	public String getNameInfo(boolean isHasIcon) {
		// The color always follows grade; the icon prefix uses count 0.
		final int color = Define.getGradeColor(grade);
		String nameText = PowerString.makeColorString(name, color);
		if (isHasIcon) {
			return getIconString(0) + nameText;
		}
		return nameText;
	}

	public String getNameInfo() {
		return getNameInfo(true);
	}

	public static String getStarInfo(int starNum) {
		String strInfo = "";
		// Negative counts give ""; 0 uses the icon with argument 1; 1 to 5 repeat the icon with
		// argument 0 that many times; larger counts show one icon followed by " X n".
		if (starNum >= 0) {
			switch (starNum) {
			case 0:
				strInfo = PowerString.makeIconString(
						14, 1);
				break;
			case 1:
				strInfo = PowerString.makeIconString(
						14, 0);
				break;
			case 2:
				for (int i = 0; i < 2; i++) {
					strInfo += PowerString.makeIconString(
							14, 0);
				}
				break;
			case 3:
				for (int i = 0; i < 3; i++) {
					strInfo += (PowerString.makeIconString(
							14, 0));
				}
				break;
			case 4:
				for (int i = 0; i < 4; i++) {
					strInfo += (PowerString.makeIconString(
							14, 0));
				}
				break;
			case 5:
				for (int i = 0; i < 5; i++) {
					strInfo += (PowerString.makeIconString(
							14, 0));
				}
				break;
			default:
				strInfo = PowerString.makeIconString(14,
						0)
						+ " X " + starNum;
				break;
			}
		}
		return strInfo;
	}

	/**
	 * Get Name of an item by limit count
	 * 
	 * @param limit
	 * @return
	 */
	public String getNameByLimit(int limit) {
		if (Tool.isNullText(name)) {
			return "";
		}
		final int color = Define.getGradeColor(grade);
		int sLen;
		// Only names longer than a positive limit are cut, to limit - 2 characters plus "...": a
		// 10-character name with limit 6 keeps 4.
		if (limit > 0 && limit < name.length()) {
			sLen = (limit - 2);
			return PowerString.makeColorString(name.substring(0, sLen) + "...",
					color);
		}
		return PowerString.makeColorString(name, color);
	}

	public String getDescByUI(UIHandler uiHandler) {
		String info = "";
		info += getNameInfo() + "\n";
		int width = -1;
		if (uiHandler != null) {
			GWidget textGWidget = null;
			// Only alert and area-message UIs supply a width: their text widget's width minus 7 on
			// each side. Otherwise -1 is passed on.
			switch (uiHandler.getType()) {
			case UIHandler.UI_ALERT:
				textGWidget = uiHandler.getGWidgetByEventType(203);
				break;
			case UIHandler.UI_AREA_MESSAGE:
				textGWidget = uiHandler.getGWidgetByEventType(301);
				break;
			}
			if (textGWidget != null) {
				width = textGWidget.getW() - 7 * 2;
			}
		}
		info += getDesc(GameWorld.myPlayer, width);
		return info;
	}

	public static String getRewardItemListDesc(Item[] itemList) {
		if (itemList != null) {
			StringBuffer sb = new StringBuffer();
			Item item;
			for (int i = 0; i < itemList.length; i++) {
				item = itemList[i];
				if (item != null) {
					sb.append(item.getRewardDesc());
					// Lays items out two per row by array index: even indexes are followed by
					// spacing and odd ones by a newline; null entries add nothing, but their
					// indexes still count.
					if ((i & 1) == 0) {
						sb.append("    ");
					} else {
						sb.append("\n");
					}
				}
			}
			return sb.toString();
		}
		return "";
	}

	public String getRewardDesc() {
		int num = quantity;
		// A quantity of 1 or less passes 0 as the icon count.
		if (num <= 1) {
			num = 0;
		}
		return getIconString(num) + getNameInfo(false);
	}

	/**
	 * 查看物品详细信息
	 * 
	 * @param uiHandler
	 * @param isShowTranslucid
	 */
	public void doViewItem(UIHandler uiHandler, boolean isShowTranslucid) {
		// The first view requests the template part by id and blocks in waitForRequest; only
		// fromBytesAtts2 runs, so the instance part stays. Suit info from the same message
		// follows, then the cached flag. Any failure returns without setting the flag, so the next
		// call retries.
		if (!this.isStatusBit(Item.STATUS_GET_INFO)) {
			Message sendMsg = MsgHandler.createItemInfoMsg(this.id);
			if (!MsgHandler.waitForRequest(sendMsg)) {
				return;
			}
			Message receiveMsg = MsgHandler.getReceiveMsg();
			if (receiveMsg == null) {
				return;
			}
			try {
				Item.fromBytesAtts2(this, receiveMsg);
				MsgHandler.processGetSuitInfoMsg(receiveMsg);
				this.setStatusBit(true, Item.STATUS_GET_INFO);
			} catch (Exception e) {
				return;
			}
		}
		if (isShowTranslucid) {
			GWindow listWindow = uiHandler.getGWindowByEventType(3207);
			if (listWindow != null) {
				// The top draw frame at index 0 is cast to MessageFrame; the text shown is built
				// from the focused widget's item, not from this one.
				MessageFrame msgFrame = (MessageFrame) uiHandler.getFrameContainer().getJavaTopDraw(0);
				if (msgFrame != null) {
					if (listWindow.focusWidget == null) {
						msgFrame.setDrawCount(0);
					} else {
						Item item = (Item) listWindow.focusWidget.getObj();
						if (item != null) {

							String _message = item.getDesc(GameWorld.myPlayer, msgFrame
									.getAttribute(8));
							msgFrame.doUpdate(_message, listWindow.focusWidget, listWindow
									.focusWidget.getAbsY() < GameCanvas.SCREEN_HALF_HEIGHT,
									2);
							msgFrame.setDrawCount(MessageFrame.getTimeByStr(_message));
						}
					}

				}
			}
		} else {
			UIHandler.alertMessage(name, getDesc(GameWorld.myPlayer),
					6, true);
		}
	}

	/**
	 * 查看邮件物品详细信息
	 * 
	 * @param mail
	 */
	public boolean doMailViewItem(Mail mail) {
		// Sends the mail id and slotPos narrowed to a byte, then decodes both parts, because the
		// mail record from fromMailBytes holds only a summary.
		if (mail == null) {
			return false;
		}
		// fromBytesAtts1 rewrites status, so STATUS_GET_INFO must be set after it, not before.
		if (!this.isStatusBit(Item.STATUS_GET_INFO)) {

			Message msg = MsgHandler.createMailSeeItem(mail.id, (byte) slotPos);
			if (!MsgHandler.waitForRequest(msg)) {
				return false;
			}
			msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return false;
			}
			try {
				Item.fromBytesAtts1(this, msg);
				Item.fromBytesAtts2(this, msg);
				MsgHandler.processGetSuitInfoMsg(msg);
				this.setStatusBit(true, Item.STATUS_GET_INFO);
			} catch (Exception e) {
				return false;
			}
		}
		UIHandler.alertMessage(name, getDesc(GameWorld.myPlayer),
				6, true);
		return true;
	}

	/**
	 * 获取一键恢复物品
	 * 
	 * @return
	 */
	public static Item getOneKeyQuickHP() {
		// The factories build synthetic items whose negative ids come from the constants at the
		// top of the class; none of them go through the decoders.
		Item item = new Item();
		item.name = "一键恢复";
		item.id = Item.ITEM_ID_QUICK_FILL_HP;
		item.bagIcon = 31;
		item.grade = 1;
		item.setInfo("自动使用背包回复药,回复生命。");
		return item;
	}

	public static Item getNPCListItem() {
		Item item = new Item();
		item.name = "NPC列表";
		item.id = Item.ITEM_ID_NPC_LIST;
		item.bagIcon = 0;
		item.grade = 1;
		item.setInfo("点击查看地图NPC列表信息");
		return item;
	}

	/**
	 * 离开队伍
	 * 
	 * @return
	 */
	public static Item getAllTipTeam() {
		Item item = new Item();
		item.name = "离开队伍";
		item.id = Item.ITEM_ID_ALL_TIP_TEAM;
		item.bagIcon = 18;
		item.grade = 1;
		item.setInfo("你确定离开队伍吗？");
		return item;
	}

}
