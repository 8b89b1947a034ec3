package com.hz.ui;

import com.hz.actor.Player;
import com.hz.main.GameWorld;

/** The listener of the screens that have none of their own: menus, message windows and the screens set to the default listener. */
public class UIAction implements UIListener {
	private static UIAction instance;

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
