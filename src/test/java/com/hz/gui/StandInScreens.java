/*
 * Base for screen tests logged in against stubs/scenario.txt, with a test's own lines put first so
 * they are answered first. fire, pick and row reach widgets by event id and trigger them as a tap
 * would. confirmNext queues a key for the next question.
 */
package com.hz.gui;

import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;
import java.io.File;
import java.nio.file.Files;

/** The game logged in to a stand-in server that plays stubs/scenario.txt, with a test's own lines first. */
public abstract class StandInScreens extends StandInCase {
	protected void login(String firstLines) throws Exception {
		// myPlayer is cleared so no earlier test's player remains.
		GameWorld.myPlayer = null;
		// The path is relative to the working directory, so tests must run from the project root.
		startServerAndLogin(firstLines + new String(Files.readAllBytes(new File("stubs/scenario.txt").toPath()), "UTF-8"));
	}

	/** The widget with this event id fires on the top layer of this type, focused in its window first. */
	protected static UIHandler fire(int uiType, int event) {
		return fire(uiType, UIHandler.getUIByType(uiType).getGWidgetByEventType(event));
	}

	/** The widget (one of a list's rows, or in one) fires on the top layer of this type. */
	protected static UIHandler fire(int uiType, GWidget widget) {
		UIHandler ui = UIHandler.getUIByType(uiType);
		// Focus is set before the action, so a window that acts on its focused child finds this
		// widget.
		UIHandler.setWindowFoucsGWidget(widget);
		ui.setActionGWidget(widget);
		ui.notifyLayerAction(0);
		return ui;
	}

	/** The choice menu's line with this event is picked. */
	protected static void pick(int event) {
		UIHandler menu = UIHandler.getUIByType(UIHandler.UI_CHOICE_MENU);
		GWindow lines = menu.getGWindowByEventType(501);
		for (int i = 0; i < lines.getChildNum(); i++) {
			// If several lines share the event, the last one wins. If none does, the action fires
			// with whatever widget was set before.
			if (lines.getJavaChild(i).getEventType() == event) {
				menu.setActionGWidget(lines.getJavaChild(i));
			}
		}
		menu.notifyLayerAction(0);
	}

	/** The widget with this event id in row i of the window with that event id. */
	protected static GWidget row(int uiType, int window, int i, int event) {
		GWidget row = UIHandler.getUIByType(uiType).getGWindowByEventType(window).getJavaChild(i);
		// A row that is itself the widget is returned as is; otherwise the row must be a container
		// that holds it.
		return row.getEventType() == event ? row : ((GContainer) row).getJavaChildByEvent(event);
	}

	protected static String text(int uiType, int event) {
		return ((GLabel) UIHandler.getUIByType(uiType).getGWidgetByEventType(event)).text;
	}

	/** Answers the next question (waitForTwiceSureUI) with its first button. */
	protected static void confirmNext() {
		// The key is only queued, so it may be posted before the question appears; it answers
		// whichever question is open when keys are next handled.
		GameCanvas.postKey(GameCanvas.KEY_FIRE);
	}
}
