/*
 * Buys, sells and combines items through ShopItem and the shop screens against a scripted server.
 * LOGIN enters a player with money1 10, money2 20 and money3 500, and GOODS is reply 12004 with
 * two rows, a potion for money3 30 and a VIP item for money1 50. Each test makes room in the bag
 * by setting bagEnd, queues the keys that answer any prompt before the call that raises it, and
 * checks bag, money and alert afterwards.
 */
package com.hz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.gui.StandInCase;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;
import java.util.Vector;
import org.junit.Test;

public class ShopTest extends StandInCase {
	/** Logs in a player with 元宝 10, 声望 20, 铜钱 500. */
	static final String LOGIN = "reply 5002 i:1 S:area i:7\nreply 2 i:7 S:hero b:12 i:100 i:100 i:10 i:20 i:500 " + ScreenCase.PLAYER_VALUES + " i:101 S:town s:50 s:60 b:0\n";
	/** A shop of two rows: a potion (id 201, 铜钱 30) and a 元宝 item (id 301, 元宝 50, VIP). */
	static final String GOODS = "reply 12004 b:2 b:23 s:201 S:药 b:3 S:i b:0 b:0 b:20 b:1 s:0 s:10 b:0 b:0 s:2 s:100 s:0 s:0 i:0 i:0 i:30 b:0"
			+ " b:28 s:301 S:礼包 b:5 S:i b:4 b:1 b:1 s:0 i:50 i:0 i:0 b:64\n";
	/** A stand-in server with the scenario after LOGIN, and the player logged in to it. */
	private void serve(String scenario) throws Exception {
		startServerAndLogin(LOGIN + scenario);
	}

	/**
	 * The text is read before the alert is closed, so the next alert found is a new one.
	 */
	static String alertText() {
		UIHandler alert = UIHandler.getUIByType(UIHandler.UI_ALERT);
		String text = textOf(alert.getGWidgetByEventType(203));
		alert.close();
		return text;
	}

	/**
	 * Acts as if the event's widget were pressed: it becomes the action widget and the layer is
	 * notified.
	 */
	private static void fire(UIHandler ui, int event) {
		ui.setActionGWidget(ui.getGWidgetByEventType(event));
		ui.notifyLayerAction(0);
	}

	@Test
	public void npcShopListsItsGoodsAndBuysTheFocusedRow() throws Exception {
		// Reply 12005 code 0 carries the bought item and the new money; money3 500 less the
		// potion's 30 is 470.
		serve(GOODS + "reply 12005 b:0 i:201 s:9 b:1 i:10 i:20 i:470\n");
		// Five slots past BAG_START give room, and the bought potion lands in the first.
		GameWorld.myPlayer.bag.bagEnd = PlayerBag.BAG_START + 5;
		GameWorld.doBrowseShop((short) 1, null);
		UIHandler shop = UIHandler.getUIByType(UIHandler.UI_SHOP);
		assertEquals(2, shop.getGWindowByEventType(3505).getChildNum());
		fire(shop, 3507);
		assertEquals(201, GameWorld.myPlayer.bag.getItem(PlayerBag.BAG_START).id);
		assertEquals(470, GameWorld.myPlayer.money3);
		assertTrue(alertText().startsWith("成功买入"));
		// After the tab switch 3504 the list's first row holds item 201, the potion just bought.
		fire(shop, 3504);
		assertEquals(201, ((Item) shop.getGWindowByEventType(3505).getJavaChild(0).getObj()).id);
	}

	@Test
	public void buyingWithoutEnoughMoneyIsRefusedBeforeAnyRequest() throws Exception {
		serve(GOODS + "reply 12005 b:0 i:301 s:9 b:3 i:0 i:20 i:500\n");
		GameWorld.myPlayer.bag.bagEnd = PlayerBag.BAG_START + 5;
		// Row 1 is the VIP item at money1 50; three cost 150 against the 10 held, so the call
		// returns false without sending 12005, and money and bag stay as they were.
		ShopItem gift = (ShopItem) GameWorld.getShopItemList((short) 1).elementAt(1);
		assertFalse(ShopItem.doItemShopBuyMsg(GameWorld.myPlayer, gift, 3, null));
		assertEquals("你的元宝不足！", alertText());
		assertEquals(10, GameWorld.myPlayer.money1);
		assertNull(GameWorld.myPlayer.bag.getItem(PlayerBag.BAG_START));
	}

