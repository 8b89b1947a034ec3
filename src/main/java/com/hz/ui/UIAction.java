/*
 * Routes the layer actions of many screens to their handlers. processLayerAction dispatches first
 * by screen type, then by action type and sub type, and for a plain select (action 0) by the sub
 * type and the chosen widget's event number. Most branches read the screen's UIObject for their
 * data and call core classes that send a request and wait for its reply. They then close the
 * screen, or tell a parent screen to refresh through notifyLayerAction. One shared instance comes
 * from getUIActionInstance, and the static helpers are also called by other listeners.
 */
package com.hz.ui;

import com.hz.actor.MapArmy;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.ActivityData;
import com.hz.core.ActivityHelper;
import com.hz.core.Arena;
import com.hz.core.Bless;
import com.hz.core.Boss;
import com.hz.core.City;
import com.hz.core.CityFight;
import com.hz.core.Country;
import com.hz.core.CountryBuild;
import com.hz.core.CountryMission;
import com.hz.core.Define;
import com.hz.core.Goods;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.ObjectData;
import com.hz.core.PayInfo;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.core.TeamBoss;
import com.hz.gui.GLabel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.net.ProtocolDefine;
import java.util.Vector;

/** The listener of the screens that have none of their own: menus, message windows and the screens set to the default listener. */
public class UIAction implements UIListener {
	/**
	 * Created on the first request and shared; processLayerAction keeps no state of its own.
	 */
	private static UIAction instance;
	/** The team boss stage's windows (a legion to fight, go on after a won fight) and its widgets. */
	private static final int TEAMBOSS_FIGHT = 30;
	private static final int TEAMBOSS_CONTINUE = 31;
	private static final int EVENT_TEAMBOSS_LEGION = 20013;
	private static final int EVENT_TEAMBOSS_LEAVE = 20040;
	/** The sub type of the list screens that UIObject pages (UIHandler.createPageListUI). */
	public static final byte PAGE_LIST = 42;
	/** The sub types of the screens and menus handled here besides the world's: a skill's learning window and its target menu (as Skill opens them), the paged lists (the mercenaries UI 60, the players' albums 67, an album's comments 68), the bag menu of the player info's attribute tab. */
	public static final byte SUB_SKILL_LEARN = 50;
	public static final byte SUB_SKILL_TARGET = 77;
	public static final byte SUB_PAGE_LIST = 60;
	public static final byte SUB_BAG_MENU = 122;
	/** The bag menu's line that shows the worn item's details; -1 is 返回, -pos a skill book for the disciple. */
	private static final int EVENT_VIEW_WORN = -2;
	/** The menu button that leads to buying VIP: the top-up list. */
	public static final int EVENT_BUY_VIP = 21039;

