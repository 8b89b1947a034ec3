package com.hz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hz.actor.NPC;
import com.hz.gui.StandInCase;
import com.hz.ui.UIHandler;
import org.junit.Test;

public class LoginTest extends StandInCase {
	private void serve(String scenario) throws Exception {
		startServer(scenario);
		// The player is static and may be left by an earlier test, so it is cleared; assertNull
		// then proves this login set nothing.
		GameWorld.myPlayer = null;
	}

	@Test
	public void loginEntersTheWorldWithThePlayerOfTheReplies() throws Exception {
		// The values must match the client's reads in order and type; one missing or mistyped
		// value shifts every value after it. Here the i:3 after i:1000, i:1 and i:2 is the one the
		// test expects as money3.
		serve("reply 5002 i:3 S:area i:77\nreply 2 i:77 S:hero b:12 i:860 i:1000 i:1 i:2 i:3 b:0 b:0 i:0 i:0 i:0 s:0 s:0 s:0 s:0 s:0 s:0 s:0 s:0 i:0 i:0 i:0 i:0 i:0 i:0 i:0 i:0 i:0 S:\"\" S:\"\" b:0 i:0 S:\"\" b:0 z:false b:0 i:0 i:0 b:0 b:0 s:0 b:0 b:-1 i:101 S:town s:50 s:60 b:1 i:5 S:smith s:80 s:60 b:0 b:0 b:1 s:10026 S:bless\n");
		GameWorld.login();
		assertEquals("area", ServerInfo.lastLoginAreaName);
		assertEquals(77, GameWorld.getPlayerID());
		assertEquals("hero", GameWorld.myPlayer.name);
		assertEquals(12, GameWorld.myPlayer.level);
		assertEquals(860, GameWorld.myPlayer.hp);
		assertEquals(3, GameWorld.myPlayer.money3);
		assertEquals(101, GameWorld.getCurMapID());
		assertEquals(10026, ((NPC) GameWorld.npcList.elementAt(0)).shopIds[0]);
	}

	@Test
	public void refusedLoginShowsTheServersText() throws Exception {
		serve("error 5002 \"wrong password\"\n");
		GameWorld.login();
		assertNull(GameWorld.myPlayer);
		UIHandler alert = UIHandler.getUIByType(UIHandler.UI_ALERT);
		assertEquals("wrong password", textOf(alert.getGWidgetByEventType(203)));
	}
}
