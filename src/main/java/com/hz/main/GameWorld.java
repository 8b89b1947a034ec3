/*
 * Holds the client's world state in static fields and drives it. login reads the player and the
 * map from the server's replies, draw paints the map with its NPCs and a status bar, and the input
 * handlers move the NPC pick and open menus. Picks from those menus come back through
 * doMenuAction, which opens shops, activities, mail and the player's screens. Each do* and get*
 * method sends one request through MsgHandler, blocks until the reply and reads it field by field
 * in the server's order, so each read must match the reply layout exactly. Nothing here locks.
 */
package com.hz.main;

import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Arena;
import com.hz.core.CityFight;
import com.hz.core.CountryBuild;
import com.hz.core.CountryMission;
import com.hz.core.Define;
import com.hz.core.Goods;
import com.hz.core.HeroRank;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.ObjectData;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.core.TeamBoss;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.PlayerInfoUIAction;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIListener;
import com.hz.ui.UIObject;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GameWorld {
	public static String REF_TOKEN;
	public static GameMap gameMap;
	/**
	 * The player stays null until login has read it completely. draw and the input handlers treat
	 * null as the login screen.
	 */
	public static Player myPlayer;
	/** The skill or item shop last entered; the player's own skill shop at first. */
	public static short shopID = Define.SKILL_PLAYER_UI_SHOP;
	public static int maxSkillCount;
	/**
	 * These are filled only by readSkillList and stay null until the first skill list arrives.
	 */
	public static Vector learnSkillList;
	/** The NPCs of the current map, and the one that the player has picked. */
	public static Vector npcList = new Vector();
	/**
	 * An index into npcList. It is reset to 0 when a new list is read and kept in range by the
	 * wrap-around in handleKey.
	 */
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
	/** The icon menu's line of the mailbox. */
	private static final int EVENT_MAIL = 3;
	/** The icon menu's line of the activities, marked while the player's SETTING_NEW_REWARD is set. */
	private static final int EVENT_ACTIVITY = 4;
	/** The player's setting bit of a new reward that the server pushed (ActivityHelper.doNewReward). */
	public static final int SETTING_NEW_REWARD = 0x80000;
	/** The counts of new mail, by category. */
	public static final Mail mailBox = new Mail();
	/** The NPC menu line of a country building's operations; shop ids start at 1. */
	private static final int EVENT_BUILD = 0;
	/** The icon menu's 充值 line. */
	private static final int EVENT_PAY = 5;
	/** The top-up list: a menu of the server's pay options. */
	public static final byte MENU_PAY = 109;
	private static final int ACTOR_H = 24;
	/** The game loop's team boss stage, and its layout; any other stage is the world. */
	public static final int STAGE_TEAMBOSS = 72;
	public static final int TEAMBOSS_UI = 200;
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
		// The login reply holds the last area's int id and String name, then the int id of the
		// actor to enter with.
		ServerInfo.lastLoginAreaId = msg.getInt();
		ServerInfo.lastLoginAreaName = msg.getString();
		int actorId = msg.getInt();
		if (!MsgHandler.waitForRequest(MsgHandler.createActorEnter(actorId))) {
			loginText = "进入游戏失败，按确定键重试";
			return;
		}
		msg = MsgHandler.getReceiveMsg();
		// The player is built aside and published only at the end. A failed read therefore never
		// leaves a half-filled myPlayer on screen.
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
		readPlayer(msg, player);
		readMap(msg, player);
		myPlayer = player;
	}

	/** The map that the player stands on: int id, String name, the player's short x, y, then its NPCs (readNpcs). */
	private static void readMap(Message msg, Player player) {
		gameMap = new GameMap(msg.getInt(), msg.getString());
		player.setPos(msg.getShort(), msg.getShort());
		readNpcs(msg);
	}

	/** The map's NPCs anew, the first one picked: byte n, n x NPC.fromBytes. */
	public static void readNpcs(Message msg) {
		Vector npcs = new Vector();
		// The count is read as one byte, followed by that many NPC records.
		for (int i = msg.getByte(); i > 0; i--) {
			npcs.addElement(NPC.fromBytes(msg));
		}
		npcList = npcs;
		// The pick is reset because the old index may lie past the end of the new list.
		npcIndex = 0;
	}

	/**
	 * The enter reply's player values after the moneys: byte job, byte sex, int icon, int exp, int
	 * expMax, short sp, short free points, short str, con, dex, short their bonus (str, con, dex),
	 * int 战力 and its limit, int duels won, int duels, int the arena values (money1 wins, kept,
	 * money2 wins, kept), int honour points, String partner, String title, byte VIP level, int
	 * country id, String country, byte country rank, boolean team member, byte 修炼 level, int its
	 * exp and exp max, byte HP limit percent, the skills (MsgHandler.processDataPlayerSkillMsg), short
	 * bag size, byte n, n x item at its slot (Item.fromBytes; slots under PlayerBag.BAG_START are
	 * worn), the disciple (MyPet.fromBytesDetail, id -1 for none).
	 */
	private static void readPlayer(Message msg, Player player) {
		player.setType((byte) 3);
		player.job = msg.getByte();
		player.sex = msg.getByte();
		player.icon1 = msg.getInt();
		player.exp = msg.getInt();
		player.expMax = msg.getInt();
		player.sp = msg.getShort();
		player.cp = msg.getShort();
		player.str = msg.getShort();
		player.con = msg.getShort();
		player.dex = msg.getShort();
		player.strAdd = msg.getShort();
		player.conAdd = msg.getShort();
		player.dexAdd = msg.getShort();
		player.fightPower = msg.getInt();
		player.fightPowerMax = msg.getInt();
		player.Pkwincount = msg.getInt();
		player.pkCount = msg.getInt();
		player.arenaMoney1 = msg.getInt();
		player.arenaKeepMoney1 = msg.getInt();
		player.arenaMoney2 = msg.getInt();
		player.arenaKeepMoney2 = msg.getInt();
		player.integral = msg.getInt();
		player.partnerName = msg.getString();
		player.title = msg.getString();
		player.vipLevel = msg.getByte();
		player.countryId = msg.getInt();
		player.countryName = msg.getString();
		player.countryRank = msg.getByte();
		player.teamMember = msg.getBoolean();
		player.setDisciplinLevel(msg.getByte());
		player.disciplinExp = msg.getInt();
		player.disciplinExpMax = msg.getInt();
		player.adjustHP = msg.getByte();
		player.skillList = MsgHandler.processDataPlayerSkillMsg(msg, true);
		// bagEnd is the last usable slot: a bag size of 40 gives BAG_START + 39.
		player.bag.bagEnd = PlayerBag.BAG_START + msg.getShort() - 1;
		for (int i = msg.getByte(); i > 0; i--) {
			Item item = Item.fromBytes(msg);
			player.bag.setItem(item.slotPos, item);
		}
		// The disciple is read after the items because its item is looked up in the bag's
		// EQUIP_PET slot.
		MyPet pet = MyPet.fromBytesMyPlayer(msg, player);
		if (pet != null) {
			pet.petItem = player.bag.getItem(PlayerBag.EQUIP_PET);
			pet.refreshWorldSprite();
		}
		player.setPet(pet);
		player.refreshWorldSprite();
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
			// Only NPCs with buildHeadStatus >= 0 show a task label. The label depends on whether
			// the current time has reached buildOverTime.
			if (npc.buildHeadStatus >= 0) {
				// a country task: running, or done and to be handed in
				g.drawString(System.currentTimeMillis() < npc.buildOverTime ? "任务中" : "可交付", npc.px + GameMap.offsetX, npc.py + GameMap.offsetY - ACTOR_H, Graphics.BOTTOM | Graphics.HCENTER);
			}
		}
		drawActor(g, myPlayer.name, myPlayer.getPx(), myPlayer.getPy(), 0x2050E0);
		GameView.drawWorldInfoSprite(g);
		g.setColor(0x000000);
		// The bars are filled after the actors so they hide whatever runs under them. The top bar
		// holds three text lines plus 4 pixels, and the bottom bar one line plus 4.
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
		// The block stands on the map point: it spans 16 pixels centred on x and 24 pixels up from
		// y, and the name hangs below y. handlePointer hit-tests the same rectangle.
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
			// The pick wraps both ways: with 3 NPCs, LEFT from index 0 gives (0 + 3 - 1) % 3 = 2.
			// An empty list keeps 0.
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
		// Only releases act, so a press followed by a drag does not open anything twice.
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
			// the NPC drawn on top (the last) of those under the tap
			for (int i = npcList.size() - 1; i >= 0; i--) {
				NPC npc = (NPC) npcList.elementAt(i);
				int dx = x - (npc.px + GameMap.offsetX);
				int dy = y - (npc.py + GameMap.offsetY);
				if (dx >= -ACTOR_W / 2 && dx < ACTOR_W / 2 && dy >= -ACTOR_H && dy < 0) {
					npcIndex = i;
					openNpcMenu();
					return;
				}
			}
		}
	}

	/**
	 * Switches the game loop to a stage: STAGE_TEAMBOSS starts GameCanvas.teamBoss, which then takes
	 * the keys, the pointer and the paint; any other stage (53) is the world. The team boss
	 * stage's layer goes when the stage is left.
	 */
	public static void changeStage(int stage) {
		// Any team boss layer is closed first, so leaving the stage or entering it again never
		// leaves an old layer behind.
		UIHandler stageUI = UIHandler.getUIByType(TEAMBOSS_UI);
		if (stageUI != null) {
			stageUI.close();
		}
		GameCanvas.gStage = stage;
		// STAGE_TEAMBOSS without a teamBoss object falls through to the world's set-up, although
		// gStage still holds the stage value.
		if (stage == STAGE_TEAMBOSS && GameCanvas.teamBoss != null) {
			GameCanvas.teamBoss.init();
		} else {
			WorldMessage.initWorldShowLocation(null, true);
		}
	}

	/** Sets the HP limit (a percent) that the server keeps the player's HP at. */
	public static void doAdjustPlayerHP(int percent) {
		if (MsgHandler.waitForRequest(MsgHandler.createAdjustPlayerHP(percent))) {
			// The local value changes only after the server accepts the request.
			myPlayer.adjustHP = percent;
		}
	}

	/** The player's saved battles (ObjectData: long0 the battle id, str0 its name). Reply: byte n, n x {long id, String name}. */
	public static Vector doBattleSaveGetList(Player player) {
		// The result is never null: a failed request returns an empty list.
		Vector list = new Vector();
		if (MsgHandler.waitForRequest(MsgHandler.createBattleSaveList(player.id))) {
			Message msg = MsgHandler.getReceiveMsg();
			for (int i = msg.getByte(); i > 0; i--) {
				ObjectData battle = new ObjectData();
				battle.long0 = msg.getLong();
				battle.str0 = msg.getString();
				list.addElement(battle);
			}
		}
		return list;
	}

	/**
	 * Fetches a battle's report (type 1 a battle just fought, 2 a saved one) and shows it; the battle
	 * itself is not played here. Reply: String title, String report.
	 */
	public static void doBattleSaveView(long battleId, byte type, int playerId) {
		if (MsgHandler.waitForRequest(MsgHandler.createBattleSaveView(battleId, type, playerId))) {
			Message msg = MsgHandler.getReceiveMsg();
			UIHandler.alertMessage(msg.getString(), msg.getString());
		}
	}

	/** Opens what an NPC function or an activity's target leads to, by Define's SHOP_* id; npc is the NPC that offers it, or null. */
	public static void doBrowseShop(short shopId, Object npc) {
		switch (shopId) {
		case Define.SHOP_TEAMBOSS:
			TeamBoss.doEnterTeamBoss();
			break;
		case Define.SHOP_AREAN_SINGLE:
		case Define.SHOP_AREAN_TEAM:
			Vector arenas = Arena.doArenaGetList(shopId, (byte) 0);
			if (arenas != null) {
				UIHandler.createArenaListUI(arenas);
			}
			break;
		case Define.SHOP_AREAN_SORT:
			// These page lists load their first page immediately after being created, so each
			// screen opens with data.
			UIHandler.createPageListUI(52, UIHandler.SCREEN + 52, 8, null).getFirstPageData();
			break;
		case Define.SHOP_BLESS:
			UIHandler.createBlessUI(null);
			break;
		case Define.SHOP_CITY_FIGHT:
			CityFight.doOpenCityFightUI();
			break;
		case Define.SHOP_STALL:
			UIHandler.createPageListUI(42).getFirstPageData();
			break;
		case Define.SHOP_ACHIEVE:
			UIHandler.createPageListUI(58).getFirstPageData();
			break;
		case Define.SHOP_COUNTRY_MENU:
			UIHandler.createPageListUI(101).getFirstPageData();
			break;
		case Define.SHOP_HERORANK: {
			UIObject ranking = UIHandler.createPageListUI(90);
			ranking.setHeroRank(new HeroRank());
			ranking.getFirstPageData();
			break;
		}
		case Define.SHOP_VIP_SELL: {
			Goods goods = new Goods();
			goods.tabEvent = 8202;
			UIObject exchange = UIHandler.createPageListUI(82);
			exchange.setGoods(goods);
			exchange.getFirstPageData();
			break;
		}
		case Define.SHOP_COUNTRY_MISSION:
			doCountryMission((NPC) npc);
			break;
		default:
			// a shop of goods (ids below Define's SHOP_* ids) or a combine shop; the other ids have no screen here and open nothing
			if (shopId < Define.SHOP_REPAIR_ID || Define.isComposeShop(shopId)) {
				UIHandler.createItemShopUI(shopId, npc instanceof NPC ? ((NPC) npc).name : "");
			}
			break;
		}
	}

	/**
	 * The country tasks at the NPC: a task whose time is over is handed in, a running one may be
	 * cancelled; else the NPC's tasks are listed, each line accepting its task.
	 */
	private static void doCountryMission(NPC npc) {
		// A buildOverTime above 0 means a task has been taken. Once its time has come it is handed
		// in; before that, this opens the cancel.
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
			// Each accept line's event is the mission's index in missions, which is kept as the
			// screen's tempObjList so the pick can find its mission. 返回 uses -1.
			Tool.addChoiceMenu(names, "接受:" + mission.name, events, i);
		}
		Tool.addChoiceMenu(names, "返回", events, -1);
		// The icon marker is applied once to the whole joined text; the substring above drops each
		// description's own first character.
		UIObject obj = new UIObject(UIHandler.createMenuMessageUI(PowerString.makeItemSmallIconString(text.toString()), names, events, MENU_COUNTRY_MISSION, 0));
		obj.setNpc(npc);
		obj.tempObjList = missions;
	}

	/** What can be built at a building NPC that has none yet (level 0), with the needs of each; a line builds it. */
	private static void doCountryBuildList(NPC npc) {
		// The fetch fills CountryBuild's list, which is then read back. A null list means there is
		// nothing to show.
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
			// Here the line's event is the building id itself and not a list index.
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
		// shopIds and shopNames are parallel arrays, and each line's event is its shop id. 建筑 uses
		// EVENT_BUILD (0), which no shop id takes, and 离开 uses -1.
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
		// The first six lines get events 0-5, equal to their positions, so EVENT_MAIL and
		// EVENT_ACTIVITY are both a line index and an event. 返回 gets -1.
		for (int i = 0; i < ICON_MENU.length - 1; i++) {
			events.addElement(new Integer(i));
		}
		events.addElement(new Integer(-1));
		String[] menus = new String[ICON_MENU.length];
		// The labels are copied so the marks added below never end up in ICON_MENU itself.
		System.arraycopy(ICON_MENU, 0, menus, 0, menus.length);
		int newMail = 0;
		// The mail count shown is the sum over all categories. With 2 and 1 new mails the line
		// reads 邮件(3).
		for (int i = 0; i < mailBox.newMailNum.length; i++) {
			newMail += mailBox.newMailNum[i];
		}
		if (newMail > 0) {
			menus[EVENT_MAIL] += "(" + newMail + ")";
		}
		if ((myPlayer.setting & SETTING_NEW_REWARD) != 0) {
			menus[EVENT_ACTIVITY] += "(新)";
		}
		UIHandler.createChoiceMenu(menus, events, -1, null, MENU_ICON, null);
	}

	/**
	 * The player info (UI 21) at the tab (-1 the base tab); with a text form, the form that the
	 * 江湖 tab's saved battles are put into.
	 */
	public static void openPlayerInfo(int tab, GameForm form) {
		UIHandler ui = UIHandler.createUIFromXML(21);
		ui.setListener(new PlayerInfoUIAction(myPlayer));
		UIObject obj = new UIObject(ui);
		obj.setPlayer(myPlayer);
		obj.setGameForm(form);
		obj.intValue2 = myPlayer.adjustHP;
		// The order matters: the first fill with tab -1 loads the current values, initBaseData
		// takes those as the base, and only then is the requested tab filled.
		PlayerInfoUIAction.updateDataToPlayerInfoUI(ui, myPlayer, -1, true);
		// the values just fetched become those that the pending points are weighed against
		PlayerInfoUIAction.initBaseData(ui, myPlayer, false);
		PlayerInfoUIAction.updateDataToPlayerInfoUI(ui, myPlayer, tab, tab != -1);
		ui.show();
	}

	/** A line picked in one of the world's menus (MENU_NPC or MENU_ICON). */
	public static void doMenuAction(int menu, int event) {
		// MENU_NPC events are shop ids, except EVENT_BUILD. A building at level 0 lists what can
		// be built there; otherwise its operations open. Any other menu value is treated as the
		// icon menu.
		if (menu == MENU_NPC) {
			NPC npc = (NPC) npcList.elementAt(npcIndex);
			if (event == EVENT_BUILD && npc.getLevel() == 0) {
				doCountryBuildList(npc);
			} else if (event == EVENT_BUILD) {
				CountryBuild.doCountryBuildOperate(npc);
			} else {
				doBrowseShop((short) event, npc);
			}
		} else if (event == EVENT_ACTIVITY) {
			// 活动: the activities (UI 96), where the new reward is seen
			setModelSetting(myPlayer, SETTING_NEW_REWARD, false);
			UIAction.doActivityEvent(UIHandler.createScreen(96, null, null), 9601, null);
		} else if (event == EVENT_MAIL) {
			UIHandler.createMailListUI();
		} else if (event == EVENT_PAY) {
			UIAction.doMenuButton(UIAction.EVENT_BUY_VIP);
		} else {
			// Events 0-2 are the remaining icon lines. 返回 (-1) matches no case and does nothing.
			switch (event) {
			case 0: // 人物
				openPlayerInfo(-1, null);
				break;
			case 1: // 徒弟: the one at the player's side, else the first in the bag
				Vector pets = MyPet.doGetBagPetItem(myPlayer);
				// The disciple at the player's side is preferred; otherwise the first one in the
				// bag is used, and there is none when the bag list is empty.
				MyPet pet = myPlayer.getPet() != null ? (MyPet) myPlayer.getPet() : pets.isEmpty() ? null : (MyPet) pets.elementAt(0);
				if (pet == null) {
					UIHandler.alertMessage("你还没有徒弟。");
				} else if (MyPet.doPetSeeMsg(pet)) {
					UIHandler.createPetInfoUI(pet, null, new Object[] { new Short(pet.petItem.slotPos) }, (byte) 0);
				}
				break;
			case 2: // 佣兵
				UIAction.createPageList(60, null).getFirstPageData();
				break;
			}
		}
	}

	/**
	 * A page of the players near by, of the kind the screen keeps in intValue1 (Define.NEAR_*): int
	 * total, byte n, n x {int id, String name, byte level, byte job}.
	 */
	public static Object[] doGetNearList(UIHandler uiHandler, int pageSize, int page) {
		Message msg = MsgHandler.createListMsg(MsgHandler.CG_ACTOR_NEAR_LIST, pageSize, page);
		// The kind of list is appended after the paging fields, taken from the calling screen's
		// intValue1.
		msg.writeByte(uiHandler.getUIObject().intValue1);
		return MsgHandler.doPageRequest(msg);
	}

	/**
	 * A page of the goods on the players' stalls: int total, byte n, n x {int seller id, String
	 * seller name, goods (ShopItem.fromBytesPlayerShopItem)}; the sellers go to the screen's
	 * tempObjList, row for row.
	 */
	public static Object[] doGetStallList(UIHandler uiHandler, int pageSize, int page) {
		Object[] objs = MsgHandler.doPageRequest(MsgHandler.createListMsg(MsgHandler.CG_PLAYERSHOP_LIST_GOODS, pageSize, page));
		if (objs == null) {
			return null;
		}
		Vector list = (Vector) objs[0];
		Vector sellers = new Vector();
		for (int i = 0; i < list.size(); i++) {
			// each row is {seller, goods}
			Object[] row = (Object[]) list.elementAt(i);
			sellers.addElement(row[0]);
			// Each row is replaced in place by its goods, so the list shows only goods. The
			// sellers keep the same indexes: the seller of row 2 is sellers[2].
			list.setElementAt(row[1], i);
		}
		uiHandler.getUIObject().tempObjList = sellers;
		return objs;
	}

	/** Moves the player to the map: the server answers with the map (id, name), the player's x, y and the map's NPCs, as on entering. */
	public static void doJumpMap(int mapId) {
		// A failed jump leaves the current map, NPCs and position as they were.
		if (!MsgHandler.waitForRequest(MsgHandler.createJumpMapMsg(mapId))) {
			return;
		}
		readMap(MsgHandler.getReceiveMsg(), myPlayer);
	}

	/** A disciple's values (MyPet.fromBytesByPetAttr) by source type and key (MsgHandler.createPetInfoMsg's). */
	public static void doPetAttributeGet(MyPet pet, int type, Object[] key, UIListener listener) {
		Message msg = MsgHandler.createPetAttributeMsg(type, key);
		// A null request, for a type and key that createPetAttributeMsg does not build, sends
		// nothing.
		if (msg != null && MsgHandler.waitForRequest(msg)) {
			pet.fromBytesByPetAttr(MsgHandler.getReceiveMsg(), listener);
		}
	}

	public static void doPlayerAttributeGet(Player player, byte type) {
		doPlayerAttributeGet(player, type, null);
	}

	/**
	 * The values that follow from the player's str, con and dex (those not yet confirmed
	 * included): int hp, int hpMax, int speed, int atkMin, int atkMax, byte atkTime, int def, int
	 * dodge, int hitrate, short critical, int wil, int tough, int block, int brkArmor, int back, int
	 * life_absorption, int heal_recovery, int recovery, int 战力 and its limit, short the bonus of
	 * str, con and dex, int money1..3, short the texts' defence, critical, block, resistance and
	 * counter values (for the listener, a PlayerInfoUIAction). A disciple of the player's asks for
	 * its values by its slot; another's has them already.
	 */
	public static void doPlayerAttributeGet(Player player, byte type, UIListener listener) {
		// A disciple never takes the player request. One with an owner asks by its bag slot (type
		// 4), and one without an owner returns with nothing fetched.
		if (player instanceof MyPet) {
			MyPet pet = (MyPet) player;
			if (pet.owner != null) {
				doPetAttributeGet(pet, 4, new Object[] { new Short(pet.petItem.slotPos) }, listener);
			}
			return;
		}
		if (!MsgHandler.waitForRequest(MsgHandler.createPlayerAttributeGet(player, type))) {
			return;
		}
		Message msg = MsgHandler.getReceiveMsg();
		player.hp = msg.getInt();
		player.hpMax = msg.getInt();
		player.speed = msg.getInt();
		player.atkMin = msg.getInt();
		player.atkMax = msg.getInt();
		player.atkTime = msg.getByte();
		player.def = msg.getInt();
		player.dodge = msg.getInt();
		player.hitrate = msg.getInt();
		player.critical = msg.getShort();
		player.wil = msg.getInt();
		player.tough = msg.getInt();
		player.block = msg.getInt();
		player.brkArmor = msg.getInt();
		player.back = msg.getInt();
		player.life_absorption = msg.getInt();
		player.heal_recovery = msg.getInt();
		player.recovery = msg.getInt();
		player.fightPower = msg.getInt();
		player.fightPowerMax = msg.getInt();
		player.strAdd = msg.getShort();
		player.conAdd = msg.getShort();
		player.dexAdd = msg.getShort();
		player.money1 = msg.getInt();
		player.money2 = msg.getInt();
		player.money3 = msg.getInt();
		// The five shorts are always read, so the reply is used up in order. They are kept only
		// when the listener is a PlayerInfoUIAction.
		short[] info = { msg.getShort(), msg.getShort(), msg.getShort(), msg.getShort(), msg.getShort() };
		if (listener instanceof PlayerInfoUIAction) {
			PlayerInfoUIAction action = (PlayerInfoUIAction) listener;
			action.infoDef = info[0];
			action.infoCri = info[1];
			action.infoBlock = info[2];
			action.infoWil = info[3];
			action.infoBack = info[4];
		}
	}

	public static int getCurMapID() {
		// With no map loaded the result is 0.
		return gameMap == null ? 0 : gameMap.id;
	}

	public static int[] getMoneyArrayValue(int[] moneyTypeValue) {
		return getMoneyArrayValue(moneyTypeValue, Integer.MAX_VALUE);
	}

	/** {money type 8/9/10, amount}, with the amount at most max, as {money1, money2, money3}. */
	public static int[] getMoneyArrayValue(int[] moneyTypeValue, int max) {
		int[] money = new int[3];
		// Money types 8, 9 and 10 become indexes 0-2, and any other type gives all zeros. For {9,
		// 500} with max 300 the result is {0, 300, 0}.
		int index = moneyTypeValue[0] - 8;
		if (index >= 0 && index < money.length) {
			money[index] = Math.min(moneyTypeValue[1], max);
		}
		return money;
	}

	/**
	 * The player's skills that the disciple may learn, into learnSkillList (and the most it may know into
	 * maxSkillCount): those its weapons allow. Reply as getShopSkillList's.
	 */
	public static void getPetLearnSkillListForPlayer(MyPet pet, UIHandler ui) {
		if (readSkillList(MsgHandler.createPetLearnSkillList(pet))) {
			// The filter walks backwards, so removing an element does not skip the one after it.
			for (int i = learnSkillList.size() - 1; i >= 0; i--) {
				if (!pet.isValidSkillWeapon((Skill) learnSkillList.elementAt(i))) {
					learnSkillList.removeElementAt(i);
				}
			}
		}
	}

	public static int getPlayerID() {
		return myPlayer == null ? 0 : myPlayer.id;
	}

	/** The goods of the shop (a combine shop's with the materials of each), or null when the request fails. */
	public static Vector getShopItemList(short shopId) {
		boolean isCombin = Define.isComposeShop(shopId);
		if (!MsgHandler.waitForRequest(isCombin ? MsgHandler.createCompositeShop(shopId) : MsgHandler.createItemShopList(shopId))) {
			return null;
		}
		Message msg = MsgHandler.getReceiveMsg();
		Vector list = new Vector();
		for (int i = msg.getByte(); i > 0; i--) {
			// A flag passed to the row reader marks the mall shop.
			ShopItem item = ShopItem.fromBytesShopItem(msg, shopId == Define.MALL_SHOP_ID);
			// the row holds the item's whole definition, so its details need no fetch
			item.setStatusBit(true, Item.STATUS_GET_INFO);
			if (isCombin) {
				item.extraList = new Vector();
				// Each combine row is followed by a byte count and that many material records,
				// read into extraList.
				for (int j = msg.getByte(); j > 0; j--) {
					item.extraList.addElement(Item.fromMissionBytes(msg));
				}
			}
			list.addElement(item);
		}
		return list;
	}

	/**
	 * A skill shop's skills into learnSkillList, and the most skills the player may know into maxSkillCount.
	 * Reply: short most skills, byte n, n x {skill with its price (Skill.fromShopBytes), byte its
	 * max level}.
	 */
	public static void getShopSkillList(short shopId) {
		readSkillList(MsgHandler.createShopSkillList(shopId));
	}

	/**
	 * learnSkillList and maxSkillCount change only when the request succeeds; after a failure the
	 * previous list, possibly null, stays.
	 */
	private static boolean readSkillList(Message request) {
		if (!MsgHandler.waitForRequest(request)) {
			return false;
		}
		Message msg = MsgHandler.getReceiveMsg();
		maxSkillCount = msg.getShort();
		learnSkillList = new Vector();
		for (int i = msg.getByte(); i > 0; i--) {
			Skill skill = Skill.fromShopBytes(msg);
			// Each skill's max level follows its shop record in the reply.
			skill.maxLevel = msg.getByte();
			learnSkillList.addElement(skill);
		}
		return true;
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
		// on sets the bit and off clears it, leaving the other bits alone: bits 0x5 with bit 0x4
		// turned off give 0x1.
		guideSetting = on ? guideSetting | bit : guideSetting & ~bit;
	}

	/** Sets or clears the player's setting bits, such as SETTING_NEW_REWARD. */
	public static void setModelSetting(Player player, int bit, boolean on) {
		// The same mask rule as setGuideSetting, applied to the player: a setting of 0x80004 with
		// SETTING_NEW_REWARD cleared gives 0x4.
		player.setting = on ? player.setting | bit : player.setting & ~bit;
	}
}
