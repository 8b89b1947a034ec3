/*
 * Models one country building's upgrade requirements as sent by the server, and drives the
 * client-side flows for listing, inspecting, upgrading and removing such buildings. Each flow
 * builds a request through MsgHandler, calls waitForRequest, then reads the reply from
 * getReceiveMsg; a false result or null reply ends the flow with no change. Replies are parsed
 * field by field in a fixed order, so the read sequence must match what the server writes.
 * doCountryBuildOperate is the entry point: it fetches a building's info, shows the requirement
 * text in a dialog, and hands off to the upgrade or remove flow.
 */
package com.hz.core;

import com.hz.actor.NPC;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class CountryBuild {
	// 建筑物类型
	public int id;
	// 建筑物等级
	public int level;
	// 元宝、铜钱、木材、石材、铁矿、土地、国家等级、繁荣度
	public int reqMoney1, reqMoney3, reqWood, reqStone, reqIron, reqLand,
			reqLevel, reqProsperity;

	// 用于记录现有的元宝、铜钱、木材、石材、铁矿、土地、国家等级、繁荣度
	public int nowMoney1, nowMoney3, nowWood, nowStone, nowIron, nowLand,
			nowLevel, nowProsperity;

	public String info;

	/**
	 * Static cache shared across callers; it stays null until doGetCountryCanBuildList receives a
	 * reply, so getCanBuildList can return null.
	 */
	public static Vector canBuildList = null;

	public static Vector getCanBuildList() {
		return canBuildList;
	}

	/**
	 * Reads id, level, six int amounts, reqLevel as a byte, reqProsperity as an int, then the info
	 * string, advancing the message cursor; callers may read further fields after this returns.
	 */
	public static CountryBuild fromBytesToCountryBuild(Message msg) {
		CountryBuild build = new CountryBuild();
		build.id = msg.getByte();
		build.level = msg.getByte();
		build.reqMoney1 = msg.getInt();
		build.reqMoney3 = msg.getInt();
		build.reqWood = msg.getInt();
		build.reqStone = msg.getInt();
		build.reqIron = msg.getInt();
		build.reqLand = msg.getInt();
		build.reqLevel = msg.getByte();
		build.reqProsperity = msg.getInt();
		build.info = msg.getString();
		return build;
	}

	/**
	 * Only requirements above 0 get a line; each line pairs the required amount with the current
	 * amount, and getCompareDesc colours the current part when it falls short.
	 */
	public String getOperateString() {
		String s = "";
		if (!Tool.isNullText(info)) {
			s += info + "\n";
		}
		s += "升级需求:\n";
		if (reqLevel > 0) {
			s += getCompareDesc("国家等级:" + reqLevel, Utilities.manageString(
					"(目前%U级)", new StringBuffer().append( nowLevel ).toString()), reqLevel,
					nowLevel)
					+ "\n";
		}

		if (reqMoney1 > 0) {
			s += getCompareDesc("元宝:" + reqMoney1, Utilities.manageString(
					"(现有%U)", new StringBuffer().append( nowMoney1 ).toString()), reqMoney1,
					nowMoney1)
					+ "\n";
		}
		if (reqMoney3 > 0) {
			s += getCompareDesc("铜钱:" + reqMoney3, Utilities.manageString(
					"(现有%U)", new StringBuffer().append( nowMoney3 ).toString()), reqMoney3,
					nowMoney3)
					+ "\n";
		}
		if (reqWood > 0) {
			s += getCompareDesc("木材:" + reqWood, Utilities.manageString(
					"(现有%U)", new StringBuffer().append( nowWood ).toString()), reqWood,
					nowWood)
					+ "\n";
		}
		if (reqStone > 0) {
			s += getCompareDesc("石材:" + reqStone, Utilities.manageString(
					"(现有%U)", new StringBuffer().append( nowStone ).toString()), reqStone,
					nowStone)
					+ "\n";
		}
		if (reqIron > 0) {
			s += getCompareDesc("铁矿:" + reqIron, Utilities.manageString(
					"(现有%U)", new StringBuffer().append( nowIron ).toString()), reqIron, nowIron)
					+ "\n";
		}
		if (reqLand > 0) {
			s += getCompareDesc("土地:" + reqLand, Utilities.manageString(
					"(现有%U)", new StringBuffer().append( nowLand ).toString()), reqLand, nowLand)
					+ "\n";
		}
		if (reqProsperity > 0) {
			s += getCompareDesc("繁荣度:" + reqProsperity, Utilities
					.manageString("(现有%U)", new StringBuffer().append( nowProsperity ).toString()),
					reqProsperity, nowProsperity)
					+ "\n";
		}
		return s;
	}

	/**
	 * endValue is the required amount and startValue the current one; for example, a required 500
	 * wood against a current 300 makes 300 < 500, so "(现有300)" is coloured.
	 */
	public static String getCompareDesc(String headStr, String endStr,
			int endValue, int startValue) {
		String tempStr = headStr;
		if (startValue < endValue) {
			// 不足时以红色显示
			tempStr += PowerString.makeColorString(endStr,
					16711680);
		} else {
			tempStr += endStr;
		}
		return tempStr;
	}

	public static void doGetCountryCanBuildList() {
		// Requests only when the cache is null or empty, so a list received once is reused on
		// every later call.
		if (canBuildList == null || canBuildList.size() <= 0) {
			// 获得建设数据列表
			Message msg = MsgHandler.createCountryCanBuildList();
			boolean ok = MsgHandler.waitForRequest(msg);
			if (ok) {
				msg = MsgHandler.getReceiveMsg();
				if (msg != null) {
					// 有多少数据
					byte size = msg.getByte();
					canBuildList = new Vector();
					// 转换成标准数据存储
					for (int i = 0; i < size; i++) {
						canBuildList.addElement(fromBytesToCountryBuild(msg));
					}
				}
			}
		}
	}

	public static boolean doCountryBuildingUpLevel(NPC npc, int buildID,
			boolean isNew) {
		if (npc == null) {
			return false;
		}
		// 发送建筑物升级请求
		Message msg = MsgHandler.createCountryBuildingUpgradeMsg(npc.getId(),
				buildID);

		boolean ok = MsgHandler.waitForRequest(msg);

		if (!ok) {
			return false;
		}

		msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return false;
		}
		// The confirmation dialogs are closed before the animation plays at the building's screen
		// position, which is its map position plus the map offset.
		UIHandler.closeAllUI();

		if (GameWorld.gameMap != null) {
			GameWorld.gameMap.setTag((byte) 16, true);
		}
		int x = npc.getPx() + GameMap.offsetX;
		int y = npc.getPy() + GameMap.offsetY;

		// Stage 1 plays for 1000 ms, then stage 2 for a new building or stage 3 for an upgrade for
		// 200 ms; the reply is only processed after both.
		GameView.setWorldInfoSprite(1236, x, y, 1, true);
		GameCanvas.waitForTime(1000);

		GameView.setWorldInfoSprite(1236, x, y, isNew ? 2 : 3, true);
		GameCanvas.waitForTime(200);

		MsgHandler.processDataFlagMsg(msg);
		return true;
	}

	/**
	 * Only building type 1 is refused; every other id may be removed.
	 */
	public static boolean isBuildingCanDelete(int buildingID) {
		return (buildingID != 1) ;
	}

	public static boolean doCountryBuildingRemove(NPC npc) {
		if (npc == null) {
			return false;
		}
		byte type = npc.buildType;
		byte level = npc.getLevel();
		if (!isBuildingCanDelete(type)) {
			UIHandler.alertMessage("该建筑不能拆除!");
			return false;
		}
		int ret = UIHandler
				.waitForTwiceSureUI(
						"温馨提示",
						Utilities
								.manageString(
										"您确定要拆除/cff0000%U/p吗？",
										new StringBuffer().append( Define.getBuildingText(type) ).append(
												level).append("级").toString()),
						3);
		// Any result other than 1 from the confirmation dialog cancels the removal before a
		// request is sent.
		if (ret != 1) {
			return false;
		}
		Message msg = MsgHandler.createCountryBuildingRemoveMsg(npc.getId());
		boolean ok = MsgHandler.waitForRequest(msg);
		if (!ok) {
			return false;
		}
		msg = MsgHandler.getReceiveMsg();
		if (msg == null) {
			return false;
		}
		UIHandler.closeAllUI();
		if (GameWorld.gameMap != null) {
			GameWorld.gameMap.setTag((byte) 16, true);
		}
		int x = npc.getPx() + GameMap.offsetX;
		int y = npc.getPy() + GameMap.offsetY;
		GameView.setWorldInfoSprite(1236, x, y, 1, true);
		GameCanvas.waitForTime(1000);
		MsgHandler.processDataFlagMsg(msg);
		return true;
	}

	public static void doCountryBuildOperate(NPC npc) {
		if (npc == null) {
			return;
		}
		// 获取建筑物信息
		Message msg = MsgHandler.createCountryBuildInfo(npc.getId());
		boolean ok = MsgHandler.waitForRequest(msg);
		if (ok) {
			msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return;
			} else {
				byte flag = msg.getByte();
				// A negative flag carries an error string, 2 means the building is at its highest
				// level, and any other value is followed by the requirement fields and then the
				// current amounts.
				if (flag < 0) {
					// 如果不能继续建设了
					UIHandler.errorMessage(msg.getString());
				} else {
					String title, content;
					boolean right = false;
					if (flag == 2) {
						title = "温馨提示";
						content = "该建筑已经是最高级！";
						right = true;
					} else {
						CountryBuild build = fromBytesToCountryBuild(msg);
						if (build == null) {
							return;
						}
						// The current amounts follow the requirement block in the same order, with
						// nowLevel again a single byte.
						build.nowMoney1 = msg.getInt();
						build.nowMoney3 = msg.getInt();
						build.nowWood = msg.getInt();
						build.nowStone = msg.getInt();
						build.nowIron = msg.getInt();
						build.nowLand = msg.getInt();
						build.nowLevel = msg.getByte();
						build.nowProsperity = msg.getInt();
						// Incremented after reading, so a received level of 2 is shown and
						// compared as 3.
						build.nowLevel++;
						title = Define.getBuildingText(build.id)
								+ build.level + "级";
						content = build.getOperateString();
					}
					// When the building is at its highest level, the first button label is null; a
					// result of 1 starts the upgrade and 2 starts the removal.
					int ret = UIHandler.waitForTwiceSureUI(title, content,
							right ? null : "升级", "拆除",
							6);
					if (ret == 1) {
						// 升级按钮
						doCountryBuildingUpLevel(npc, npc.buildType, false);
					}
					if (ret == 2) {
						doCountryBuildingRemove(npc);
					}
				}
			}
		}
	}

	/**
	 * Lists the requirements without current amounts or colouring, and in a different order from
	 * getOperateString, putting country level and prosperity first.
	 */
	public String getReqText() {
		StringBuffer sb = new StringBuffer();
		if (!Tool.isNullText(info)) {
			sb.append(info + "\n");
		}
		if (reqLevel > 0) {
			sb.append(Utilities.manageString("%U级国家", new StringBuffer().append( reqLevel ).toString())
					+ "\n");
		}
		if (reqProsperity > 0) {
			sb.append("繁荣度:" + reqProsperity + "\n");
		}
		if (reqMoney1 > 0) {
			sb.append("元宝:" + reqMoney1 + "\n");
		}
		if (reqMoney3 > 0) {
			sb.append("铜钱:" + reqMoney3 + "\n");
		}
		if (reqWood > 0) {
			sb.append("木材:" + reqWood + "\n");
		}
		if (reqStone > 0) {
			sb.append("石材:" + reqStone + "\n");
		}
		if (reqIron > 0) {
			sb.append("铁矿:" + reqIron + "\n");
		}
		if (reqLand > 0) {
			sb.append("空余土地:" + reqLand + "\n");
		}
		return sb.toString();
	}

	/**
	 * Maps building types 1 to 12 to sprite ids; any other id gives -1.
	 */
	public static int getCountryBuildSpriteId(int id) {
		int spriteID = -1;
		switch (id) {
		case 1:
			spriteID = 1238;
			break;
		case 2:
			spriteID = 1243;
			break;
		case 3:
			spriteID = 1242;
			break;
		case 4:
			spriteID = 1240;
			break;
		case 5:
			spriteID = 1248;
			break;
		case 6:
			spriteID = 1239;
			break;
		case 7:
			spriteID = 1241;
			break;
		case 8:
			spriteID = 1249;
			break;
		case 9:
			spriteID = 1246;
			break;
		case 10:
			spriteID = 1247;
			break;
		case 11:
			spriteID = 1245;
			break;
		case 12:
			spriteID = 1244;
			break;
		}
		return spriteID;
	}
}
