/*
 * Plays the tower battle against a scripted server. enter gives a fresh player with money {100,
 * 30, 5000} and bagEnd nine past BAG_START, then doTowerBattleEnter reads reply 22001 into the
 * view. Each test calls one of TowerBattle's static actions on that view and checks the view, the
 * player's money, exp and bag, and the alert on top. Keys that answer a confirmation are queued
 * before the call that asks.
 */
package com.hz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.gui.StandInCase;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;
import java.util.Vector;
import org.junit.Test;

public class TowerBattleTest extends StandInCase {
	/** Rank 15, reset 20 声望, top 6, now 4, free 1, resets 0, continuous 50 元宝, the level's rewards (a key), guardian 3001. */
	private static final String ENTER = "reply 22001 i:15 i:20 b:6 b:4 b:1 b:0 i:50 i:300 i:0 i:0 i:200 z:true b:1 S:key b:1 z:false z:false i:3001\n";
	/** A quest item: type 21, id 501, name, bag icon, info, grade, binding, stack, price. */
	private static final String ITEM = "b:21 s:501 S:key b:1 S:info b:1 b:1 b:20 s:0";
	private TowerBattle view;

	/** Enters the tower against this scenario, with a player of money {100, 30, 5000}. */
	private void enter(String scenario) throws Exception {
		startServer(scenario);
		Player player = new Player();
		// A new bag, so no item of an earlier test remains.
		player.bag = new PlayerBag();
		player.bag.bagEnd = PlayerBag.BAG_START + 9;
		player.money1 = 100;
		player.money2 = 30;
		player.money3 = 5000;
		GameWorld.myPlayer = player;
		view = new TowerBattle();
		assertTrue(TowerBattle.doTowerBattleEnter(view));
	}

	private static String alertText() {
		return textOf(UIHandler.getTopUI().getGWidgetByEventType(203));
	}

	@Test
	public void enterReadsTheStateAndTheRankingPages() throws Exception {
		enter(ENTER + "reply 22002 i:2 b:2 i:1 i:1005 S:first b:2 b:1 b:12 i:1 S:12-15 i:1 i:1001 S:me b:1 b:0 b:6 i:15 S:12-16\n");
		assertEquals(4, view.nowLevel);
		assertEquals("key", view.item1.name);
		assertNotNull(view.monster.getPlayerSprite());
		// Page 1 of 10 rows, answered by reply 22002: page[0] holds the rows and page[1] the total
		// of 2.
		Object[] page = TowerBattle.doTowerBattleRankList(view, 10, 1);
		assertEquals(2, ((Integer) page[1]).intValue());
		ListPlayer first = (ListPlayer) ((Vector) page[0]).elementAt(0);
		assertEquals("first", first.name);
		assertEquals(12, first.topLevel);
		assertEquals(1, first.towerBattlePosition);
	}

	@Test
	public void theScreenMarksItsWholeTextForSmallIcons() throws Exception {
		enter(ENTER);
		UIHandler.createTowerBattleUI();
		String text = textOf(UIHandler.getTopUI().getGWidgetByEventType(22001));
		// The only ^ is at the start, so the whole text is marked once rather than line by line.
		assertTrue(text, text.startsWith("^排名：15\n") && text.indexOf('^', 1) < 0 && text.indexOf("战胜4层守卫") > 0);
	}

	@Test
	public void aWonChallengeGivesTheRewardsAndLoadsTheNextLevel() throws Exception {
		enter(ENTER + "reply 22003 b:0 b:0 i:14 i:20 b:6 b:5 b:0 b:0 i:300 i:900 i:50 b:1 b:12 i:2000 i:120 i:35 i:5200 z:true " + ITEM
				+ " z:false z:false\n");
		// Reply 22003 code 0 gives the next level, the new money, exp 900 and the reward item,
		// which lands in the first bag slot.
		assertTrue(TowerBattle.doTowerBattleStartChallenge(view));
		assertEquals(5200, GameWorld.myPlayer.money3);
		assertEquals(900, GameWorld.myPlayer.exp);
		assertEquals(501, GameWorld.myPlayer.bag.getItem(PlayerBag.BAG_START).id);
		assertEquals("key", view.item1.name);
	}

	@Test
	public void aChallengeWithoutFreeAttemptsIsRefused() throws Exception {
		// Changing the free attempts from 1 to 0 makes isCanChallenge false; the request is still
		// answered with the server's refusal, and the level stays 4.
		enter(ENTER.replaceFirst("b:1 b:0 i:50", "b:0 b:0 i:50") + "reply 22003 b:-1 S:\"no attempts left\"\n");
		assertFalse(TowerBattle.isCanChallenge(view));
		TowerBattle.doTowerBattleStartChallenge(view);
		assertEquals("no attempts left", alertText());
		assertEquals(4, view.nowLevel);
	}

	@Test
	public void theResetIsPaidInMoney2AndTheContinuousChallengeBought() throws Exception {
		enter(ENTER + "reply 22004 i:0 i:10\nreply 22005 i:50 i:0\n");
		GameCanvas.postKey(GameCanvas.KEY_FIRE);
		// The reset puts the level back to 1 and leaves money2 10, which is 30 less the reset
		// price 20, with money1 untouched.
		assertTrue(TowerBattle.doBuyChallengeTimes(view));
		assertEquals(1, view.nowLevel);
		assertEquals(10, GameWorld.myPlayer.money2);
		assertEquals(100, GameWorld.myPlayer.money1);
		GameCanvas.postKey(GameCanvas.KEY_FIRE);
		// Reply 22005 leaves money1 50, the 100 held less the continuous price 50.
		assertTrue(TowerBattle.doBuyContinuousChallenge(view));
		assertEquals(50, GameWorld.myPlayer.money1);
	}

	@Test
	public void theResetNeedsEnoughMoney2() throws Exception {
		// Raising the reset price, the first i:20, to 40 puts it above the 30 of money2, so
		// nothing is bought and the level and money2 stay.
		enter(ENTER.replaceFirst("i:20", "i:40") + "reply 22004 i:0 i:10\n");
		GameCanvas.postKey(GameCanvas.KEY_FIRE);
		assertFalse(TowerBattle.doBuyChallengeTimes(view));
		assertEquals(4, view.nowLevel);
		assertEquals(30, GameWorld.myPlayer.money2);
		assertTrue(alertText().indexOf("不足") > 0);
	}

	@Test
	public void theContinuousChallengeShowsEachLevelAndTheRewards() throws Exception {
		enter(ENTER + "reply 22006 b:0 i:7 i:9 i:20 b:6 b:7 b:0 b:0 i:900 i:1500 i:50 b:1 b:12 i:2000 i:0 i:0 i:600 i:1 z:true i:2 "
				+ ITEM + "\n");
		assertTrue(TowerBattle.doContinuousChallenge(view));
		// money3 ends at 5600, 600 more than the 5000 held, and the reward stack of 2 fills the
		// first slot.
		assertEquals(5600, GameWorld.myPlayer.money3);
		assertEquals(2, GameWorld.myPlayer.bag.getItem(PlayerBag.BAG_START).quantity);
		// Two alerts are stacked: the outcome of each level on top, the rewards beneath; closing
		// both leaves screen 220 open.
		String status = alertText();
		assertTrue(status.indexOf("第6层/p        /cffffff成功") > 0);
		assertTrue(status.endsWith("第7层/p        /cffffff失败/p"));
		UIHandler.getTopUI().close();
		assertTrue(alertText().startsWith("经验900"));
		UIHandler.getTopUI().close();
		assertNotNull(UIHandler.getUIByType(220));
	}
}
