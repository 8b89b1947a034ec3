/*
 * A country row, the paged requests for the countries and for one country's people, and a rank
 * check on the local player for the city war's soldiers.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;

/** A country: its id, name, king and how many people it has. */
public class Country {
	public int id;
	public String name;
	public String kingName;
	public int peopleNum;

	/** A page of the countries: int total, byte n, n x {int id, String name, String king, int people}. */
	public static Object[] doCountryList(Country country, int pageSize, int page) {
		return MsgHandler.doPageRequest(MsgHandler.createListMsg(MsgHandler.CG_COUNTRY_LIST, pageSize, page));
	}

	/** A page of the country's people (asked by the country's id): int total, byte n, n x {int id, String name, byte level, byte country rank}. */
	public static Object[] doCountryMemberList(Country country, int pageSize, int page) {
		Message msg = MsgHandler.createListMsg(MsgHandler.CG_COUNTRY_PEOPLE_LIST, pageSize, page);
		// The country must not be null; its id follows the fields that createListMsg wrote.
		msg.writeInt(country.id);
		return MsgHandler.doPageRequest(msg);
	}

	/** Only the king, the prime minister and the marshal choose who pays for the city war's soldiers. */
	public static boolean isCanChangeConsumeMoneyType() {
		Player player = GameWorld.myPlayer;
		// Accepts any rank from RANK_KING to RANK_MARSHAL, both included; with no local player it
		// gives false.
		return player != null && player.countryRank >= Define.RANK_KING && player.countryRank <= Define.RANK_MARSHAL;
	}
}
