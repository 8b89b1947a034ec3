/*
 * Browses the VIP sell shop, screen 82, against replies built from ListScreenTest's FIVE and HERB
 * item parts followed by SALE or ORDER. Each test opens the shop, fires tab or button events and
 * reads the rows back as text.
 */
package com.hz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.gui.ListScreenTest;
import com.hz.main.GameWorld;
import org.junit.Test;

public class GoodsTest extends ListScreenTest {
	/** A goods' part after ATTS1 and ATTS2: goods id, quantity, money1, money3, time left. */
	private static final String SALE = " l:9001 b:3 i:0 i:300 l:0";
	/** An order of the herb: goods id, quantity 1. */
	private static final String ORDER = HERB + " l:9101 s:1";

	@Test
	public void aShopShowsItsGoods() throws Exception {
		// One shop with one goods item, so the row's title counts 1.
		serve("reply 13543 i:1 b:1 S:shop b:1 " + FIVE + " " + HERB + SALE + "\n");
		GameWorld.doBrowseShop(Define.SHOP_VIP_SELL, null);
		assertEquals("shop（1件）\n", rows(82));
		fire(82, 8201);
		assertTrue(rows(88).indexOf("herb/p X 3 ") > 0);
	}

	@Test
	public void goodsForSaleAndOwnOrdersByTab() throws Exception {
		// Reply 13543 lists no shops, so the tabs 8203 and 8206 take their rows from replies 13516
		// and 13524.
		serve("reply 13543 i:0 b:0\nreply 13516 i:1 b:1 " + FIVE + " " + HERB + SALE + "\nreply 13524 i:1 b:1 " + HERB + " l:9201 s:5 s:2 i:0 i:200 s:30\n");
		GameWorld.doBrowseShop(Define.SHOP_VIP_SELL, null);
		fire(82, 8203);
		assertTrue(rows(82).indexOf("herb/p X 3 ") > 0);
		fire(82, 8206);
		assertTrue(rows(82).indexOf("herb/p X 7 ") > 0);
	}

	@Test
	public void anOrderOfOneIsSupplied() throws Exception {
		serve("reply 13543 i:0 b:0\nreply 13525 i:1 b:1 " + ORDER + " i:0 i:800 s:60\nreply 13526\n");
		GameWorld.doBrowseShop(Define.SHOP_VIP_SELL, null);
		// 8205 shows the orders and 8201 supplies the focused one; reply 13526 carries no data,
		// yet the row is then marked as supplied.
		fire(82, 8205);
		fire(82, 8201);
		assertTrue(rows(82).endsWith(" 已供应\n"));
	}

	@Test
	public void autoSupplyTakesTheBagsStack() throws Exception {
		serve("reply 13543 i:0 b:0\nreply 13525 i:1 b:1 " + ORDER + " i:0 i:800 s:60\nreply 13527 b:0 s:3 i:0 i:800\n");
		Item herb = new Item();
		herb.id = 501;
		// The bag holds three of item 501, so auto supply (8207) can take the whole stack and
		// leave the first slot empty, while money3 comes from reply 13527.
		GameWorld.myPlayer.bag.addItem(herb, (short) 3);
		GameWorld.doBrowseShop(Define.SHOP_VIP_SELL, null);
		fire(82, 8205);
		fire(82, 8207);
		assertNull(GameWorld.myPlayer.bag.getItem(PlayerBag.BAG_START));
		assertEquals(800, GameWorld.myPlayer.money3);
	}
}
