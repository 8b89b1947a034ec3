/*
 * Plays the team boss instance: enter starts the scripted server, calls doEnterTeamBoss, answers
 * the welcome with fire and returns GameCanvas.teamBoss. REFRESH updates the legion with id 2 to 1
 * group and the score to 40. Tests tap a legion's slot on the stage, read its Boss from window
 * 20010 and run frames so that pushes arrive. stop puts the world stage back and clears teamBoss,
 * so each test starts outside the instance.
 */
package com.hz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Player;
import com.hz.gui.StandInCase;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;
import org.junit.After;
import org.junit.Test;

public class TeamBossTest extends StandInCase {
	/** The instance: 600 s left, score 0, legions {id, uiPos, level, groups}: {1,0,25,3} {2,1,35,2} {3,2,45,0}. */
	private static final String JOIN = "reply 14518 b:0 i:600 i:0 b:0 b:3 b:1 b:0 b:25 s:3 b:2 b:1 b:35 s:2 b:3 b:2 b:45 s:0\n";
	private static final String REFRESH = "reply 14519 b:0 i:590 i:40 b:0 b:1 b:2 s:1\n";
	/** The world's stage, which the team boss stage leaves to. */
	private static final int WORLD = 53;

	/** Enters the instance against this scenario and answers its welcome. */
	private TeamBoss enter(String scenario) throws Exception {
		startServer(scenario);
		GameWorld.myPlayer = new Player();
		TeamBoss.doEnterTeamBoss();
		// One frame shows the welcome before fire answers it; the second frame handles the key.
		GameCanvas.runFrame();
		GameCanvas.postKey(GameCanvas.KEY_FIRE);
		GameCanvas.runFrame();
		return GameCanvas.teamBoss;
	}

	@After
	public void stop() throws Exception {
		super.stop();
		// Put back after the server stops so the next test does not begin on the team boss stage.
		GameWorld.changeStage(WORLD);
		GameCanvas.teamBoss = null;
	}

	/** Runs the game loop for two seconds, so that the server's pushes come in. */
	private static void runFrames() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			Thread.sleep(100);
			GameCanvas.runFrame();
		}
	}

	private static void tapLegion(TeamBoss teamBoss, int pos) {
		int[] slot = teamBoss.bossXY[pos];
		// The point lies 5 pixels inside the slot's corner taken from bossXY.
		GameCanvas.postPointer(GameCanvas.pointReleasedFlag, slot[0] + 5, slot[1] + 5);
		GameCanvas.runFrame();
	}

	private static String alertText() {
		return textOf(UIHandler.getUIByType(UIHandler.UI_ALERT).getGWidgetByEventType(203));
	}

	@Test
	public void enteringShowsTheStageAndItsRefreshes() throws Exception {
		TeamBoss teamBoss = enter(JOIN + REFRESH);
		assertEquals(GameWorld.STAGE_TEAMBOSS, GameCanvas.gStage);
		UIHandler stage = UIHandler.getUIByType(GameWorld.TEAMBOSS_UI);
		assertEquals(stage, UIHandler.getTopUI());
		assertEquals(3, legion(stage, 0).num);
		// 5 is the sum of the groups 3 + 2 + 0; after the refresh sets legion 2 to 1 group it is 3
		// + 1 + 0 = 4.
		assertEquals(5, teamBoss.getAllBossNum());
		runFrames();
		assertEquals(1, legion(stage, 1).num);
		assertEquals(4, teamBoss.getAllBossNum());
		assertTrue(textOf(stage.getGWidgetByEventType(20008)).indexOf("40") > 0);
	}

	@Test
	public void aLegionIsFoughtAndAWonFightAsksWhetherToGoOn() throws Exception {
		TeamBoss teamBoss = enter(JOIN + REFRESH + "reply 14520 z:true\nreply 14524 b:0\n");
		// Slot 1 holds legion 2 at level 35, which the area screen of subtype 30 names.
		tapLegion(teamBoss, 1);
		UIHandler area = UIHandler.getTopUI();
		assertEquals(30, area.getSubType());
		assertTrue(textOf(area.getGWidgetByEventType(301)).indexOf("35") > 0);
		// Fire starts the fight; reply 14520 true reports a win, and two frames later subtype 31
		// asks whether to go on.
		GameCanvas.postKey(GameCanvas.KEY_FIRE);
		GameCanvas.runFrame();
		GameCanvas.runFrame();
		area = UIHandler.getTopUI();
		assertEquals(31, area.getSubType());
		GameCanvas.postKey(GameCanvas.KEY_DOWN);
		// Down then fire takes the second choice, which returns to the stage.
		GameCanvas.postKey(GameCanvas.KEY_FIRE);
		GameCanvas.runFrame();
		assertEquals(UIHandler.getUIByType(GameWorld.TEAMBOSS_UI), UIHandler.getTopUI());
	}

	@Test
	public void leavingGoesBackToTheWorldWithTheEndNotice() throws Exception {
		// This refresh lists no legion changes; reply 14522 answers the leave and push 14523
		// brings the end notice with 80 points.
		enter(JOIN + "reply 14519 b:0 i:590 i:40 b:0 b:0\nreply 14522 b:0\npush 14522 14523 z:true i:80\n");
		GameWorld.myPlayer.integral = 20;
		// Soft right asks to leave and the queued fire confirms it.
		GameCanvas.postKey(GameCanvas.KEY_SOFT_RIGHT);
		GameCanvas.postKey(GameCanvas.KEY_FIRE);
		GameCanvas.runFrame();
		assertNull(GameCanvas.teamBoss);
		assertEquals(WORLD, GameCanvas.gStage);
		assertNull(UIHandler.getUIByType(GameWorld.TEAMBOSS_UI));
		runFrames();
		// 20 held plus the 80 pushed is 100.
		assertEquals(100, GameWorld.myPlayer.integral);
		assertTrue(alertText().indexOf("荣誉积分80") > 0);
	}

	@Test
	public void theInstanceEndsWhenItsTimeIsOver() throws Exception {
		TeamBoss teamBoss = enter(JOIN + "reply 14519 b:1\n");
		Thread.sleep(700);
		// After 700 ms the 600 s of the instance have not run out on the local clock, so leaving
		// during the frames follows the server's refresh answer.
		assertFalse(teamBoss.isTimeOut());
		runFrames();
		assertNull(GameCanvas.teamBoss);
		assertEquals(WORLD, GameCanvas.gStage);
		assertNull(UIHandler.getUIByType(GameWorld.TEAMBOSS_UI));
	}

	@Test
	public void aBeatenLegionIsNotFought() throws Exception {
		TeamBoss teamBoss = enter(JOIN + REFRESH);
		// Slot 2 holds legion 3 with 0 groups, so the tap only shows an alert and opens no fight
		// screen.
		tapLegion(teamBoss, 2);
		assertTrue(alertText().startsWith("该怪物军队已经全部消灭"));
		assertNull(UIHandler.getUIByType(UIHandler.UI_AREA_MESSAGE));
	}

	/** The legion in the stage's slot of this uiPos. */
	private static Boss legion(UIHandler stage, int pos) {
		return (Boss) stage.getGWindowByEventType(20010).getJavaChild(pos).getObj();
	}
}
