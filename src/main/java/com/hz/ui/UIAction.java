package com.hz.ui;

import com.hz.actor.Player;
import com.hz.core.Boss;
import com.hz.core.TeamBoss;
import com.hz.main.GameCanvas;
import com.hz.core.ActivityData;
import com.hz.core.ActivityHelper;
import com.hz.core.Arena;
import com.hz.core.Bless;
import com.hz.gui.GTextArea;
import com.hz.main.GameWorld;
import java.util.Vector;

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
			case UIHandler.SCREEN + 31:
				doPlayerMissionListEvent(ui, ui.getActionGWidget().getEventType(), ui.getActionGWidget().getObj());
				break;
			case UIHandler.SCREEN + 51:
				Arena.doAreanFight((Arena) ui.getActionGWidget().getObj());
				break;
			case UIHandler.SCREEN + 52:
				int rankType = Arena.getTabTypeByTabEvent(ui.getActionGWidget().getEventType());
				if (rankType >= 0) {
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

	/**
	 * The player's mission list (UI 31), opened over ui unless ui is it, at the tab of the event:
	 * 3108 today's target, the reward that comes next and the day's activities.
	 */
	public static void doPlayerMissionListEvent(UIHandler ui, int event, Object obj) {
		if (ui == null || ui.getType() != 31) {
			ui = UIHandler.createScreen(31, null, ui);
		}
		if (event == 3108) {
			ActivityHelper daily = ActivityHelper.getActivityDailyInfo();
			if (daily == null) {
				return;
			}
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
		if (event < 9603) {
			Object[] activities = ActivityData.browseActivityList();
			rows = activities == null ? null : event == 9601 ? (Vector) activities[3] : ActivityData.browseActivityRewardList();
			if (rows == null) {
				return;
			}
			int finished = ((Integer) activities[0]).intValue();
			info = "已完成活动：" + finished + "/" + activities[1];
			canGet = event == 9602 && ((Integer) activities[2]).intValue() == ActivityData.GET;
			for (int i = 0; i < rows.size(); i++) {
				ActivityData activity = (ActivityData) rows.elementAt(i);
				texts.addElement(event == 9601 ? activity.title + "  " + activity.currentNum + "/" + activity.totalNum + "\n" + activity.detailInfo
						: activity.getSimpleDesc(activity.activeNum - finished));
			}
		} else {
			rows = ActivityHelper.getPowerRoadList(event - 9602);
			if (rows == null) {
				return;
			}
			for (int i = 0; i < rows.size(); i++) {
				ActivityHelper guide = (ActivityHelper) rows.elementAt(i);
				String npc = guide.getNpc();
				String time = guide.getTime();
				texts.addElement(guide.getInfo() + (npc == null ? "" : "\n" + npc) + (time == null ? "" : "\n" + time) + (guide.isFinish() ? "\n已完成" : ""));
			}
		}
		((GTextArea) ui.getGWidgetByEventType(9611)).setText(info);
		ui.getGWidgetByEventType(9612).setShow(canGet);
		UIHandler.setListRows(ui, 9609, texts, rows, 9610);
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
