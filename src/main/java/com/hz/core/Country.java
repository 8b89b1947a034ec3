package com.hz.core;

import com.hz.actor.Player;
import com.hz.main.GameWorld;

public class Country {
	public static Object[] doCountryList(Country country, int pageSize, int page) {
		throw new IllegalStateException("not joined");
	}

	public static Object[] doCountryMemberList(Country country, int pageSize, int page) {
		throw new IllegalStateException("not joined");
	}

	/** Only the king, the prime minister and the marshal choose who pays for the city war's soldiers. */
	public static boolean isCanChangeConsumeMoneyType() {
		Player player = GameWorld.myPlayer;
		return player != null && player.countryRank >= Define.RANK_KING && player.countryRank <= Define.RANK_MARSHAL;
	}
}
