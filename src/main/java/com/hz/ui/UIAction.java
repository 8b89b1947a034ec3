package com.hz.ui;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.core.Country;
import com.hz.core.Goods;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.gui.GWidget;
import com.hz.main.GameWorld;

/** The listener of the screens that have none of their own: menus, message windows and the screens set to the default listener. */
public class UIAction implements UIListener {
	private static UIAction instance;
	/** The sub type of the list screens that UIObject pages (UIHandler.createPageListUI). */
	public static final byte PAGE_LIST = 42;

	/** Closes the screen on close and on a menu line whose event is -1 (a title or "back"). */
	public void processLayerAction(UIHandler ui, int actionType) {
		if (actionType == 1 || actionType == 0 && ui.getActionGWidget().getEventType() == -1) {
			ui.close();
		} else if (ui.getSubType() == PAGE_LIST) {
			doPageListEvent(ui, actionType);
		} else if (actionType == 0) {
			switch (ui.getSubType()) {
			case GameWorld.MENU_NPC:
			case GameWorld.MENU_ICON:
				ui.close();
				GameWorld.doMenuAction(ui.getSubType(), ui.getActionGWidget().getEventType());
				break;
			default:
				throw new IllegalStateException("not joined");
			}
		}
	}

	public void processLayerClose(UIHandler ui) {
		ui.close();
	}

	/**
	 * A list screen that UIObject pages: 95/96 page, a tab of the exchange lists anew, a row or a
	 * button acts; 113 (goods supplied) shows the page again.
	 */
	static void doPageListEvent(UIHandler ui, int actionType) {
		UIObject obj = ui.getUIObject();
		if (actionType == 113) {
			obj.doRequestPageUpdate();
		}
		if (actionType != 0 || obj.doUpAndDownPageEvent(ui.getActionGWidget().getEventType())) {
			return;
		}
		Object row = ui.getActionGWidget().getObj();
		switch (ui.getActionGWidget().getEventType()) {
		case 4201:
			// a stall's goods, bought whole
			ShopItem item = (ShopItem) row;
			Model seller = (Model) obj.tempObjList.elementAt(obj.getCurObjList().indexOf(item));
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
			obj.getGoods().tabEvent = ui.getActionGWidget().getEventType();
			obj.getFirstPageData();
			break;
		case 8201:
			// a shop shows its goods; an order of the supply tab is supplied
			if (row instanceof Goods) {
				UIObject inside = UIHandler.createPageListUI(88);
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
			for (int pos = PlayerBag.BAG_START; pos <= bag.bagEnd; pos++) {
				Item own = bag.getItem(pos);
				if (own != null && own.id == ((ShopItem) order.getObj()).id) {
					int[] money = new int[3];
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

	public static void doEquipEvent(UIHandler p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static void doMenuButton(int p0) {
		throw new IllegalStateException("not joined");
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
