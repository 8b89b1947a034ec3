package com.hz.core;

import static org.junit.Assert.assertEquals;

import com.hz.gui.ListScreenTest;
import com.hz.main.GameWorld;
import org.junit.Test;

public class AchieveTest extends ListScreenTest {
	@Test
	public void achievementsShowWhetherReached() throws Exception {
		serve("reply 11024 i:2 b:2 S:first S:level10 z:true S:rich S:copper z:false\n");
		GameWorld.doBrowseShop(Define.SHOP_ACHIEVE, null);
		assertEquals("first[已达成] level10\nrich[未达成] copper\n", rows(58));
	}
}
