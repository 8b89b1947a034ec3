/*
 * Holds two kinds of data fetched from the server: the daily activity panel (reward-claimed flag,
 * activity list, next reward tier) and one "power road" entry used for jumping to a map or a shop.
 * The fields are private with no setters, so only the static getActivityDailyInfo and
 * getPowerRoadList fill them, each from a request–wait–receive exchange through MsgHandler. Both
 * parsers swallow exceptions and return whatever was read up to that point. The instance getters
 * then turn the stored fields into the colour-coded panel text, and doActivityFind carries out the
 * jump.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class ActivityHelper {

	// 跳转类型
	public static final byte TYPE_POWER_ROAD_UPGRADE = 1; // 升级之路

	public static final byte TYPE_POWER_ROAD_YATNA = 2; // 鸦痞之路

	public static final byte TYPE_POWER_ROAD_WORLD = 3; // 天下之路

	public static final byte TYPE_POWER_ROAD_RICH = 4; // 富贵之路

	public static final byte TYPE_POWER_ROAD_SOCIETY = 5; // 江湖之路

	public static final byte TYPE_POWER_ROAD_COUNTRY = 6; // 华夏之路

	public static final byte TYPE_HOT_POINT = 7; // 最新上线

	private byte type;

	private int icon;

	private int name;

	private String desc;

	private String rewardText;

	private byte reqLv;

	private int mapId;

	private String npc;
	
	private int shopId;

	private boolean isFinish = false;

	private boolean isStart = false;

	private String time;

	private Vector activityList;

	private boolean haveMoreReward;

	private ActivityData reward;

	private boolean isGetReward;

	/**
	 * A road can be jumped to only when it has a map or a shop; getNpc and doActivityFind both
	 * depend on this check.
	 */
	public boolean isShowRoadFind() {
		return this.mapId > 0 || this.shopId > 0;
	}

	public String getInfo() {

		StringBuffer desc = new StringBuffer();

		// Each section (description, reward, level) is added only when it has content, so an empty
		// road gives an empty string.
		if( !Tool.isNullText(this.desc) ) {
			desc.append("/cfefe1e简介:/p ");
			desc.append(this.desc);
			desc.append("\n");
		}

		if( !Tool.isNullText(this.rewardText) ) {
			desc.append("/cfefe1e奖励:/p ");
			desc.append(this.rewardText);
			desc.append("\n");
		}

		if( reqLv > 0 ) {
			desc.append(Utilities.manageString(
					"/cfefe1e条件:/p 等级 %U 级", reqLv + ""));
		}

		return desc.toString();
	}

	/**
	 * 每日活动开启列表
	 * @return
	 */
	public Vector getDailyActivityList() {
		return activityList;
	}

	public String getDailyRewardDesc() {
		// haveMoreReward is false when the reply had no further tier. Returning here also avoids
		// reading reward, which is then null.
		if( !haveMoreReward ) {
			return "你居然达到了活动完成数的上限！果真神人也！";
		}

		StringBuffer strBuf = new StringBuffer();
		if( isCanGetReward() ) {
			strBuf.append("当前可领取奖励：\n");
		} else {
			// The tier needs activeNum finished activities; those finished already are counted off.
			int rest = reward.activeNum;
			for( int i = 0; activityList != null && i < activityList.size(); i++ ) {
				ActivityData activity = (ActivityData) activityList.elementAt(i);
				if( activity.currentNum == activity.totalNum ) {
					rest--;
				}
			}
			strBuf.append(new StringBuffer(String.valueOf(Utilities.manageString(
					"再完成%U个即可领取奖励：", rest + "")))
					.append("\n").toString());
		}
		String strMoney = Tool.getIconMoneyDesc(reward.money1,
				reward.money2, reward.money3, false);

		if( !Tool.isNullText(strMoney) ) {
			strBuf.append(strMoney);
			strBuf.append("\n");
		}

		strBuf.append(reward.getAllItemDesc(2, true, false));

		return PowerString.makeItemSmallIconString(strBuf.toString());
	}

	/**
	 * 根据跳转类型取得对应的事件
	 * @param type
	 * @return
	 */
	public static int getEventByPowerRoadType( int type ) {
		int eventType;

		// Types 2 to 6 map to 9604 to 9608. Type 1, type 7 and any other value fall back to 9603.
		switch ( type ) {
		case ActivityHelper.TYPE_POWER_ROAD_YATNA: // 鸦痞之路
			eventType = 9604;
			break;

		case ActivityHelper.TYPE_POWER_ROAD_WORLD: // 天下之路
			eventType = 9605;
			break;

		case ActivityHelper.TYPE_POWER_ROAD_RICH: // 富贵之路
			eventType = 9606;
			break;

		case ActivityHelper.TYPE_POWER_ROAD_SOCIETY: // 江湖之路

			eventType = 9607;
			break;

		case ActivityHelper.TYPE_POWER_ROAD_COUNTRY: // 华夏之路

			eventType = 9608;
			break;

		default:

			eventType = 9603;
			break;
		}

		return eventType;
	}

	/**
	 * 面板当前可以领取奖励
	 * @return
	 */
	public boolean isCanGetReward() {
		// The flag is read straight from the reply's first boolean; the panel can claim when the
		// flag is false.
		return !isGetReward;
	}

	/**
	 * @return ActivityData.activeNum
	 */
	public int getActiveNum() {
		// Returns 0 when there is no next tier, either because the server sent none or because
		// parsing stopped early.
		if( reward == null ) {
			return 0;
		}
		return reward.activeNum;
	}

	/** 获取信息，活动，奖励 */
	public static ActivityHelper getActivityDailyInfo() {

		// Uses the same request as ActivityData.browseActivityList, but reads the first boolean as
		// the reward-claimed flag.
		Message sendMsg = MsgHandler.createActivityList();
		if( !MsgHandler.waitForRequest(sendMsg) ) {
			return null;
		}

		Message msg = MsgHandler.getReceiveMsg();
		if( msg == null ) {
			return null;
		} else {

			ActivityHelper data = new ActivityHelper();

			// A read failure partway through leaves the later fields at their defaults (null list
			// or reward, false flags), yet the object is still returned.
			try {

				data.isGetReward = msg.getBoolean();

				Vector activityList = new Vector();
				byte len = msg.getByte();
				for( int i = 0; i < len; i++ ) {
					ActivityData activityData = ActivityData
							.parseActivityfromBytes(msg);
					activityList.addElement(activityData);
				}

				data.activityList = activityList;

				data.haveMoreReward = msg.getBoolean();
				if( data.haveMoreReward ) {
					data.reward = ActivityData
							.parseActivityRewardfromBytes(msg);
				}

			} catch (Exception ex) {
			}

			return data;
		}
	}

	/** 获取指定类型的跳转列表 */
	public static Vector getPowerRoadList( int powerType ) {
		Message sendMsg = MsgHandler
				.createActivityPowerRoadList(powerType);
		if( !MsgHandler.waitForRequest(sendMsg) ) {
			return null;
		}

		Message msg = MsgHandler.getReceiveMsg();
		if( msg == null ) {
			return null;
		} else {
			Vector powerRoadList = new Vector();
			try {

				byte listLen = msg.getByte();
				for( int i = 0; i < listLen; i++ ) {
					ActivityHelper road = new ActivityHelper();

					// Per-road layout: type, icon, name, description, reward text, level, map,
					// NPC, shop, then the optional mission and time blocks. The order must match
					// the reply exactly.
					road.type = msg.getByte();
					road.icon = msg.getInt();
					road.name = msg.getInt();
					road.desc = msg.getString();
					road.rewardText = msg.getString();
					road.reqLv = msg.getByte();
					road.mapId = msg.getInt();
					road.npc = msg.getString();
					road.shopId = msg.getInt();
					
					// 是否带任务完成状态
					boolean isMission = msg.getBoolean();
					if( isMission ) {
						road.isFinish = msg.getBoolean();
					}

					// 是否带时间信息，未开始时才读取具体时间
					boolean isHaveTime = msg.getBoolean();
					// isStart is set from the message inside the condition; time is read only when
					// a time block exists and the road has not started.
					if( isHaveTime && !(road.isStart = msg.getBoolean()) ) {
						road.time = msg.getString();
					}

					powerRoadList.addElement(road);
				}

			} catch (Exception ex) {
			}

			return powerRoadList;
		}

	}

	/** 有新奖励时为玩家打上显示奖励的标记 */
	public static void doNewReward( Message msg ) {
		// Only the first byte is read; any positive value sets the player's new-reward flag, and 0
		// or a negative value leaves it alone.
		int icon = msg.getByte();
		if( icon > 0 ) {

			GameWorld.setModelSetting(GameWorld.myPlayer,
					GameWorld.SETTING_NEW_REWARD, true);

		}
	}

	/**
	 * 执行 “快速寻访”的操作，自动关闭已打开的 UI
	 */
	public void doActivityFind() {
		if( !isShowRoadFind() ) {
			return;
		}

		// The UI is closed before the same-map check, so even the prompt-only case closes the open
		// windows.
		UIHandler.closeAllUI();

		// The map takes precedence over the shop when both are set.
		if( mapId > 0 ) {
			if( GameWorld.getCurMapID() == mapId ) {
				WorldMessage.addPromptMsg("/cFADA89您要找的目标在本地图！/p");
				return;
			}

			GameWorld.doJumpMap(mapId);
		} else if( shopId > 0 ) {
			GameWorld.doBrowseShop((short) shopId, null);
		}

	}

	public int getName() {
		return this.name;
	}

	public String getTime() {

		if( isStart ) {
			return "正在进行中";
		} else {
			// Null when no time was sent, or when the road had no time block.
			return time;
		}

	}

	public boolean isFinish() {
		return isFinish;
	}

	public int getIcon() {
		return icon;
	}

	public String getNpc() {

		if( Tool.isNullText(npc) ) {
			return null;
		}

		// When a jump is possible, the format adds a "{}" marker before the NPC name; otherwise it
		// shows the plain coloured name.
		if( isShowRoadFind() ) {
			return Utilities.manageString(
					"/cfefe1e任务接获人:/p /cfc5c9c{}%U/p", npc);
		}

		return Utilities.manageString(
				"/cfefe1e任务接获人:/p /cfc5c9c%U/p", npc);
	}
}
