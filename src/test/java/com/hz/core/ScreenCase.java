/*
 * Base for tests that log a player in to a scripted server and then drive screens as a user does.
 * serve puts the area and enter replies in front of the test's scenario, so the login is always
 * answered before the test's own replies are used. The static helpers tap widgets or rows through
 * the pointer, read widget text, and answer two-button questions from a background thread while
 * the test thread waits in the call that asked them.
 */
package com.hz.core;

import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.gui.StandInCase;
import com.hz.main.GameCanvas;
import com.hz.ui.UIHandler;
import java.util.Vector;

/** The player on a stand-in server of a test's own scenario, and the screens driven as a user does. */
public abstract class ScreenCase extends StandInCase {
	/** The player: 120 元宝, 35 声望, 52000 铜钱, on map 101. */
	/** The enter reply's player values after the money: none learned, worn or held. */
	static final String PLAYER_VALUES = "b:0 b:0 i:0 i:0 i:0 s:0 s:0 s:0 s:0 s:0 s:0 s:0 s:0 i:0 i:0 i:0 i:0 i:0 i:0 i:0 i:0 i:0 S:\"\" S:\"\" b:0 i:0 S:\"\" b:0 z:false b:0 i:0 i:0 b:0 b:0 s:0 b:0 b:-1";
	/**
	 * Reply 5002 offers area 1001 and reply 2 enters player 1001, with PLAYER_VALUES after the
	 * money and then map 101.
	 */
	private static final String ENTER = "reply 5002 i:1 S:area i:1001\nreply 2 i:1001 S:hero b:12 i:860 i:1000 i:120 i:35 i:52000 " + PLAYER_VALUES + " i:101 S:town s:50 s:60 b:0\n";

	protected void serve(String scenario) throws Exception {
		startServerAndLogin(ENTER + scenario);
	}

	/** Taps the widget of the event on the screen of this type, or its row at index in the window of the event. */
	static void tap(int uiType, int event, int row) {
		UIHandler ui = UIHandler.getUIByType(uiType);
		// A negative row taps the event's widget itself, otherwise the row-th child of the event's
		// window.
		GWidget widget = row < 0 ? ui.getGWidgetByEventType(event) : ui.getGWindowByEventType(event).getJavaChild(row);
		// Focus is set before the release so the tap acts on this widget; the point lies 2 pixels
		// inside its top-left corner.
		UIHandler.setWindowFoucsGWidget(widget);
		GameCanvas.postPointer(GameCanvas.pointReleasedFlag, widget.getAbsX() + 2, widget.getAbsY() + 2);
		GameCanvas.runFrame();
	}

	static String text(int uiType, int event) {
		return textOf(UIHandler.getUIByType(uiType).getGWidgetByEventType(event));
	}

	static String row(int uiType, int windowEvent, int index) {
		GWindow window = UIHandler.getUIByType(uiType).getGWindowByEventType(windowEvent);
		return textOf(window.getJavaChild(index));
	}

	/** The text of the alert on top, which is closed. */
	static String alert() {
		UIHandler alert = UIHandler.getUIByType(UIHandler.UI_ALERT);
		alert.close();
		return textOf(alert.getGWidgetByEventType(203));
	}

	/** Answers the questions asked from now on from another thread, each in turn with its button (1 or 2); their texts go to asked. */
	static Vector answer(final int[] buttons) {
		final Vector asked = new Vector();
		new Thread() {
			public void run() {
				UIHandler last = null;
				// i advances only when a new question appears; comparing with last keeps one
				// question from being answered twice while its screen stays open.
				for (int i = 0; i < buttons.length;) {
					UIHandler question = UIHandler.getUIByType(UIHandler.UI_TWICE_SURE);
					if (question != null && question != last) {
						last = question;
						asked.addElement(textOf(question.getGWidgetByEventType(405)));
						// Button 2 is reached by moving right before firing; button 1 is fired
						// where the focus already is.
						if (buttons[i++] == 2) {
							GameCanvas.postKey(GameCanvas.KEY_RIGHT);
						}
						GameCanvas.postKey(GameCanvas.KEY_FIRE);
					}
					try {
						// Polls every 5 ms; the thread ends only after every button has been used,
						// so fewer questions than buttons leave it polling.
						Thread.sleep(5);
					} catch (InterruptedException e) {
					}
				}
			}
		}.start();
		return asked;
	}
}
