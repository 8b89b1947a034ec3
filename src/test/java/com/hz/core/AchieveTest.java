/*
 * Opens the achievement list screen 58 and checks each row shows its name and reached state.
 */
package com.hz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.gui.GWindow;
import com.hz.gui.ListScreenTest;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;
import org.junit.Test;

public class AchieveTest extends ListScreenTest {
	@Test
	public void achievementsShowWhetherReached() throws Exception {
		String copper = "在交易所卖出十件装备，再买回十件装备，并且身上带着一百万铜钱走遍长安城的每一条街道";
		serve("reply 11024 i:2 b:2 S:first S:level10 z:true S:rich S:" + copper + " z:false\n");
		GameWorld.doBrowseShop(Define.SHOP_ACHIEVE, null);
		assertEquals("first[已达成] level10\nrich[未达成] " + copper + "\n", rows(58));
		GWindow list = UIHandler.getUIByType(58).getGWindowByEventType(5801);
		// Row 1 holds the long description, so it wraps and must be taller than row 0.
		assertTrue(list.getJavaChild(1).getH() > list.getJavaChild(0).getH());
	}
}
