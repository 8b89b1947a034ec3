package com.hz.ui;

import com.hz.actor.MapArmy;
import com.hz.actor.Mercenary;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.City;
import com.hz.core.CityFight;
import com.hz.core.CountryBuild;
import com.hz.core.CountryMission;
import com.hz.core.ObjectData;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import java.util.Vector;

/** The listener of the screens that have none of their own: menus, message windows and the screens set to the default listener. */
public class UIAction implements UIListener {
	private static UIAction instance;

	/** Closes the screen on close and on a menu line whose event is -1 (a title or "back"). */
	public void processLayerAction(UIHandler ui, int actionType) {
		if (actionType == 1 || actionType == 0 && ui.getActionGWidget().getEventType() == -1) {
			ui.close();
		} else if (ui.getSubType() == 111 || ui.getSubType() == 115 || ui.getSubType() == 118) {
			doCityFightEvent(ui, actionType);
		} else if (actionType == 0) {
			switch (ui.getSubType()) {
			case GameWorld.MENU_NPC:
			case GameWorld.MENU_ICON:
				ui.close();
				GameWorld.doMenuAction(ui.getSubType(), ui.getActionGWidget().getEventType());
				break;
			case GameWorld.MENU_COUNTRY_MISSION:
				ui.close();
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
				if (city.getRewardTwiceSure(rewardType)) {
					ui.close();
					CityFight.doGetCityReward(city, rewardType);
				}
				break;
			default:
				throw new IllegalStateException("not joined");
			}
		}
	}

	public void processLayerClose(UIHandler ui) {
		ui.close();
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
		parent.notifyLayerAction(85);
	}

	/** Shows a tab of the city war screen (UI 111): its page as it was, fetched the first time. */
	static void doCityFightTab(UIHandler ui, int tab) {
		GWindow tabs = ui.getGWindowByEventType(11101);
		tabs.setFocus(tabs.getJavaChildByEvent(tab));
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
		int event = widget == null ? 0 : widget.getEventType();
		if (actionType == 85) {
			obj.doRequestPageUpdate();
			return;
		}
		if (actionType != 0 && (event < 11102 || event > 11105)) {
			if (widget == null || !widget.getParentWindow().isHorizontal()) {
				obj.doUpAndDownPageAction(actionType);
			}
			return;
		}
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
			obj.intValue1 = CityFight.ARMY_LIST_TYPE_MY - obj.intValue1;
			obj.getMultipleData(11104, true);
			break;
		case 11113:
			CityFight.doChangConsumeMoneyType(cf, cf.consumeMoneyType == CityFight.CONSUME_MONEY_TYPE_COUNTRY ? CityFight.CONSUME_MONEY_TYPE_PlAYER : CityFight.CONSUME_MONEY_TYPE_COUNTRY);
			UIHandler.updateCityFightUI(ui, false);
			break;
		case 11124:
			if (cf.tabEvent == 11104) {
				UIHandler.createMapArmyInfoUI((MapArmy) row, ui);
			}
			break;
		case 11807:
			ObjectData data = (ObjectData) widget.getObj();
			data.byte0 = data.byte0 == CityFight.ARMY_STATUS_SELECTED ? CityFight.ARMY_STATUS_NORMAL : CityFight.ARMY_STATUS_SELECTED;
			UIHandler.updateCityFightCountryAttack(ui, false);
			break;
		case 11805:
			Vector chosen = new Vector();
			for (int i = 0; i < cf.countryArmyList.size(); i++) {
				data = (ObjectData) cf.countryArmyList.elementAt(i);
				if (data.byte0 == CityFight.ARMY_STATUS_SELECTED) {
					chosen.addElement(data);
				}
			}
			if (row != null && CityFight.doCountryAttack(((City) row).countryID, ((City) row).countryName, cf.needBookNum, cf.needArmyValue, chosen)) {
				ui.close();
			}
			break;
		}
	}

	public static UIAction getUIActionInstance() {
		if (instance == null) {
			instance = new UIAction();
		}
		return instance;
	}
}