	/** Closes the screen on close and on a menu line whose event is -1 (a title or "back"). */
	public void processLayerAction(UIHandler ui, int actionType) {
		// The team boss stage takes every action, close included, before the generic close rule
		// below can run.
		if (ui.getType() == GameWorld.TEAMBOSS_UI) {
			doTeamBossEvent(ui, actionType);
		} else if (actionType == 1 || actionType == 0 && ui.getActionGWidget().getEventType() == -1) {
			ui.close();
		} else if (ui.getSubType() == PAGE_LIST) {
			// Paged lists handle their own paging and rows, so they are caught before the generic
			// select switch.
			doPageListEvent(ui, actionType);
		} else if (ui.getSubType() == SUB_PAGE_LIST && actionType != 0) {
			// 68: a mercenary's screen closed, 69: one was dismissed, 2/3: page by key
			if (actionType == 68) {
				UIHandler.updateDataToMercenaryListUI(ui, false);
			} else if (actionType == 69) {
				ui.getUIObject().getPageData();
			} else {
				ui.getUIObject().doUpAndDownPageAction(actionType);
			}
		} else if (ui.getSubType() == 111 || ui.getSubType() == 115 || ui.getSubType() == 118) {
			// City war (111), country members (115) and country attack (118) receive every action
			// type, not only select.
			doCityFightEvent(ui, actionType);
		} else if (actionType == 0) {
			int event = ui.getActionGWidget().getEventType();
			UIObject obj = ui.getUIObject();
			switch (ui.getSubType()) {
			// The sub type goes on to GameWorld so it knows which menu the event came from.
			case GameWorld.MENU_NPC:
			case GameWorld.MENU_ICON:
				ui.close();
				GameWorld.doMenuAction(ui.getSubType(), ui.getActionGWidget().getEventType());
				break;
			case TEAMBOSS_FIGHT:
			case TEAMBOSS_CONTINUE:
				// the legion chosen on the stage, its parent
				Boss boss = (Boss) ui.getParent().getUIObject().object;
				ui.close();
				// Event 30203 is the quit button of either window; any other button fights the
				// legion.
				if (ui.getActionGWidget().getEventType() == 30203) {
					TeamBoss.doQuitFight();
				} else {
					TeamBoss.doFight(GameCanvas.teamBoss, boss);
				}
				break;
			case UIHandler.SCREEN + 31:
				doPlayerMissionListEvent(ui, ui.getActionGWidget().getEventType(), ui.getActionGWidget().getObj());
				break;
			case UIHandler.SCREEN + 51:
				Arena.doArenaFight((Arena) ui.getActionGWidget().getObj());
				break;
			case UIHandler.SCREEN + 52:
				// A negative tab type means the event is not a tab, so it is tried as a paging
				// event instead.
				int rankType = Arena.getTabTypeByTabEvent(ui.getActionGWidget().getEventType());
				if (rankType >= 0) {
					// The rank type is stored before the first page is fetched, so the fetch asks
					// for that ranking.
					ui.getUIObject().intValue1 = rankType;
					ui.getUIObject().getFirstPageData();
				} else {
					ui.getUIObject().doUpAndDownPageEvent(ui.getActionGWidget().getEventType());
				}
				break;
			case UIHandler.SCREEN + 76:
				Bless.processBlessLayer(ui, actionType);
				break;
			case UIHandler.SCREEN + 77:
				Bless.processBlessHistoryListLayer(ui, actionType);
				break;
			case UIHandler.SCREEN + 80:
				Bless.processBlessRewardLayer(ui, actionType);
				break;
			case UIHandler.SCREEN + 96:
				doActivityEvent(ui, ui.getActionGWidget().getEventType(), ui.getActionGWidget().getObj());
				break;
			case 2:
				doMailEvent(ui, ui.getActionGWidget().getEventType());
				break;
			case SUB_SKILL_LEARN:
				// The learn action 25051 runs first, and 25054 follows only when it returns true.
				if (Skill.doMenuButton(ui, obj.getPlayer(), obj.getSkill(), 25051)) {
					Skill.doMenuButton(ui, obj.getPlayer(), obj.getSkill(), 25054);
				}
				break;
			case SUB_SKILL_TARGET:
				ui.close();
				// Action 61 tells the skill screen below to show the changed target.
				if (Skill.doSkillTargetModify(obj.getPlayer(), obj.getSkill(), event) && ui.getParent() != null) {
					ui.getParent().notifyLayerAction(61);
				}
				break;
			case SUB_BAG_MENU:
				ui.close();
				UIHandler infoUI = ui.getParent();
				Player player = infoUI.getUIObject().getPlayer();
				// The view line's event is -2, so it is checked before Math.abs turns the event
				// into a slot.
				if (event == EVENT_VIEW_WORN) {
					player.bag.getItem(infoUI.getGWindowByEventType(2641).focusIndex).doViewItem(infoUI, false);
					break;
				}
				// A bag menu event is a position, negated for a disciple's use of a skill book, so
				// -12 and 12 both name slot 12.
				short slot = (short) Math.abs(event);
				if (player.bag.getItem(slot).isSkillBook()) {
					// a skill book: for the player, or (a negative event) for the disciple at the player's side
					MyPet pet = event < 0 ? (MyPet) player.getPet() : null;
					// Pet type 0 uses the book on the player and -1 on the disciple. The book
					// leaves the local bag only after the reply arrives.
					byte petType = (byte) (pet == null ? 0 : -1);
					if (MsgHandler.waitForRequest(MsgHandler.createUseSkillBook(slot, petType))) {
						StringBuffer sb = new StringBuffer();
						Skill.processUseSkillBook(MsgHandler.getReceiveMsg(), petType, player, pet, sb, UIHandler.getUIByType(63));
						player.bag.removeBagItemByPos(slot, 1);
						UIHandler.alertMessage(sb.toString());
					}
					break;
				}
				// Events below BAG_START are worn slots, from the take-off line, and the rest are
				// bag positions, from a wear line.
				boolean isWorn = event < PlayerBag.BAG_START;
				if (doBagOperate(player, isWorn ? ProtocolDefine.BAG_UN_EQUIP : ProtocolDefine.BAG_EQUIP, (short) event)) {
					// the points still pending go back first: the values read are those without them
					infoUI.notifyLayerAction(14);
					// Attribute type 2 is fetched again so the tab shows values that include the
					// new equipment.
					GameWorld.doPlayerAttributeGet(player, (byte) 2);
					PlayerInfoUIAction.initBaseData(infoUI, player, false);
					infoUI.notifyLayerAction(84);
				}
				break;
			case SUB_PAGE_LIST:
				// 6702 opens an album's comment list (UI 68) for the row's model. 6002 opens a
				// mercenary's info (UI 61) with its own listener and this list as its parent.
				if (event == 6702) {
					UIObject comments = createPageList(68, ui);
					comments.setModel((Model) ui.getActionGWidget().getObj());
					comments.getFirstPageData();
				} else if (event == 6002) {
					Mercenary mercenary = (Mercenary) ui.getActionGWidget().getObj();
					UIHandler info = UIHandler.createUIFromXML(61);
					info.setListener(new PlayerInfoUIAction(mercenary));
					info.setParent(ui);
					info.setSubType(SUB_PAGE_LIST);
					new UIObject(info).setPlayer(mercenary);
					info.getFrameContainer().setObj(mercenary);
					PlayerInfoUIAction.updateDataToPetMerInfoUI(info, mercenary, 6106, true);
					PlayerInfoUIAction.updateMerOpeMenu(info, mercenary);
				} else {
					obj.doUpAndDownPageEvent(event);
				}
				break;
			// The event is the bill's index in the bill list, matching how doMenuButton numbered
			// the menu lines.
			case GameWorld.MENU_PAY:
				((PayInfo) ui.getUIObject().getPayInfo().getBillList().elementAt(ui.getActionGWidget().getEventType())).doMenuAction();
				break;
			case UIHandler.UI_SHOP:
			case UIHandler.UI_COMBIN_SHOP:
				doShopEvent(ui, ui.getActionGWidget());
				break;
			case GameWorld.MENU_COUNTRY_MISSION:
				ui.close();
				// The event indexes the missions held in tempObjList.
				CountryMission.doCountryMissionAccept(ui.getUIObject().getNpc(), (CountryMission) ui.getUIObject().tempObjList.elementAt(ui.getActionGWidget().getEventType()));
				break;
			case GameWorld.MENU_COUNTRY_BUILD:
				ui.close();
				CountryBuild.doCountryBuildingUpLevel(ui.getUIObject().getNpc(), ui.getActionGWidget().getEventType(), true);
				break;
			case 14:
				// a city's reward window: its claim 11114
				City city = (City) ui.getUIObject().object;
				byte rewardType = (byte) ui.getUIObject().intValue1;
				// The claim goes ahead only when getRewardTwiceSure is true; otherwise the window
				// stays open.
				if (city.getRewardTwiceSure(rewardType)) {
					ui.close();
					CityFight.doGetCityReward(city, rewardType);
				}
				break;
			default:
				// a widget of a screen that answers none of its widgets (the tower's text and guardian): nothing happens
				break;
			}
		} else if (actionType == 111 && ui.getType() == 45) {
			// the mailbox's page drawn anew, with the marks that its mails now have
			ui.getUIObject().doRequestPageUpdate();
		} else if (actionType == 108 && (ui.getSubType() == UIHandler.UI_SHOP || ui.getSubType() == UIHandler.UI_COMBIN_SHOP)) {
			// goods bought, sold or combined, or new prices: the rows anew
			showShopRows(ui.getUIObject());
			// The rows are set first and the page is then fetched from them.
			ui.getUIObject().getPageData();
		}
	}

