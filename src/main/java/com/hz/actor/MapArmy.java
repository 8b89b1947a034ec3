/*
 * A city-war army is a mercenary with a group id. Each of its two lists is asked of a new
 * CityFight on every call. Its data block reuses the monster record, and its cooldown and mode
 * reuse the mercenary's expiry time and soldier state.
 */
package com.hz.actor;

import com.hz.core.CityFight;
import com.hz.net.Message;

public class MapArmy extends Mercenary {
	public short groupId;

	public MapArmy() {
	}

	/** The soldiers that can be recruited: the city war's list. */
	public static Object[] doWarMapArmyBuyList(int pageSize, int page) {
		return CityFight.doGetShopArmyList(new CityFight(), pageSize, page);
	}

	/** The player's own soldiers: the city war's list. */
	public static Object[] doWarMapArmyMyList(int pageSize, int page) {
		return CityFight.doGetMyArmyList(new CityFight(), pageSize, page);
	}

	/** An army's data block is a monster record (Monster.fromBytes); the army keeps the id its list gave it. */
	public static void fromBytesMapArmy(MapArmy army, Message msg) {
		// Monster.fromBytes may set id from the record, so the list's id is saved first and put
		// back afterwards.
		int id = army.id;
		Monster.fromBytes(army, msg);
		army.id = id;
	}

	/** The cooldown left before the army may fight again, "" when none. */
	public String getCoolDownTime() {
		return getTimeLeft(expireTime1);
	}

	public void setMode(byte mode) {
		setSoldierState(mode);
	}

	public void setPet(MapArmy pet) {
		this.pet = pet;
	}
}
