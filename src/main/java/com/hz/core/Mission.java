/*
 * Holds a mission's id, two of its money rewards and its reward items, and builds the texts shown
 * for it. convertDesc swaps the country mark for the player's country name. getMissionRewardInfo
 * takes the first money amount from the caller and adds the other two and the items.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;

public class Mission {
	public short id;
	public int money2;
	public int money3;
	public Item[] rewardItems;

	public Mission(short id) {
		this.id = id;
	}

	/** Puts the player's country name in place of its mark in a mission text. */
	public static String convertDesc(String desc) {
		String mark = PowerString.makeCountryString();
		Player player = GameWorld.myPlayer;
		// When there is no player or no country name, the mark is replaced by nothing.
		String country = player == null || player.getCountryName() == null ? "" : player.getCountryName();
		StringBuffer sb = new StringBuffer();
		int from = 0;
		// The search restarts after each mark found, so the inserted country name is never
		// searched again.
		for (int at; desc != null && (at = desc.indexOf(mark, from)) >= 0; from = at + mark.length()) {
			sb.append(desc.substring(from, at)).append(country);
		}
		// A null text gives an empty string; otherwise the text after the last mark is appended.
		return desc == null ? "" : sb.append(desc.substring(from)).toString();
	}

	/** The reward: the moneys with their icons, then the items two to a line. */
	public String getMissionRewardInfo(int money1) {
		StringBuffer sb = new StringBuffer("奖励:");
		String money = Tool.getIconMoneyDesc(money1, money2, money3, false);
		// The money line and the item lines are added only when their text is not empty. With
		// neither, the result is the heading alone.
		if (!Tool.isNullText(money)) {
			sb.append("\n").append(money);
		}
		String items = Item.getRewardItemListDesc(rewardItems);
		if (!Tool.isNullText(items)) {
			sb.append("\n").append(items);
		}
		return sb.toString();
	}
}
