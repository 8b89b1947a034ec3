/*
 * Writes game data into a screen's widgets, finding each widget by its event id through the
 * UIHandler. It can show a text in a message box placed beside a window's focused row, list the
 * player's worn items, or fill the money label.
 */
package com.hz.ui;

import com.hz.actor.Player;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;

public class UITool {
	/** Shows the text in a message box beside the focused row of the window with this event id. */
	public static void showDescriptionByMessageFrame(UIHandler ui, int windowEvent, String text) {
		// An unknown event id gives a null window, and the box is then placed with no widget.
		showDescriptionByMessageFrame(ui, ui.getGWindowByEventType(windowEvent), text);
	}

	/** Shows the text in the screen's message box (made if it has none) beside the window's focused row. */
	public static void showDescriptionByMessageFrame(UIHandler ui, GWindow window, String text) {
		GContainer frameContainer = ui.getFrameContainer();
		MessageFrame frame = frameContainer.getJavaTopDraw(0);
		if (frame == null) {
			// The box is two thirds of the screen wide and is kept as top draw 0, so later calls
			// reuse it.
			frame = new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true);
			frameContainer.addTopDraw(frame);
		}
		// Uses the focused row if there is one, else the window itself; a null window gives a null
		// widget.
		GWidget widget = window == null || window.focusWidget == null ? window : window.focusWidget;
		// The flag is true only when a widget exists and its absolute y lies above
		// SCREEN_HALF_HEIGHT.
		frame.doUpdate(text, widget, widget != null && widget.getAbsY() < GameCanvas.SCREEN_HALF_HEIGHT, 2);
		frame.setDrawCount(MessageFrame.getTimeByStr(text));
	}

	/** Shows the player's worn items in the rows of window 2641, row i for worn slot i; each row holds its item. */
	public static void updateBagEquipItemToGIcon(UIHandler ui, Player player) {
		GWindow slots = ui.getGWindowByEventType(2641);
		// The row count bounds the loop, so bag index i always matches row i; an empty slot stores
		// null.
		for (int i = 0; i < slots.getChildNum(); i++) {
			Item item = player.bag.getItem(i);
			slots.getJavaChild(i).setObj(item);
			((GLabel) slots.getJavaChild(i)).setText(item == null ? "（空）" : item.name);
		}
	}

	/** The player's three moneys on the screen's money label (event 98), if it has one. */
	public static void updateDataToPlayerMoney(UIHandler ui) {
		GLabel label = (GLabel) ui.getGWidgetByEventType(98);
		Player player = GameWorld.myPlayer;
		// Writes nothing when the screen has no label 98 or there is no player; moneys are
		// player.get(8), (9) and (10).
		if (label != null && player != null) {
			label.setText(GameText.STR_MONEY1_ICON_TEXT + player.get(8) + " " + GameText.STR_MONEY2_ICON_TEXT + player.get(9) + " "
					+ GameText.STR_MONEY3_ICON_TEXT + player.get(10));
		}
	}
}
