package com.hz.main;

import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.CityFight;
import com.hz.core.CountryBuild;
import com.hz.core.CountryMission;
import com.hz.core.Define;
import com.hz.core.PlayerBag;
import com.hz.core.TeamBoss;
import com.hz.actor.Player;
import com.hz.map.GameMap;
import com.hz.ui.UIHandler;
import com.hz.ui.UIListener;
import com.hz.ui.UIObject;
import com.hz.net.Message;
import com.hz.string.PowerString;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GameWorld {
	public static String REF_TOKEN;
	public static GameMap gameMap;
	public static Player myPlayer;
	public static short shopID;
	public static int tempInt;
	public static Vector tempList;
	/** The NPCs of the current map, and the one that the player has picked. */
	public static Vector npcList = new Vector();
	public static int npcIndex;
	private static final int ACTOR_W = 16;
	/** The world's own menus, by sub type: an NPC's functions and the icon menu; no screen of the code uses these sub types. */
	public static final byte MENU_NPC = 101;
	public static final byte MENU_ICON = 102;
	/** The country tasks at an NPC. */
	public static final byte MENU_COUNTRY_MISSION = 120;
	/** What can be built at a building NPC. */
	public static final byte MENU_COUNTRY_BUILD = 121;
	private static final String[] ICON_MENU = { "人物", "徒弟", "佣兵", "邮件", "活动", "充值", "返回" };
	/** The NPC menu line of a country building's operations; shop ids start at 1. */
	private static final int EVENT_BUILD = 0;
	private static final int ACTOR_H = 24;
	/** What the screen says before the world shows. */
	private static String loginText = "";

	/** Connects, logs in with the account of the settings and enters the world. */
	public static void login() {
		loginText = "正在登录...";
		if (!MsgHandler.waitForRequest(MsgHandler.createPlayerLogin(ServerInfo.account, ServerInfo.password))) {
			loginText = "登录失败，按确定键重试";
			return;
		}
		Message msg = MsgHandler.getReceiveMsg();
		ServerInfo.lastLoginAreaId = msg.getInt();
		ServerInfo.lastLoginAreaName = msg.getString();
		int actorId = msg.getInt();
		if (!MsgHandler.waitForRequest(MsgHandler.createActorEnter(actorId))) {
			loginText = "进入游戏失败，按确定键重试";
			return;
		}
		msg = MsgHandler.getReceiveMsg();
		Player player = new Player();
		player.bag = new PlayerBag();
		player.id = msg.getInt();
		player.name = msg.getString();
		player.level = msg.getByte();
		player.hp = msg.getInt();
		player.hpMax = msg.getInt();
		player.money1 = msg.getInt();
		player.money2 = msg.getInt();
		player.money3 = msg.getInt();
		gameMap = new GameMap(msg.getInt(), msg.getString());
		player.setPos(msg.getShort(), msg.getShort());
		npcList = new Vector();
		for (int i = msg.getByte(); i > 0; i--) {
			npcList.addElement(NPC.fromBytes(msg));
		}
		npcIndex = 0;
		myPlayer = player;
	}

	/** Draws the world screen: the map, its NPCs, the player and the status line. */
	public static void draw(Graphics g) {
		int w = GameCanvas.SCREEN_WIDTH;
		int h = GameCanvas.SCREEN_HEIGHT;
		Font font = g.getFont();
		if (myPlayer == null) {
			g.setColor(0x000000);
			g.fillRect(0, 0, w, h);
			g.setColor(0xFFFFFF);
			g.drawString(loginText, w / 2, h / 2, Graphics.TOP | Graphics.HCENTER);
			return;
		}
		// the map: a plain field under a bar with the map's name, the player in the middle of the screen
		GameMap.offsetX = GameCanvas.SCREEN_HALF_WIDTH - myPlayer.getPx();
		GameMap.offsetY = GameCanvas.SCREEN_HALF_HEIGHT - myPlayer.getPy();
		g.setColor(0x3C7A3C);
		g.fillRect(0, 0, w, h);
		for (int i = 0; i < npcList.size(); i++) {
			NPC npc = (NPC) npcList.elementAt(i);
			drawActor(g, npc.name, npc.px, npc.py, i == npcIndex ? 0xFFD800 : 0xC06020);
			if (npc.buildHeadStatus >= 0) {
				// a country task: running, or done and to be handed in
				g.drawString(System.currentTimeMillis() < npc.buildOverTime ? "任务中" : "可交付", npc.px + GameMap.offsetX, npc.py + GameMap.offsetY - ACTOR_H, Graphics.BOTTOM | Graphics.HCENTER);
			}
		}
		drawActor(g, myPlayer.name, myPlayer.getPx(), myPlayer.getPy(), 0x2050E0);
		GameView.drawWorldInfoSprite(g);
		g.setColor(0x000000);
		g.fillRect(0, 0, w, font.getHeight() * 3 + 4);
		g.fillRect(0, h - font.getHeight() - 4, w, font.getHeight() + 4);
		g.setColor(0xFFFFFF);
		g.drawString(gameMap.name, w - 2, 2, Graphics.TOP | Graphics.RIGHT);
		g.drawString("菜单", 2, h - 2, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("功能", w - 2, h - 2, Graphics.BOTTOM | Graphics.RIGHT);
		// the player's status
		g.drawString(myPlayer.name + " Lv" + myPlayer.level, 2, 2, Graphics.TOP | Graphics.LEFT);
		g.drawString("HP " + myPlayer.hp + "/" + myPlayer.hpMax, 2, 2 + font.getHeight(), Graphics.TOP | Graphics.LEFT);
		g.drawString("元宝" + myPlayer.money1 + " 声望" + myPlayer.money2 + " 铜钱" + myPlayer.money3, 2, 2 + font.getHeight() * 2, Graphics.TOP | Graphics.LEFT);
	}

	/** An actor on the map: a solid block standing on its map position, its name below. */
	private static void drawActor(Graphics g, String name, int px, int py, int color) {
		int x = px + GameMap.offsetX;
		int y = py + GameMap.offsetY;
		g.setColor(color);
		g.fillRect(x - ACTOR_W / 2, y - ACTOR_H, ACTOR_W, ACTOR_H);
		g.setColor(0xFFFFFF);
		g.drawString(name, x, y, Graphics.TOP | Graphics.HCENTER);
	}

	/** A key that no screen layer took. */
	public static void handleKey(int key) {
		if (myPlayer == null) {
			if (key == GameCanvas.KEY_FIRE) {
				login();
			}
		} else if (key == GameCanvas.KEY_LEFT || key == GameCanvas.KEY_UP) {
			npcIndex = npcList.isEmpty() ? 0 : (npcIndex + npcList.size() - 1) % npcList.size();
		} else if (key == GameCanvas.KEY_RIGHT || key == GameCanvas.KEY_DOWN) {
			npcIndex = npcList.isEmpty() ? 0 : (npcIndex + 1) % npcList.size();
		} else if (key == GameCanvas.KEY_FIRE || key == GameCanvas.KEY_SOFT_RIGHT) {
			openNpcMenu();
		} else if (key == GameCanvas.KEY_SOFT_LEFT) {
			openIconMenu();
		}
	}

	/** A pointer event that no screen layer took. */
	public static void handlePointer(int type, int x, int y) {
		if (type != GameCanvas.pointReleasedFlag) {
			return;
		}
		if (myPlayer == null) {
			login();
		} else if (y > GameCanvas.SCREEN_HEIGHT - Utilities.FONT.getHeight() - 4) {
			if (x < GameCanvas.SCREEN_HALF_WIDTH) {
				openIconMenu();
			} else {
				openNpcMenu();
			}
		} else {
			for (int i = 0; i < npcList.size(); i++) {
				NPC npc = (NPC) npcList.elementAt(i);
				int dx = x - (npc.px + GameMap.offsetX);
				int dy = y - (npc.py + GameMap.offsetY);
				if (dx >= -ACTOR_W / 2 && dx < ACTOR_W / 2 && dy >= -ACTOR_H && dy < 0) {
					npcIndex = i;
					openNpcMenu();
				}
			}
		}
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

	/** Opens what an NPC function or an activity's target leads to, by Define's SHOP_* id; npc is the NPC that offers it, or null. */
	public static void doBrowseShop(short shopId, Object npc) {
		switch (shopId) {
		case Define.SHOP_TEAMBOSS:
			TeamBoss.doEnterTeamBoss();
			break;
		case Define.SHOP_BLESS:
			UIHandler.createBlessUI(null);
			break;
		case Define.SHOP_CITY_FIGHT:
			CityFight.doOpenCityFightUI();
			break;
		case Define.SHOP_COUNTRY_MISSION:
			doCountryMission((NPC) npc);
			break;
		default:
			// the arenas (SHOP_AREAN_SINGLE, SHOP_AREAN_TEAM), their ranking (SHOP_AREAN_SORT) and
			// the shops open their screens
			throw new IllegalStateException("not joined");
		}
	}

	/**
	 * The country tasks at the NPC: a task whose time is over is handed in, a running one may be
	 * cancelled; else the NPC's tasks are listed, each line accepting its task.
	 */
	private static void doCountryMission(NPC npc) {
		if (npc.buildOverTime > 0) {
			if (System.currentTimeMillis() >= npc.buildOverTime) {
				CountryMission.doCountryMissionSubmit(npc);
			} else {
				CountryMission.doCountryBuildCancel(npc);
			}
			return;
		}
		Vector missions = CountryMission.doCountryMissionOpen(npc);
		if (missions == null) {
			return;
		}
		StringBuffer text = new StringBuffer();
		Vector names = new Vector();
		Vector events = new Vector();
		for (int i = 0; i < missions.size(); i++) {
			CountryMission mission = (CountryMission) missions.elementAt(i);
			// each description is marked for small icons at its start; the marker goes before the whole text
			text.append(mission.name).append("\n").append(mission.getDesc().substring(1)).append("\n");
			Tool.addChoiceMenu(names, "接受:" + mission.name, events, i);
		}
		Tool.addChoiceMenu(names, "返回", events, -1);
		UIObject obj = new UIObject(UIHandler.createMenuMessageUI(PowerString.makeItemSmallIconString(text.toString()), names, events, MENU_COUNTRY_MISSION, 0));
		obj.setNpc(npc);
		obj.tempObjList = missions;
	}

	/** What can be built at a building NPC that has none yet (level 0), with the needs of each; a line builds it. */
	private static void doCountryBuildList(NPC npc) {
		CountryBuild.doGetCountryCanBuildList();
		Vector builds = CountryBuild.getCanBuildList();
		if (builds == null) {
			return;
		}
		StringBuffer text = new StringBuffer();
		Vector names = new Vector();
		Vector events = new Vector();
		for (int i = 0; i < builds.size(); i++) {
			CountryBuild build = (CountryBuild) builds.elementAt(i);
			text.append(Define.getBuildingText(build.id)).append("\n").append(build.getReqText());
			Tool.addChoiceMenu(names, "建造:" + Define.getBuildingText(build.id), events, build.id);
		}
		Tool.addChoiceMenu(names, "返回", events, -1);
		new UIObject(UIHandler.createMenuMessageUI(text.toString(), names, events, MENU_COUNTRY_BUILD, 0)).setNpc(npc);
	}

	/** The picked NPC's functions, and a country building's operations. */
	public static void openNpcMenu() {
		if (npcList.isEmpty()) {
			return;
		}
		NPC npc = (NPC) npcList.elementAt(npcIndex);
		Vector names = new Vector();
		Vector events = new Vector();
		for (int i = 0; i < npc.shopIds.length; i++) {
			names.addElement(npc.shopNames[i]);
			events.addElement(new Integer(npc.shopIds[i]));
		}
		if (npc.buildType > 0) {
			names.addElement("建筑");
			events.addElement(new Integer(EVENT_BUILD));
		}
		names.addElement("离开");
		events.addElement(new Integer(-1));
		UIHandler.createMenuMessageUI(npc.name, names, events, MENU_NPC, 0);
	}

	/** The icon menu of the player's own screens. */
	public static void openIconMenu() {
		Vector events = new Vector();
		for (int i = 0; i < ICON_MENU.length - 1; i++) {
			events.addElement(new Integer(i));
		}
		events.addElement(new Integer(-1));
		UIHandler.createChoiceMenu(ICON_MENU, events, -1, null, MENU_ICON, null);
	}

	/** A line picked in one of the world's menus (MENU_NPC or MENU_ICON). */
	public static void doMenuAction(int menu, int event) {
		if (menu == MENU_NPC) {
			NPC npc = (NPC) npcList.elementAt(npcIndex);
			if (event == EVENT_BUILD && npc.getLevel() == 0) {
				doCountryBuildList(npc);
			} else if (event == EVENT_BUILD) {
				CountryBuild.doCountryBuildOperate(npc);
			} else {
				doBrowseShop((short) event, npc);
			}
		} else {
			// the player's screens: player info (UI 21), disciple (63), mercenaries (60), mail (45), activities, top-up
			throw new IllegalStateException("not joined");
		}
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
		return gameMap == null ? 0 : gameMap.id;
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
		return myPlayer == null ? 0 : myPlayer.id;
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
