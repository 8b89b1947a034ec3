/*
 * Decodes country missions from server messages, builds their display text, and runs the open,
 * accept, submit and cancel exchanges for an NPC. Each exchange builds a request with MsgHandler,
 * blocks in waitForRequest, then reads the reply from getReceiveMsg, so reply fields must be read
 * in the exact order the server writes them. Accept, submit and cancel share state on the NPC:
 * accept sets buildOverTime and buildHeadStatus, while submit and cancel reset both to -1. Accept
 * and submit also overwrite the local player's money with the totals the server returns.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Vector;

/**
 * <description> 国家任务 </description>
 */
public class CountryMission {

	public short id;
	public String name;
	/**
	 * Minutes, formatted by getTimeStrByMin in getTime; zero or below shows the
	 * immediate-completion text instead.
	 */
	public short time;// 时间
	public int rewardMoney1;// 奖励金钱
	public int rewardMoney2;
	public int rewardMoney3;

	public int needMoney1;// 消耗的钱
	public int needMoney2;
	public int needMoney3;

	public String info;// 说明

	public int rewardArmy;// 奖励军力值
	public int rewardContri;// 奖励贡献
	public int rewardLand;// 奖励土地
	public int rewardPeople;// 奖励人口
	public int rewardPersprop;// 奖励繁荣
	public int rewardExp;// 奖励经验

	/**
	 * Shown in getDesc's header as how many of the listed random rewards are granted.
	 */
	public byte randomNum;// 随机获得的奖励项数目
	public Item[] rewardItem;// 道具奖励

	/**
	 * Stays null when the message's flag says there is no required item.
	 */
	public Item needItem;// 需求的道具

	/**
	 * 从消息中解析国家任务
	 */
	public static CountryMission fromBytesToCountryMission(Message msg) {
		// Fields are read in fixed wire order; reading one out of place shifts every later read,
		// including the item list.
		CountryMission mission = new CountryMission();
		mission.id = msg.getShort();
		mission.name = msg.getString();
		mission.time = msg.getShort();
		mission.rewardMoney1 = msg.getInt();
		mission.rewardMoney2 = msg.getInt();
		mission.rewardMoney3 = msg.getInt();
		mission.needMoney1 = msg.getInt();
		mission.needMoney2 = msg.getInt();
		mission.needMoney3 = msg.getInt();
		mission.info = msg.getString();
		mission.rewardArmy = msg.getInt();
		mission.rewardContri = msg.getInt();
		mission.rewardLand = msg.getInt();
		mission.rewardPeople = msg.getInt();
		mission.rewardPersprop = msg.getInt();
		mission.rewardExp = msg.getInt();
		mission.randomNum = msg.getByte();
		// 道具奖励个数
		byte rewardSize = msg.getByte();
		// A size of zero gives an empty array, not null, which getDesc's length check then skips.
		mission.rewardItem = new Item[rewardSize];
		for (int i = 0; i < rewardSize; i++) {
			mission.rewardItem[i] = Item.fromMissionBytes(msg);
		}
		// 所需要的任务道具
		boolean isHasNeedItem = msg.getBoolean();
		if (isHasNeedItem) {
			mission.needItem = Item.fromMissionBytes(msg);
		}
		return mission;
	}

