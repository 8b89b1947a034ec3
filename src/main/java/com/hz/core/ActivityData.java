/*
 * Builds the client's activity records and reward tiers from server messages, and turns them into
 * the text shown in the activity and reward screens. The static browse and find methods each send
 * one request through MsgHandler, wait for it, then read the reply in a fixed field order with the
 * parse methods. One ActivityData holds either an activity (id, type, title, progress, detail) or
 * a reward tier (activeNum, three money amounts, item list). The text methods stack up:
 * getSimpleDesc calls getRewardDesc, which calls getRewardText, which calls getAllItemDesc, which
 * calls getItemDesc for each item.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class ActivityData {

	//类型--------------------------------------------- 

	public static final byte Active_Mission = 1;		//任务挑战

	public static final byte Active_Single_Arena = 2;	//单挑擂台

	public static final byte Active_Team_Arena = 3;		//行伍擂台

	public static final byte Active_WarMap_Easy = 4;	//征战沙场(悠闲)

	public static final byte Active_WarMap_Normal = 5;	//征战沙场(扫荡)

	public static final byte Active_WarMap_Hard = 6;	//征战沙场(精英)

	public static final byte Active_PK = 7;				//点将台活动

	public static final byte Active_Country = 8;	//玩法

	public static final byte Active_Draw = 9;	//寻访

	public static final byte Active_WarMap_Point = 10;

	public static final int GET = 1;

	public static final int GOT = 2;

	//字段--------------------------------------------

	public int id;

	/**
	 * One of the Active_* codes above; doActivityFind(UIHandler, ActivityData) switches on it.
	 */
	public byte activeType;

	public String title = ""; // 活动名称

	public int currentNum; // 当前完成数量

	public int totalNum; // 完成上限数量

	public String detailInfo = ""; // 浮动框信息

	public int money1; // 活动奖励中的铜钱、元宝、礼劵

	public int money2;

	public int money3;

	/**
	 * Filled only by parseActivityRewardfromBytes; activity records leave it empty.
	 */
	public Vector itemList = new Vector(); // 活动奖励中的装备/道具列表Vector,Item

	public int activeNum; // 活动奖励所需的活动完成数量

	/**
	 * 解析一条活动信息
	 * @param msg
	 * @return 活动信息
	 */
	public static ActivityData parseActivityfromBytes( Message msg ) {
		// Reads id, type, title, progress and detail in that order, which must match the reply
		// layout, because each getter moves the read position forward.
		ActivityData activeData = new ActivityData();

		activeData.id = msg.getShort();

		activeData.activeType = msg.getByte();

		activeData.title = msg.getString();
		activeData.currentNum = msg.getShort();
		activeData.totalNum = msg.getShort();

		activeData.detailInfo = msg.getString();
		return activeData;
	}

	/**
	 * 解析活动奖励列表
	 * @param msg
	 * @return 活动奖励列表，msg 为空时返回 null
	 */
	public static Vector parseActivityRewardListfromBytes( Message msg ) {
		if( msg != null ) {

			// A count byte above 127 reads as negative in Java, so the loop then runs zero times.
			byte listLen = msg.getByte();
			Vector activeList = new Vector();
			for( int i = 0; i < listLen; i++ ) {
				ActivityData activeData = parseActivityRewardfromBytes(msg);
				activeList.addElement(activeData);
			}

			return activeList;
		} else {
			return null;
		}
	}

	/**
	 * 解析一条活动奖励
	 * @param msg
	 * @return 活动奖励
	 */
	public static ActivityData parseActivityRewardfromBytes( Message msg ) {
		ActivityData rewardData = new ActivityData();
		// Reward layout: needed count (byte), three money ints, then an item count byte followed
		// by name, quantity, icon and grade for each item.
		rewardData.activeNum = msg.getByte();

		rewardData.money1 = msg.getInt();
		rewardData.money2 = msg.getInt();
		rewardData.money3 = msg.getInt();

		byte itemListLen = msg.getByte();
		for( int i = 0; i < itemListLen; i++ ) {
			Item item = new Item();
			item.name = msg.getString();
			item.quantity = msg.getByte();
			item.bagIcon = msg.getByte();
			item.grade = msg.getByte();
			rewardData.itemList.addElement(item);
		}

		return rewardData;
	}

	/**
	 * 领取活动奖励时的奖励获取信息
	 * @param msg
	 * @return
	 */
	public static String parseActivityRewardGet( Message msg ) {
		if( msg == null ) {
			return "";
		}

		StringBuffer strBuf = new StringBuffer();

		// The money amounts come before the item block, so they are read before processAddItemMsg
		// takes its part of the message.
		int money = msg.getInt();
		int money2 = msg.getInt();
		int money3 = msg.getInt();

		MsgHandler.processAddItemMsg(msg);

		String strAddItem = msg.getMsgInfo();

		Player myPlayer = GameWorld.myPlayer;
		// With no player, the reply has still been read, but nothing is added and the result is
		// empty.
		if( myPlayer == null ) {
			return "";
		} else {
			myPlayer.money1 += money;
			myPlayer.money2 += money2;
			myPlayer.money3 += money3;
			strBuf.append(Tool.getMoneyDesc(money, money2, money3, false));
			strBuf.append("\n");
			strBuf.append(strAddItem);
		}

		return strBuf.toString();
	}

	/**
	 * 请求活动列表
	 * @return 完成活动数，总共活动数，当前阶段，活动信息列表
	 */
	public static Object[] browseActivityList() {
		Message sendMsg = MsgHandler.createActivityList();
		if( !MsgHandler.waitForRequest(sendMsg) ) {
			return null;
		}

		Message msg = MsgHandler.getReceiveMsg();
		if( msg == null ) {
			return null;
		}

		int flag = 0;
		// The leading boolean sets the returned stage: 2 when true, 1 when false.
		boolean isOpen = msg.getBoolean();
		if( isOpen ) {
			flag = 2;
		} else {
			flag = 1;
		}

		byte len = msg.getByte();
		int finishNum = 0;
		Vector activityList = new Vector();
		for( int i = 0; i < len; i++ ) {
			ActivityData activityData = parseActivityfromBytes(msg);
			activityList.addElement(activityData);

			// Counts as finished only when progress exactly equals the limit. For example, three
			// activities with two at their limit give finishNum 2 and len 3.
			if( activityData.currentNum == activityData.totalNum ) {
				finishNum++;
			}
		}

		// Order of the result: finished count, total count, stage flag, activity list.
		return new Object[] { new Integer(finishNum), new Integer(len),
				new Integer(flag), activityList };
	}

	/**
	 * 请求活动奖励列表
	 * @return
	 */
	public static Vector browseActivityRewardList() {
		Message sendMsg = MsgHandler.createActivityHortationList();
		if( !MsgHandler.waitForRequest(sendMsg) ) {
			return null;
		}

		Message msg = MsgHandler.getReceiveMsg();
		return parseActivityRewardListfromBytes(msg);
	}

	/** 活动快速发现请求 */
	public void doActivityFind() {
		// Asks the server for this activity's id; the reply goes to processDataBlockFlagMsg.
		Message msg = MsgHandler.createActivityFind(id);

		if( !MsgHandler.waitForRequest(msg) ) {
			return;
		}

		MsgHandler.processDataBlockFlagMsg(MsgHandler.getReceiveMsg());

	}

	/** 领取活动，活动奖励领取 */
	public static boolean doGetActivityReward() {
		// 发送奖励领取
		Message msg = MsgHandler.createGetActivityReward();
		if( !MsgHandler.waitForRequest(msg) ) {

			return false;
		}

		// The reply is read by parseActivityRewardGet, which also adds the money to the player.
		String rewardInfo = parseActivityRewardGet(MsgHandler
				.getReceiveMsg());
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("领取奖励：\n ");
		strBuf.append(rewardInfo);

		UIHandler
				.alertMessage("活动奖励", strBuf.toString(), 6, true);
		return true;
	}

	/**
	 * 点击跳转到各活动目标点
	 * @param uiHandler
	 * @param data
	 */
	public static void doActivityFind( UIHandler uiHandler, ActivityData data ) {

		// Every type except Active_Draw goes to the server find request. Active_PK and unknown
		// codes match no case and do nothing.
		switch ( data.activeType ) {
		case Active_Mission: // 任务挑战

		case Active_Single_Arena: // 单挑擂台
			data.doActivityFind();
			break;

		case Active_Team_Arena: // 行伍擂台

		case Active_WarMap_Easy: // 征战沙场(悠闲)

		case Active_WarMap_Normal: // 征战沙场(扫荡)

		case Active_WarMap_Hard: // 征战沙场(精英)

		case Active_Country: // 玩法//跳转到具体地点
			data.doActivityFind();
			break;
		case Active_Draw: // 寻访
			// 先关闭弹出框
			UIHandler.closeAllUI();
			UIHandler.createBlessUI(uiHandler);
			break;
		case Active_WarMap_Point:

			data.doActivityFind();
			break;

		}

	}

	/*
	 * 获取奖励的描述格式，提供领取界面使用 @param 还差的活动完成数 @return 格式化的描述信息
	 */
	public String getRewardDesc( int rest ) {
		StringBuffer strBuf = new StringBuffer();
		// For example, activeNum 5 and rest 2 give the header, then a red "(还差2个)" note, then a
		// line break and the rewards with two items per line and icons. When rest is 0 or less,
		// the note is left out.
		strBuf.append(Utilities.manageString("完成%U个活动可获得:", activeNum + ""));
		if( rest > 0 ) {
			strBuf.append(Utilities.manageString(
					"/cFF0000(还差%U个)/p", rest + ""));
		}
		strBuf.append("\n");
		strBuf.append(this.getRewardText(2, true));

		return strBuf.toString();
	}

	public String getRewardText( int num, boolean isIcon ) {
		return getRewardText(num, isIcon, true);
	}

	/**
	 * 获取奖励的描述格式，提供领取界面使用
	 * @param num 每行物品数目
	 * @param isIcon 是否使用图标
	 * @param isNewLine 是否换行
	 * @return 格式化的描述信息
	 */
	public String getRewardText( int num, boolean isIcon, boolean isNewLine ) {
		StringBuffer strBuf = new StringBuffer();
		// The money line gets the "金钱：" prefix only when Tool's money text is not empty. Items
		// always follow with no name break.
		String strMoney = Tool.getMoneyDesc(money1, money2, money3, false);

		if( !Tool.isNullText(strMoney) ) {
			strBuf.append("金钱：");
			strBuf.append(strMoney);
			if( isNewLine ) {
				strBuf.append("\n");
			}
		}
		String strItem = getAllItemDesc(num, isIcon, false);
		if( !Tool.isNullText(strItem) ) {
			strBuf.append(strItem);
		}
		return strBuf.toString();
	}

	/**
	 * 获取奖励的描述格式，提供领取界面使用
	 * @param quantity 还差的活动完成数
	 * @return
	 */
	public String getSimpleDesc( int quantity ) {
		return PowerString.makeItemSmallIconString(getRewardDesc(quantity));
	}

	/**
	 * True for a null list as well as an empty one, matching getItemNum, which returns 0.
	 */
	public boolean isNoItem() {
		return itemList == null || itemList.size() == 0;
	}

	public Item getFirstRewardItem() {
		return getRewardItem(0);
	}

	public Item getRewardItem( int index ) {
		// Returns null when the index is outside the item list, so callers must check the result.
		if( Tool.isArrayIndexOutOfBounds(index, itemList) ) {
			return null;
		}
		return (Item) itemList.elementAt(index);
	}

	public String getMoneyDesc( boolean nameNewLine ) {
		return getMoneyDesc(false, nameNewLine);
	}

	public String getIconMoneyDesc( boolean nameNewLine ) {
		return getMoneyDesc(true, nameNewLine);
	}

	/** 金钱描述，可选是否使用图标 */
	public String getMoneyDesc( boolean isIcon, boolean nameNewLine ) {
		// The same three amounts go through either the icon formatter or the plain formatter from
		// Tool.
		return isIcon ? Tool.getIconMoneyDesc(money1, money2, money3,
				nameNewLine) : Tool.getMoneyDesc(money1, money2, money3,
				nameNewLine);
	}

	/**
	 * Non-Item entries are skipped, but they still count toward i. After item i there is a line
	 * break when (i+1) is a multiple of num, otherwise two spaces. With num 2, items 0, 1 and 2
	 * are followed by spaces, a break, then spaces. A num of 0 or less means spaces only.
	 */
	public String getAllItemDesc( int num, boolean isIcon, boolean nameNewLine ) {
		StringBuffer strBuf = new StringBuffer();

		for( int i = 0; i < itemList.size(); i++ ) {
			Object obj = itemList.elementAt(i);
			if( obj == null || !(obj instanceof Item) ) {
				continue;
			}

			Item item = (Item) obj;
			strBuf.append(getItemDesc(item, isIcon, nameNewLine));
			// 换行/空格
			strBuf.append(
					num > 0 && (i + 1) % num == 0 ? "\n" : "  ");
		}

		return strBuf.toString();
	}

	/** 显示名称和数目 */
	public String getItemDesc( Item item, boolean isIcon,
			boolean nameNewLine ) {
		if( item == null ) {
			return "";
		}

		StringBuffer strBuf = new StringBuffer();
		// In icon mode the quantity is carried by the icon string, so the " X n" suffix is added
		// only in text mode.
		if( isIcon ) {
			strBuf.append(item.getIconString(item.quantity));
		}

		// There is always a separator before the name, a line break or a space, even when no icon
		// comes before it.
		strBuf.append(nameNewLine ? "\n" : " ");
		strBuf.append(item.getNameInfo(false));

		if( !isIcon ) {
			strBuf.append(new StringBuffer(" X ").append(item.quantity)
					.toString());
		}

		return strBuf.toString();
	}

	public int getActiveNum() {
		return this.activeNum;
	}

	public int getItemNum() {
		return null == this.itemList ? 0 : this.itemList.size();
	}
}
