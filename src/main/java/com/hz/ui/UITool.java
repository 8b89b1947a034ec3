package com.hz.ui;

import com.hz.actor.Player;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.gui.GLabel;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;

public class UITool {
	/** Shows the text in a message box beside the focused row of the window with this event id. */
	public static void showDescriptionByMessageFrame(UIHandler ui, int windowEvent, String text) {
		showDescriptionByMessageFrame(ui, ui.getGWindowByEventType(windowEvent), text);
	}

	/** Shows the text in the screen's message box (made if it has none) beside the window's focused row. */
	public static void showDescriptionByMessageFrame(UIHandler ui, GWindow window, String text) {
		GContainer frameContainer = ui.getFrameContainer();
		MessageFrame frame = frameContainer.getJavaTopDraw(0);
		if (frame == null) {
			frame = new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2, true);
			frameContainer.addTopDraw(frame);
		}
		GWidget widget = window == null || window.focusWidget == null ? window : window.focusWidget;
		frame.doUpdate(text, widget, widget != null && widget.getAbsY() < GameCanvas.SCREEN_HALF_HEIGHT, 2);
		frame.setDrawCount(MessageFrame.getTimeByStr(text));
	}

	/** Shows the player's worn items in the rows of window 2641, row i for worn slot i; each row holds its item. */
	public static void updateBagEquipItemToGIcon(UIHandler ui, Player player) {
		GWindow slots = ui.getGWindowByEventType(2641);
		for (int i = 0; i < slots.getChildNum(); i++) {
			Item item = player.bag.getItem(i);
			slots.getJavaChild(i).setObj(item);
			((GLabel) slots.getJavaChild(i)).setText(item == null ? "（空）" : item.name);
		}
	}

	public static void updateDataToPlayerMoney(UIHandler p0) {
		throw new IllegalStateException("not joined");
	}
}
