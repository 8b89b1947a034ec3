/*
 * Upgrades and removes a country building held by an NPC, against a scripted server whose scenario
 * answers requests 15101 and 15020 with fixed replies. Before each test the world gets a fresh
 * player, a town map and this test's NPC as the only entry of the NPC list, at index 0, so that
 * menu actions act on that building.
 */
package com.hz.core;

import static org.junit.Assert.assertEquals;

import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.gui.StandInCase;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.map.GameMap;
import com.hz.ui.UIHandler;
import org.junit.Before;
import org.junit.Test;

public class CountryBuildTest extends StandInCase {
	private NPC npc = new NPC();

	@Before
	public void serve() throws Exception {
		startServer("reply 15101 b:0 b:3 b:2 i:100 i:5000 i:0 i:0 i:0 i:0 b:0 i:0 S:camp i:80 i:9000 i:0 i:0 i:0 i:0 b:1 i:0\n"
				+ "reply 15020 i:3 i:20 i:35 i:47000 b:1 i:2007 S:camp s:400 s:560 b:3 b:3 b:0\n");
		GameWorld.myPlayer = new Player();
		GameWorld.gameMap = new GameMap(101, "town");
		npc.id = 2007;
		npc.buildType = 3;
		npc.level = 2;
		// The list is emptied first, so index 0 is this test's NPC and not one left by an earlier
		// test.
		GameWorld.npcList.removeAllElements();
		GameWorld.npcList.addElement(npc);
		GameWorld.npcIndex = 0;
	}

	@Test
	public void upgradeShowsItsEffectThenTakesTheServersData() {
		// The fire key is queued before the menu action runs, so it is already waiting when the
		// action reads input.
		GameCanvas.postKey(GameCanvas.KEY_FIRE);
		GameWorld.doMenuAction(GameWorld.MENU_NPC, 0);
		assertEquals(47000, GameWorld.myPlayer.money3);
		assertEquals(3, ((NPC) GameWorld.npcList.elementAt(0)).getLevel());
	}

	@Test
	public void palaceCannotBeRemoved() {
		npc.buildType = Define.BUILDING_PALACE;
		// The palace type is refused before any request is sent, and the refusal is shown in the
		// alert's text widget 203.
		assertEquals(false, CountryBuild.doCountryBuildingRemove(npc));
		assertEquals("该建筑不能拆除!", textOf(UIHandler.getUIByType(UIHandler.UI_ALERT).getGWidgetByEventType(203)));
	}
}