	@Test
	public void eachBuyAnswerIsHandled() throws Exception {
		serve(GOODS + "reply 12004 b:1 b:23 s:201 S:药 b:3 S:i b:0 b:0 b:20 b:1 s:0 s:10 b:0 b:0 s:2 s:100 s:0 s:0 i:0 i:0 i:35 b:0\n"
				+ "reply 12005 b:1\nreply 12005 b:2 i:10 i:0 i:500\nreply 12005 b:-113\nreply 12005 b:-1 S:满了\n"
				+ "reply 11028 b:1 b:3 i:4 i:100 S:银行卡 S:网银 S:r\n");
		GameWorld.myPlayer.bag.bagEnd = PlayerBag.BAG_START + 5;
		GameWorld.doBrowseShop((short) 1, null);
		UIHandler shop = UIHandler.getUIByType(UIHandler.UI_SHOP);
		ShopItem potion = (ShopItem) shop.getUIObject().tempObjList.elementAt(0);
		// the tax changed: the list comes anew, with the new price
		assertFalse(ShopItem.doItemShopBuyMsg(GameWorld.myPlayer, potion, 1, shop));
		assertTrue(alertText().indexOf("税率") > 0);
		assertEquals(35, ((ShopItem) shop.getUIObject().getCurObjList().elementAt(0)).money3);
		// a hair item changes the player's look, not the bag
		potion.id = 40101;
		// Code 2 sets the money to 10, 0 and 500 and changes icon2 instead of adding to the bag.
		assertTrue(ShopItem.doItemShopBuyMsg(GameWorld.myPlayer, potion, 1, shop));
		alertText();
		assertEquals(40101, GameWorld.myPlayer.icon2);
		assertEquals(0, GameWorld.myPlayer.money2);
		assertNull(GameWorld.myPlayer.bag.getItem(PlayerBag.BAG_START));
		// not VIP: the prompt, confirmed, leads to the top-up list
		GameCanvas.postKey(GameCanvas.KEY_FIRE);
		// Code -113 raises the prompt; the fire key queued before confirms it, and the top-up list
		// from reply 11028 opens as MENU_PAY.
		assertFalse(ShopItem.doItemShopBuyMsg(GameWorld.myPlayer, potion, 1, shop));
		assertEquals(GameWorld.MENU_PAY, UIHandler.getUIByType(UIHandler.UI_AREA_MESSAGE).getSubType());
		// Code -1 carries its own message, which becomes the alert.
		assertFalse(ShopItem.doItemShopBuyMsg(GameWorld.myPlayer, potion, 1, shop));
		assertEquals("满了", alertText());
	}

	@Test
	public void sellingAGoodItemAsksFirst() throws Exception {
		serve("reply 12006 i:800\n");
		PlayerBag bag = GameWorld.myPlayer.bag;
		bag.bagEnd = PlayerBag.BAG_START + 5;
		Item gem = new Item();
		gem.id = 401;
		gem.name = "红宝石";
		// Grade 3 makes the sale ask first.
		gem.grade = 3;
		bag.addItem(gem, (short) 2);
		// Soft right answers no, so nothing is sold and the gem stays in the first slot.
		GameCanvas.postKey(GameCanvas.KEY_SOFT_RIGHT);
		assertFalse(ShopItem.doItemshopSellMsg(GameWorld.myPlayer, gem, 2, null));
		assertEquals(gem, bag.getItem(PlayerBag.BAG_START));
		// Fire confirms; reply 12006 sets money3 to 800.
		GameCanvas.postKey(GameCanvas.KEY_FIRE);
		assertTrue(ShopItem.doItemshopSellMsg(GameWorld.myPlayer, gem, 2, null));
		assertEquals(800, GameWorld.myPlayer.money3);
		assertNull(bag.getItem(PlayerBag.BAG_START));
		// The gain shown is 800 less the 500 held, 300, not a value in the reply.
		assertTrue(alertText().indexOf("获得300铜钱") > 0);
	}

	@Test
	public void combineShopShowsTheMaterialsHeld() throws Exception {
		// Reply 11503 lists item 501 needing two of item 401; the bag holds one, so the text shows
		// both the need and the count held.
		serve("reply 11503 b:1 b:28 s:501 S:甲 b:8 S:i b:3 b:0 b:1 s:0 i:0 i:0 i:100 b:0 b:1 s:401 b:2 S:红宝石 b:7 b:3\n");
		GameWorld.myPlayer.bag.bagEnd = PlayerBag.BAG_START + 5;
		Item gem = new Item();
		gem.id = 401;
		GameWorld.myPlayer.bag.addItem(gem, (short) 1);
		GameWorld.doBrowseShop(Define.SHOP_COMPOSE_START, null);
		UIHandler shop = UIHandler.getUIByType(UIHandler.UI_COMBIN_SHOP);
		String desc = textOf(shop.getGWidgetByEventType(5602));
		assertTrue(desc, desc.indexOf("红宝石 X 2") > 0 && desc.indexOf("(现有1)") > 0);
	}