	/**
	 * Mail's screens and menus (sub type 2): the mailbox (UI 45), a mail read or written (254), the
	 * menu of a task or battle mail, the random box (255).
	 */
	private static void doMailEvent(UIHandler ui, int event) {
		// mail is null when the screen has no UIObject.
		UIObject uiObj = ui.getUIObject();
		Mail mail = uiObj == null ? null : uiObj.getMail();
		Object obj = ui.getActionGWidget().getObj();
		Message answer;
		switch (event) {
		case 95:
		case 96:
			uiObj.doUpAndDownPageEvent(event);
			break;
		case 4511:
			mail = (Mail) obj;
			// Read before doMailDetailMsg runs, so the new-mail count drops only for a mail that
			// was new when it was chosen.
			boolean isNew = "(新)".equals(mail.getStatusDesc());
			if (Mail.doMailDetailMsg(mail) && isNew) {
				GameWorld.mailBox.removeNewMailNum(uiObj.intValue1);
				UIHandler.updateWorldIconPoint();
			}
			break;
		case 4520:
			// each new mail that the taking removed counts as read, as opening it does
			Vector mails = uiObj.getCurObjList();
			// The statuses are noted by index, so the check after doAllAttach expects the list's
			// order and length to be unchanged.
			boolean[] isNewMail = new boolean[mails.size()];
			for (int i = 0; i < isNewMail.length; i++) {
				isNewMail[i] = "(新)".equals(((Mail) mails.elementAt(i)).getStatusDesc());
			}
			Mail.doAllAttach(mails, uiObj.intValue1);
			for (int i = 0; i < isNewMail.length; i++) {
				if (isNewMail[i] && ((Mail) mails.elementAt(i)).isTabStatus(Mail.DEL_STATUS)) {
					GameWorld.mailBox.removeNewMailNum(uiObj.intValue1);
				}
			}
			UIHandler.updateWorldIconPoint();
			break;
		case 4521:
			UIHandler.createMailSendUI(null, ProtocolDefine.MAIL_SEND_NAME);
			break;
		case 4522:
			Vector events = new Vector();
			events.addElement(new Integer(4523));
			events.addElement(new Integer(4524));
			events.addElement(new Integer(-1));
			// Each line's event sits at the same index in events, with -1 for back. The menu's sub
			// type 2 brings the choice back to this method.
			UIHandler.createChoiceMenu(new String[] { "问题反馈", "充值问题", "返回" }, events, -1, null, (byte) 2, ui);
			break;
		case 4523:
		case 4524:
			ui.close();
			// waitForGameForm blocks until the form is answered; a null answer sends nothing.
			answer = GameForm.waitForGameForm(GameForm.createMessageForm("联系GM", ""));
			if (answer != null) {
				Mail.doMailSendGMMsg(event == 4523 ? Mail.MAIL_GM_BUG : Mail.MAIL_GM_MONEY, answer.getString());
			}
			break;
		case 25245:
			ui.close();
			GameWorld.doBattleSaveView(((Mail) uiObj.object).battleUID, (byte) 1, GameWorld.getPlayerID());
			break;
		case 25246:
			Mail.doMenuButton(ui, (Mail) uiObj.object, 25405);
			break;
		case 25247:
			if (MsgHandler.waitForRequest(MsgHandler.createMailSaveBattleMsg(((Mail) uiObj.object).battleUID))) {
				UIHandler.alertMessage("保存战斗成功！");
			}
			break;
		case 25248:
			ui.close();
			break;
		case 25404:
			GWindow choices = ui.getGWindowByEventType(25431);
			// The item focused in window 25431 goes along, or null when that window or its focus
			// is missing.
			Mail.doMenuButton(ui, mail, choices == null || choices.focusWidget == null ? null : (Item) choices.focusWidget.getObj(), event);
			break;
		case 25410:
			answer = GameForm.waitForGameForm(GameForm.createTextForm("收件人", mail.getToName(), 32));
			if (answer != null) {
				mail.setToName(answer.getString());
			}
			UIHandler.updateMailSendUI(ui);
			break;
		case 25415:
			answer = GameForm.waitForGameForm(GameForm.createMessageForm("内容", mail.getContent()));
			if (answer != null) {
				mail.setContent(answer.getString());
			}
			UIHandler.updateMailSendUI(ui);
			break;
		case 25411:
			// The send type cycles 1, 2, 3, 1, since 3 % 3 + 1 = 1.
			mail.sendType = (byte) (mail.sendType % 3 + 1);
			UIHandler.updateMailSendUI(ui);
			break;
		case 25416:
			// The form gives back the six amounts in the order passed: the three sent, then the
			// three asked for.
			answer = GameForm.waitForGameForm(GameForm.createMailMoneyForm(new int[] { mail.money1, mail.money2, mail.money3,
					mail.reqMoney1, mail.reqMoney2, mail.reqMoney3 }));
			if (answer != null) {
				mail.money1 = answer.getInt();
				mail.money2 = answer.getInt();
				mail.money3 = answer.getInt();
				mail.reqMoney1 = answer.getInt();
				mail.reqMoney2 = answer.getInt();
				mail.reqMoney3 = answer.getInt();
			}
			UIHandler.updateMailSendUI(ui);
			break;
		case 25414:
			Item item = (Item) obj;
			// Picking an attached item again detaches it. pos is then at least 0, so addAttachItem
			// is skipped and the item is marked unselected. A new item is marked selected only if
			// addAttachItem accepts it.
			int pos = mail.isSameAttachItem(item);
			if (pos >= 0) {
				mail.setAttachItem(null, pos);
			}
			item.setMailSelect(pos < 0 && mail.addAttachItem(item));
			UIHandler.updateMailSendUI(ui);
			break;
		default:
			// Events 4501 to 4507 are the mailbox tabs, mapped to a mail type by MAIL_TYPES.
			// Events from 25510 up act on the attachment at index event - 25510, so 25512 is the
			// third.
			if (event >= 4501 && event <= 4507) {
				uiObj.intValue1 = UIHandler.MAIL_TYPES[event - 4501];
				uiObj.getFirstPageData();
			} else if (event >= 25510) {
				ui.close();
				Mail.doAttachItemMsg(mail, uiObj.getItem(), event - 25510);
			} else {
				Mail.doMenuButton(ui, mail, (Item) obj, event);
			}
		}
	}

