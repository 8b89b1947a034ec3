/*
 * Client logic for a city-war feature. Nearly every static method builds a request through
 * MsgHandler, blocks on waitForRequest, then reads the reply fields in a fixed sequence into a
 * CityFight, a City, a MapArmy or the local Player. The instance fields are the shared state the
 * UI draws from. Each paged list fetch replaces its Vector and returns that page together with the
 * server's total count. Actions that spend, drop or attack first ask for confirmation through
 * waitForTwiceSureUI, and army changes then call notifyLayerAction(85) on the calling UI handler.
 */
package com.hz.core;

import com.hz.actor.MapArmy;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

/**
 * One snapshot of city-war data that several requests fill in separate field groups: city status,
 * battle and base city pages, shop and owned army pages with balances, the battle info page, and
 * the country army roster. Fields keep the last values written, so a group is only current after
 * its own fetch.
 */
public class CityFight {

	/**
	 * Result codes. The infoList comment names STATUS_WIN as the type of its entries' byte, but
	 * doGetInfoList stores that byte in byte0 without checking it.
	 */
	public static final byte STATUS_WIN 								= 1;
	public static final byte STATUS_FAIL 								= 2;
	
	// 军队列表界面类型:黄金军队列表[金币、军魂购买]
	public static final byte ARMY_LIST_TYPE_SHOP 						= 0;
	// 军队列表界面类型:我的军队列表[金币提供]
	public static final byte ARMY_LIST_TYPE_MY 							= 1;
	
	// 出征军队数量:不限制
	public static final byte ARMY_MAX_NO_LIMIT 							= -1;
	// 军队状态:正常
	public static final byte ARMY_STATUS_NORMAL 						= 1;
	// 军队状态:已选中
	public static final byte ARMY_STATUS_SELECTED 						= 2;

	
	// 花钱招募军队的货币类型:国家
	public static final byte CONSUME_MONEY_TYPE_COUNTRY					= 1;
	// 花钱招募军队的货币类型:玩家
	public static final byte CONSUME_MONEY_TYPE_PLAYER					= 2;

	
	/**
	 * countryName, countryMember and defendMember are overwritten by doGetBattleCountryList and
	 * doGetInfoList, and doDefend also rewrites defendMember.
	 */
	public String countryName;
	public short countryMember;
	/**
	 * Private, so the UI only sees it as the percent text from getHaveRate; it is written by the
	 * push update, the battle country page and the info page.
	 */
	private short haveRate;
	public short defendMember;
	public byte weary;
	/**
	 * Both timers are signed bytes in minutes, so they run from 0 to 127; at 0 or below the
	 * getters show the ready text instead of a count.
	 */
	public byte attackTime;//分钟
	public byte guardTime;//分钟
	public String cityName;
	public Vector baseCityList;//元素为City
	public Vector battleCountryList;//元素为国家
	public String explainInfo;// 战法说明信息
	/**
	 * Read with every shop or owned army page and changed only after a successful
	 * doChangeConsumeMoneyType; in doShopArmyBuy, the value CONSUME_MONEY_TYPE_PLAYER adds a local
	 * balance check.
	 */
	public byte consumeMoneyType;// 花钱招募军队的货币类型
	public int countryMoney1;// 国家铜钱数量
	public int countryMoney2;// 国家金币数量
	public int countryMoney3;// 国家军魂数量
	public int armyValue;// 玩家军力值
	/**
	 * Both army lists hold MapArmy objects that may carry a pet MapArmy of their own, and each
	 * page fetch replaces the whole Vector.
	 */
	public Vector shopArmyList;//元素为MapArmy、金币军队列表
	public Vector myArmyList;//元素为MapArmy、我的军队列表
	public Vector infoList;//战况信息列表[类型为byte=STATUS_WIN,]
	/**
	 * Cost per army: doCountryAttack shows armyList.size() times this value, so 3 armies at 40
	 * each are shown as 120.
	 */
	public int needArmyValue;// 每支国家军队消耗的我的军力值
	public byte needBookNum;// 本国再次进攻时，需要消耗的军令书的数量
	public byte armyMax;// 本国能够向外出征军队的数量
	public int bookNum;// 本国拥有的军令书数量
	public Vector countryArmyList;//可征召的国家军队列表
	public int tabEvent;
	
