/*
 * Drives the city-war screen 111 against replies served for each request it makes. Before each
 * test, a new player of country 7 holding 500 money3 opens the screen. A test taps widgets of the
 * current ui by event id and may switch ui to a screen that opened. It then checks the player's
 * fields, the focused rows' objects or alert texts.
 */
package com.hz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.actor.MapArmy;
import com.hz.actor.Player;
import com.hz.gui.StandInCase;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;
import org.junit.Before;
import org.junit.Test;

public class CityFightTest extends StandInCase {
	/** A soldier's record: id, name, icon, level, type, hp max, speed, attack, dodge ... born status. */
	private static final String ARMY = " i:9001 S:刀兵 i:1 b:10 b:1 i:800 s:30 s:40 s:60 b:1 s:10 s:20 s:80 s:5 s:3 s:2 s:4 s:1 s:0 s:0 i:0";
	private static final String SCENARIO = "reply 21019\n"
			+ "reply 21001 i:1 b:1 s:1 i:301 i:7 S:魏国 S:周六 S:洛阳\n"
			+ "reply 21002 i:100 i:50 b:21 s:501 S:宝箱 b:1 S:奖励 b:2 b:0 b:1 s:0\n"
			+ "reply 21004 i:900 i:450 b:0\n"
			+ "reply 21006 S:洛阳 S:魏国 s:120 s:655 s:30 b:2 b:0 b:5 i:1 b:1 i:8 S:蜀国 s:12 s:345\n"
			+ "reply 21016 i:1 b:1 S:曹仁 b:40\n"
			+ "reply 21013 s:31\npush 21013 21020 s:700 s:31 b:3 b:0 b:10\n"
			+ "reply 21007 b:2 i:50000 i:300 i:20 i:80 i:1 b:1 l:0 b:10 i:0 i:0 i:90000 s:11 z:true" + ARMY + " z:false\n"
			+ "reply 21009 l:600000 b:2 i:1 i:2 i:3\n"
			+ "reply 21008 b:2 i:50000 i:300 i:20 i:80 i:1 b:1 l:0 b:10 b:0 s:41 z:true" + ARMY + " i:800 z:false\n"
			+ "reply 21017\n"
			+ "reply 21003 b:1 i:100 b:2 i:5 i:800 i:1 i:601 S:虎卫军\n";
	private UIHandler ui;

	@Before
	public void openCityWar() throws Exception {
		startServer(SCENARIO);
		// A new Player keeps earlier tests' honour, money and country from carrying over.
		GameWorld.myPlayer = new Player();
		GameWorld.myPlayer.countryId = 7;
		GameWorld.myPlayer.money3 = 500;
		GameWorld.doBrowseShop(Define.SHOP_CITY_FIGHT, null);
		// Tests reassign ui when another screen opens, so tap acts on that screen's widgets.
		ui = UIHandler.getUIByType(111);
	}

	/** Fires the widget, then hands the keys to the dialogs that it opens. */
	private void tap(int event, int[] keys) {
		// Finds the widget through the current screen's frame container, so only its widgets can
		// be focused.
		UIHandler.setWindowFoucsGWidget(ui.getFrameContainer().getJavaChildByEvent(event));
		GameCanvas.postKey(GameCanvas.KEY_FIRE);
		for (int i = 0; i < keys.length; i++) {
			GameCanvas.postKey(keys[i]);
		}
		// The fire and all follow-up keys are handled within this one frame.
		GameCanvas.runFrame();
	}

	private void tap(int event) {
		tap(event, new int[0]);
	}

	private String alertText() {
		return textOf(UIHandler.getUIByType(UIHandler.UI_ALERT).getGWidgetByEventType(203));
	}

	@Test
	public void baseCityRewardIsClaimedByItsCountry() {
		City city = (City) ui.getGWindowByEventType(11108).focusWidget.getObj();
		assertEquals("洛阳", city.cityName);
		// the reward window's second line is the claim; its question is confirmed
		tap(11117, new int[] { GameCanvas.KEY_DOWN, GameCanvas.KEY_FIRE, GameCanvas.KEY_FIRE });
		assertEquals(900, GameWorld.myPlayer.countryHonor);
		assertEquals(450, GameWorld.myPlayer.warContribution);
	}

	@Test
	public void garrisonAndTheServersStatusShowOnTheCountriesTab() throws Exception {
		tap(11103);
		tap(11110);
		String status = "";
		// Polls up to 40 times at 50 ms, about 2 s, for the pushed status to arrive.
		for (int i = 0; i < 40 && status.indexOf("70.0%") < 0; i++) {
			Thread.sleep(50);
			GameCanvas.runFrame();
			status = textOf(ui.getGWidgetByEventType(11107));
		}
		assertTrue(status, status.indexOf("占有率:70.0% 驻守:31") >= 0);
	}

	@Test
	public void fightingCountrysMembersArePaged() {
		tap(11103);
		tap(11120);
		ObjectData member = (ObjectData) UIHandler.getUIByType(115).getGWindowByEventType(11502).focusWidget.getObj();
		assertEquals("曹仁", member.str0);
	}

	@Test
	public void ownSoldierIsChosenByTheIdOfItsList() {
		tap(11104);
		tap(11112);
		MapArmy army = (MapArmy) ui.getGWindowByEventType(11108).focusWidget.getObj();
		tap(11124);
		ui = UIHandler.getUIByType(89);
		tap(25202);
		// The id 41 comes from the 21008 list reply, not the 11 of 21007, so the army was taken
		// from the new list.
		assertEquals(41, army.getId());
		assertTrue(army.isFight());
		// the list drawn anew no longer holds the row that opened the info, which still closes
		GameCanvas.postKey(GameCanvas.KEY_SOFT_RIGHT);
		GameCanvas.runFrame();
		assertNull(UIHandler.getUIByType(89));
	}

	@Test
	public void recruitingAsPayerWithoutTheMoneyIsRefused() {
		tap(11104);
		tap(11124);
		ui = UIHandler.getUIByType(89);
		tap(25207, new int[] { GameCanvas.KEY_FIRE });
		assertEquals("你的铜钱不足！", alertText());
		// The refused recruit leaves money3 at its starting 500.
		assertEquals(500, GameWorld.myPlayer.money3);
	}

	@Test
	public void countryAttackWithoutChosenArmiesIsRefused() {
		tap(11103);
		tap(11115);
		ui = UIHandler.getUIByType(118);
		// A row is focused, yet no army has been chosen for the attack.
		assertNotNull(ui.getGWindowByEventType(11802).focusWidget);
		tap(11805);
		assertEquals("请先选择出征军队", alertText());
	}

	@Test
	public void ownCountryIsNotAttacked() {
		// Country 8 is the id listed in the 21006 reply, so the attack on the player's own country
		// ends without an alert.
		GameWorld.myPlayer.countryId = 8;
		tap(11103);
		tap(11115);
		ui = UIHandler.getUIByType(118);
		tap(11805);
		assertNull(UIHandler.getUIByType(UIHandler.UI_ALERT));
	}
}
