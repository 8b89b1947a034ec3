/*
 * Checks the bless screen 76, its reward screen 80 and winners screen 77 against served replies.
 * show(f) builds today's bless with f free counts, and tests tap widgets by event id.
 */
package com.hz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;
import java.util.Vector;
import org.junit.Test;

public class BlessTest extends ScreenCase {
	/** Today's bless: prices 100 声望 and 1000 铜钱, free count f, the highest piety 700 (none before the first bless, f -1), the prize item 明王宝箱. */
	private static String show(int freeCount) {
		// When f is negative the piety field s:700 is left out, so the reply carries no highest
		// piety.
		return "reply 17006 S:today l:5000 l:200000 i:100 i:1000 b:" + freeCount + (freeCount < 0 ? "" : " s:700") + " z:true s:501 b:21 s:501 S:明王宝箱 b:3 S:box b:3 b:0 b:1 s:100\n";
	}

	@Test(timeout = 20000)
	public void aFreeBlessShowsItsRewardForAtLeastThreeSecondsAndReplacesThePowers() throws Exception {
		serve(show(3) + "reply 17008 s:812 s:1 s:2 s:3 s:5 s:0 s:4 b:2 z:false\nreply 17009 b:0 i:900 i:1050\n");
		GameWorld.doBrowseShop(Define.SHOP_BLESS, null);
		assertTrue(text(76, 7603).indexOf("今日最高虔诚：700\n免费祈福剩余：3次") > 0);
		Vector asked = answer(new int[] { 1 });
		long start = System.currentTimeMillis();
		tap(76, 7609, -1);
		// The tap blocks for at least 3000 ms while the reward shows, and the timeout bounds the
		// wait.
		assertTrue(System.currentTimeMillis() - start >= 3000);
		assertEquals("本次祈福将消耗/cFF0000一次免费祈福次数/p\n\n是否继续？", asked.elementAt(0));
		assertTrue(text(76, 7603).indexOf("今日最高虔诚：812\n免费祈福剩余：2次") > 0);
		assertTrue(text(80, 8001).startsWith("明王似乎已经感觉到了你的虔诚！\n\n攻击 +1 -> "));
		tap(80, 8005, -1);
		assertEquals("恭喜属性替换成功！", alert());
		assertNull(UIHandler.getUIByType(80));
		assertEquals(5, GameWorld.myPlayer.blessPowerValue1);
		assertEquals(-1, GameWorld.myPlayer.blessPower2);
		assertEquals(5, GameWorld.myPlayer.blessPower3);
		// The blessed powers come from 17008, and hpMax 1050 comes from 17009.
		assertEquals(1050, GameWorld.myPlayer.hpMax);
	}

	@Test
	public void noBlessForATeamMemberNorWithoutTheMoneyNorTheFreeCount() throws Exception {
		serve(show(0));
		GameWorld.doBrowseShop(Define.SHOP_BLESS, null);
		GameWorld.myPlayer.teamMember = true;
		tap(76, 7610, -1);
		assertEquals("组队状态队员不能祈福！", alert());
		GameWorld.myPlayer.teamMember = false;
		tap(76, 7608, -1);
		// A price of 100 with 65 missing means the player holds 35 here.
		assertEquals("你的声望不足，还差65声望！", alert());
		tap(76, 7609, -1);
		assertTrue(alert().startsWith("今日免费祈福次数已用完"));
		// None of the three refusals reached the twice-sure confirm.
		assertNull(UIHandler.getUIByType(UIHandler.UI_TWICE_SURE));
	}

	@Test
	public void theWinnersHistoryPagesAndShowsAWinner() throws Exception {
		StringBuffer scenario = new StringBuffer(show(-1));
		// Builds two 17007 pages, each with total 7. Page 0 counts 6 and carries n0 to n5; page 1
		// counts 1 and carries n6, since the inner loop runs from 6 while i is below 7.
		for (int page = 0; page < 2; page++) {
			scenario.append("reply 17007 s:7 b:").append(6 - page * 5);
			for (int i = page * 6; i < 7 - (1 - page); i++) {
				scenario.append(" S:n").append(i).append(" s:900 l:10 l:0 S:box b:1 b:1 b:1 S:t").append(i);
			}
			scenario.append('\n');
		}
		serve(scenario.toString());
		GameWorld.doBrowseShop(Define.SHOP_BLESS, null);
		tap(76, 7612, -1);
		assertEquals("n0  t0", row(77, 7701, 0));
		tap(77, 96, -1);
		assertEquals("n6  t6", row(77, 7701, 0));
		tap(77, 96, -1);
		// A third next-page tap finds no records beyond the seventh and shows the last-page alert.
		assertEquals("已到尾页！", alert());
		tap(77, 7701, 0);
		assertTrue(alert().endsWith("中奖人员： n6"));
		tap(77, 7705, -1);
		assertNull(UIHandler.getUIByType(77));
	}
}