	/**
	 * Handles a status update the server pushes. It applies only while the UI of type 111 is open
	 * and its UIObject holds a CityFight; otherwise the message is left unread. Five fields are
	 * read in order, haveRate, defendMember, weary, attackTime, guardTime, before the layer is
	 * notified with 85.
	 */
	public static void doCityFightUpdate(Message receiveMsg) {
		UIHandler ui = UIHandler.getUIByType(111);
		if (ui != null) {
			UIObject uiObj =ui.getUIObject();
			if (uiObj != null) {
				CityFight cityFight = uiObj.getCityFight();
				if (cityFight != null) {
					cityFight.haveRate = receiveMsg.getShort();
					cityFight.defendMember = receiveMsg.getShort();
					cityFight.weary = receiveMsg.getByte();
					cityFight.attackTime = receiveMsg.getByte();
					cityFight.guardTime = receiveMsg.getByte();
					ui.notifyLayerAction(85);
				}
			}
		}
	}
	
	/**
	 * Returns {page Vector, Integer total}, or null if cityFight is null, the request fails or no
	 * reply arrives. Each City is read as icon, city id, country id, country name, fight time and
	 * city name, and that sequence must match the server.
	 */
	public static Object[] doGetBaseCityList(CityFight cityFight, int pageSize, int pageNo) {
		if(cityFight == null) return null;
		Message requestMsg = MsgHandler.createCityFightGetBaseCityList(pageSize, pageNo);
		if(!MsgHandler.waitForRequest(requestMsg)){
			return null;
		}

		Message receiveMsg = MsgHandler.getReceiveMsg();
		if(receiveMsg != null){
			
			// total counts the cities over all pages and count those in this page. count
			// is a signed byte, so a negative value leaves the list empty.
			int total = receiveMsg.getInt();
			byte count = receiveMsg.getByte();
			// A new Vector each call, so baseCityList only ever holds the most recently fetched
			// page.
			cityFight.baseCityList = new Vector();
			for (int i=0; i<count; i++) {
				City element = new City();
				element.icon = receiveMsg.getShort();
				element.cityID = receiveMsg.getInt();
				element.countryID = receiveMsg.getInt();
				element.countryName = receiveMsg.getString();
				element.fightTime = receiveMsg.getString();
				element.cityName = receiveMsg.getString();
				cityFight.baseCityList.addElement(element);
			}
			return new Object[] {cityFight.baseCityList, new Integer(total) };
		}
		return null;
	}
	
