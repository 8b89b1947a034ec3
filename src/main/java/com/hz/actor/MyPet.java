/*
 * Client-side model of the current player's pets (徒儿). It builds MyPet objects from several
 * different message layouts: guide summary, full detail, and extra attributes. It wraps bag items
 * as pets and runs blocking request/response exchanges with the server to view details, rename,
 * and refresh energy. Pets are linked to the bag through petItem, whose slotPos identifies the pet
 * in outgoing requests. Tab-status bit 32 marks a pet whose detail has already been loaded, so
 * later see/info calls skip the request. The fighting pet is found through
 * GameWorld.myPlayer.getPet().
 */
package com.hz.actor;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.main.GameForm;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.PlayerInfoUIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIListener;

import java.util.Vector;

/**
 * 当前玩家的徒儿信息
 *
 */
public class MyPet extends Player {
	/** 徒儿武器类型 */
	public static final byte PET_WEAPON_TYPE_NONE = 0; // 无
	public static final byte PET_WEAPON_TYPE_BOXING = 0x01; // 拳套
	public static final byte PET_WEAPON_TYPE_SWORD = 0x02; // 剑
	public static final byte PET_WEAPON_TYPE_BLADE = 0x03; // 刀
	public static final byte PET_WEAPON_TYPE_GUN = 0x04; // 枪
	public static final byte PET_WEAPON_TYPE_STICK = 0x05; // 棒
	public static final byte PET_WEAPON_TYPE_BOW = 0x06; // 弓
	public static final byte PET_WEAPON_TYPE_CROSSBOW = 0x07; // 弩

	/**
	 * Used only to place the pet at the owner's position after a detail load.
	 */
	public Player owner;
	/** 使用体力 */
	public short energy;
	public short maxEnergy;
	
	/** 年龄时长 */
	public long ageTime;
	
	public short inti;
	
	/** 徒儿成长 */
	public byte strgrow;
	public byte congrow;
	public byte dexgrow;
	
	/** 取得徒儿武器属性*/
	public short weaponType;
	
	/** 品级 */
	public byte grade;
	
	public short petAtkMin;
	public short petAtkMax;
	
	/** 徒儿对应的Item */
	public Item petItem;
	
	/** 更改徒儿名字花费的金钱数 */
	public static int[] PET_CHANGE_NAME_MONEY = {9,50};
	
	public static String getPetChangeNameMoneyText() {
		String text = "";
		int cash = PET_CHANGE_NAME_MONEY[1];
		// When the cash part is zero or less, the text stays empty and doPetChangeNameMsg skips
		// both the confirmation and the money check.
		if (cash > 0) {
			text = new StringBuffer(String.valueOf(Model.getMoneyText(PET_CHANGE_NAME_MONEY[0])))
					.append(cash).toString();
			text = Utilities.manageString("徒弟改名需要花费/cff0000%U/p\n", text);
		}
		return text;
	}
	
	public String getWeaponString() {
		String text = "";
		if ( Tool.isBit(weaponType, 1)) {
			text = new StringBuffer(text).append("无限制;").toString();
		}
		if ( Tool.isBit(weaponType, 2)) {
			text = new StringBuffer(text).append("空手;").toString();
		}
		if ( Tool.isBit(weaponType, 4)) {
			text = new StringBuffer(text).append("剑;").toString();
		}
		if ( Tool.isBit(weaponType, 8)) {
			text = new StringBuffer(text).append("刀;").toString();
		}
		if ( Tool.isBit(weaponType, 16)) {
			text = new StringBuffer(text).append("枪;").toString();
		}
		if ( Tool.isBit(weaponType, 32)) {
			text = new StringBuffer(text).append("棒;").toString();
		}
		if ( Tool.isBit(weaponType, 64)) {
			text = new StringBuffer(text).append("弓;").toString();
		}
		if ( Tool.isBit(weaponType, 128)) {
			text = new StringBuffer(text).append("弩;").toString();
		}
		// Each set mask appends a label followed by ';'. The final ';' is cut so the list does not
		// end in a separator.
		if( !Tool.isNullText(text) )
			text = text.substring(0, text.length() - 1);
		return text;
	}
	
