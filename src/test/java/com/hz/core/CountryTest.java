/*
 * Opens the country menu, whose rows come from reply 15004, then fires the first row so that reply
 * 15016 fills screen 104 with that country's people, each shown with level and title.
 */
package com.hz.core;

import static org.junit.Assert.assertEquals;

import com.hz.gui.ListScreenTest;
import com.hz.main.GameWorld;
import org.junit.Test;

public class CountryTest extends ListScreenTest {
	@Test
	public void aCountryShowsItsPeople() throws Exception {
		serve("reply 15004 i:1 b:1 i:7 S:nanzhao S:wu i:120\nreply 15016 i:2 b:2 i:1 S:wu b:60 b:1 i:2 S:shi b:50 b:2\n");
		GameWorld.doBrowseShop(Define.SHOP_COUNTRY_MENU, null);
		assertEquals("nanzhao 国王:wu 人数:120\n", rows(101));
		fire(101, 10101);
		assertEquals("nanzhao", label(104, 10402));
		assertEquals("wu Lv60 皇帝\nshi Lv50 丞相\n", rows(104));
	}
}
