/*
 * Puts two NPCs on the same spot and checks that a tap there picks the later one in npcList and
 * opens its menu layer, which then closes.
 */
package com.hz.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hz.actor.NPC;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.map.GameMap;
import com.hz.ui.UIHandler;
import org.junit.Test;

public class WorldTapTest extends StandInScreens {
	@Test
	public void aTapOnNpcsThatOverlapOpensTheMenuOfTheTopOne() throws Exception {
		login("");
		NPC under = (NPC) GameWorld.npcList.elementAt(0);
		NPC top = (NPC) GameWorld.npcList.elementAt(1);
		top.px = under.px;
		top.py = under.py;
		// The map offset turns the NPC's map position into a screen point; the tap lands 4 pixels
		// above it.
		GameWorld.handlePointer(GameCanvas.pointReleasedFlag, under.px + GameMap.offsetX, under.py + GameMap.offsetY - 4);
		assertEquals(1, GameWorld.npcIndex);
		UIHandler.getUIByType(UIHandler.UI_AREA_MESSAGE).close();
		assertNull(UIHandler.getUIByType(UIHandler.UI_AREA_MESSAGE));
	}
}