	public boolean isEquip() {
		return (petItem != null && petItem.slotPos == PlayerBag.EQUIP_PET);
	}
	
	public MyPet(Player aOwner) {
		this.setType((byte) 4);
		owner = aOwner;
	}

	/**
	 * Guide (bill) layout. Here str, con and dex hold growth ratings, which getBillPetDesc scales
	 * by 10. The id is an int in this layout, while the detail layout reads it as a byte.
	 */
	public static MyPet fromBytesPetBillModel(Message msgFrom, Player aOwner) {
		MyPet pet = new MyPet(aOwner);
		pet.id = msgFrom.getInt();
		pet.name = msgFrom.getString();
		pet.job = msgFrom.getByte();
		pet.grade = msgFrom.getByte();
		pet.weaponType = msgFrom.getShort();
		pet.inti = msgFrom.getShort();
		pet.con = msgFrom.getShort();
		pet.dex = msgFrom.getShort();
		pet.str = msgFrom.getShort();
		pet.icon1 = msgFrom.getInt();
		pet.info = msgFrom.getString();
		return pet;
	}
	
	public static MyPet fromBytesMyPlayer(Message msgFrom, Player aOwner) {
		MyPet pet = new MyPet(aOwner);
		if (fromBytesDetail(msgFrom,pet) < 0) {
			pet = null;
		}
		return pet;
	}
	public static MyPet clone(Player aOwner) {
		return new MyPet(aOwner);
	}
	
	/**
	 * Returns -1 for a null pet, the negative id itself when the message carries no pet, and 0
	 * after a full read. Callers treat any negative result as "no pet".
	 */
	public static int fromBytesDetail(Message msgFrom, MyPet pet) {
		if (pet == null) {
			return -1;
		}
		int id = msgFrom.getByte();
		if (id < 0) {
			return id;
		}
		pet.id = id;
		pet.name = msgFrom.getString();
		pet.level = msgFrom.getByte();
		pet.icon1 = msgFrom.getInt();
		pet.hp = msgFrom.getInt();
		pet.hpMax = msgFrom.getInt();

		pet.exp = msgFrom.getInt();
		pet.expMax = msgFrom.getInt();
		pet.sp = msgFrom.getShort();
		pet.str = msgFrom.getShort();
		pet.con = msgFrom.getShort();
		pet.dex = msgFrom.getShort();
		pet.inti = msgFrom.getShort();
		pet.energy = msgFrom.getShort();
		pet.maxEnergy = msgFrom.getShort();
		pet.strgrow = msgFrom.getByte();
		pet.congrow = msgFrom.getByte();
		pet.dexgrow = msgFrom.getByte();
		// Converts a relative remaining lifetime into an absolute local deadline.
		pet.ageTime = System.currentTimeMillis() + msgFrom.getLong();
		pet.weaponType = msgFrom.getShort();
		pet.atkMin = msgFrom.getShort();
		pet.atkMax = msgFrom.getShort();
		pet.job = msgFrom.getByte();
		pet.grade = msgFrom.getByte();
		pet.petAtkMin = msgFrom.getShort();
		pet.petAtkMax = msgFrom.getShort();
		// The skill list is embedded in the same message and must be read last, after the fixed
		// fields.
		pet.skillList = MsgHandler.processDataPlayerSkillMsg(msgFrom, false);
		if (pet.owner != null) {
			pet.setPos(pet.owner.getPx(), pet.owner.getPy());
		}
		return 0;
	}
	
	public boolean isFight() {
		if (GameWorld.myPlayer == null) {
			return false;
		}
		return GameWorld.myPlayer.getPet() == this;
	}
	
	public void getBaseAttributeDesc(String info, int value, StringBuffer text) {
		if (value > 0) {
			text.append(new StringBuffer(String.valueOf(info)).append(value).append("\n").toString());
		}
	}
	
	/** 获得徒儿时间 */
	public int getPetAge() {
		// Rounds down to whole days, but any positive remainder under a day counts as 1. For
		// example, 36 hours left (129600000 ms) gives 1, and 0 or less gives 0.
		long timeLeft = ageTime - System.currentTimeMillis();
		if(timeLeft<=0) return 0;
		else if(timeLeft<86400000) return 1;
		else return (int) (timeLeft/86400000);
	}
	
