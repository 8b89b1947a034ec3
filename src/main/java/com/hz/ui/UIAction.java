package com.hz.ui;

import com.hz.actor.Player;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.PayInfo;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.main.GameWorld;
import java.util.Vector;

/** The listener of the screens that have none of their own: menus, message windows and the screens set to the default listener. */
public class UIAction implements UIListener {
	private static UIAction instance;
	/** The menu button that leads to buying VIP: the top-up list. */
	public static final int EVENT_BUY_VIP = 21039;

	/** Closes the screen on close and on a menu line whose event is -1 (a title or "back"). */
	public void processLayerAction(UIHandler ui, int actionType) {
		if (actionType == 1 || actionType == 0 && ui.getActionGWidget().getEventType() == -1) {
			ui.close();
		} else if (actionType == 0) {
			switch (ui.getSubType()) {
			case GameWorld.MENU_NPC:
			case GameWorld.MENU_ICON:
				ui.close();
				GameWorld.doMenuAction(ui.getSubType(), ui.getActionGWidget().getEventType());
				break;
			case GameWorld.MENU_PAY:
				((PayInfo) ui.getUIObject().getPayInfo().getBillList().elementAt(ui.getActionGWidget().getEventType())).doMenuAction();
				break;
			case UIHandler.UI_SHOP:
			case UIHandler.UI_COMBIN_SHOP:
				doShopEvent(ui, ui.getActionGWidget());
				break;
			default:
				throw new IllegalStateException("not joined");
			}
		} else if (actionType == 108 && ui.getSubType() == UIHandler.UI_SHOP) {
			// goods bought or sold, or new prices: the rows anew
			showShopRows(ui.getUIObject());
			ui.getUIObject().getPageData();
		}
	}

	/** A widget of a shop screen: the buy and sell tabs, the pages, a row (its details) and the buy or sell button for the focused row. */
	private static void doShopEvent(UIHandler ui, GWidget widget) {
		UIObject uiObj = ui.getUIObject();
		int event = widget.getEventType();
		GWidget row = ui.getGWindowByEventType(ui.getType() * 100 + 5).focusWidget;
		Item item = row == null ? null : (Item) row.getObj();
		if (uiObj.doUpAndDownPageEvent(event)) {
			return;
		}
		switch (event % 100) {
		case 3:
		case 4:
			uiObj.intValue1 = event % 100 - 3;
			((GLabel) ui.getGWidgetByEventType(ui.getType() * 100 + 7)).setText(Define.ITEM_SHOP_TAB[0][uiObj.intValue1]);
			showShopRows(uiObj);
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
			if (item != null && uiObj.intValue1 == 0) {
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

	public static void doEquipEvent(UIHandler p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	/** A menu button of the player's own screens: EVENT_BUY_VIP shows the top-up list. */
	public static void doMenuButton(int event) {
		if (event == EVENT_BUY_VIP) {
			PayInfo payInfo = PayInfo.getOnlyInstance();
			if (payInfo == null) {
				return;
			}
			Vector options = payInfo.getBillList();
			String[] titles = new String[options.size() + 1];
			Vector events = new Vector();
			for (int i = 0; i < options.size(); i++) {
				titles[i] = ((PayInfo) options.elementAt(i)).getTitle();
				events.addElement(new Integer(i));
			}
			titles[options.size()] = "返回";
			events.addElement(new Integer(-1));
			UIHandler ui = UIHandler.createAreaMessageWin(payInfo.getPayListInfo(), titles, events, null, GameWorld.MENU_PAY, null);
			UIObject.getUIObj(ui).setPayInfo(payInfo);
		}
	}

	public static void doMerPetMenuButton(Player p0, UIHandler p1, int p2) {
		throw new IllegalStateException("not joined");
	}

	public static void doPlayerMissionListEvent(UIHandler p0, int p1, Object p2) {
		throw new IllegalStateException("not joined");
	}

	public static void doShopMapArmyEvent(UIHandler p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static UIAction getUIActionInstance() {
		if (instance == null) {
			instance = new UIAction();
		}
		return instance;
	}
}