	//返回true代表奖励信息已就绪
	public static boolean doGetCityRewardInfo(City city, byte rewardType) {
		if (city == null) {
			return false;
		}
		
		//如果已经获取过奖励信息，则直接返回
		boolean isFromData = false;
		// A rewardType other than normal or advanced misses the cache, sends a request, parses
		// nothing from the reply and still returns true.
		if (rewardType == City.REWARD_TYPE_NORMAL) {
			if (city.isFlag(City.FLAG_IS_GET_NORMAL_REWARD)) {
				isFromData = true;
			}
		}else if (rewardType == City.REWARD_TYPE_ADVANCED) {
			if (city.isFlag(City.FLAG_IS_GET_ADVANCED_REWARD)) {
				isFromData = true;
			}
		}
		if (isFromData) {
			return true;
		}
		
		// Any exception while requesting or parsing returns false. Fields already assigned before
		// the failure keep their new values, because the flag is only set after the item is read.
		try {
			Message requestMsg = MsgHandler.createCityFightRewardInfo(city.cityID, rewardType);
			if (!MsgHandler.waitForRequest(requestMsg)) {
				return false;
			}
			Message receiveMsg = MsgHandler.getReceiveMsg();
			if (receiveMsg == null) {
				return false;
			}
			// The flag is set once the reply is parsed, so a later call returns true from the
			// cache without another request, and a failed parse asks again.
			if (rewardType == City.REWARD_TYPE_NORMAL) {
				city.normalContribution = receiveMsg.getInt();//normal
				city.normalArmyValue = receiveMsg.getInt();//normal
				city.normalItem = new Item();
				Item.fromBytesAtts2(city.normalItem, receiveMsg);
				city.setFlag(true, City.FLAG_IS_GET_NORMAL_REWARD);
			}else if (rewardType == City.REWARD_TYPE_ADVANCED) {
				city.advancedContribution = receiveMsg.getInt();//advanced
				city.advancedArmyValue = receiveMsg.getInt();//advanced
				city.advancedItem = new Item();
				Item.fromBytesAtts2(city.advancedItem, receiveMsg);
				city.setFlag(true, City.FLAG_IS_GET_ADVANCED_REWARD);
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	/**
	 * Shows the reward text in a message window only after doGetCityRewardInfo reports it ready.
	 * The back entry maps to event -1, and the claim entry with event 11114 is added just for
	 * cities owned by the player's own country. rewardType and city are stored on the window's
	 * UIObject so they stay attached to it.
	 */
	public static void doShowCityRewardInfo(City city, byte rewardType) {
		boolean isReady = doGetCityRewardInfo(city, rewardType);
		if (!isReady) {
			return;
		}
		String message = city.getRewardInfo(rewardType);
		Vector menuList = new Vector();
		Vector events = new Vector();
		Tool.addChoiceMenu(menuList, "返回", events, -1);
		
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer != null) {
			if(city.countryID == myPlayer.getCountryId()){
				Tool.addChoiceMenu(menuList, "领取奖励", events, 11114);
			}
		}
		
		UIHandler ui = UIHandler.createAreaMessageWin(message, Tool.getStringArrayByVector(menuList), events, UIAction.getUIActionInstance(), (byte) 14, null);
		UIObject obj = UIObject.getUIObj(ui);
		obj.intValue1 = rewardType;
		obj.object = city;
	}
	/**
	 * Claims a reward and reads the reply in a fixed order. countryHonor and warContribution are
	 * replaced with the server's values rather than added to, then processAddItemMsg reads the
	 * item part of the same reply, and the reply's info text fills the success alert. Returns
	 * false only when the city or player is missing or there is no reply.
	 */
	public static boolean doGetCityReward(City city, int rewardType) {
		if (city == null) {
			return false;
		}
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null) {
			return false;
		}
		Message requestMsg = MsgHandler.createCityFightGetReward(city.cityID, (byte)rewardType);
		if (!MsgHandler.waitForRequest(requestMsg)) {
			return false;
		}
		Message receiveMsg = MsgHandler.getReceiveMsg();
		if (receiveMsg == null) {
			return false;
		}
		myPlayer.countryHonor = receiveMsg.getInt();
		myPlayer.warContribution = receiveMsg.getInt();
		MsgHandler.processAddItemMsg(receiveMsg);
		UIHandler.alertMessage(new StringBuffer("成功领取:").append(receiveMsg.getMsgInfo()).toString());
		return true;
	}
	
	/**
	 * Example: attackTime 5 gives "5分钟", while 0 gives "可进攻"; getGuardTime below works the same
	 * way with guardTime.
	 */
	public String getAttackTime() {
		return attackTime > 0 ? new StringBuffer().append(attackTime).append("分钟").toString() : "可进攻";
	}
	
	public String getGuardTime() {
		return guardTime > 0 ? new StringBuffer().append(guardTime).append("分钟").toString() : "可驻守";
	}
	
	/**
	 * Tool.getPointValue(haveRate, 1) does the formatting, and the result gets a trailing percent
	 * sign.
	 */
	public String getHaveRate() {
		return new StringBuffer().append(Tool.getPointValue(haveRate, 1)).append("%").toString();
	}

	/**
	 * The reply starts with the current city's full status (name, owner, members, rate, defenders,
	 * weary, both timers) and then a page of rivals. Each rival is stored as a City holding only
	 * the country id, name, defenders and rate, which goes through setHaveRate.
	 */
	public static Object[] doGetBattleCountryList(CityFight cityFight, int pageSize, int pageNo) {
		if(cityFight == null) return null;
		Message requestMsg = MsgHandler.createCityFightBattleCountryList(pageSize, pageNo);
		if(!MsgHandler.waitForRequest(requestMsg)){
			return null;
		}

		Message receiveMsg = MsgHandler.getReceiveMsg();
		if(receiveMsg != null){
			cityFight.cityName = receiveMsg.getString();
			cityFight.countryName = receiveMsg.getString();
			cityFight.countryMember = receiveMsg.getShort();
			cityFight.haveRate = receiveMsg.getShort();
			cityFight.defendMember = receiveMsg.getShort();
			cityFight.weary = receiveMsg.getByte();
			cityFight.attackTime = receiveMsg.getByte();
			cityFight.guardTime = receiveMsg.getByte();
			int total = receiveMsg.getInt();
			byte count = receiveMsg.getByte();
			cityFight.battleCountryList = new Vector();
			for (int i=0; i<count; i++) {
				City element = new City();
				element.countryID = receiveMsg.getInt();
				element.countryName = receiveMsg.getString();
				element.defendMember = receiveMsg.getShort();
				element.setHaveRate(receiveMsg.getShort());
				cityFight.battleCountryList.addElement(element);
			}
			return new Object[] {cityFight.battleCountryList, new Integer(total) };
		}
		return null;
	}

	/**
	 * Sends the attack only on answer 1. The reply is fetched but none of its fields are read, and
	 * the method returns nothing either way, so no local state changes.
	 */
	public static void doAttack(int countryID, String countryName) {
		String msg = Utilities.manageString("你确定要进攻<%U>吗？", countryName);
	    byte answer = UIHandler.waitForTwiceSureUI("温馨提示",msg);
		if (answer ==  1) {
			Message requestMsg = MsgHandler.createCityFightAttack(countryID);
			if (MsgHandler.waitForRequest(requestMsg)){
				Message receiveMsg = MsgHandler.getReceiveMsg();
				if (receiveMsg == null) {
			    	return;
				}
			}
		}
	}
	
	/**
	 * cityFight must not be null once a reply arrives, since the new defender count read from the
	 * reply is written into it before the success alert.
	 */
	public static boolean doDefend(CityFight cityFight) {
		Message requestMsg = MsgHandler.createCityFightDefend();
		if (!MsgHandler.waitForRequest(requestMsg)) {
			return false;
		}
		Message receiveMsg = MsgHandler.getReceiveMsg();
		if (receiveMsg == null) {
			return false;
		}
		cityFight.defendMember = receiveMsg.getShort();
		
		UIHandler.alertMessage("驻守成功！");
		return true;
	}
	
	/**
	 * Loads the explanation text once. When explainInfo already holds text (by Tool.isNullText),
	 * no request is sent, and on failure it stays empty so the next call tries again.
	 */
	public static void doExplain(CityFight cityFight) {
		if (cityFight == null || !Tool.isNullText(cityFight.explainInfo)) {
			return;
		}
		Message requestMsg = MsgHandler.createCityFightExplain();
		if (MsgHandler.waitForRequest(requestMsg)){
			Message receiveMsg = MsgHandler.getReceiveMsg();
			if (receiveMsg != null) {
				cityFight.explainInfo = receiveMsg.getString();
			}
		}
	}

	/**
	 * Both army page replies begin with the same header: consumeMoneyType, three country balances,
	 * armyValue, total and count. Each shop army then brings a cooldown, level, three prices, the
	 * groupId that doShopArmyBuy sends back, an optional data block and an optional pet.
	 */
	public static Object[] doGetShopArmyList(CityFight cityFight, int pageSize, int pageNo) {
		if(cityFight == null) return null;
		Message requestMsg = MsgHandler.createCityFightShopArmyList(pageSize, pageNo);
		if(!MsgHandler.waitForRequest(requestMsg)){
			return null;
		}

		Message receiveMsg = MsgHandler.getReceiveMsg();
		if (receiveMsg != null) {
			cityFight.consumeMoneyType = receiveMsg.getByte();
			cityFight.countryMoney1 = receiveMsg.getInt();
			cityFight.countryMoney2 = receiveMsg.getInt();
			cityFight.countryMoney3 = receiveMsg.getInt();
			cityFight.armyValue = receiveMsg.getInt();
			int total = receiveMsg.getInt();
			byte count = receiveMsg.getByte();
			cityFight.shopArmyList = new Vector();
			for (int i=0; i<count; i++) {
				MapArmy elementMapArmy = new MapArmy();
				long coolTime = receiveMsg.getLong();
				// Cooldown arrives as remaining milliseconds and is turned into an absolute time.
				// For example, a cooldown of 60000 at current time T gives expireTime1 = T +
				// 60000. A value of 0 or less leaves expireTime1 untouched.
				if (coolTime > 0) {
					elementMapArmy.expireTime1 = System.currentTimeMillis() + coolTime;
				}
				elementMapArmy.setLevel(receiveMsg.getByte());
				elementMapArmy.money1 = receiveMsg.getInt();
				elementMapArmy.money2 = receiveMsg.getInt();
				elementMapArmy.money3 = receiveMsg.getInt();
				elementMapArmy.groupId = receiveMsg.getShort();
				// The data block is present only when this flag is true, but a sprite is created
				// either way from whatever the army holds.
				boolean isData = receiveMsg.getBoolean();
				if (isData) {
					MapArmy.fromBytesMapArmy(elementMapArmy, receiveMsg);
				}
				elementMapArmy.setPlayerSprite(elementMapArmy.createSprite(false));
				
				//创建宠物
				boolean isPet = receiveMsg.getBoolean();
				if (isPet) {
					MapArmy elementPetMapArmy = new MapArmy();
					MapArmy.fromBytesMapArmy(elementPetMapArmy, receiveMsg);
					elementPetMapArmy.setPlayerSprite(elementPetMapArmy.createSprite(false));
					// The pet's level is set after fromBytesMapArmy, so it always ends up equal to
					// its owner's level, whatever that read gave.
					elementPetMapArmy.setLevel(elementMapArmy.getLevel());
					elementMapArmy.setPet(elementPetMapArmy);
				}
				
				cityFight.shopArmyList.addElement(elementMapArmy);
			}
			return new Object[] {cityFight.shopArmyList, new Integer(total) };
		}
		return null;
	}
	
	/**
	 * Same header as the shop page, but each owned army carries mode and id instead of prices and
	 * groupId. An hp value follows the data block both for the army and for its pet, so the
	 * reply's field sequence differs from the shop one.
	 */
	public static Object[] doGetMyArmyList(CityFight cityFight, int pageSize, int pageNo) {
		if(cityFight == null) return null;
		Message requestMsg = MsgHandler.createCityFightMyArmyList(pageSize, pageNo);
		if(!MsgHandler.waitForRequest(requestMsg)){
			return null;
		}

		Message receiveMsg = MsgHandler.getReceiveMsg();
		if(receiveMsg != null){
			cityFight.consumeMoneyType = receiveMsg.getByte();
			cityFight.countryMoney1 = receiveMsg.getInt();
			cityFight.countryMoney2 = receiveMsg.getInt();
			cityFight.countryMoney3 = receiveMsg.getInt();
			cityFight.armyValue = receiveMsg.getInt();
			int total = receiveMsg.getInt();
			byte count = receiveMsg.getByte();
			cityFight.myArmyList = new Vector();
			for (int i=0; i<count; i++) {
				MapArmy elementMapArmy = new MapArmy();
				long coolTime = receiveMsg.getLong();
				if (coolTime > 0) {
					elementMapArmy.expireTime1 = System.currentTimeMillis() + coolTime;
				}
				elementMapArmy.setLevel(receiveMsg.getByte());
				elementMapArmy.setMode(receiveMsg.getByte());
				elementMapArmy.setId(receiveMsg.getShort());
				boolean isData = receiveMsg.getBoolean();
				if (isData) {
					MapArmy.fromBytesMapArmy(elementMapArmy, receiveMsg);
					elementMapArmy.hp = receiveMsg.getInt();
				}
				elementMapArmy.setPlayerSprite(elementMapArmy.createSprite(false));
				
				//创建宠物
				boolean isPet = receiveMsg.getBoolean();
				if (isPet) {
					MapArmy elementPetMapArmy = new MapArmy();
					MapArmy.fromBytesMapArmy(elementPetMapArmy, receiveMsg);
					// hp is read right after the pet's data block and before its sprite is built,
					// matching the army's own read sequence.
					elementPetMapArmy.hp = receiveMsg.getInt();
					elementPetMapArmy.setPlayerSprite(elementPetMapArmy.createSprite(false));
					elementPetMapArmy.setLevel(elementMapArmy.getLevel());
					elementMapArmy.setPet(elementPetMapArmy);
				}
				
				cityFight.myArmyList.addElement(elementMapArmy);
			}
			return new Object[] {cityFight.myArmyList, new Integer(total) };
		}
		return null;
	}
	
	/**
	 * Buys a shop army after confirmation. Only positive prices enter the text: money1 = 100 with
	 * the others at 0 lists only "100" plus the first money icon text, and no positive price at
	 * all switches to the plain message. cityFight is read for the money type, so callers pass a
	 * non-null one.
	 */
	public static boolean doShopArmyBuy(MapArmy mapArmy, UIHandler uiHandler, CityFight cityFight) {
		if (mapArmy == null) {
			return false;
		}
		StringBuffer priceInfo = new StringBuffer();
		if (mapArmy.money1 > 0) {
			priceInfo.append(new StringBuffer().append(mapArmy.money1).append(GameText.STR_MONEY1_ICON_TEXT).toString());
		}
		if (mapArmy.money2 > 0) {
			priceInfo.append(new StringBuffer().append(mapArmy.money2).append(GameText.STR_MONEY2_ICON_TEXT).toString());
		}
		if (mapArmy.money3 > 0) {
			priceInfo.append(new StringBuffer().append(mapArmy.money3).append(GameText.STR_MONEY3_ICON_TEXT).toString());
		}
		String showMsg = null;
		if (Tool.isNullText(priceInfo.toString())) {
			showMsg = Utilities.manageString("确定招募士兵<%U>?", mapArmy.getName());
		}else {
			showMsg = Utilities.manageString("确定花费%U招募士兵<%U>?", new String[] { priceInfo.toString(), mapArmy.getName() });
		}	
		
		//弹出确认框
		byte answer = UIHandler.waitForTwiceSureUI("温馨提示", showMsg);
		
		if (answer != 1) {
			return false;
		}
		//由玩家花钱时,判断玩家拥有的货币是否足够
		if (cityFight.consumeMoneyType == CONSUME_MONEY_TYPE_PLAYER) {
			boolean isEnough = Player.checkEnoughMoney(mapArmy.money1, mapArmy.money2, mapArmy.money3);
			if (!isEnough) {
				return false;
			}
		}
				
		//发送招募请求
		Message requestMsg = MsgHandler.createCityFightBuyArmy(mapArmy.groupId);
		if (!MsgHandler.waitForRequest(requestMsg)) {
			return false;
		}
		Message receiveMsg = MsgHandler.getReceiveMsg();
		if (receiveMsg == null) {
			return false;
		}
		
		//成功
		mapArmy.expireTime1 = receiveMsg.getLong() + System.currentTimeMillis();
		byte countryMoneyAddType = receiveMsg.getByte();
		int money1 = receiveMsg.getInt();
		int money2 = receiveMsg.getInt();
		int money3 = receiveMsg.getInt();
		//更新国家、玩家货币值
		if (countryMoneyAddType == CONSUME_MONEY_TYPE_COUNTRY) {
			if (cityFight != null) {
				cityFight.countryMoney1 = money1;
				cityFight.countryMoney2 = money2;
				cityFight.countryMoney3 = money3;
			}
		}else if (countryMoneyAddType == CONSUME_MONEY_TYPE_PLAYER) {
			Player myPlayer = GameWorld.myPlayer;
			if (myPlayer != null) {
				myPlayer.money1 = money1;
				myPlayer.money2 = money2;
				myPlayer.money3 = money3;
			}
		}
		if (uiHandler != null) {
			// A handler of type 89 is closed first, and notifyLayerAction(85) is still sent to
			// that same handler afterwards.
			if (uiHandler.getType() == 89) {
				uiHandler.close();
			}
			uiHandler.notifyLayerAction(85);
		}
		UIHandler.alertMessage(Utilities.manageString("招募士兵<%U>成功！", mapArmy.getName()));
		return true;
	}
	
	/**
	 * After confirmation and a reply, the army is not removed from myArmyList. It is only marked
	 * with tab status 64, and the layer is notified.
	 */
	public static boolean doMyArmyDrop(MapArmy mapArmy, UIHandler uiHandler) {
		if (mapArmy == null) {
			return false;
		}
		String msg = Utilities.manageString("确定解雇士兵<%U>？", mapArmy.getName());
		byte answer = UIHandler.waitForTwiceSureUI("温馨提示", msg);
		if (answer != 1) {
			return false;
		}
		
		Message requestMsg = MsgHandler.createCityFightDropArmy(mapArmy.getId());
		if (!MsgHandler.waitForRequest(requestMsg)) {
			return false;
		}
		Message receiveMsg = MsgHandler.getReceiveMsg();
		if (receiveMsg == null) {
			return false;
		}
		
		//更新
		mapArmy.setTabStatus(true, 64);
		if (uiHandler != null) {
			uiHandler.notifyLayerAction(85);
		}
		return true;
	}

	//参数type取CONSUME_MONEY_TYPE_*
	public static void doChangeConsumeMoneyType(CityFight cityFight, int type) {
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null) {
			return;
		}
		if (!Country.isCanChangeConsumeMoneyType()) {
			UIHandler.alertMessage("你没有权力进行该操作");
			return;
		}
		if (cityFight.consumeMoneyType == type) {
			return;
		}
		Message requestMsg = MsgHandler.createCityFightChangConsumeMoneyType(type);
		if (MsgHandler.waitForRequest(requestMsg)) {
			Message receiveMsg = MsgHandler.getReceiveMsg();
			if (receiveMsg != null) {
				cityFight.consumeMoneyType = (byte)type;
			}
			return;
		}
	}
	
