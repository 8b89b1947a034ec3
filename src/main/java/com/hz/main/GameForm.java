/*
 * Builds native text-entry forms and lets the game thread wait for one of them, keeping the game
 * ticking meanwhile. A factory method fills a form with fields, and waitForGameForm shows it and
 * loops runFrame until commandAction, on the platform's event thread, marks it answered. On OK
 * every text field is packed in order into a Message, as ints or as Strings, and on cancel the
 * answer stays null. A message form can also send the player to the saved battle list and take the
 * pick back into its text.
 */
package com.hz.main;

import com.hz.net.Message;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/** A form of text fields on the phone's own screen; its answer is a Message of the fields in order. */
public class GameForm extends Form implements CommandListener {
	/** The phone's display, set by the MIDlet when it starts. */
	public static Display display;
	/**
	 * All forms share these Command objects, and commandAction tells them apart by identity.
	 */
	public static final Command OK = new Command("确定", Command.OK, 1);
	private static final Command CANCEL = new Command("取消", Command.BACK, 1);
	/** A message form's command that puts one of the player's saved battles into the text (the player info's 江湖 tab). */
	public static final Command INSERT_BATTLE = new Command("插入战斗", Command.SCREEN, 2);
	/** True when the answer is the first field as an int, false for every field as a String. */
	private final boolean isNumber;
	/**
	 * These flags are written on the event thread and polled by the game thread's wait loop;
	 * volatile lets the loop see the change.
	 */
	private volatile boolean isAnswered;
	private volatile boolean isInsertAsked;
	/**
	 * The answer stays null unless OK was pressed, so a cancel returns null.
	 */
	private Message answer;

	private GameForm(String title, boolean isNumber) {
		super(title);
		this.isNumber = isNumber;
		addCommand(OK);
		addCommand(CANCEL);
		setCommandListener(this);
	}

	/** Card number and password; the answer holds both Strings. */
	public static GameForm createBillForm(String title, String remark) {
		GameForm form = new GameForm(title, false);
		form.append(remark);
		form.append(new TextField("卡号", "", 32, TextField.ANY));
		form.append(new TextField("密码", "", 32, TextField.PASSWORD));
		return form;
	}

	/** A count (shown when positive); the answer holds the int. */
	public static GameForm createGoodsProvideForm(int count, int formType, int maxLength) {
		GameForm form = new GameForm("供应数量", true);
		// A count of 0 or less leaves the field empty. An empty field reads back as 0 in
		// commandAction.
		form.append(new TextField("数量", count > 0 ? String.valueOf(count) : "", maxLength, TextField.NUMERIC));
		return form;
	}

	/** A line of text to write, starting from text; the answer holds the String. */
	public static GameForm createTextForm(String title, String text, int maxLength) {
		GameForm form = new GameForm(title, false);
		form.append(new TextField(title, text, maxLength, TextField.ANY));
		return form;
	}

	/** A message to write (a mail's content, a message to the GM), into which a saved battle may be put. */
	public static GameForm createMessageForm(String title, String text) {
		GameForm form = createTextForm(title, text, 200);
		form.addCommand(INSERT_BATTLE);
		return form;
	}

	/** A mail's gift and fee in each money, starting from money; the answer holds the six ints. */
	public static GameForm createMailMoneyForm(int[] money) {
		GameForm form = new GameForm("赠送与收费", true);
		String[] moneys = { GameText.STR_MONEY1, GameText.STR_MONEY2, GameText.STR_MONEY3 };
		for (int i = 0; i < money.length; i++) {
			// Fields 0-2 are gifts and 3-5 are fees, and i % 3 picks the money, so i = 4 is
			// labelled 收费 with the second money's name. Nine characters keep any value below
			// Integer.MAX_VALUE, so parseInt cannot overflow.
			form.append(new TextField((i < 3 ? "赠送" : "收费") + moneys[i % 3], String.valueOf(money[i]), 9, TextField.NUMERIC));
		}
		return form;
	}

	/** The disciple's new name; the answer holds the String. */
	public static GameForm createPetChangeNameForm(String name) {
		GameForm form = new GameForm("徒弟改名", false);
		form.append(new TextField("名字", name, 12, TextField.ANY));
		return form;
	}

	public void commandAction(Command command, Displayable displayable) {
		// Inserting a battle does not answer the form, so the wait loop keeps going and opens the
		// battle list.
		if (command == INSERT_BATTLE) {
			isInsertAsked = true;
			return;
		}
		if (command == OK) {
			Message out = new Message((short) 0);
			for (int i = 0; i < size(); i++) {
				// Items that are not text fields, such as the bill form's remark, are skipped, so
				// the answer holds only the fields, in order.
				if (!(get(i) instanceof TextField)) {
					continue;
				}
				String text = ((TextField) get(i)).getString();
				if (isNumber) {
					// An empty numeric field is written as 0 instead of being parsed.
					out.writeInt(text.length() == 0 ? 0 : Integer.parseInt(text));
				} else {
					out.writeString(text);
				}
			}
			answer = new Message((short) 0, out.getBody());
		}
		// Any other command, such as CANCEL, also ends the wait, with answer still null.
		isAnswered = true;
	}

	/** Puts a saved battle (its place in the player's list) into the form's first text, at the caret, and shows the form again. */
	public void doInsertBattle(int battleIndex) {
		for (int i = 0; i < size(); i++) {
			if (get(i) instanceof TextField) {
				TextField field = (TextField) get(i);
				// The index is shown counting from 1: index 0 inserts "[战斗1]" at the caret.
				field.insert("[战斗" + (battleIndex + 1) + "]", field.getCaretPosition());
				break;
			}
		}
		// The battle list was shown on the canvas, so the form has to be made current again.
		setCurrentForm();
	}

	/** Shows the form in place of the game's screen. */
	public void setCurrentForm() {
		display.setCurrent(this);
	}

	/** Shows the form and waits on the game thread for it; null when cancelled. The game's screen comes back. */
	public static Message waitForGameForm(GameForm form) {
		// The flags are cleared before showing, so a form reused after an earlier answer waits
		// again.
		form.isAnswered = false;
		form.answer = null;
		form.setCurrentForm();
		while (!form.isAnswered) {
			if (form.isInsertAsked) {
				// the game's screen shows the saved battles; the one picked comes back into the text
				form.isInsertAsked = false;
				display.setCurrent(GameCanvas.instance);
				GameWorld.openPlayerInfo(2105, form);
			}
			// The game thread is blocked here, so it runs the ticks itself and input, pushes and
			// paints go on under the form.
			GameCanvas.runFrame();
			try {
				Thread.sleep(GameCanvas.FRAME_TIME);
			} catch (InterruptedException e) {
			}
		}
		// The canvas returns for both OK and cancel.
		display.setCurrent(GameCanvas.instance);
		return form.answer;
	}
}