	/**
	 * Builds the text in sections: info, a requirement line of time, nonzero costs and item, a
	 * fixed reward line, then a random reward block. For example, time 0 and needMoney1 50 with
	 * the other costs 0 gives the line "需求:马上完成 元宝50 ".
	 */
	public String getDesc() {
		String sb = "";

		// 任务说明
		if (!Tool.isNullText(this.info)) {
			sb += this.info + "\n";
		}

		// 功能需要
		{
			sb += "需求:";
			sb += getTime() + " ";

			if (this.needMoney1 > 0) {
				sb += "元宝" + this.needMoney1 + " ";
			}
			if (this.needMoney2 > 0) {
				sb += "声望" + this.needMoney2 + " ";
			}
			if (this.needMoney3 > 0) {
				sb += "铜钱" + this.needMoney3 + " ";
			}
			if (this.needItem != null) {
				sb += this.needItem.getIconString(needItem.quantity)
						+ this.needItem.getNameInfo(false);
			}
			sb += "\n";

			String tempStr = "";
			if (this.rewardPersprop > 0) {
				tempStr += "繁荣度+" + this.rewardPersprop + "  ";
			}
			if (this.rewardExp > 0) {
				tempStr += "经验+" + this.rewardExp;
			}
			if (!Tool.isNullText(tempStr)) {
				sb += "奖励:" + tempStr + "\n";
			}

		}

		// The earlier tempStr was scoped to the block above, so this declaration starts a fresh
		// buffer for the random rewards.
		String tempStr = "";
		if (this.rewardMoney1 > 0) {
			tempStr += "元宝:" + this.rewardMoney1 + "\n";
		}
		if (this.rewardMoney2 > 0) {
			tempStr += "声望:" + this.rewardMoney2 + "\n";
		}
		if (this.rewardMoney3 > 0) {
			tempStr += "铜钱:" + this.rewardMoney3 + "\n";
		}
		if (this.rewardArmy > 0) {
			tempStr += "军力值:" + this.rewardArmy + "\n";
		}
		if (this.rewardContri > 0) {
			tempStr += "贡献度:" + this.rewardContri + "\n";
		}
		if (this.rewardLand > 0) {
			tempStr += "土地:" + this.rewardLand + "\n";
		}
		if (this.rewardPeople > 0) {
			tempStr += "人口:" + this.rewardPeople + "\n";
		}
		if (this.rewardItem != null && this.rewardItem.length != 0) {
			tempStr += Item.getRewardItemListDesc(this.rewardItem) + "\n";
		}
		// The random-reward header appears only when at least one random entry is nonzero;
		// randomNum is substituted for %U.
		if (!Tool.isNullText(tempStr)) {
			sb += Utilities.manageString("及随机获得以下的%U项奖励:", "" + randomNum)
					+ "\n";
			sb += tempStr;
		}

		return PowerString.makeItemSmallIconString(sb);
	}

	/**
	 * 任务时间
	 */
	public String getTime() {
		return time > 0 ? Utilities.manageString("耗时%U", Utilities.getTimeStrByMin(time,
				true)) : "马上完成";
	}

	/**
	 * 打开国家任务界面
	 */
	public static Vector doCountryMissionOpen(NPC npc) {
		// Returns null on a null NPC, a failed request or no reply; otherwise returns a Vector,
		// which is empty when the server sends a count of zero.
		if (npc == null) {
			return null;
		}
		// 请求任务列表
		Message msg = MsgHandler.createCountryMissionOpen(npc.getId());
		if (!MsgHandler.waitForRequest(msg)) {
			return null;
		}
		msg = MsgHandler.getReceiveMsg();
		if (msg != null) {
			// 解析数据
			byte size = msg.getByte();
			Vector missionList = new Vector();
			for (int i = 0; i < size; i++) {
				CountryMission mission = fromBytesToCountryMission(msg);
				missionList.addElement(mission);
			}
			return missionList;
		}
		return null;
	}

	/**
	 * 接受任务
	 */
	public static boolean doCountryMissionAccept(NPC npc, CountryMission mission) {
		if (npc == null || mission == null) {
			return false;
		}
		// Money is checked locally first, so no request is sent when the player cannot pay.
		if (!Model.checkEnoughMoney(mission.needMoney1, mission.needMoney2,
				mission.needMoney3)) {
			return false;
		}
		Message msg = MsgHandler.createCountryMissionAccept(npc.getId(),
				mission.id);
		if (!MsgHandler.waitForRequest(msg)) {
			return false;
		}
		Message msg1 = MsgHandler.getReceiveMsg();
		if (msg1 != null) {
			// 设置npc的结束时间
			long time = msg1.getLong();
			time += System.currentTimeMillis();
			npc.buildOverTime = time;
			// 设置npc头顶状态
			npc.buildHeadStatus = msg1.getByte();

			// 减少钱的数目
			int money1 = msg1.getInt();
			int money2 = msg1.getInt();
			int money3 = msg1.getInt();

			// 删除道具等
			byte itemDelSize = msg1.getByte();
			short[] itemPos = new short[itemDelSize];
			byte[] itemNum = new byte[itemDelSize];
			for (int i = 0; i < itemDelSize; i++) {
				itemPos[i] = msg1.getShort();
				itemNum[i] = msg1.getByte();
			}

			// 减掉本地道具数量及设置钱数
			Player myPlayer = GameWorld.myPlayer;
			if (myPlayer != null) {
				myPlayer.money1 = money1;
				myPlayer.money2 = money2;
				myPlayer.money3 = money3;
				if (myPlayer.bag != null && itemPos.length > 0
						&& itemNum.length > 0) {
					for (int i = 0; i < itemPos.length; i++) {
						myPlayer.bag.removeBagItemByPos(itemPos[i], itemNum[i]);
					}
				}
			}

		} else {
			return false;
		}

		return true;
	}