	/**
	 * Sends the owned army's id with the chosen mode. The local mode changes only after the server
	 * replies, so a failed request leaves the army as it was.
	 */
	public static boolean doWarMapArmyFight(MapArmy mapArmy, byte mode, UIHandler uiHandler) {
		if (mapArmy == null) {
			return false;
		}
		
		Message requestMsg = MsgHandler.createCityFightMyArmyChoose(mapArmy.getId(), mode);
		if (!MsgHandler.waitForRequest(requestMsg)) {
			return false;
		}
		
		Message receiveMsg = MsgHandler.getReceiveMsg();
		if (receiveMsg == null) {
			return false;
		}
		//成功
		mapArmy.setMode(mode);
		if (uiHandler != null) {
			uiHandler.notifyLayerAction(85);
		}
		return true;
	}

	
	/**
	 * The header carries country name, members, rate and defenders but no timers. Each entry is an
	 * ObjectData read as byte0, int0, str0, long0 and str1, in that order.
	 */
	public static Object[] doGetInfoList(CityFight cityFight, int pageSize, int pageNo) {
		if(cityFight == null) return null;
		Message requestMsg = MsgHandler.createCityFightInfoList(pageSize, pageNo);
		if(!MsgHandler.waitForRequest(requestMsg)){
			return null;
		}

		Message receiveMsg = MsgHandler.getReceiveMsg();
		if(receiveMsg != null){
			cityFight.countryName = receiveMsg.getString();
			cityFight.countryMember = receiveMsg.getShort();
			cityFight.haveRate = receiveMsg.getShort();
			cityFight.defendMember = receiveMsg.getShort();
			int total = receiveMsg.getInt();
			byte count = receiveMsg.getByte();
			cityFight.infoList = new Vector();
			for (int i=0; i<count; i++) {
				ObjectData element = new ObjectData();
				element.byte0 = receiveMsg.getByte();
				element.int0 = receiveMsg.getInt();
				element.str0 = receiveMsg.getString();
				element.long0 = receiveMsg.getLong();
				element.str1 = receiveMsg.getString();
				cityFight.infoList.addElement(element);
			}
			return new Object[] {cityFight.infoList, new Integer(total) };
		}
		return null;
	}