	/** 徒儿是否存活 */
	public boolean isAlive() {
		return ageTime > System.currentTimeMillis();
	}

	/**
	 * 徒儿信息二级
	 */
	public static boolean doPetSeeMsg(MyPet pet) {
		if (pet == null || pet.petItem == null) {
			return false;
		}
		
		// The fighting pet is returned without a request, as is any pet whose bit 32 is already
		// set. Only other pets are fetched by slot and then flagged, so a second call costs
		// nothing.
		if (pet == GameWorld.myPlayer.getPet()) {
			return true;
		} else {
			if (pet.isTabStatus(32) == true) {
				return true;
			}
			Message msg = MsgHandler.createPetSeeMsg(pet.petItem.slotPos);
			if (!MsgHandler.waitForRequest(msg)) {
				return false;
			}
			msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return false;
			}
			
			// The pet is refreshed in place, so callers that already hold this object see the new
			// stats.
			fromBytesDetail(msg, pet);
			if (pet != null) {
				pet.refreshWorldSprite();
			}
			pet.setTabStatus(true, 32);
			return true;
		}
	}
	
	// 获取徒儿的二级属性
	public static boolean doPetInfoMsg(MyPet pet, int slot, Object[] objectList) {
		if (pet == null || objectList == null) {
			return false;
		}
		Message msg;
		// Uses the same bit-32 cache flag as doPetSeeMsg, so a pet loaded by either method is not
		// requested again.
		if (pet.isTabStatus(32) == true) {
			return true;
		}
		// createPetInfoMsg can yield null, and that ends the exchange before anything is sent.
		msg = MsgHandler.createPetInfoMsg(slot, objectList);
		if(msg==null) return false;
		if (!MsgHandler.waitForRequest(msg)) {
			return false;
		}
		msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return false;
		}
		fromBytesDetail(msg, pet);
		if (pet != null) {
			pet.refreshWorldSprite();
		}
		pet.setTabStatus(true, 32);
		return true;
	}
	
	/**
	 * 徒儿改名前的询问
	 */
	public static boolean doPetChangeNameMsg (MyPet pet, UIHandler uiHandler) {
		if (pet == null) {
			return false;
		}
		
		if (pet == null || pet.petItem == null) {
			return false;
		}
		
		// A pet listed for sale is rejected before any fee prompt or form is shown.
		if (pet.petItem.isShopLocked() ) {
			UIHandler.alertMessage("上架的徒弟不能改名！");
			return false;
		}
		
		String text = getPetChangeNameMoneyText();
		if (!Tool.isNullText(text)) {
			text = Utilities.manageString("%U是否继续？", text);
			// Only choice 1 continues; any other answer cancels. The funds check runs only after
			// the user confirms.
			int choice = UIHandler.waitForTwiceSureUI("徒弟改名", text, 3);
			if (choice != 1) {
				return false;
			}
			
			int[] moneyList = GameWorld.getMoneyArrayValue(MyPet.PET_CHANGE_NAME_MONEY);
			if (Model.checkEnoughMoney(moneyList[0], moneyList[1], moneyList[2]) == false) {
				return false;
			} 
		}
		
		GameForm form = GameForm.createPetChangeNameForm(pet.getName());
		Message msg = GameForm.waitForGameForm(form);
		if (msg == null) {
			return false;
		}
		
		String newName = msg.getString();
		if (Tool.isNullText(newName)) {
			return false;
		}

		msg = MsgHandler.createPetChangeName(pet.petItem.slotPos, newName);
		if (!MsgHandler.waitForRequest(msg)) {
			return false;
		}
		
		msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return false;
		}

		// The reply carries three money values that replace the player's balance. The pet's name
		// and its item's name are changed only after this reply, so a failed request leaves both
		// unchanged.
		Model.setPlayerMoney(msg.getInt(), msg.getInt(), msg.getInt(), null);

		pet.setName(newName);
		pet.petItem.name = newName;
		return true;
	}
	
	/**
	 * Returns null when the owner or the bag is missing. Otherwise it returns a list, possibly
	 * empty, with one pet for each pet-type item in slots 0 through bagEnd inclusive.
	 */
	public static Vector doGetBagPetItem(Player aOwner) {
		Vector list = null;
		if ( aOwner == null ) return list;
		PlayerBag bag = aOwner.bag;
		if (bag != null) {
			list = new Vector();
			for(int i=0;i<=bag.bagEnd;i++) {
				Item item = bag.getItem(i);
				if (item != null && item.type == Define.ITEM_TYPE_PET ) {
					list.addElement(itemChangePet(item, aOwner));
				}
			}
		}
		return list;
	}
	
	public static MyPet itemChangePet(Item item, Player aOwner) {
		MyPet pet = null;
		if (item == null) {
			return pet;
		}
		
		// The equipped pet item maps to the owner's existing pet object, so its loaded details and
		// sprite are reused. Every other item gets a new, lightweight pet built only from the
		// item's name, level, icon and grade.
		if (item.slotPos == PlayerBag.EQUIP_PET) {
			pet = (MyPet)aOwner.getPet();
		} else {
			pet = new MyPet(aOwner);	
			pet.setName(item.name);
			pet.setLevel(item.reqLv);
			pet.setIcon1(item.icon);
			pet.grade = item.grade;
			
			pet.setPlayerSprite( pet.createSprite(false));
		}
		// The item is attached in both branches, because petItem.slotPos is what later requests
		// use to identify the pet.
		pet.petItem = item;
		return pet;
	}
	
	/**
	 * The fields have mixed widths, and the five info* shorts are interleaved with the stats. Each
	 * must be read in place to keep the stream aligned, even when no PlayerInfoUIAction listener
	 * receives them.
	 */
	public void fromBytesByPetAttr(Message msgFrom, UIListener listener) {
		if (msgFrom != null) {
			this.hpMax = msgFrom.getInt();
			this.heal_recovery = msgFrom.getInt();
			this.atkMin = msgFrom.getInt();
			this.atkMax = msgFrom.getInt();
			this.tough = msgFrom.getInt();
			this.def = msgFrom.getInt();
			short infoDef = msgFrom.getShort();
			this.brkArmor = msgFrom.getInt();
			this.speed = msgFrom.getInt();
			this.back = msgFrom.getInt();
			short infoBack = msgFrom.getShort();
			this.critical = msgFrom.getShort();
			short infoCri = msgFrom.getShort();
			this.life_absorption = msgFrom.getInt();
			
			this.atkTime = msgFrom.getByte();
			this.block = msgFrom.getInt();
			short infoBlock = msgFrom.getShort();
			this.hitrate = msgFrom.getInt();
			this.dodge = msgFrom.getInt();
			this.wil = msgFrom.getInt();
			short infoWil = msgFrom.getShort();
			if (listener != null && 
				listener instanceof PlayerInfoUIAction ) {
				PlayerInfoUIAction action = (PlayerInfoUIAction)listener;
				action.infoDef = infoDef;
				action.infoCri = infoCri;
				action.infoBlock = infoBlock;
				action.infoWil = infoWil;
				action.infoBack = infoBack;
			}
		}
	}
	
	/** 判断是否是筛选出来的技能武器 */
	public boolean isValidSkillWeapon(Skill aSkill) {
		// The first matching mask wins. Mask 1 accepts any non-null skill, mask 2 checks weapon
		// -1, and masks 4 through 32 check weapons 1 through 4; mask 64 (弓) checks the bow (6) and
		// mask 128 (弩) the crossbow (5).
		if (aSkill == null) {
			return false;
		} else if ( Tool.isBit(weaponType, 1)) {
			return true;
		} else if ( Tool.isBit(weaponType, 2) &&
		             Skill.isValidSkillWeapon(-1, aSkill)) {
			return true;
		} else if ( Tool.isBit(weaponType, 4) &&
		             Skill.isValidSkillWeapon(Define.ITEM_TYPE_WEAPON_SWORD, aSkill)) {
			return true;
		} else if ( Tool.isBit(weaponType, 8) &&
	             Skill.isValidSkillWeapon(Define.ITEM_TYPE_WEAPON_KNIFE, aSkill)) {
			return true;
		} else if ( Tool.isBit(weaponType, 16) &&
	             Skill.isValidSkillWeapon(Define.ITEM_TYPE_WEAPON_SPEAR, aSkill)) {
			return true;
		} else if ( Tool.isBit(weaponType, 32) &&
	             Skill.isValidSkillWeapon(Define.ITEM_TYPE_WEAPON_STICK, aSkill)) {
			return true;
		} else if ( Tool.isBit(weaponType, 64) &&
	             Skill.isValidSkillWeapon(Define.ITEM_TYPE_WEAPON_BOW, aSkill)) {
			return true;
		} else if ( Tool.isBit(weaponType, 128) &&
	             Skill.isValidSkillWeapon(Define.ITEM_TYPE_WEAPON_CROSSBOW, aSkill)) {
			return true;
		}  else{
			return false;
		}
	}
	
	
	/**
	 * Refreshes only the fighting pet's energy. The value from the server is capped at maxEnergy.
	 */
	public static void doGetMyPetInfo3() {
		Player myPlayer = GameWorld.myPlayer; MyPet pet;
		if (myPlayer == null) {
			return ;
		}
		pet = (MyPet)myPlayer.getPet();
		if (pet == null) {
			return ;
		}
		
		Message msg = MsgHandler.createGetPetInfo3();
		if (MsgHandler.waitForRequest(msg) == false) {
			return;
		}
		
		msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return;
		}
		
		pet.energy = msg.getShort();
		if(pet.energy>pet.maxEnergy) pet.energy = pet.maxEnergy;
	}
	
	//取得徒儿得分
	public static String getPetStarString(int score) {
		// Each band of 10 adds half a star. A score of 0 or less gives an empty string, and 35
		// gives "★★".
		String resultStr = "";
		
		if(score>0&&score<=10) resultStr="☆";
		else if(score>10&&score<=20) resultStr="★";
		else if(score>20&&score<=30) resultStr="★☆";
		else if(score>30&&score<=40) resultStr="★★";
		else if(score>40&&score<=50) resultStr="★★☆";
		else if(score>50&&score<=60) resultStr="★★★";
		else if(score>60&&score<=70) resultStr="★★★☆ ";
		else if(score>70&&score<=80) resultStr="★★★★ ";
		else if(score>80&&score<=90) resultStr="★★★★☆";
		else if(score>90) resultStr="★★★★★";
		return resultStr;
		
	}
	//徒儿指南返回描述
	public String getBillPetDesc(int allW) {
		StringBuffer text = new StringBuffer();
		Vector strList = new Vector();
		
		text.append(new StringBuffer(String.valueOf(name)).append("  ").toString());
		text.append(PowerString.makeColorString(Define.getGradeString(grade, true), Define.getGradeColor(grade)));
		text.append("\n");
		
		strList.addElement(new Object[] { new StringBuffer("武器:").append(getWeaponString()).toString(), null});
		// Subtracting 1 shifts exact multiples of 10 into the lower band. For example, inti 11
		// becomes 10 and shows "☆", and str 3 becomes 29 and shows "★☆".
		strList.addElement(new Object[] { new StringBuffer("悟性:").append(getPetStarString(inti-1)).toString(), null});
		strList.addElement(new Object[] { new StringBuffer("攻击成长:").append(getPetStarString(str*10-1)).toString(), null});
		strList.addElement(new Object[] { new StringBuffer("体质成长:").append(getPetStarString(con*10-1)).toString(), null});
		strList.addElement(new Object[] { new StringBuffer("敏捷成长:").append(getPetStarString(dex*10-1)).toString(), null});
		strList.addElement(new Object[] { new StringBuffer("天赋武功:").append(info).toString(), null});
		
	
		// The six label rows, each an Object[] of text and null, are laid out by
		// Utilities.composeString using allW and 2, then appended after the name and grade line.
		text.append(Utilities.composeString(strList, allW, 2));	
		
		return text.toString();
	}
}
