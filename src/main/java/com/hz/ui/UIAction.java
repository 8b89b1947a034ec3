package com.hz.ui;

import com.hz.actor.Player;
import com.hz.core.Boss;
import com.hz.core.TeamBoss;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;

/** The listener of the screens that have none of their own: menus, message windows and the screens set to the default listener. */
public class UIAction implements UIListener {
	private static UIAction instance;
	/** The team boss stage's windows (a legion to fight, go on after a won fight) and its widgets. */
	private static final int TEAMBOSS_FIGHT = 30;
	private static final int TEAMBOSS_CONTINUE = 31;
	private static final int EVENT_TEAMBOSS_LEGION = 20013;
	private static final int EVENT_TEAMBOSS_LEAVE = 20040;

	/** Closes the screen on close and on a menu line whose event is -1 (a title or "back"). */
	public void processLayerAction(UIHandler ui, int actionType) {
		if (ui.getType() == GameWorld.TEAMBOSS_UI) {
			doTeamBossEvent(ui, actionType);
		} else if (actionType == 1 || actionType == 0 && ui.getActionGWidget().getEventType() == -1) {
			ui.close();
		} else if (actionType == 0) {
			switch (ui.getSubType()) {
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
				if (ui.getActionGWidget().getEventType() == 30203) {
					TeamBoss.doQuitFight();
				} else {
					TeamBoss.doFight_2(GameCanvas.teamBoss, boss);
				}
				break;
			default:
				throw new IllegalStateException("not joined");
			}
		}
	}

	/** The team boss stage: a legion's slot asks to fight it, the leave button and the close key leave the instance. */
	private static void doTeamBossEvent(UIHandler ui, int actionType) {
		int event = actionType == 0 ? ui.getActionGWidget().getEventType() : 0;
		if (event == EVENT_TEAMBOSS_LEGION) {
			ui.getUIObject().object = ui.getActionGWidget().getObj();
			TeamBoss.doFight_1(ui, (Boss) ui.getActionGWidget().getObj());
		} else if (event == EVENT_TEAMBOSS_LEAVE || actionType == 1) {
			TeamBoss.doTeamBossQuit();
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