	/**
	 * The city-war UI is created only after the server replies; the reply's contents are not read.
	 */
	public static void doOpenCityFightUI() {
		Message requestMsg = MsgHandler.createOpenCityFight();
		if (MsgHandler.waitForRequest(requestMsg)) {
			Message receiveMsg = MsgHandler.getReceiveMsg();
			if (receiveMsg != null) {
				UIHandler.createCityFightUI();
			}
		}
	}

	/**
	 * Returns a new CityFight instead of filling one passed in, or null on failure. Unlike the
	 * paged lists, the entry count here is an int and there is no total; every entry starts
	 * selectable, with byte0 set to ARMY_STATUS_NORMAL.
	 */
	public static CityFight doGetCountryArmyList() {
		Message requestMsg = MsgHandler.createCityFightArmyList();
		if (!MsgHandler.waitForRequest(requestMsg)) {
			return null;
		}
		Message receiveMsg = MsgHandler.getReceiveMsg();
		if (receiveMsg == null) {
			return null;
		}
		CityFight cityFight = new CityFight();
		cityFight.needBookNum = receiveMsg.getByte();
		cityFight.needArmyValue = receiveMsg.getInt();
		cityFight.armyMax = receiveMsg.getByte();
		cityFight.bookNum = receiveMsg.getInt();
		cityFight.armyValue = receiveMsg.getInt();
		cityFight.countryArmyList = new Vector();
		int size = receiveMsg.getInt();
		for (int i=0; i<size; i++) {
			ObjectData element = new ObjectData();
			element.byte0 = ARMY_STATUS_NORMAL;//可选状态
			element.int0 = receiveMsg.getInt();
			element.str0 = receiveMsg.getString();
			cityFight.countryArmyList.addElement(element);
		}
		return cityFight;
	}
	
