/*
 * Drives the player information screen, type 21, which icon menu entry 0 opens. It covers the
 * base, attribute, skill, society and photo tabs, switched by events 2103 to 2106. Tests log in
 * against stubs/scenario.txt with their own reply or error lines first. Point changes stay pending
 * until 2160 sends them through confirmation screen 4, so tests check both the pending values and
 * what a refusal or failure leaves.
 */
package com.hz.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Player;
import com.hz.core.Define;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.main.GameForm;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;
import javax.microedition.lcdui.TextField;
import org.junit.Test;

public class PlayerInfoTest extends StandInScreens {
	private Player openPlayerInfo(String firstLines) throws Exception {
		login(firstLines);
		GameWorld.doMenuAction(GameWorld.MENU_ICON, 0);
		return GameWorld.myPlayer;
	}

	@Test
	public void iconMenuOpensTheBaseTabWithTheServersValues() throws Exception {
		Player player = openPlayerInfo("");
		assertEquals("3200/5000", text(21, 2122));
		assertEquals("蜀国", text(21, 2118));
		assertEquals("120", text(21, 2124));
		assertEquals(55, player.get(28));
		assertEquals(25, player.get(32));
		// The login leaves the bag ending eleven slots past BAG_START.
		assertEquals(PlayerBag.BAG_START + 11, player.bag.bagEnd);
	}

	@Test
	public void baseTabNamesTheReinforcementAndSoldierRanks() throws Exception {
		login("");
		// The rank is set before the screen opens, and label 2117 is read right after. The soldier
		// rank is checked through getCountryRankStr alone.
		GameWorld.myPlayer.countryRank = Define.RANK_SUCCOR;
		GameWorld.doMenuAction(GameWorld.MENU_ICON, 0);
		assertEquals("援军", text(21, 2117));
		GameWorld.myPlayer.countryRank = Define.RANK_SOLDIER;
		assertEquals("士兵", GameWorld.myPlayer.getCountryRankStr());
	}

	/** Removing n points costs 2n of money2, at most 100: 60 points cost 120, capped to 100. */
	@Test
	public void removedPointsCostTwiceTheirNumberUpTo100() throws Exception {
		Player player = openPlayerInfo("");
		// 2131 starts point editing, and 60 presses of 2135 take str down to 0.
		fire(21, 2131);
		for (int i = 0; i < 60; i++) {
			fire(21, 2135);
		}
		assertEquals(0, player.str);
		player.money2 = 90;
		// The fee is 2 × 60 = 120, capped to 100. With 90 money2, confirm 402 is refused and
		// screen 4 stays; with 100 it goes through and the screen closes.
		fire(21, 2160);
		assertTrue(textOf(UIHandler.getUIByType(4).getGWidgetByEventType(405)).indexOf("声望120，上限扣100") >= 0);
		fire(4, 402);
		assertNotNull("refused below the cap", UIHandler.getUIByType(4));
		player.money2 = 100;
		fire(4, 402);
		assertNull(UIHandler.getUIByType(4));
		assertEquals(0, player.str);
	}

	@Test
	public void aFailedPointRequestRollsThePointsBack() throws Exception {
		// The queued error makes the point request fail.
		Player player = openPlayerInfo("error 11003 \"加点失败\"\n");
		// Two dex points come from the free ones, taking dex from 40 to 42 and cp from 10 to 8.
		// After the failed request, both roll back.
		fire(21, 2133);
		fire(21, 2134);
		fire(21, 2134);
		assertEquals(42, player.dex);
		assertEquals(8, player.cp);
		fire(21, 2160);
		fire(4, 402);
		assertEquals(40, player.dex);
		assertEquals(10, player.cp);
	}

	@Test
	public void theHpLimitIsSentWhenTheScreenCloses() throws Exception {
		Player player = openPlayerInfo("");
		// Two presses of 2164 set the limit to 80. Closing with layer action 1 is expected to
		// leave 60 and remove the screen.
		fire(21, 2164);
		fire(21, 2164);
		assertEquals(80, player.adjustHP);
		UIHandler.getUIByType(21).notifyLayerAction(1);
		assertEquals(60, player.adjustHP);
		assertNull(UIHandler.getUIByType(21));
	}

