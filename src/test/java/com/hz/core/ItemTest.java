/*
 * Views an item's details, fetched with request 12016. The first view shows them in an alert; the
 * scenario's second 12016 answer is an error, so the later view with a list must reuse the details
 * already fetched, and it draws them in a MessageFrame beside the focused row instead of opening
 * an alert.
 */
package com.hz.core;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Player;
import com.hz.gui.GLabel;
import com.hz.gui.GWindow;
import com.hz.gui.StandInCase;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;
import org.junit.Test;

public class ItemTest extends StandInCase {
	@Test
	public void detailsAreFetchedOnceAndShownInADialogOrBesideTheRow() throws Exception {
		startServer("reply 12016 b:1 s:501 S:sword b:3 S:sharp b:2 b:0 b:1 s:501 s:0 s:300 b:2 b:7 b:10 s:12 s:0 s:0 s:8 s:0 "
				+ "b:1 s:5 b:3 s:4 b:5 s:3 b:0 s:0 b:1 s:20 s:30 b:90 S:\"\" b:10 b:2 z:true b:50 z:true s:7 b:2 b:2 b:1 s:10 b:4 b:7 s:100\n"
				+ "error 12016 again\n");
		GameWorld.myPlayer = new Player();
		Item item = new Item();
		item.id = 501;
		// A time item shows its time left, here set in minutes.
		item.setStatusBit(true, Item.STATUS_TIME_ITEM);
		// 3 * 1440 minutes is three days, shown as a time left of 3 days.
		item.setExpireTime(3 * 1440);
		item.doViewItem(null, false);
		String desc = textOf(UIHandler.getUIByType(UIHandler.UI_ALERT).getGWidgetByEventType(203));
		// The text opens with a colour mark, the star info for 0 stars and the binding state.
		assertTrue(desc, desc.startsWith("/cb0a67a" + Item.getStarInfo(0) + " (绑定激活)"));
		assertTrue(desc, desc.indexOf("攻击+5") > 0 && desc.indexOf("敏捷+3(需绑定)") > 0 && desc.indexOf("时效:3天") > 0);
		// The set part counts 0 of 4 pieces held, then lists the 2-piece and 4-piece effects.
		assertTrue(desc, desc.endsWith("套装效果(0/4)：/p\n2件：攻击+10\n4件：生命上限+100"));

		UIHandler list = UIHandler.createUIFromXML(991);
		GWindow rows = list.getGWindowByEventType(3207);
		GLabel row = new GLabel();
		row.setBounds(0, 0, 300, 20);
		row.setObj(item);
		rows.add(row);
		rows.setFirstFocus();
		MessageFrame tip = new MessageFrame(200, 2, true);
		list.getFrameContainer().addTopDraw(tip);
		// Every screen is closed first, so a missing alert afterwards shows that the second view
		// opened none.
		UIHandler.closeAllUI();
		item.doViewItem(list, true);
		// A draw count above zero shows the tip was drawn beside the row.
		assertTrue(tip.drawCount > 0);
		assertNull(UIHandler.getUIByType(UIHandler.UI_ALERT));
	}

	@Test
	public void aUseItemsDetailsHaveNoEmptyLine() throws Exception {
		startServer("reply 12016 b:22 s:502 S:drug b:3 S:heals b:1 b:0 b:1 b:10 s:0 s:100 b:1 b:0 s:0 s:0 s:0 s:0 z:false\n");
		GameWorld.myPlayer = new Player();
		Item item = new Item();
		item.id = 502;
		item.doViewItem(null, false);
		String desc = textOf(UIHandler.getUIByType(UIHandler.UI_ALERT).getGWidgetByEventType(203));
		// A use item's text runs straight from the binding and type line into its requirements,
		// with no blank line between.
		assertTrue(desc, desc.startsWith("未绑定    战斗道具\n需求:"));
	}
}
