/*
 * Accepts and hands in country missions at an NPC against a scripted server. Reply 15102 lists two
 * tasks built from TASK, needing 10 and 500 of money1, and replies 15104 and 15105 answer the
 * accept and the hand-in. The player starts with money1 120, so the first task can be paid for and
 * the second cannot. pickTask opens the mission shop, moves the focus down, fires and runs one
 * frame so the queued keys are handled.
 */
package com.hz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.gui.StandInCase;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;
import org.junit.Before;
import org.junit.Test;

public class CountryMissionTest extends StandInCase {
	/** A task: id, name, minutes, reward money1..3, need money1..3, info, six rewards, random n, no items, no item needed. */
	private static final String TASK = " S:wall s:1 i:0 i:0 i:500 i:%d i:0 i:0 S:build i:0 i:0 i:0 i:0 i:30 i:200 b:0 b:0 z:false";
	private NPC npc = new NPC();

	@Before
	public void serve() throws Exception {
		startServer("reply 15102 b:2 s:1" + String.format(TASK, 10) + " s:2" + String.format(TASK, 500) + "\n"
				+ "reply 15104 l:60000 b:1 i:110 i:0 i:0 b:0\n"
				+ "reply 15105 i:110 i:0 i:500 i:20 i:0 i:30 i:0 i:0 b:0 i:200 i:1000 i:0 i:0 s:0 s:0 z:false b:0\n");
		GameWorld.myPlayer = new Player();
		GameWorld.myPlayer.money1 = 120;
		npc.id = 2005;
	}

	/** Opens the NPC's tasks and picks the line after moving down so many lines. */
	private void pickTask(int down) {
		GameWorld.doBrowseShop(Define.SHOP_COUNTRY_MISSION, npc);
		for (int i = 0; i < down; i++) {
			GameCanvas.postKey(GameCanvas.KEY_DOWN);
		}
		GameCanvas.postKey(GameCanvas.KEY_FIRE);
		GameCanvas.runFrame();
	}

	@Test
	public void acceptedTaskIsHandedInWhenItsTimeIsOver() {
		pickTask(0);
		assertTrue(npc.buildOverTime > System.currentTimeMillis());
		// 120 less the first task's need of 10 leaves 110.
		assertEquals(110, GameWorld.myPlayer.money1);
		// Setting the end time into the past makes the next browse hand the task in instead of
		// listing tasks again.
		npc.buildOverTime = System.currentTimeMillis() - 1;
		GameWorld.doBrowseShop(Define.SHOP_COUNTRY_MISSION, npc);
		assertEquals(500, GameWorld.myPlayer.money3);
		assertEquals(20, GameWorld.myPlayer.countryHonor);
		// -1 marks the NPC as having no running task, both after a hand-in and after a refusal.
		assertEquals(-1, npc.buildOverTime);
	}

	@Test
	public void taskWithoutEnoughMoneyIsRefused() {
		pickTask(1);
		// The second task needs 500 against 120 held, so it is never accepted and the alert
		// reports the shortfall.
		assertEquals(-1, npc.buildOverTime);
		assertEquals("你的元宝不足！", textOf(UIHandler.getUIByType(UIHandler.UI_ALERT).getGWidgetByEventType(203)));
	}
}
