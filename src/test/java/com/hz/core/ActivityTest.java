/*
 * Drives the activity screen 96, opened from the icon menu, against served replies. It covers the
 * done count, a tier reward claimed once, finding an activity's map or bless, and guides. Every
 * test serves LIST first because opening the screen asks for it.
 */
package com.hz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.main.GameWorld;
import com.hz.actor.NPC;
import com.hz.ui.UIHandler;
import org.junit.Test;

public class ActivityTest extends ScreenCase {
	/** Two activities, one of them done, the second to find the bless; the reward not yet taken, the next tier at 3. */
	private static final String LIST = "reply 14528 z:false b:2 s:1 b:1 S:任务 s:5 s:5 S:每日任务 s:3 b:9 S:寻访 s:0 s:3 S:祈福 "
			+ "z:true b:3 i:0 i:20 i:0 b:0\n";
	/** The map the server sends the player to: 102, one NPC. */
	private static final String MAP = "reply 10506 i:102 S:洛阳 s:400 s:400 b:1 i:2101 S:擂台官 s:340 s:380 b:0 b:0 b:1 s:10021 S:擂台\n";

	private static void openActivities() {
		GameWorld.doMenuAction(GameWorld.MENU_ICON, 4);
	}

	@Test
	public void theRewardIsClaimedOnceFromTheTiersAndANewOneMarksThePlayer() throws Exception {
		// The second 14529 answer is an error, so a repeated claim shows only the server's text.
		serve(LIST + "push 14528 16004 b:1\nreply 14531 b:1 b:1 i:0 i:10 i:2000 b:0\nreply 14529 i:0 i:10 i:2000 b:0\nerror 14529 taken\n");
		openActivities();
		assertEquals("已完成活动：1/2", text(96, 9611));
		assertEquals("寻访  0/3\n祈福", row(96, 9609, 1));
		tap(96, 9602, -1);
		// Switching to tab 9602 leaves the player's SETTING_NEW_REWARD bit set by the pushed
		// message.
		assertTrue((GameWorld.myPlayer.setting & GameWorld.SETTING_NEW_REWARD) != 0);
		assertTrue(row(96, 9609, 0).startsWith("^完成1个活动可获得:\n"));
		tap(96, 9612, -1);
		assertTrue(alert().startsWith("领取奖励：\n 声望10 铜钱2000"));
		assertEquals(45, GameWorld.myPlayer.money2);
		tap(96, 9612, -1);
		assertEquals("taken", alert());
		// money2 stays 45 after both the claim and the refused repeat.
		assertEquals(45, GameWorld.myPlayer.money2);
	}

	@Test
	public void findingAnActivityTakesThePlayerToTheMapTheServerAnswers() throws Exception {
		serve(LIST + "reply 14530 b:1 i:4 i:102\n" + MAP);
		openActivities();
		tap(96, 9609, 0);
		assertEquals(102, GameWorld.getCurMapID());
		assertEquals("擂台官", ((NPC) GameWorld.npcList.elementAt(0)).name);
		// Travelling to the answered map 102 also closes screen 96.
		assertNull(UIHandler.getUIByType(96));
	}

	@Test
	public void theBlessFoundFromTheListLeadsToTodaysTarget() throws Exception {
		serve(LIST + "reply 17006 S:today l:0 l:0 i:1 i:1 b:-1 z:false\n");
		openActivities();
		tap(96, 9609, 1);
		assertNull(UIHandler.getUIByType(96));
		// Tapping 7614 on the bless screen closes it and opens screen 31, whose text ends with the
		// unfinished activities' progress.
		tap(76, 7614, -1);
		assertNull(UIHandler.getUIByType(76));
		assertTrue(text(31, 3101).startsWith("^当前可领取奖励：\n"));
		assertTrue(text(31, 3101).endsWith("\n\n任务  5/5\n寻访  0/3"));
	}

	@Test
	public void aGuideTravelsToItsMapOrShowsItsNpcsScreen() throws Exception {
		serve(LIST + "reply 16005 b:2 b:2 i:1 i:1 S:go S:gift b:10 i:102 S:npc i:0 z:false z:true z:false S:20:00 "
				+ "b:2 i:1 i:1 S:duel S:fame b:10 i:0 S:npc i:10023 z:true z:false z:false\n" + MAP
				+ "reply 18011 s:6 i:420 i:3 s:0\n");
		openActivities();
		tap(96, 9604, -1);
		assertEquals("/cfefe1e简介:/p go\n/cfefe1e奖励:/p gift\n/cfefe1e条件:/p 等级 10 级\n/cfefe1e任务接获人:/p /cfc5c9c{}npc/p\n20:00", row(96, 9609, 0));
		tap(96, 9609, 1);
		// The second guide's map is 0, so tapping it opens the NPC's ranking screen 52 instead of
		// travelling.
		assertEquals("我的排名：6  积分：420  连胜次数：3", text(52, 5208));
		// Reopens the screen to check that the first guide, whose map is 102, travels there.
		openActivities();
		tap(96, 9604, -1);
		tap(96, 9609, 0);
		assertEquals(102, GameWorld.getCurMapID());
	}
}
