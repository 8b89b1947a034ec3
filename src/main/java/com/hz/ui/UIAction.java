package com.hz.ui;

import com.hz.actor.Player;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.gui.GWindow;
import com.hz.main.GameForm;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.net.ProtocolDefine;
import java.util.Vector;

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
			case 2:
				doMailEvent(ui, ui.getActionGWidget().getEventType());
				break;
			default:
				throw new IllegalStateException("not joined");
			}
		} else if (actionType == 111 && ui.getType() == 45) {
			// the mailbox's page drawn anew, with the marks that its mails now have
			ui.getUIObject().doRequestPageUpdate();
		}
	}

	/**
	 * Mail's screens and menus (sub type 2): the mailbox (UI 45), a mail read or written (254), the
	 * menu of a task or battle mail, the random box (255).
	 */
	private static void doMailEvent(UIHandler ui, int event) {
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
			boolean isNew = "(新)".equals(mail.getStatusDesc());
			if (Mail.doMailDetailMsg(mail) && isNew) {
				GameWorld.mailBox.removeNewMailNum(uiObj.intValue1);
				UIHandler.updateWorldIconPoint();
			}
			break;
		case 4520:
			Mail.doAllAttach(uiObj.getCurObjList(), uiObj.intValue1);
			break;
		case 4521:
			UIHandler.createMailSendUI(null, ProtocolDefine.MAIL_SEND_NAME);
			break;
		case 4522:
			Vector events = new Vector();
			events.addElement(new Integer(4523));
			events.addElement(new Integer(4524));
			events.addElement(new Integer(-1));
			UIHandler.createChoiceMenu(new String[] { "问题反馈", "充值问题", "返回" }, events, -1, null, (byte) 2, ui);
			break;
		case 4523:
		case 4524:
			ui.close();
			answer = GameForm.waitForGameForm(GameForm.createTextForm("联系GM", "", 200));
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
			answer = GameForm.waitForGameForm(GameForm.createTextForm("内容", mail.getContent(), 200));
			if (answer != null) {
				mail.setContent(answer.getString());
			}
			UIHandler.updateMailSendUI(ui);
			break;
		case 25411:
			mail.sendType = (byte) (mail.sendType % 3 + 1);
			UIHandler.updateMailSendUI(ui);
			break;
		case 25416:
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
			int pos = mail.isSameAttachItem(item);
			if (pos >= 0) {
				mail.setAttachItem(null, pos);
			}
			item.setMailSelect(pos < 0 && mail.addAttachItem(item));
			UIHandler.updateMailSendUI(ui);
			break;
		default:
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