	@Test
	public void combiningTakesTheMaterialsAndAnUpgradeAsksFirst() throws Exception {
		// The first 11504 makes an armour with power 8 and leaves money3 400; the next two answer
		// upgrades of item 501 with power 9 and 7, money3 300 and 200.
		serve("reply 11503 b:1 b:8 s:501 S:甲 b:8 S:i b:3 b:0 b:1 s:2 s:0 s:0 b:0 b:0 b:10 s:0 s:0 s:0 s:30 s:100 b:1 s:5 b:0 s:0 b:0 s:0 b:0 s:0"
				+ " S:\"\" b:0 b:0 z:false i:0 i:0 i:100 b:0 b:1 s:401 b:2 S:红宝石 b:7 b:3\nreply 11504 i:4002 b:1 s:8 b:0 s:0 b:0 s:0 b:0 s:0 i:10 i:20 i:400\n"
				+ "reply 11504 i:501 b:1 s:9 b:0 s:0 b:0 s:0 b:0 s:0 i:10 i:20 i:300\nreply 11504 i:501 b:1 s:7 b:0 s:0 b:0 s:0 b:0 s:0 i:10 i:20 i:200\nreply 11505\n");
		PlayerBag bag = GameWorld.myPlayer.bag;
		bag.bagEnd = PlayerBag.BAG_START + 5;
		Item gem = new Item();
		gem.id = 401;
		gem.name = "红宝石";
		bag.addItem(gem, (short) 3);
		GameWorld.doBrowseShop(Define.SHOP_COMPOSE_START, null);
		UIHandler shop = UIHandler.getUIByType(UIHandler.UI_COMBIN_SHOP);
		// Combining takes two of the three gems, leaving 1, and puts the armour in the slot after
		// them.
		fire(shop, 5607);
		Item armour = bag.getItem(PlayerBag.BAG_START + 1);
		assertEquals(1, gem.quantity);
		assertEquals(8, armour.powerValue1);
		assertEquals(400, GameWorld.myPlayer.money3);
		String text = alertText();
		assertTrue(text, text.startsWith("成功合成") && text.indexOf("攻击+5") > 0 && text.indexOf("攻击+8") > 0);
		// The count held on screen is refreshed after combining.
		assertTrue(ScreenCase.text(UIHandler.UI_COMBIN_SHOP, 5602).indexOf("(现有1)") > 0);
		// the armour held is upgraded: its new power is taken when the player goes on, not when he stops
		Vector asked = ScreenCase.answer(new int[] { 1, 2 });
		fire(shop, 5607);
		assertNull(bag.getItem(PlayerBag.BAG_START));
		assertEquals(9, armour.powerValue1);
		assertTrue(asked.elementAt(0).toString(), asked.elementAt(0).toString().indexOf("攻击+9") > 0);
		fire(shop, 5607);
		// Stopping keeps power 9 although the reply gave 7, while money3 still takes the reply's
		// 200.
		assertEquals(9, armour.powerValue1);
		assertEquals(200, GameWorld.myPlayer.money3);
	}

	@Test
	public void aTabSwitchedToSellsItsFirstRow() throws Exception {
		serve(GOODS + "reply 12006 i:530\n");
		PlayerBag bag = GameWorld.myPlayer.bag;
		bag.bagEnd = PlayerBag.BAG_START + 5;
		for (int id = 201; id <= 202; id++) {
			Item item = new Item();
			item.id = id;
			item.name = "药";
			bag.addItem(item, (short) 1);
		}
		GameWorld.doBrowseShop((short) 1, null);
		UIHandler shop = UIHandler.getUIByType(UIHandler.UI_SHOP);
		// Row 1 is focused before the tab switch to check that the switch moves the focus back to
		// the first row.
		shop.getGWindowByEventType(3505).setFocus(shop.getGWindowByEventType(3505).getJavaChild(1));
		fire(shop, 3504);
		// The sale then removes item 201 from the first slot and leaves 202 in the second.
		fire(shop, 3507);
		assertNull(bag.getItem(PlayerBag.BAG_START));
		assertEquals(202, bag.getItem(PlayerBag.BAG_START + 1).id);
	}
}
