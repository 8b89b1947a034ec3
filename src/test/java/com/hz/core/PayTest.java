/*
 * Tests the top-up menu: icon menu action 5 requests the options, reply 11028, and lists them in
 * window 302 of the area message screen. pick fires a line as a tap would, making it the action
 * widget and notifying the layer. The card option then opens a form for number and password and
 * sends both in request 11029.
 */
package com.hz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hz.gui.StandInCase;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class PayTest extends StandInCase {
	private void serve(String scenario) throws Exception {
		// Logs in with ShopTest's player before this test's own replies are used.
		startServerAndLogin(ShopTest.LOGIN + scenario);
	}

	/** The top-up options: a card, Alipay, 360 and the bank. */
	private static final String OPTIONS = "reply 11028 b:4 b:1 i:1 i:100 S:卡 S:i S:r b:35 i:2 i:100 S:支付宝 S:i S:r S:a"
			+ " b:18 i:3 i:100 S:360 S:i S:r b:3 i:4 i:100 S:银行 S:i S:r\n";

	/** Picks the option of the open top-up list, as a tap on its line does. */
	private static void pick(int option) {
		UIHandler list = UIHandler.getUIByType(UIHandler.UI_AREA_MESSAGE);
		list.setActionGWidget(list.getGWindowByEventType(302).getJavaChild(option));
		list.notifyLayerAction(0);
	}

	@Test
	public void iconMenuTopUpListsTheOptionsAndTheBankIsNotReady() throws Exception {
		serve(OPTIONS);
		GameWorld.doMenuAction(GameWorld.MENU_ICON, 5);
		UIHandler list = UIHandler.getUIByType(UIHandler.UI_AREA_MESSAGE);
		assertEquals(5, list.getGWindowByEventType(302).getChildNum());
		// Index 3 is the bank, the last of the four options, which only shows an alert.
		pick(3);
		assertEquals("功能尚在开发中。", ShopTest.alertText());
	}

	@Test
	public void cardFormSendsNumberThenPassword() throws Exception {
		serve(OPTIONS + "reply 11029 S:已提交\n");
		// The form answers are set before the menu runs, so the card option finds them ready.
		setUpFormDisplay();
		fillNextForm(1, new String[] { "1234", "pw" });
		ByteArrayOutputStream requests = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// Standard output is captured because the server logs each request there in hex; it is put
		// back in finally so a failed step never leaves it redirected.
		System.setOut(new PrintStream(requests, true));
		try {
			UIHandler.closeAllUI();
			GameWorld.doMenuAction(GameWorld.MENU_ICON, 5);
			pick(0);
		} finally {
			System.setOut(out);
		}
		assertEquals("已提交", ShopTest.alertText());
		// pay id 1, then "1234" and "pw" as writeUTF
		assertTrue(requests.toString(), requests.toString().indexOf("request 11029 (14 bytes) 00 00 00 01 00 04 31 32 33 34 00 02 70 77") >= 0);
	}
}
