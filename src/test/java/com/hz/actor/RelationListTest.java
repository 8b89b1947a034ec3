/*
 * Opens the friend list screen 74 for a served one-friend reply and checks its single row and page
 * label 97.
 */
package com.hz.actor;

import static org.junit.Assert.assertEquals;

import com.hz.core.Define;
import com.hz.gui.ListScreenTest;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import org.junit.Test;

public class RelationListTest extends ListScreenTest {
	@Test
	public void friendsArePaged() throws Exception {
		serve("reply 13529 i:9 b:1 i:5 S:yueru b:" + Define.JOB_WUSHENG + "\n");
		UIObject friends = UIHandler.createPageListUI(74);
		// Sets the relation kind before the request so the first page asks for friends.
		friends.intValue1 = Define.RELATION_FRIEND;
		friends.getFirstPageData();
		assertEquals("yueru " + Define.getJobString(Define.JOB_WUSHENG) + "\n", rows(74));
		assertEquals("1/2", label(74, 97));
	}
}