	/**
	 * Requires at least one chosen army. The confirmation shows needBookNum as given and the army
	 * cost as armyList.size() times needArmyValue, so 4 armies at 25 each show 100. It returns
	 * true as soon as any reply arrives, and deducts nothing from the local values.
	 */
	public static boolean doCountryAttack(int countryID, String countryName, int needBookNum, int needArmyValue, Vector armyList) {
		if (armyList == null || armyList.size() == 0) {
			UIHandler.alertMessage("请先选择出征军队");
			return false;
		}
		String msg = Utilities.manageString("本次进攻需要消耗/cff00d2%U 本指令书/p和/cff00d2%U 军力值/p，你确定要进攻<%U>吗？", new String[] { new StringBuffer().append(needBookNum).toString(), new StringBuffer().append(armyList.size()*needArmyValue).toString(), countryName });
	    byte answer = UIHandler.waitForTwiceSureUI("温馨提示",msg);
		if (answer !=  1) {
			return false;//取消
		}
		Message requestMsg = MsgHandler.createCityFightCountryAttack(countryID, armyList);
		if (!MsgHandler.waitForRequest(requestMsg)) {
			return false;
		}
		Message receiveMsg = MsgHandler.getReceiveMsg();
		if (receiveMsg == null) {
	    	return false;
		}
		return true;
	}
}