	/** The team boss stage: a legion's slot asks to fight it, the leave button and the close key leave the instance. */
	private static void doTeamBossEvent(UIHandler ui, int actionType) {
		// Only a select reads the widget's event. Other actions use 0, so only the close key (1)
		// can match below.
		int event = actionType == 0 ? ui.getActionGWidget().getEventType() : 0;
		if (event == EVENT_TEAMBOSS_LEGION) {
			// The chosen legion is kept on the stage's UIObject, where the fight window reads it
			// later through its parent.
			ui.getUIObject().object = ui.getActionGWidget().getObj();
			TeamBoss.doAskFight(ui, (Boss) ui.getActionGWidget().getObj());
		} else if (event == EVENT_TEAMBOSS_LEAVE || actionType == 1) {
			TeamBoss.doTeamBossQuit();
		}
	}

	/** A widget of a shop screen: the buy and sell tabs (each shown from its first row), the pages, a row (its details) and the buy, sell or combine button for the focused row. */
	private static void doShopEvent(UIHandler ui, GWidget widget) {
		UIObject uiObj = ui.getUIObject();
		int event = widget.getEventType();
		// The rows window's event is the screen type times 100 plus 5 (4005 for a type of 40), and
		// event % 100 below picks out a widget the same way.
		GWidget row = ui.getGWindowByEventType(ui.getType() * 100 + 5).focusWidget;
		Item item = row == null ? null : (Item) row.getObj();
		// Paging events are handled here and end the method.
		if (uiObj.doUpAndDownPageEvent(event)) {
			return;
		}
		switch (event % 100) {
		case 3:
		case 4:
			// Events ending in 3 and 4 are the buy and sell tabs, so intValue1 becomes 0 for buy
			// and 1 for sell.
			uiObj.intValue1 = event % 100 - 3;
			((GLabel) ui.getGWidgetByEventType(ui.getType() * 100 + 7)).setText(Define.ITEM_SHOP_TAB[0][uiObj.intValue1]);
			showShopRows(uiObj);
			// Focus goes back to the first row before the first page loads, so the old tab's row
			// index is not carried over.
			ui.getGWindowByEventType(ui.getType() * 100 + 5).setFirstFocus();
			uiObj.getFirstPageData();
			break;
		case 6:
			if (ui.getType() == UIHandler.UI_COMBIN_SHOP) {
				UIHandler.updateCombinDesc(ui, (ShopItem) widget.getObj());
			} else {
				((Item) widget.getObj()).doViewItem(ui, false);
			}
			break;
		case 7:
			// The combine shop's button combines. Elsewhere the tab decides between buying one
			// item and selling the whole stack.
			if (item != null && ui.getType() == UIHandler.UI_COMBIN_SHOP) {
				ShopItem.doCombinMsg(GameWorld.myPlayer, (ShopItem) item, ui);
			} else if (item != null && uiObj.intValue1 == 0) {
				ShopItem.doItemShopBuyMsg(GameWorld.myPlayer, (ShopItem) item, 1, ui);
			} else if (item != null) {
				ShopItem.doItemshopSellMsg(GameWorld.myPlayer, item, item.quantity, ui);
			}
			break;
		}
	}

	/** The rows of the shop's tab: its goods (held in tempObjList), or on the sell tab the items of the player's bag. */
	private static void showShopRows(UIObject uiObj) {
		Vector rows = uiObj.tempObjList;
		// The sell tab rebuilds its rows from the bag every time, in bag order and skipping empty
		// slots, so a sold item is gone after the next action 108.
		if (uiObj.intValue1 == 1) {
			rows = new Vector();
			PlayerBag bag = GameWorld.myPlayer.bag;
			for (int pos = PlayerBag.BAG_START; pos <= bag.bagEnd; pos++) {
				if (bag.getItem(pos) != null) {
					rows.addElement(bag.getItem(pos));
				}
			}
		}
		uiObj.setPageObjList(rows);
	}

	public void processLayerClose(UIHandler ui) {
		ui.close();
	}

