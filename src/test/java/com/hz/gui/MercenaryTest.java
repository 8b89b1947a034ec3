/*
 * Checks the mercenary list, screen 60, opened from icon menu entry 2, and screen 61, which one of
 * its rows opens. The tests log in against stubs/scenario.txt, and the second puts its own list
 * reply first.
 */
package com.hz.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hz.actor.Mercenary;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;
import org.junit.Test;

public class MercenaryTest extends StandInScreens {
	@Test
	public void aRowOfTheListOpensTheMercenaryWhoIsCalledBackToRest() throws Exception {
		login("");
		GameWorld.doMenuAction(GameWorld.MENU_ICON, 2);
		assertEquals("1/1", text(60, 97));
		fire(60, row(60, 6001, 0, 6002));
		Mercenary mercenary = (Mercenary) UIHandler.getUIByType(61).getUIObject().getPlayer();
		assertEquals("刀客", text(61, 2111));
		fire(61, 25203);
		assertEquals(Mercenary.STATE_REST, mercenary.getMode());
		// Layer action 1 backs out of screen 61; the list row then shows the mercenary's rest
		// state.
		UIHandler.getUIByType(61).notifyLayerAction(1);
		assertEquals("刀客  20级  休息", ((GLabel) row(60, 6001, 0, 6002)).text);
	}

	@Test
	public void aDismissedMercenarysScreenClosesAndTheListIsAskedAgain() throws Exception {
		login("reply 15503 i:1 b:1 i:7001 S:\"刀客\" i:7 b:20 b:0 i:800 s:90 s:30 s:45 b:1 s:20 s:40 s:80 s:10 s:5 s:20 s:10 s:5 s:4 s:0 i:0 "
				+ "i:800 l:0 b:1 i:80 s:10 s:5 s:4 s:20 s:3 S:\"\" b:0\n");
		GameWorld.doMenuAction(GameWorld.MENU_ICON, 2);
		fire(60, row(60, 6001, 0, 6002));
		// The question key is queued before 25205 fires. Once screen 61 closes, the list is asked
		// for again, and the queued 15503 reply gives it two rows.
		confirmNext();
		fire(61, 25205);
		assertNull(UIHandler.getUIByType(61));
		assertEquals(2, UIHandler.getUIByType(60).getGWindowByEventType(6001).getChildNum());
	}
}
