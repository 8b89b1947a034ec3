/*
 * Serves one stall entry of 5 items and buys it. The test expects all 5 of item 501 to land in the
 * first bag slot, not a part of the stack.
 */
package com.hz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.PlayerBag;
import com.hz.gui.ListScreenTest;
import org.junit.Test;

public class StallTest extends ListScreenTest {
	@Test
	public void stallGoodsAreBoughtWhole() throws Exception {
		serve("reply 12010 i:1 b:1 i:3001 S:yueru s:5 b:0 b:0 s:0 s:31 b:4 " + HERB + " b:5 i:0 i:500\nreply 12011\n");
		GameWorld.doBrowseShop(Define.SHOP_STALL, null);
		assertTrue(rows(42).startsWith("yueru："));
		assertEquals("1/1", label(42, 97));
		GameCanvas.postKey(GameCanvas.KEY_FIRE);
		fire(42, 4201);
		Item bought = GameWorld.myPlayer.bag.getItem(PlayerBag.BAG_START);
		assertEquals(501, bought.id);
		assertEquals(5, bought.quantity);
	}
}