	/**
	 * 完成任务提交
	 */
	public static boolean doCountryMissionSubmit(NPC npc) {
		if (npc == null) {
			return false;
		}
		// Any exception while reading the reply shows a failure alert, and the method returns
		// false.
		try {
			Message msg = MsgHandler.createCountryMissionSubmit(npc.getId());
			if (!MsgHandler.waitForRequest(msg)) {
				return false;
			}
			Message msg1 = MsgHandler.getReceiveMsg();
			if (msg1 == null) {
				return false;
			}
			Player myPlayer = GameWorld.myPlayer;

			StringBuffer sb = new StringBuffer();
			// Money values are new totals. People, prosperity, army and land are shown as
			// increments.
			int setMoney1 = msg1.getInt();
			int setMoney2 = msg1.getInt();
			int setMoney3 = msg1.getInt();
			int honor = msg1.getInt();
			int people = msg1.getInt();
			int prosperity = msg1.getInt();
			int army = msg1.getInt();
			int freeLand = msg1.getInt();

			// 升级消息
			MsgHandler.processUpLevelMsg(msg1, myPlayer, sb);

			// 宠物奖励
			boolean isHavePet = msg1.getBoolean();
			if (isHavePet) {
				Player pet = (Player) myPlayer.getPet();
				MsgHandler.parsePetReward(msg1, pet, sb);
			}

			// 新增道具
			MsgHandler.processAddItemMsg(msg1);

			// 其他信息
			sb.append(msg1.getMsgInfo());

			// 设置本地钱型
			if (myPlayer != null) {
				Model.setPlayerMoney(setMoney1, setMoney2, setMoney3, sb,
						false, 0xFFFFFF);
				// 国家相关属性
				if (honor > myPlayer.countryHonor) {
					sb.append("贡献度+" + (honor - myPlayer.countryHonor) + "\n");
				}
				myPlayer.countryHonor = honor;

				if (people > 0) {
					sb.append("民众+" + people + "\n");
				}
				if (prosperity > 0) {
					sb.append("繁荣度+" + prosperity + "\n");
				}
				if (army > 0) {
					sb.append("军力值+" + army + "\n");
				}
				if (freeLand > 0) {
					sb.append("土地+" + freeLand + "\n");
				}
			}

			// 清除npc的任务状态
			npc.buildOverTime = -1;
			npc.buildHeadStatus = -1;
			WorldMessage.addPointMsg(sb.toString());
			return true;
		} catch (Exception e) {
			UIHandler.alertMessage("提交国家任务失败！");
		}
		return false;
	}

	/**
	 * 取消当前国内建设任务
	 */
	public static void doCountryBuildCancel(NPC npc) {
		if (npc == null) {
			return;
		}
		// Only a dialog result of 1 sends the cancel request; any other result leaves the mission
		// running.
		if (UIHandler
				.waitForTwiceSureUI("温馨提示", "任务执行中，取消任务将会损失投入的资源，是否继续？",
						6) == 1) {
			Message msg = MsgHandler.createCountryMissionCancel(npc.getId());
			if (!MsgHandler.waitForRequest(msg)) {
				return;
			}
			Message msg1 = MsgHandler.getReceiveMsg();
			if (msg1 == null) {
				return;
			}
			// Only the reply's presence is checked; its contents are not read.
			npc.buildOverTime = -1;
			npc.buildHeadStatus = -1;
			UIHandler.alertMessage("取消任务执行成功！");
		}
	}

}
