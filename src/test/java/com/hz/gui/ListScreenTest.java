/*
 * Base for list-screen tests. Each test serves its own scenario to a fresh player whose bag has
 * ten slots, then reads and taps screens through static helpers. HERB and FIVE are scenario
 * fragments that tests combine. The stop method closes every screen once the server stops, so the
 * next test starts with none open.
 */
package com.hz.gui;

import com.hz.actor.Player;
import com.hz.core.PlayerBag;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;
import org.junit.After;

/** The list screens that UIObject pages, against a stand-in server of their own. */
public abstract class ListScreenTest extends StandInCase {
	/** An item's definition (ATTS2), a quest item of id 501. */
	protected static final String HERB = "b:21 s:501 S:herb b:3 S:heals b:1 b:0 b:20 s:10";
	/** An item in a bag (ATTS1): 5 of it, not a timed one. */
	protected static final String FIVE = "s:5 b:0 b:0 s:0 s:31 b:0";
	/** Serves the scenario to a player with an empty bag of ten slots. */
	protected void serve(String scenario) throws Exception {
		startServer(scenario);
		GameWorld.myPlayer = new Player();
		GameWorld.myPlayer.bag = new PlayerBag();
		// With bagEnd at BAG_START + 9, the slots BAG_START through BAG_START + 9 make ten.
		GameWorld.myPlayer.bag.bagEnd = PlayerBag.BAG_START + 9;
	}

	@After
	public void stop() throws Exception {
		super.stop();
		UIHandler.closeAllUI();
	}

	/** The rows that the open list screen of this type shows, a line each. */
	protected static String rows(int type) {
		// The list window's event id is the type times 100 plus 1; for type 45 that is 4501.
		GWindow list = UIHandler.getUIByType(type).getGWindowByEventType(type * 100 + 1);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < list.getChildNum(); i++) {
			sb.append(((GTextArea) list.getJavaChild(i)).text).append('\n');
		}
		return sb.toString();
	}

	protected static String label(int type, int event) {
		return ((GLabel) UIHandler.getUIByType(type).getGWidgetByEventType(event)).text;
	}

	/** Fires the widget of the event on the screen of this type, as a tap does; the list's event fires its focused row. */
	protected static void fire(int type, int event) {
		UIHandler ui = UIHandler.getUIByType(type);
		GWindow list = ui.getGWindowByEventType(event);
		// If the event names a window, the tap goes to that window's focused row; otherwise it
		// goes to the widget with that event.
		ui.setActionGWidget(list != null ? list.focusWidget : ui.getGWidgetByEventType(event));
		ui.notifyLayerAction(0);
	}
}