	/**
	 * A list screen that UIObject pages: 95/96 page, and left and right on a row; a tab of the
	 * exchange lists anew, a row or a button acts; 113 (goods supplied) shows the page again.
	 */
	static void doPageListEvent(UIHandler ui, int actionType) {
		UIObject obj = ui.getUIObject();
		// Action 113 asks for the page again, then still passes through the checks below, where it
		// stops because it is not 0.
		if (actionType == 113) {
			obj.doRequestPageUpdate();
		}
		GWidget widget = ui.getActionGWidget();
		// Left and right (2, 3) page the list, except in a horizontal window, where they move
		// between its widgets.
		if ((actionType == 2 || actionType == 3) && widget != null && !widget.getParentWindow().isHorizontal()) {
			obj.doUpAndDownPageAction(actionType);
		}
		// Anything but a select stops here, and so does a select on a paging event once
		// doUpAndDownPageEvent has handled it.
		if (actionType != 0 || obj.doUpAndDownPageEvent(widget.getEventType())) {
			return;
		}
		Object row = ui.getActionGWidget().getObj();
		switch (ui.getActionGWidget().getEventType()) {
		case 4201:
			// a stall's goods, bought whole
			ShopItem item = (ShopItem) row;
			// tempObjList holds each good's seller at the same index as the current list, so the
			// good's index finds its seller.
			Model seller = (Model) obj.tempObjList.elementAt(obj.getCurObjList().indexOf(item));
			// The whole stack is bought only when the confirm returns 1; after a successful
			// purchase the page is fetched again.
			if (UIHandler.waitForTwiceSureUI("购买", "向" + seller.name + "购买" + item.getNameInfo() + " X " + item.quantity + "？\n" + item.getMoneyString()) == 1
					&& ShopItem.doPlayerShopBuyMsg(seller, item, item.quantity)) {
				UIHandler.alertMessage("成功买入" + item.getNameInfo() + " X " + item.quantity);
				obj.getPageData();
			}
			break;
		// the exchange's tabs
		case 8202:
		case 8203:
		case 8205:
		case 8206:
			// The tab's event is kept on the Goods object, so the page fetch and later row actions
			// know which tab is shown.
			obj.getGoods().tabEvent = ui.getActionGWidget().getEventType();
			obj.getFirstPageData();
			break;
		case 8201:
			// a shop shows its goods; an order of the supply tab is supplied
			if (row instanceof Goods) {
				UIObject inside = UIHandler.createPageListUI(88);
				// The shop's goods are already held on the client, so the inner list pages them
				// without requests.
				inside.setPageClientData(true);
				inside.setPageObjList(((Goods) row).goodsList);
				inside.getFirstPageData();
			} else if (obj.getGoods().tabEvent == 8205) {
				ShopItem.doGoodsProvideMsg(ui, (ShopItem) row, 0);
			}
			break;
		case 8207:
			// the bag's stack of the focused order's item supplies all orders for it
			GWidget order = ui.getGWindowByEventType(8201).focusWidget;
			if (order == null || obj.getGoods().tabEvent != 8205) {
				UIHandler.alertMessage("请先在供应页选一个收购单");
				break;
			}
			PlayerBag bag = GameWorld.myPlayer.bag;
			// Only the first bag stack with the order's item id is used; the method returns after
			// it whether or not anything was supplied.
			for (int pos = PlayerBag.BAG_START; pos <= bag.bagEnd; pos++) {
				Item own = bag.getItem(pos);
				if (own != null && own.id == ((ShopItem) order.getObj()).id) {
					int[] money = new int[3];
					// The first call fills money: money[2] is the count the orders take, and
					// money[0] and money[1] are the two sums paid, as the confirm text shows them.
					// Results 1 and 2 lead to the confirm, and after a yes the second call
					// supplies that count.
					int result = ShopItem.doGoodsAutoProvideMsg(own, own.quantity, money);
					if ((result == 1 || result == 2) && UIHandler.waitForTwiceSureUI("自动供应", Utilities.manageString("收购单可收%U个，获得%U%U %U%U，是否供应？",
							new String[] { money[2] + "", Model.getMoneyText(8), money[0] + "", Model.getMoneyText(10), money[1] + "" })) == 1) {
						ShopItem.doGoodsAutoProvideMsg(own, money[2], money);
					}
					obj.getPageData();
					return;
				}
			}
			UIHandler.alertMessage("背包里没有可供应的物品");
			break;
		case 10101:
			// a country's people
			UIObject members = UIHandler.createPageListUI(104);
			members.setCountry((Country) row);
			members.getFirstPageData();
			break;
		}
	}


	/** A paged list screen (sub type SUB_PAGE_LIST) over the parent, six rows a page; its UIObject, to set and load. */
	public static UIObject createPageList(int uiType, UIHandler parent) {
		return UIHandler.createPageListUI(uiType, SUB_PAGE_LIST, 6, parent);
	}

