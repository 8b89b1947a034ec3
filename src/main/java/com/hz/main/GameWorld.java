package com.hz.main;

import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.map.GameMap;
import com.hz.ui.UIHandler;
import com.hz.ui.UIListener;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;

public class GameWorld {
	public static String REF_TOKEN;
	public static GameMap gameMap;
	public static Player myPlayer;
	public static short shopID;
	public static int tempInt;
	public static Vector tempList;

	/** Connects, logs in with the account of the settings and enters the world. */
	public static void login() {
		throw new IllegalStateException("not joined");
	}

	/** Draws the world screen: the map, its NPCs, the player and the status line. */
	public static void draw(Graphics g) {
		throw new IllegalStateException("not joined");
	}

	/** A key that no screen layer took. */
	public static void handleKey(int key) {
		throw new IllegalStateException("not joined");
	}

	/** A pointer event that no screen layer took. */
	public static void handlePointer(int type, int x, int y) {
		throw new IllegalStateException("not joined");
	}

	public static void changeStage(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static void doAdjustPlayerHP(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static Vector doBattleSaveGetList(Player p0) {
		throw new IllegalStateException("not joined");
	}

	public static void doBattleSaveView(long p0, byte p1, int p2) {
		throw new IllegalStateException("not joined");
	}

	public static void doBrowseShop(short p0, Object p1) {
		throw new IllegalStateException("not joined");
	}

	public static Object[] doGetNearList(UIHandler p0, int p1, int p2) {
		throw new IllegalStateException("not joined");
	}

	public static Object[] doGetStallList(UIHandler p0, int p1, int p2) {
		throw new IllegalStateException("not joined");
	}

	public static void doJumpMap(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static void doPetAttributeGet(MyPet p0, int p1, Object[] p2, UIListener p3) {
		throw new IllegalStateException("not joined");
	}

	public static void doPlayerAttributeGet(Player p0, byte p1) {
		throw new IllegalStateException("not joined");
	}

	public static void doPlayerAttributeGet(Player p0, byte p1, UIListener p2) {
		throw new IllegalStateException("not joined");
	}

	public static int getCurMapID() {
		throw new IllegalStateException("not joined");
	}

	public static int[] getMoneyArrayValue(int[] moneyTypeValue) {
		return getMoneyArrayValue(moneyTypeValue, Integer.MAX_VALUE);
	}

	/** {money type 8/9/10, amount}, with the amount at most max, as {money1, money2, money3}. */
	public static int[] getMoneyArrayValue(int[] moneyTypeValue, int max) {
		int[] money = new int[3];
		int index = moneyTypeValue[0] - 8;
		if (index >= 0 && index < money.length) {
			money[index] = Math.min(moneyTypeValue[1], max);
		}
		return money;
	}

	public static void getPetLearnSkillListForPlayer(MyPet p0, UIHandler p1) {
		throw new IllegalStateException("not joined");
	}

	public static int getPlayerID() {
		throw new IllegalStateException("not joined");
	}

	public static Vector getShopItemList(short p0) {
		throw new IllegalStateException("not joined");
	}

	public static void getShopSkillList(short p0) {
		throw new IllegalStateException("not joined");
	}

	/** The guide hints still to show, one bit each. */
	private static int guideSetting;
	/** getSuit's table, filled from the server's replies. */
	static final Hashtable suits = new Hashtable();

	/** An item set's effects: count, power, value for each step; null when unknown. */
	public static short[] getSuit(int suitId) {
		return (short[]) suits.get(new Integer(suitId));
	}

	public static boolean isGuideSetting(int bit) {
		return (guideSetting & bit) != 0;
	}

	public static void setGuideSetting(boolean on, int bit) {
		guideSetting = on ? guideSetting | bit : guideSetting & ~bit;
	}

	public static void setModelSetting(Player p0, int p1, boolean p2) {
		throw new IllegalStateException("not joined");
	}
}
