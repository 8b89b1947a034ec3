/*
 * Checks the arena list screen 51 and the ranking screen 52 against served replies. Confirm
 * dialogs are answered by the keys given to answer, which records each question asked.
 */
package com.hz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.common.Utilities;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import java.util.Vector;
import org.junit.Test;

public class ArenaTest extends ScreenCase {
	/** An arena list of one arena held by 王 for levels 10~20, its pool 800 and cost 50 of money type t. */
	private static String list(int moneyType, String id) {
		// The money type byte picks the unit shown: 8 gives 元宝, 10 gives 铜钱, and 9 is checked as
		// 声望.
		return "reply 18001 b:1 S:" + id + " b:0 i:3001 S:王 b:0 b:10 b:20 i:500 b:" + moneyType + " i:50 s:2 i:800 s:5 i:60\n";
	}

	@Test(timeout = 20000)
	public void aChallengeFromTheListOffersItsBattle() throws Exception {
		serve(list(8, "single_1") + "reply 18002 b:0 z:true l:77\n");
		GameWorld.doBrowseShop(Define.SHOP_AREAN_SINGLE, null);
		assertEquals("擂主：王  10~20级\n奖池：800元宝  挑战：50元宝\n守擂：2/5次", row(51, 5102, 0));
		// Two answers are needed: one for the challenge question, then one for the play-battle
		// question.
		Vector asked = answer(new int[] { 1, 2 });
		tap(51, 5102, 0);
		assertTrue((String) asked.elementAt(0), ((String) asked.elementAt(0)).startsWith("你要使用50元宝挑战10~20级擂台的吗？"));
		assertEquals("挑战成功是否播放战斗？", asked.elementAt(1));
	}

	@Test(timeout = 20000)
	public void aTeamChallengeWaitsForTheServersLaterResult() throws Exception {
		serve(list(10, "multi_1") + "reply 18002 b:1\npush 18002 18003 S:\"队伍挑战成功\" l:78\n");
		GameWorld.doBrowseShop(Define.SHOP_AREAN_TEAM, null);
		Vector asked = answer(new int[] { 1, 2 });
		tap(51, 5102, 0);
		assertTrue(((String) asked.elementAt(0)).startsWith("你确定使用每人50铜钱(队长全额支付)挑战10~20级擂台的王队伍吗？"));
		// Reply b:1 defers the result, so the pushed 18003 text only appears after one more frame.
		GameCanvas.runFrame();
		assertEquals("队伍挑战成功", asked.elementAt(1));
	}

	@Test(timeout = 20000)
	public void aChallengeCostingMoreThanThePlayerHasIsNotSent() throws Exception {
		serve(list(9, "single_1"));
		GameWorld.doBrowseShop(Define.SHOP_AREAN_SINGLE, null);
		// money2 at 49 is below the cost of 50, so the challenge stops after one dialog and no
		// 18002 reply is served.
		GameWorld.myPlayer.money2 = 49;
		Vector asked = answer(new int[] { 1 });
		tap(51, 5102, 0);
		assertEquals("你的声望不足！", alert());
		assertEquals(1, asked.size());
	}

	@Test
	public void theRankingShowsEachTabsRowsAndThePlayersOwnRow() throws Exception {
		// There is one reply per tab, and tapping 5203 asks for the second.
		serve("reply 18011 s:6 i:420 i:3 s:9 b:1 i:1 S:王 i:900 i:9 i:20\nreply 18011 s:128 i:14200 i:41 s:9 b:1 i:2 S:赵 i:800 i:7 i:18\n");
		GameWorld.doBrowseShop(Define.SHOP_AREAN_SORT, null);
		assertEquals("1  王  900  9", row(52, 5206, 0));
		assertEquals("我的排名：6  积分：420  连胜次数：3", text(52, 5208));
		tap(52, 5203, -1);
		assertEquals("1  赵  800  18", row(52, 5206, 0));
		assertEquals("我的排名：128  积分：14200  挑战次数：41", text(52, 5208));
		GWidget own = UIHandler.getUIByType(52).getGWidgetByEventType(5208);
		// The own row must fit its wrapped text: line count times font height, plus 8, must not
		// exceed its height.
		assertTrue(PowerString.splitPowerString(text(52, 5208), Utilities.FONT, own.getW() - 8).length * Utilities.FONT.getHeight() + 8 <= own.getH());
		// No alert appears, so both tabs were answered.
		assertNull(UIHandler.getUIByType(UIHandler.UI_ALERT));
	}
}
