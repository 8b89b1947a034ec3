package com.hz.ui;

import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.gui.GWindow;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.ProtocolDefine;
import java.util.Vector;

/** The listener of the screens that have none of their own: menus, message windows and the screens set to the default listener. */
public class UIAction implements UIListener {
	private static UIAction instance;
	/** The sub types of the screens and menus handled here besides the world's: a skill's learning window and its target menu (as Skill opens them), the paged lists (the mercenaries UI 60, the players' albums 67, an album's comments 68), the bag menu of the player info's attribute tab. */
	public static final byte SUB_SKILL_LEARN = 50;
	public static final byte SUB_SKILL_TARGET = 77;
	public static final byte SUB_PAGE_LIST = 60;
	public static final byte SUB_BAG_MENU = 122;

	/** Closes the screen on close and on a menu line whose event is -1 (a title or "back"). */
	public void processLayerAction(UIHandler ui, int actionType) {
		if (actionType == 1 || actionType == 0 && ui.getActionGWidget().getEventType() == -1) {
			ui.close();
		} else if (ui.getSubType() == SUB_PAGE_LIST && actionType != 0) {
			// 68: a mercenary's screen closed, 69: one was dismissed, 2/3: page by key
			if (actionType == 68) {
				UIHandler.updateDataToMercenaryListUI(ui, false);
			} else if (actionType == 69) {
				ui.getUIObject().getPageData();
			} else {
				ui.getUIObject().doUpAndDownPageAction(actionType);
			}
		} else if (actionType == 0) {
			int event = ui.getActionGWidget().getEventType();
			UIObject obj = ui.getUIObject();
			switch (ui.getSubType()) {
			case GameWorld.MENU_NPC:
			case GameWorld.MENU_ICON:
				ui.close();
				GameWorld.doMenuAction(ui.getSubType(), ui.getActionGWidget().getEventType());
				break;
			case SUB_SKILL_LEARN:
				if (Skill.doMenuButton(ui, obj.getPlayer(), obj.getSkill(), 25051)) {
					Skill.doMenuButton(ui, obj.getPlayer(), obj.getSkill(), 25054);
				}
				break;
			case SUB_SKILL_TARGET:
				ui.close();
				if (Skill.doSkillTargetModify(obj.getPlayer(), obj.getSkill(), event) && ui.getParent() != null) {
					ui.getParent().notifyLayerAction(61);
				}
				break;
			case SUB_BAG_MENU:
				ui.close();
				UIHandler infoUI = ui.getParent();
				Player player = infoUI.getUIObject().getPlayer();
				short slot = (short) Math.abs(event);
				if (player.bag.getItem(slot).isSkillBook()) {
					// a skill book: for the player, or (a negative event) for the disciple at the player's side
					MyPet pet = event < 0 ? (MyPet) player.getPet() : null;
					byte petType = (byte) (pet == null ? 0 : -1);
					if (MsgHandler.waitForRequest(MsgHandler.createUseSkillBook(slot, petType))) {
						StringBuffer sb = new StringBuffer();
						Skill.processUseSkillBook(MsgHandler.getReceiveMsg(), petType, player, pet, sb, UIHandler.getUIByType(63));
						player.bag.removeBagItemByPos(slot, 1);
						UIHandler.alertMessage(sb.toString());
					}
					break;
				}
				boolean isWorn = event < PlayerBag.BAG_START;
				if (doBagOperate(player, isWorn ? ProtocolDefine.BAG_UN_EQUIP : ProtocolDefine.BAG_EQUIP, (short) event)) {
					GameWorld.doPlayerAttributeGet(player, (byte) 2);
					PlayerInfoUIAction.initBaseData(infoUI, player, false);
					infoUI.notifyLayerAction(84);
				}
				break;
			case SUB_PAGE_LIST:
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
			default:
				throw new IllegalStateException("not joined");
			}
		}
	}

	public void processLayerClose(UIHandler ui) {
		ui.close();
	}

	/** A paged list screen (sub type SUB_PAGE_LIST) over the parent, six rows a page; its UIObject, to set and load. */
	public static UIObject createPageList(int uiType, UIHandler parent) {
		UIHandler ui = UIHandler.createUIFromXML(uiType);
		ui.setDefaultListener();
		ui.setSubType(SUB_PAGE_LIST);
		ui.setParent(parent);
		UIObject obj = new UIObject(ui);
		obj.setPageDisplayNum(6);
		ui.show();
		return obj;
	}

	/**
	 * The player info's attribute tab: a worn slot (a row 2642 of window 2641) gives a menu to take
	 * its item off or to wear a bag item that fits it (the disciple's slot has its own screen);
	 * 2207 a menu of the bag's skill books, to use for the player or the disciple at its side.
	 */
	public static void doEquipEvent(UIHandler ui, int event) {
		GWindow slots = ui.getGWindowByEventType(2641);
		int slot = event == 2207 ? -1 : slots.focusIndex;
		if (event != 2642 && event != 2207 || slot == PlayerBag.EQUIP_PET) {
			return;
		}
		Player player = ui.getUIObject().getPlayer();
		PlayerBag bag = player.bag;
		Vector names = new Vector();
		Vector events = new Vector();
		if (slot >= 0 && bag.getItem(slot) != null) {
			names.addElement("卸下" + bag.getItem(slot).name);
			events.addElement(new Integer(slot));
		}
		for (int pos = PlayerBag.BAG_START; pos <= bag.bagEnd; pos++) {
			Item item = bag.getItem(pos);
			byte[] fits = item == null ? null : PlayerBag.getEquipPosByType(item.type);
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
		int to = isWorn ? PlayerBag.BAG_START : PlayerBag.getEquipPosByType(item.type)[0];
		while (isWorn && to <= bag.bagEnd && bag.getItem(to) != null) {
			to++;
		}
		if (to > bag.bagEnd) {
			UIHandler.alertMessage("背包已满！");
			return false;
		}
		if (!MsgHandler.waitForRequest(MsgHandler.createBagOperate(operation, slot))) {
			return false;
		}
		bag.setItem(slot, bag.getItem(to));
		bag.setItem(to, item);
		return true;
	}

	public static void doMenuButton(int p0) {
		throw new IllegalStateException("not joined");
	}

	/**
	 * The buttons of the disciple's and a mercenary's base tab: 25201 rename (the disciple), 25202
	 * (shown while it rests) to the player's side, 25203 (shown while it fights) called back to
	 * rest; the disciple's item goes to or from the disciple's slot. 25205 dismiss (a mercenary).
	 */
	public static void doMerPetMenuButton(Player player, UIHandler ui, int event) {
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
				if (doBagOperate(pet.owner, isFight ? ProtocolDefine.BAG_EQUIP_PET : ProtocolDefine.BAG_UN_EQUIP_PET, pet.petItem.slotPos)) {
					pet.owner.setPet(isFight ? pet : null);
					ui.notifyLayerAction(68);
				}
			} else if (MsgHandler.waitForRequest(MsgHandler.createSoldierState(player.id, isFight ? Mercenary.STATE_FIGHT : Mercenary.STATE_REST))) {
				((Mercenary) player).setSoldierState(isFight ? Mercenary.STATE_FIGHT : Mercenary.STATE_REST);
				ui.notifyLayerAction(68);
			}
			break;
		case 25205:
			if (UIHandler.waitForTwiceSureUI("解散佣兵", "确定要解散" + player.getName() + "吗？", 3) == 1
					&& MsgHandler.waitForRequest(MsgHandler.createSoldierDelete(player.id))) {
				ui.notifyLayerAction(69);
			}
			break;
		}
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
