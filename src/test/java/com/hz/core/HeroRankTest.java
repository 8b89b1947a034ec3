/*
 * Shows the hero ranking screen 90, eight heroes a page. The first reply gives the player's rank
 * 9, the total 10 and eight rows, the second the last two, so there are two pages. Rows are
 * numbered on from the first page, and paging works both through event 96 and with the left and
 * right keys.
 */
package com.hz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.gui.ListScreenTest;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;
import org.junit.Test;

public class HeroRankTest extends ListScreenTest {
	@Test
	public void tenHeroesMakeTwoPagesNumberedOnFromTheFirst() throws Exception {
		serve("reply 20005 i:9 i:10 b:8 S:a b:60 S:b b:58 S:c b:55 S:d b:50 S:e b:45 S:f b:40 S:g b:38 S:h b:35\n"
				+ "reply 20005 i:9 i:10 b:2 S:i b:12 S:j b:10\n");
		GameWorld.doBrowseShop(Define.SHOP_HERORANK, null);
		assertEquals("1/2", label(90, 97));
		assertEquals("我的排名：9", label(90, 9002));
		assertTrue(rows(90).startsWith("1. a Lv60\n"));
		fire(90, 96);
		assertEquals("2/2", label(90, 97));
		// Page two starts at number 9 because eight rows came before it.
		assertEquals("9. i Lv12\n10. j Lv10\n", rows(90));
	}

	@Test
	public void theKeysMoveOnTheRowsFilledAfterTheScreenShowsAndPageWithLeftAndRight() throws Exception {
		serve("reply 20005 i:9 i:10 b:8 S:a b:60 S:b b:58 S:c b:55 S:d b:50 S:e b:45 S:f b:40 S:g b:38 S:h b:35\n"
				+ "reply 20005 i:9 i:10 b:2 S:i b:12 S:j b:10\n");
		GameWorld.doBrowseShop(Define.SHOP_HERORANK, null);
		// Down moves the focus of window 9001 from row 0 to row 1, which only works if the keys
		// act on the rows filled after the screen opened.
		GameCanvas.postKey(GameCanvas.KEY_DOWN);
		GameCanvas.runFrame();
		assertEquals(1, UIHandler.getUIByType(90).getGWindowByEventType(9001).focusIndex);
		// Right and left page forward and back, each handled in its own frame.
		GameCanvas.postKey(GameCanvas.KEY_RIGHT);
		GameCanvas.runFrame();
		assertEquals("2/2", label(90, 97));
		GameCanvas.postKey(GameCanvas.KEY_LEFT);
		GameCanvas.runFrame();
		assertEquals("1/2", label(90, 97));
	}
}