	/**
	 * The player info's attribute tab: a worn slot (a row 2642 of window 2641) gives a menu to take
	 * its item off or to wear a bag item that fits it (the disciple's slot has its own screen);
	 * 2207 a menu of the bag's skill books, to use for the player or the disciple at its side.
	 */
	public static void doEquipEvent(UIHandler ui, int event) {
		GWindow slots = ui.getGWindowByEventType(2641);
		// Event 2207 has no slot, so -1 marks the skill book menu; otherwise the focused row of
		// window 2641 is the worn slot.
		int slot = event == 2207 ? -1 : slots.focusIndex;
		// Other events, and the disciple's slot, do nothing here.
		if (event != 2642 && event != 2207 || slot == PlayerBag.EQUIP_PET) {
			return;
		}
		Player player = ui.getUIObject().getPlayer();
		PlayerBag bag = player.bag;
		Vector names = new Vector();
		Vector events = new Vector();
		// The take-off line's event is the slot itself, below BAG_START, which is how the bag menu
		// tells it apart from a wear line.
		if (slot >= 0 && bag.getItem(slot) != null) {
			names.addElement("卸下" + bag.getItem(slot).name);
			events.addElement(new Integer(slot));
			names.addElement("查看" + bag.getItem(slot).name);
			events.addElement(new Integer(EVENT_VIEW_WORN));
		}
		for (int pos = PlayerBag.BAG_START; pos <= bag.bagEnd; pos++) {
			Item item = bag.getItem(pos);
			// getEquipPosByType gives the worn slots an item type fits. Only the first is
			// compared, so an item that fits two slots is offered only for the first.
			byte[] fits = item == null ? null : PlayerBag.getEquipPosByType(item.type);
			// In the skill book menu each book gets a use line with event pos, plus a second line
			// with event -pos when a disciple is present.
			if (slot < 0 && item != null && item.isSkillBook()) {
				names.addElement("使用" + item.name);
				events.addElement(new Integer(pos));
				if (player.getPet() != null) {
					names.addElement("给徒弟使用" + item.name);
					events.addElement(new Integer(-pos));
				}
			} else if (slot >= 0 && fits != null && fits[0] == slot) {
				names.addElement("装备" + item.name);
				events.addElement(new Integer(pos));
			}
		}
		names.addElement("返回");
		events.addElement(new Integer(-1));
		// The choice returns to this class with sub type SUB_BAG_MENU and ui as the menu's parent,
		// which is where its events are read.
		UIHandler.createChoiceMenu(Tool.getStringArrayByVector(names), events, -1, getUIActionInstance(), SUB_BAG_MENU, ui);
	}

	/**
	 * Sends a bag operation on the item in the slot; the reply holds nothing. A bag item goes to the
	 * worn slot that it fits, and the item worn there takes its place; a worn item goes to the first
	 * free bag slot.
	 */
	private static boolean doBagOperate(Player player, byte operation, short slot) {
		PlayerBag bag = player.bag;
		Item item = bag.getItem(slot);
		boolean isWorn = slot < PlayerBag.BAG_START;
		// Taking an item off searches from BAG_START for the first empty slot; wearing one targets
		// the first slot its type fits.
		int to = isWorn ? PlayerBag.BAG_START : PlayerBag.getEquipPosByType(item.type)[0];
		// For example, with bag slots s to s + 3 where s and s + 1 are full, to stops at s + 2.
		// With every slot full it reaches bagEnd + 1 and the full-bag alert fires.
		while (isWorn && to <= bag.bagEnd && bag.getItem(to) != null) {
			to++;
		}
		if (to > bag.bagEnd) {
			UIHandler.alertMessage("背包已满！");
			return false;
		}
		// The local bag changes only after the request succeeds, so a failed request leaves both
		// slots as they were.
		if (!MsgHandler.waitForRequest(MsgHandler.createBagOperate(operation, slot))) {
			return false;
		}
		// The two slots swap: the target's item, or null for an empty slot, goes to the source and
		// the item goes to the target. Wearing over a worn item therefore puts the old one into
		// the freed bag slot.
		bag.setItem(slot, bag.getItem(to));
		bag.setItem(to, item);
		return true;
	}

	/** A menu button of the player's own screens: EVENT_BUY_VIP shows the top-up list. */
	public static void doMenuButton(int event) {
		if (event == EVENT_BUY_VIP) {
			PayInfo payInfo = PayInfo.getOnlyInstance();
			if (payInfo == null) {
				return;
			}
			Vector options = payInfo.getBillList();
			// One title per bill plus a final back line. Each bill's event is its index, read back
			// in the MENU_PAY case of processLayerAction, and -1 closes.
			String[] titles = new String[options.size() + 1];
			Vector events = new Vector();
			for (int i = 0; i < options.size(); i++) {
				titles[i] = ((PayInfo) options.elementAt(i)).getTitle();
				events.addElement(new Integer(i));
			}
			titles[options.size()] = "返回";
			events.addElement(new Integer(-1));
			UIHandler ui = UIHandler.createAreaMessageWin(payInfo.getPayListInfo(), titles, events, null, GameWorld.MENU_PAY, null);
			// The PayInfo is kept on the menu's UIObject so the MENU_PAY case can reach the bill
			// list.
			UIObject.getUIObj(ui).setPayInfo(payInfo);
		}
	}

	/**
	 * The buttons of the disciple's and a mercenary's base tab: 25201 rename (the disciple), 25202
	 * (shown while it rests) to the player's side, 25203 (shown while it fights) called back to
	 * rest; the disciple's item goes to or from the disciple's slot. 25205 dismiss (a mercenary).
	 */
	public static void doMerPetMenuButton(Player player, UIHandler ui, int event) {
		// Only 25202 means fight, so 25203 means rest.
		boolean isFight = event == 25202;
		switch (event) {
		case 25201:
			if (MyPet.doPetChangeNameMsg((MyPet) player, ui)) {
				ui.notifyLayerAction(68);
			}
			break;
		case 25202:
		case 25203:
			if (player instanceof MyPet) {
				MyPet pet = (MyPet) player;
				// The disciple moves by its item: the item at slotPos is equipped to or taken off
				// the disciple slot. The owner's pet is set or cleared only if that succeeds.
				if (doBagOperate(pet.owner, isFight ? ProtocolDefine.BAG_EQUIP_PET : ProtocolDefine.BAG_UN_EQUIP_PET, pet.petItem.slotPos)) {
					pet.owner.setPet(isFight ? pet : null);
					// The item's slot position goes along in tempObjArray for the refresh that
					// action 68 starts.
					ui.getUIObject().tempObjArray = new Object[] { new Short(pet.petItem.slotPos) };
					ui.notifyLayerAction(68);
				}
			} else if (MsgHandler.waitForRequest(MsgHandler.createSoldierState(player.id, isFight ? Mercenary.STATE_FIGHT : Mercenary.STATE_REST))) {
				((Mercenary) player).setSoldierState(isFight ? Mercenary.STATE_FIGHT : Mercenary.STATE_REST);
				ui.notifyLayerAction(68);
			}
			break;
		case 25205:
			// Dismissal asks for confirmation first, then sends the request. Action 69 makes the
			// mercenary list fetch its page again.
			if (UIHandler.waitForTwiceSureUI("解散佣兵", "确定要解散" + player.getName() + "吗？", 3) == 1
					&& MsgHandler.waitForRequest(MsgHandler.createSoldierDelete(player.id))) {
				ui.notifyLayerAction(69);
			}
			break;
		}
	}