	/** A point still pending on the base tab goes back before the values are read anew. */
	@Test
	public void attributeTabWearsABagItemAndTheOneWornGoesToItsPlace() throws Exception {
		Player player = openPlayerInfo("");
		// The str point added on the base tab is still pending when 2103 switches tab. It goes
		// back, so str is 60 again and cp is 10.
		fire(21, 2131);
		fire(21, 2134);
		fire(21, 2103);
		// The first worn slot's menu offers bag slot 31. Picking it swaps the sword and the blade
		// between slots 0 and 31.
		fire(21, row(21, 2641, 0, 2642));
		pick(31);
		assertEquals("精钢刀", player.bag.getItem(0).name);
		assertEquals("青锋剑", player.bag.getItem(31).name);
		assertEquals("精钢刀", ((GLabel) row(21, 2641, 0, 2642)).text);
		assertEquals(60, player.str);
		assertEquals(10, player.cp);
	}

	@Test
	public void wornSlotsMenuShowsTheItemsDetails() throws Exception {
		openPlayerInfo("reply 12016 b:21 s:3001 S:青锋剑 b:1 S:一把锋利的长剑 b:2 b:0 b:1 s:0 z:false\n");
		fire(21, 2103);
		fire(21, row(21, 2641, 0, 2642));
		// Picking the line of event -2 is expected to ask for the item's details, answered by the
		// queued 12016 reply.
		pick(-2);
		assertEquals("青锋剑", text(UIHandler.UI_ALERT, 201));
	}

	@Test
	public void skillsTabLearnsTheNextLevelAndForgets() throws Exception {
		Player player = openPlayerInfo("");
		fire(21, 2104);
		// Learning raises skill 101 to level 4, and the learnable list then offers level 5.
		fire(21, row(21, 2301, 0, 2311));
		fire(UIHandler.UI_AREA_MESSAGE, row(UIHandler.UI_AREA_MESSAGE, 302, 0, 25051));
		assertEquals(4, player.getSkillLevelByID(101));
		assertEquals(5, ((Skill) GameWorld.learnSkillList.elementAt(0)).level);
		// 2320 enters forgetting and confirmNext answers its question. Row 1's 2306 then forgets
		// skill 201, leaving one row.
		fire(21, 2320);
		confirmNext();
		fire(21, row(21, 2301, 1, 2306));
		assertNull(player.getSkillByID(201));
		assertEquals(1, UIHandler.getUIByType(21).getGWindowByEventType(2301).getChildNum());
	}

	@Test
	public void societyTabPlaysASavedBattlesReport() throws Exception {
		openPlayerInfo("");
		fire(21, 2105);
		assertEquals("大战擂台官", ((GLabel) row(21, 2425, 0, 2427)).text);
		// Firing the whole row, not its label, plays the battle; the replay alert is titled 战斗回放.
		fire(21, UIHandler.getUIByType(21).getGWindowByEventType(2425).getJavaChild(0));
		assertEquals("战斗回放", text(UIHandler.UI_ALERT, 201));
	}

	/**
	 * The timeout ends the busy wait below if the form never comes back.
	 */
	@Test(timeout = 20000)
	public void aSavedBattleGoesIntoTheTextFormThatAskedForIt() throws Exception {
		login("");
		setUpFormDisplay();
		// Opened with a form, the society tab writes the chosen battle into the form's first text
		// field instead of playing it.
		GameForm form = GameForm.createMessageForm("内容", "");
		GameWorld.openPlayerInfo(2105, form);
		fire(21, row(21, 2425, 1, 2429));
		assertEquals("[战斗2]", ((TextField) form.get(0)).getString());
		// the phone shows the form again, from its own thread
		while (GameForm.display.getCurrent() != form) {
			Thread.yield();
		}
		assertNull(UIHandler.getUIByType(21));
	}

	@Test
	public void photoTabShowsTheAlbumAndItsComments() throws Exception {
		openPlayerInfo("");
		fire(21, 2106);
		// Row 1 is a photo still under review.
		assertEquals("2  新照片(审核中)", ((GLabel) row(21, 2509, 1, 2504)).text);
		fire(21, row(21, 2509, 0, 2506));
		assertEquals("李逍遥的相册：长安留影", text(68, 6803));
		assertEquals("林月如：拍得真好！", ((GLabel) row(68, 6801, 0, 6802)).text);
	}
}
