/*
 * Serves one nearby player for request 13547 and checks that the first page of list screen 37
 * shows that player's name, level and job.
 */
package com.hz.main;

import static org.junit.Assert.assertEquals;

import com.hz.core.Define;
import com.hz.gui.ListScreenTest;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import org.junit.Test;

public class NearPlayerTest extends ListScreenTest {
	@Test
	public void playersNearByArePaged() throws Exception {
		serve("reply 13547 i:1 b:1 i:5 S:linger b:30 b:" + Define.JOB_WUSHENG + "\n");
		UIObject near = UIHandler.createPageListUI(37);
		near.intValue1 = Define.NEAR_SHOP;
		near.getFirstPageData();
		assertEquals("linger Lv30 " + Define.getJobString(Define.JOB_WUSHENG) + "\n", rows(37));
	}
}