	/**
	 * The player's mission list (UI 31), opened over ui unless ui is it, at the tab of the event:
	 * 3108 today's target, the reward that comes next and the day's activities.
	 */
	public static void doPlayerMissionListEvent(UIHandler ui, int event, Object obj) {
		// With a null ui, or any screen other than 31, a new UI 31 opens over it and the text goes
		// there.
		if (ui == null || ui.getType() != 31) {
			ui = UIHandler.createScreen(31, null, ui);
		}
		if (event == 3108) {
			ActivityHelper daily = ActivityHelper.getActivityDailyInfo();
			if (daily == null) {
				return;
			}
			// The text is the reward line, a blank line, then one line per activity: its title,
			// two spaces and done/total, such as 2/5.
			StringBuffer sb = new StringBuffer(daily.getDailyRewardDesc()).append('\n');
			Vector list = daily.getDailyActivityList();
			for (int i = 0; list != null && i < list.size(); i++) {
				ActivityData activity = (ActivityData) list.elementAt(i);
				sb.append('\n').append(activity.title).append("  ").append(activity.currentNum).append('/').append(activity.totalNum);
			}
			((GTextArea) ui.getGWidgetByEventType(3101)).setText(sb.toString());
		}
	}

	/**
	 * The activities (UI 96) at the tab of the event: 9601 the activities, 9602 their reward tiers
	 * and the claim (9612), 9603 to 9608 the guide lists; a row (9610) goes to its target.
	 */
	public static void doActivityEvent(UIHandler ui, int event, Object obj) {
		if (event == 9610) {
			if (obj instanceof ActivityData) {
				ActivityData.doActivityFind(ui, (ActivityData) obj);
			} else if (obj instanceof ActivityHelper) {
				((ActivityHelper) obj).doActivityFind();
			}
			return;
		}
		// After a successful claim the reward tab is rebuilt to show the new state; a failed claim
		// changes nothing.
		if (event == 9612) {
			if (!ActivityData.doGetActivityReward()) {
				return;
			}
			event = 9602;
		}
		Vector rows;
		Vector texts = new Vector();
		String info = "";
		boolean canGet = false;
		// Tabs 9601 and 9602 both use the activity list: [0] is the finished count, [1] the total,
		// [2] the reward state and [3] the activities.
		if (event < 9603) {
			Object[] activities = ActivityData.browseActivityList();
			rows = activities == null ? null : event == 9601 ? (Vector) activities[3] : ActivityData.browseActivityRewardList();
			if (rows == null) {
				return;
			}
			int finished = ((Integer) activities[0]).intValue();
			info = "已完成活动：" + finished + "/" + activities[1];
			// The claim button shows only on the reward tab, and only when the reward state equals
			// GET.
			canGet = event == 9602 && ((Integer) activities[2]).intValue() == ActivityData.GET;
			for (int i = 0; i < rows.size(); i++) {
				ActivityData activity = (ActivityData) rows.elementAt(i);
				// A reward tier is described by how many more activities it needs, activeNum minus
				// finished; for example, 5 - 3 = 2.
				texts.addElement(event == 9601 ? activity.title + "  " + activity.currentNum + "/" + activity.totalNum + "\n" + activity.detailInfo
						: activity.getSimpleDesc(activity.activeNum - finished));
			}
		} else {
			// Events 9603 to 9608 become guide lists 1 to 6.
			rows = ActivityHelper.getPowerRoadList(event - 9602);
			if (rows == null) {
				return;
			}
			for (int i = 0; i < rows.size(); i++) {
				ActivityHelper guide = (ActivityHelper) rows.elementAt(i);
				String npc = guide.getNpc();
				String time = guide.getTime();
				// A guide row adds the NPC, the time and a finished mark on their own lines, each
				// only when present.
				texts.addElement(guide.getInfo() + (npc == null ? "" : "\n" + npc) + (time == null ? "" : "\n" + time) + (guide.isFinish() ? "\n已完成" : ""));
			}
		}
		((GTextArea) ui.getGWidgetByEventType(9611)).setText(info);
		ui.getGWidgetByEventType(9612).setShow(canGet);
		// The rows go into window 9609 with event 9610, the event a row's select brings back here.
		UIHandler.setListRows(ui, 9609, texts, rows, 9610);
	}

	/** A soldier's buttons on its info (UI 89, over the city war screen): recruit, dismiss, fight or rest; the list is shown anew. */
	public static void doShopMapArmyEvent(UIHandler ui, int event) {
		MapArmy army = ui.getUIObject().getMapArmy();
		UIHandler parent = ui.getParent();
		switch (event) {
		case 25207:
			CityFight.doShopArmyBuy(army, ui, parent.getUIObject().getCityFight());
			break;
		case 25205:
			if (CityFight.doMyArmyDrop(army, ui)) {
				ui.close();
			}
			break;
		case 25202:
		case 25203:
			CityFight.doWarMapArmyFight(army, (byte) (event == 25202 ? Mercenary.STATE_FIGHT : Mercenary.STATE_REST), ui);
			PlayerInfoUIAction.updateMerOpeMenu(ui, army);
			break;
		}
		// Every button, even one that failed, tells the city war screen to show its data anew with
		// action 85.
		parent.notifyLayerAction(85);
	}

