package com.hz.core;

import static org.junit.Assert.assertEquals;

import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.gui.GTextArea;
import com.hz.gui.UITest;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.ServerInfo;
import com.hz.map.GameMap;
import com.hz.ui.UIHandler;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import stub.StandInServer;

public class CountryBuildTest {
	private StandInServer server;
	private NPC npc = new NPC();

	@BeforeClass
	public static void setUpDevice() throws Exception {
		UITest.setUpDevice();
	}

	@Before
	public void serve() throws Exception {
		UIHandler.closeAllUI();
		server = StandInServer.start("reply 15101 b:0 b:3 b:2 i:100 i:5000 i:0 i:0 i:0 i:0 b:0 i:0 S:camp i:80 i:9000 i:0 i:0 i:0 i:0 b:1 i:0\n"
				+ "reply 15020 i:3 i:20 i:35 i:47000 b:1 i:2007 S:camp s:400 s:560 b:3 b:3 b:0\n");
		ServerInfo.host = "localhost";
		ServerInfo.port = server.getPort();
		MsgHandler.httpConn = null;
		GameWorld.myPlayer = new Player();
		GameWorld.gameMap = new GameMap(101, "town");
		npc.id = 2007;
		npc.buildType = 3;
		npc.level = 2;
		GameWorld.npcList.removeAllElements();
		GameWorld.npcList.addElement(npc);
		GameWorld.npcIndex = 0;
	}

	@After
	public void stop() throws Exception {
		// the palace's removal is refused before any connection
		if (MsgHandler.httpConn != null) {
			MsgHandler.httpConn.close();
		}
		server.close();
	}

	@Test
	public void upgradeShowsItsEffectThenTakesTheServersData() {
		GameCanvas.postKey(GameCanvas.KEY_FIRE);
		GameWorld.doMenuAction(GameWorld.MENU_NPC, 0);
		assertEquals(47000, GameWorld.myPlayer.money3);
		assertEquals(3, ((NPC) GameWorld.npcList.elementAt(0)).getLevel());
	}

	@Test
	public void palaceCannotBeRemoved() {
		npc.buildType = Define.BUILDING_PALACE;
		assertEquals(false, CountryBuild.doCountryBuildingRemove(npc));
		assertEquals("该建筑不能拆除!", ((GTextArea) UIHandler.getUIByType(UIHandler.UI_ALERT).getGWidgetByEventType(203)).getText());
	}
}
