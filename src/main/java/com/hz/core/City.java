/*
 * Models one contested city as the client sees it: the owning country, two reward tiers with their
 * items and costs, the fight time, an occupancy rate and a flag word recording claimed rewards.
 * getRewardInfo and getRewardTwiceSure turn the cost fields into display text, the second blocking
 * on a confirmation dialog. The static checks compare the city's owner with GameWorld.myPlayer's
 * country.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;

public class City {

	// 平民奖 0
	public static final byte REWARD_TYPE_NORMAL = 0;

	// 高级奖1
	public static final byte REWARD_TYPE_ADVANCED = 1;

	// --------------------------------------------------------------FLAG
	public static int FLAG_IS_GET_NORMAL_REWARD = 1;
	/**
	 * The flag values 1 and 2 are distinct powers of two, so each claim state can sit in its own
	 * bit of flag and both can be on at once.
	 */
	public static int FLAG_IS_GET_ADVANCED_REWARD = 2;

	// 未占领城池的占据国家id
	public static final int COUNTRY_FIGHT_CLOSE_ID = 0;

	// 援军的国家id
	public static final int COUNTRY_YUANJUN_ID = 99999;

	/** 标记位 */
	public int flag;

	public int cityID;
	public String cityName;

	/**
	 * 国家id
	 */
	public int countryID;

	/**
	 * 城池图标
	 */
	public short icon;

	/**
	 * 驻防成员数量
	 */
	public short defendMember;

	/**
	 * 普通物品
	 */
	public Item normalItem;
	/**
	 * 高级物品
	 */
	public Item advancedItem;
	/**
	 * 普通物品需要的军功
	 */
	public int normalArmyValue;
	/**
	 * 高级物品需要的军功
	 */
	public int advancedArmyValue;
	/**
	 * 普通物品需要的贡献度
	 */
	public int normalContribution;

	/**
	 * 高级物品需要的贡献度
	 */
	public int advancedContribution;
	/**
	 * 国家名
	 */
	public String countryName;

	/**
	 * 城池争夺战时间
	 */
	public String fightTime;

	/**
	 * 占有率
	 */
	private short haveRate;

	public boolean isFlag(int f) {
		return Tool.isBit(f, flag);
	}

	public void setFlag(boolean turnOn, int f) {
		flag = Tool.setBit(turnOn, f, flag);
	}

	/**
	 * A cost clause is added only when its amount is positive, then the item name and description
	 * follow. A rewardType other than the two constants adds no reward text, so only the country
	 * notice can appear.
	 */
	public String getRewardInfo(byte rewardType) {

		StringBuffer rewardInfo = new StringBuffer();
		switch (rewardType) {
		case REWARD_TYPE_NORMAL:
			rewardInfo.append("消耗");
			if (normalContribution > 0) {
				rewardInfo.append(new StringBuffer(
						String.valueOf(normalContribution)).append("贡献度")
						.toString());
			}
			if (normalArmyValue > 0) {
				rewardInfo.append(new StringBuffer(String
						.valueOf(normalArmyValue)).append("军功").toString());
			}
			rewardInfo.append("\n可获得:\n");
			rewardInfo.append(new StringBuffer(String.valueOf(normalItem.getNameInfo(true)))
					.append("\n").toString());
			rewardInfo.append(normalItem.getDesc(GameWorld.myPlayer));
			break;
		case REWARD_TYPE_ADVANCED:
			rewardInfo.append("消耗");
			if (advancedContribution > 0) {
				rewardInfo.append(new StringBuffer(
						String.valueOf(advancedContribution)).append("贡献度")
						.toString());
			}
			if (advancedArmyValue > 0) {
				rewardInfo.append(new StringBuffer(String
						.valueOf(advancedArmyValue)).append("军功").toString());
			}
			rewardInfo.append("\n可获得:\n");
			rewardInfo.append(new StringBuffer(String.valueOf(advancedItem.getNameInfo(true)))
					.append("\n").toString());
			rewardInfo.append(advancedItem.getDesc(GameWorld.myPlayer));
			break;
		default:
			break;
		}
		// No notice is added when no player is loaded, even though the city's owner cannot be
		// compared.
		if (GameWorld.myPlayer != null
				&& countryID != GameWorld.myPlayer.getCountryId()) {
			rewardInfo.append("您所在的国家并不是本次《城池争夺战》的胜利国，因此无法领取奖励。");
		}
		return rewardInfo.toString();
	}

	/**
	 * 领取奖励确认消息
	 */
	public boolean getRewardTwiceSure(byte rewardType) {
		StringBuffer ss = new StringBuffer();
		ss.append("领取这个奖励将要消耗以下内容:\n");

		// Unlike getRewardInfo, both costs are always listed here, even when zero. An unknown type
		// lists no costs but still asks for confirmation.
		switch (rewardType) {
		case REWARD_TYPE_NORMAL:
			ss.append(new StringBuffer(String.valueOf(normalContribution))
					.append("贡献度").append(" \n").toString());
			ss.append(new StringBuffer(String.valueOf(normalArmyValue))
					.append("军功").append("\n").toString());

			break;
		case REWARD_TYPE_ADVANCED:
			ss.append(new StringBuffer(String.valueOf(advancedContribution))
					.append("贡献度").append("\n").toString());
			ss.append(new StringBuffer(String.valueOf(advancedArmyValue))
					.append("军功").append("\n").toString());
			break;
		default:
			break;
		}
		ss.append("你确定要领取吗？");
		int answer = UIHandler.waitForTwiceSureUI("温馨提示", ss.toString(), 6);

		// Only an answer of 1 counts as confirmation; every other result is treated as declined.
		return answer == 1;
	}

	public String getFightTime() {
		return Tool.isNullText(fightTime) ? "无" : fightTime;
	}

	public String getHaveRate() {
		// The stored short is formatted through Tool.getPointValue before the percent sign is
		// added.
		return new StringBuffer(String.valueOf(Tool.getPointValue(haveRate, 1)))
				.append("%").toString();
	}

	public void setHaveRate(short haveRate) {
		this.haveRate = haveRate;
	}

	public static boolean isCanAttack(City city) {
		if (city == null) {
			return false;
		}
		Player playerMe = GameWorld.myPlayer;
		if (playerMe == null) {
			return false;
		}
		// Example: a player of country 3 can attack a city with countryID 5, but not one with 3 or
		// the unowned id 0. The reinforcement id 99999 passes this check.
		return city.countryID != COUNTRY_FIGHT_CLOSE_ID
				&& city.countryID != playerMe.getCountryId();
	}
	
	public static boolean isCanSee(City city) {
		if (city == null) {
			return false;
		}
		// Cities are hidden when unowned or held by reinforcements, and this check does not depend
		// on the player.
		return city.countryID != COUNTRY_FIGHT_CLOSE_ID
				&& city.countryID != COUNTRY_YUANJUN_ID;
	}
}