	/** Shows a tab of the city war screen (UI 111): its page as it was, fetched the first time. */
	static void doCityFightTab(UIHandler ui, int tab) {
		GWindow tabs = ui.getGWindowByEventType(11101);
		tabs.setFocus(tabs.getJavaChildByEvent(tab));
		// The tab is stored on the CityFight before the data request, so the request and the
		// buttons know which tab is shown.
		ui.getUIObject().getCityFight().tabEvent = tab;
		ui.getUIObject().getMultipleData(tab);
	}

	/**
	 * The city war screen (UI 111), a country's members (115) and the country attack (118): tabs, paging (also left and right
	 * on a list), the buttons acting on the focused row, and 85 to show the data anew.
	 */
	private static void doCityFightEvent(UIHandler ui, int actionType) {
		UIObject obj = ui.getUIObject();
		CityFight cf = obj.getCityFight();
		GWidget widget = ui.getActionGWidget();
		// The event is 0 when no widget is focused, and 0 matches no case below.
		int event = widget == null ? 0 : widget.getEventType();
		// Action 85 is sent by doShopMapArmyEvent and refreshes the page.
		if (actionType == 85) {
			obj.doRequestPageUpdate();
			return;
		}
		// A non-select action on a tab widget (11102 to 11105) still reaches the switch and shows
		// that tab. Any other non-select action pages the list, unless the focus is in a
		// horizontal window.
		if (actionType != 0 && (event < 11102 || event > 11105)) {
			if (widget == null || widget.getParentWindow() == null || !widget.getParentWindow().isHorizontal()) {
				obj.doUpAndDownPageAction(actionType);
			}
			return;
		}
		// The city war screen keeps its rows in window 11108. The others use their type times 100
		// plus 2: 11502 for 115 and 11802 for 118.
		GWindow rows = ui.getGWindowByEventType(ui.getType() == 111 ? 11108 : ui.getType() * 100 + 2);
		Object row = rows.focusWidget == null ? null : rows.focusWidget.getObj();
		switch (event) {
		case 11102:
		case 11103:
		case 11104:
		case 11105:
			doCityFightTab(ui, event);
			break;
		case 95:
		case 96:
			obj.doUpAndDownPageEvent(event);
			break;
		case 11117:
		case 11118:
			if (row != null) {
				// 11117 and 11118 give reward types 0 and 1.
				CityFight.doShowCityRewardInfo((City) row, (byte) (event - 11117));
			}
			break;
		case 11119:
			if (City.isCanAttack((City) row)) {
				CityFight.doAttack(((City) row).countryID, ((City) row).countryName);
			}
			break;
		case 11110:
			if (CityFight.doDefend(cf)) {
				UIHandler.updateCityFightUI(ui, false);
			}
			break;
		case 11111:
			CityFight.doExplain(cf);
			if (!Tool.isNullText(cf.explainInfo)) {
				UIHandler.alertMessage("说明", cf.explainInfo);
			}
			break;
		case 11120:
			if (row != null) {
				UIHandler.createCityFightCountryUI((City) row, ui);
			}
			break;
		case 11115:
			CityFight army = CityFight.doGetCountryArmyList();
			if (army != null) {
				UIHandler.createCityFightCountryAttackUI(army, ui);
			}
			break;
		case 11112:
			// x = C - x swaps between 0 and ARMY_LIST_TYPE_MY, and then the army tab is loaded
			// again.
			obj.intValue1 = CityFight.ARMY_LIST_TYPE_MY - obj.intValue1;
			obj.getMultipleData(11104, true);
			break;
		case 11113:
			CityFight.doChangeConsumeMoneyType(cf, cf.consumeMoneyType == CityFight.CONSUME_MONEY_TYPE_COUNTRY ? CityFight.CONSUME_MONEY_TYPE_PLAYER : CityFight.CONSUME_MONEY_TYPE_COUNTRY);
			UIHandler.updateCityFightUI(ui, false);
			break;
		case 11124:
			// Only the army tab's rows are MapArmy objects, so 11124 does nothing on other tabs.
			if (cf.tabEvent == 11104) {
				UIHandler.createMapArmyInfoUI((MapArmy) row, ui);
			}
			break;
		case 11807:
			ObjectData data = (ObjectData) widget.getObj();
			// Toggles one army's selection on the attack list and redraws the list.
			data.byte0 = data.byte0 == CityFight.ARMY_STATUS_SELECTED ? CityFight.ARMY_STATUS_NORMAL : CityFight.ARMY_STATUS_SELECTED;
			UIHandler.updateCityFightCountryAttack(ui, false);
			break;
		case 11805:
			Vector chosen = new Vector();
			// Gathers every selected army of the country's list, in order, for the attack request.
			// The screen closes only when doCountryAttack returns true.
			for (int i = 0; i < cf.countryArmyList.size(); i++) {
				data = (ObjectData) cf.countryArmyList.elementAt(i);
				if (data.byte0 == CityFight.ARMY_STATUS_SELECTED) {
					chosen.addElement(data);
				}
			}
			if (City.isCanAttack((City) row) && CityFight.doCountryAttack(((City) row).countryID, ((City) row).countryName, cf.needBookNum, cf.needArmyValue, chosen)) {
				ui.close();
			}
			break;
		}
	}

	/**
	 * Created on the first call and returned on every later one.
	 */
	public static UIAction getUIActionInstance() {
		if (instance == null) {
			instance = new UIAction();
		}
		return instance;
	}
}
