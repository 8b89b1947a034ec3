/*
 * Exercises the mailbox (type 45), a mail read or written (type 254), the task and battle mail
 * views, the random box screen (255) and a message to the GM. Each runs against a server whose
 * replies are queued in the order the game will ask for them. Taps are real pointer and key events
 * on a 480 by 800 canvas, so every screen is drawn before a tap to place its widgets. Each test
 * seeds a fresh player with 2000 money3 and zeroed new-mail counts, then checks texts, money and
 * bag slots after the replies arrive.
 */
package com.hz.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hz.actor.Player;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.PlayerBag;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.ui.UIHandler;
import javax.microedition.lcdui.Image;
import org.junit.BeforeClass;
import org.junit.Test;

/** The mailbox, a mail read or written, and its attachments, against a stand-in server. */
public class MailTest extends StandInCase {
	/**
	 * A one-mail list reply, shared by the tests that read or write a single mail.
	 */
	private static final String ROW = "reply 11007 s:1 b:1 l:1 S:zhang b:3 z:false\n";
	private static final String TEXT_MAIL = "reply 11008 i:9 s:32 z:false S:hi S:today i:0 i:0 i:0 i:0 i:0 i:0 b:0 b:0 z:false\n";
	/** A player's mail with a sword, 10 money1 given and 1000 money3 asked for. */
	private static final String SALE_MAIL = "reply 11008 i:9 s:32 z:false S:sale S:today i:10 i:0 i:0 i:0 i:0 i:1000 "
			+ "b:1 s:501 b:1 S:sword b:3 b:2 b:1 s:0 b:0 z:false\n";
	/**
	 * An item in a bag followed by its definition, in the same two parts as ListScreenTest's FIVE
	 * and HERB. Its name, pill, must appear in the alert after the attachments are taken.
	 */
	private static final String PILL = "s:2 b:0 b:0 s:0 s:30 b:0 b:21 s:302 S:pill b:5 S:heals b:1 b:0 b:20 s:10";
	private static Image screen;

	@BeforeClass
	public static void setUpDevice() throws Exception {
		UITest.setUpDevice();
		// The screen size is set to match the image that drawAllUI later paints into.
		GameCanvas.SCREEN_WIDTH = 480;
		GameCanvas.SCREEN_HEIGHT = 800;
		screen = Image.createImage(480, 800);
	}

	private void serve(String scenario) throws Exception {
		startServer(scenario);
		GameWorld.myPlayer = new Player();
		GameWorld.myPlayer.bag = new PlayerBag();
		GameWorld.myPlayer.money3 = 2000;
		// Six counters start at zero, so a test can see the pushed counts arrive.
		GameWorld.mailBox.newMailNum = new int[6];
	}

	/** Taps the widget and then presses the keys, which answer the dialogs that the tap opens. */
	private static void tap(GWidget widget, int... keys) {
		// Drawing first lays every screen out so getAbsX and getAbsY are current. The release
		// lands 2 pixels inside the widget's top-left corner.
		UIHandler.drawAllUI(screen.getGraphics());
		GameCanvas.postPointer(GameCanvas.pointReleasedFlag, widget.getAbsX() + 2, widget.getAbsY() + 2);
		for (int i = 0; i < keys.length; i++) {
			// Keys queue behind the pointer release and are handled when runFrame runs, so each
			// answers whatever dialog is open at that point.
			GameCanvas.postKey(keys[i]);
		}
		GameCanvas.runFrame();
	}

	/** The row or button of the window with this text. */
	private static GLabel child(UIHandler ui, int window, String text) {
		GWindow w = ui.getGWindowByEventType(window);
		for (int i = 0; i < w.getChildNum(); i++) {
			// Matches by prefix, so "邮件" finds "邮件(3)"; the first matching child wins.
			if (((GLabel) w.getJavaChild(i)).text.startsWith(text)) {
				return (GLabel) w.getJavaChild(i);
			}
		}
		// Fails the test outright when no child matches, rather than returning null.
		throw new AssertionError("no " + text);
	}

	private static String alertText() {
		return textOf(UIHandler.getUIByType(UIHandler.UI_ALERT).getGWidgetByEventType(203));
	}

	/** Opens the mailbox from the icon menu, at the tab's category, and reads its first mail. */
	private static UIHandler openFirstMail(int tab) {
		GameWorld.doMenuAction(GameWorld.MENU_ICON, 3);
		UIHandler box = UIHandler.getUIByType(45);
		// 4501 is the tab the mailbox opens on, so only the other tabs need a tap.
		if (tab != 4501) {
			tap(box.getGWidgetByEventType(tab));
		}
		// Reading the first row of list 4510 asks for that mail, so its reply must be queued next
		// in the scenario.
		tap(box.getGWindowByEventType(4510).getJavaChild(0));
		return box;
	}

	@Test
	public void mailboxShowsEachCategorysPageWithItsMarks() throws Exception {
		serve("reply 11007 s:9 b:2 l:1 S:zhang b:1 z:false l:2 S:li b:4 z:true S:hello\nreply 11007 s:1 b:1 l:3 S:sys b:2 z:false\n");
		GameWorld.doMenuAction(GameWorld.MENU_ICON, 3);
		UIHandler box = UIHandler.getUIByType(45);
		GWindow list = box.getGWindowByEventType(4510);
		// The first tab shows two rows, the page counter 1/2 and a hidden 4520. After 4502 is
		// tapped, the next reply's single row gives 1/1 and 4520 shows.
		assertEquals("[zhang]发给邮件 (新)", ((GLabel) list.getJavaChild(0)).text);
		assertEquals("hello [已读]", ((GLabel) list.getJavaChild(1)).text);
		assertEquals("1/2", ((GLabel) box.getGWidgetByEventType(97)).text);
		assertFalse(box.getGWidgetByEventType(4520).show);
		tap(box.getGWidgetByEventType(4502));
		assertEquals(1, list.getChildNum());
		assertEquals("1/1", ((GLabel) box.getGWidgetByEventType(97)).text);
		assertTrue(box.getGWidgetByEventType(4520).show);
	}

	@Test
	public void pushedNewMailCountsShowInTheIconMenuAndFallWhenOneIsRead() throws Exception {
		serve("reply 11007 s:1 b:1 l:1 S:zhang b:1 z:false\npush 11007 11014\nreply 11014 s:2 s:0 s:0 s:0 s:0 s:1\n" + TEXT_MAIL);
		GameWorld.doMenuAction(GameWorld.MENU_ICON, 3);
		UIHandler box = UIHandler.getUIByType(45);
		// The pushed count arrives in a later reply, so frames run every 50 ms until counter 0 is
		// non-zero. The loop gives up after 40 tries, about two seconds.
		for (int i = 0; i < 40 && GameWorld.mailBox.newMailNum[0] == 0; i++) {
			Thread.sleep(50);
			GameCanvas.runFrame();
		}
		GameWorld.openIconMenu();
		// The icon menu's mail line carries the pushed count, 3; after one mail is read it reads
		// 2.
		assertEquals("邮件(3)", child(UIHandler.getUIByType(UIHandler.UI_CHOICE_MENU), 501, "邮件").text);
		UIHandler.getUIByType(UIHandler.UI_CHOICE_MENU).close();
		tap(box.getGWindowByEventType(4510).getJavaChild(0));
		GameWorld.openIconMenu();
		assertEquals("邮件(2)", child(UIHandler.getUIByType(UIHandler.UI_CHOICE_MENU), 501, "邮件").text);
	}

	@Test
	public void takingAttachmentsTellsTheMoneyAndItemsOfTheReply() throws Exception {
		serve(ROW + SALE_MAIL + "reply 11011 i:10 i:0 i:1000 b:1 " + PILL + "\n");
		UIHandler box = openFirstMail(4501);
		UIHandler mail = UIHandler.getUIByType(254);
		assertTrue(textOf(mail.getGWidgetByEventType(25412)).startsWith("sale\n付费："));
		assertEquals(1, mail.getGWindowByEventType(25430).getChildNum());
		child(mail, 25450, "回复");
		child(mail, 25450, "拒收邮件");
		// KEY_FIRE accepts the fee question, so the take goes ahead. 2000 money3 less the 1000
		// asked leaves 1000, and the alert lists the reply's money and the pill.
		tap(child(mail, 25450, "提取附件"), GameCanvas.KEY_FIRE);
		String text = alertText();
		assertTrue(text, text.startsWith("元宝+10\n铜钱-1000\n") && text.indexOf("pill") > 0);
		assertEquals(1000, GameWorld.myPlayer.money3);
		// Taking the attachments closes the mail and marks its row as deleted.
		assertNull(UIHandler.getUIByType(254));
		assertEquals("[zhang]发给交易邮件 [已删除]", ((GLabel) box.getGWindowByEventType(4510).getJavaChild(0)).text);
	}

	@Test
	public void mailMenuDeletesOnlyWhenConfirmedAndRepliesToTheSender() throws Exception {
		serve(ROW + TEXT_MAIL + "reply 11013\n");
		openFirstMail(4501);
		UIHandler mail = UIHandler.getUIByType(254);
		// KEY_RIGHT moves to the second button before KEY_FIRE, declining the delete, so the mail
		// stays open. Later, KEY_FIRE alone takes the first button and reply 11013 confirms the
		// delete.
		tap(child(mail, 25450, "删除"), GameCanvas.KEY_RIGHT, GameCanvas.KEY_FIRE);
		assertNotNull(UIHandler.getUIByType(254));
		// Reply opens a different type-254 screen on top, addressed to the sender, zhang.
		tap(child(mail, 25450, "回复"));
		UIHandler send = UIHandler.getUIByType(254);
		assertTrue(send != mail);
		assertEquals("收件人：zhang (按名字)", ((GLabel) send.getGWidgetByEventType(25421)).text);
		send.close();
		openFirstMail(4501);
		tap(child(UIHandler.getUIByType(254), 25450, "删除"), GameCanvas.KEY_FIRE);
		assertEquals("删除邮件成功！", alertText());
	}

	@Test
	public void taskMailShowsItsTextAndReward() throws Exception {
		serve("reply 11007 s:1 b:1 l:11 S:sys b:2 z:true S:reward\n"
				+ "reply 11008 i:0 s:8 z:false S:\"for <c>\" S:today i:0 i:0 i:500 i:0 i:0 i:0 b:0 b:0 S:reward z:false\n");
		// The view fills the task text's <c> mark with the player's country name, which gives "for
		// wei".
		GameWorld.myPlayer.countryName = "wei";
		openFirstMail(4502);
		UIHandler view = UIHandler.getUIByType(UIHandler.UI_AREA_MESSAGE);
		String text = textOf(view.getGWidgetByEventType(301));
		assertTrue(text, text.startsWith("reward\nfor wei\n奖励:") && text.endsWith("500"));
		child(view, 302, "提取附件");
	}

	@Test
	public void battleMailIsSavedAndDeletedFromItsMenu() throws Exception {
		serve("reply 11007 s:1 b:1 l:51 S:sys b:1 z:true S:report\n"
				+ "reply 11008 i:0 s:256 z:false S:won S:today i:0 i:0 i:0 i:0 i:0 i:0 b:0 b:0 l:900001 z:false\nreply 11052\nreply 11013\n");
		openFirstMail(4506);
		UIHandler menu = UIHandler.getUIByType(UIHandler.UI_AREA_MESSAGE);
		// A battle mail's menu has four rows, including the save and delete lines tapped below.
		assertEquals(4, menu.getGWindowByEventType(302).getChildNum());
		tap(child(menu, 302, "保存战斗"));
		assertEquals("保存战斗成功！", alertText());
		UIHandler.getUIByType(UIHandler.UI_ALERT).close();
		tap(child(menu, 302, "删除战斗"), GameCanvas.KEY_FIRE);
		assertEquals("删除邮件成功！", alertText());
		assertNull(UIHandler.getUIByType(UIHandler.UI_AREA_MESSAGE));
	}

	@Test
	public void randomBoxTakesTheBoxPicked() throws Exception {
		serve("reply 11007 s:1 b:1 l:31 S:sys b:2 z:true S:box\n"
				+ "reply 11008 i:0 s:2 z:false S:open S:today i:0 i:0 i:0 i:0 i:0 i:0 b:1 s:601 b:1 S:gem b:6 b:3 b:26 s:0 b:0 S:box z:true\n"
				+ "reply 11011 i:0 i:0 i:2000 b:1 s:1 b:0 b:0 s:0 s:30 b:0 b:26 s:601 S:gem b:6 S:atk b:3 b:0 b:10 s:50 b:1 s:8\n");
		openFirstMail(4504);
		// Taking a random box's attachment closes the mail and opens screen 255, offering three
		// boxes.
		tap(child(UIHandler.getUIByType(254), 25450, "提取附件"));
		assertNull(UIHandler.getUIByType(254));
		UIHandler boxes = UIHandler.getUIByType(255);
		assertEquals(3, boxes.getGWindowByEventType(25502).getChildNum());
		// Picking box 2 takes it: the alert names the gem from the reply, and the box screen
		// closes.
		tap(child(boxes, 25502, "宝箱2"));
		assertTrue(alertText().indexOf("gem") > 0);
		assertNull(UIHandler.getUIByType(255));
	}

	@Test
	public void attachedItemShowsItsDetails() throws Exception {
		serve(ROW + SALE_MAIL + "reply 11034 s:1 b:0 b:0 s:0 s:0 b:0 b:21 s:501 S:sword b:3 S:sharp b:2 b:0 b:1 s:300 z:false\n");
		openFirstMail(4501);
		// Tapping an attached item asks for its details, which appear in an alert whose title is
		// the item's name.
		tap(UIHandler.getUIByType(254).getGWindowByEventType(25430).getJavaChild(0));
		UIHandler alert = UIHandler.getUIByType(UIHandler.UI_ALERT);
		assertEquals("sword", ((GLabel) alert.getGWidgetByEventType(201)).text);
		assertTrue(alertText().indexOf("sharp") > 0);
	}

	/** A mail being written, to li, with a sword of the bag attached. */
	private static UIHandler writeWithSword() {
		Player player = GameWorld.myPlayer;
		// bagEnd 35 makes room for the sword. The sending tests expect addItem to place it in slot
		// 30.
		player.bag.bagEnd = 35;
		Item sword = new Item();
		sword.id = 501;
		sword.name = "sword";
		player.bag.addItem(sword, (short) 1);
		GameWorld.doMenuAction(GameWorld.MENU_ICON, 3);
		tap(UIHandler.getUIByType(45).getGWidgetByEventType(4521));
		UIHandler ui = UIHandler.getUIByType(254);
		// The recipient and text are set on the mail object directly, so no text form is needed.
		ui.getUIObject().getMail().setToName("li");
		ui.getUIObject().getMail().setContent("for you");
		// Tapping the first row of bag list 25431 attaches the sword and marks that row [已选].
		tap(ui.getGWindowByEventType(25431).getJavaChild(0));
		return ui;
	}

	@Test
	public void sentMailTakesTheItemsAndGiftFromThePlayer() throws Exception {
		serve(ROW + "reply 11009\n");
		UIHandler ui = writeWithSword();
		assertEquals(1, ui.getGWindowByEventType(25430).getChildNum());
		assertTrue(child(ui, 25431, "[已选] ") != null);
		Mail mail = ui.getUIObject().getMail();
		// The mail gives 50 money3 and asks 100. Sending takes 50 of the 2000, leaving 1950, and
		// the sword leaves slot 30.
		mail.money3 = 50;
		mail.reqMoney3 = 100;
		tap(child(ui, 25450, "发送"));
		assertTrue(alertText().startsWith("发送邮件成功!"));
		assertEquals(1950, GameWorld.myPlayer.money3);
		assertNull(GameWorld.myPlayer.bag.getItem(30));
		assertNull(UIHandler.getUIByType(254));
	}

	@Test
	public void itemsWithoutAFeeGoOnlyAfterTheWarning() throws Exception {
		serve(ROW + "reply 11009\n");
		UIHandler ui = writeWithSword();
		// With no fee asked, sending warns first. KEY_RIGHT then KEY_FIRE declines, keeping the
		// mail and the sword, while KEY_FIRE alone accepts.
		tap(child(ui, 25450, "发送"), GameCanvas.KEY_RIGHT, GameCanvas.KEY_FIRE);
		assertNotNull(UIHandler.getUIByType(254));
		assertNotNull(GameWorld.myPlayer.bag.getItem(30));
		tap(child(ui, 25450, "发送"), GameCanvas.KEY_FIRE);
		assertNull(GameWorld.myPlayer.bag.getItem(30));
	}

	@Test
	public void feeIsAskedAndCheckedBeforeTheAttachmentsAreTaken() throws Exception {
		serve(ROW + SALE_MAIL + "reply 11011 i:10 i:0 i:0 b:0\n");
		// 500 money3 is less than the 1000 the sale mail asks.
		GameWorld.myPlayer.money3 = 500;
		openFirstMail(4501);
		UIHandler mail = UIHandler.getUIByType(254);
		// Declining the fee question opens no alert at all.
		tap(child(mail, 25450, "提取附件"), GameCanvas.KEY_RIGHT, GameCanvas.KEY_FIRE);
		assertNull(UIHandler.getUIByType(UIHandler.UI_ALERT));
		tap(child(mail, 25450, "提取附件"), GameCanvas.KEY_FIRE);
		// Accepting it brings the shortage alert, and neither the money nor the open mail changes.
		assertEquals("你的铜钱不足！", alertText());
		assertEquals(500, GameWorld.myPlayer.money3);
		assertNotNull(UIHandler.getUIByType(254));
	}

	/**
	 * A task mail body whose reward is the given amount of money3.
	 */
	private static String taskMail(int money3) {
		return "reply 11008 i:0 s:8 z:false S:done S:today i:0 i:0 i:" + money3 + " i:0 i:0 i:0 b:0 b:0 S:task z:false\n";
	}

	@Test
	public void takingAllSumsTheMoneyOfThePage() throws Exception {
		serve("reply 11007 s:2 b:2 l:11 S:sys b:2 z:true S:a l:12 S:sys b:2 z:true S:b\n" + taskMail(500) + taskMail(300)
				+ "reply 11011 i:0 i:0 i:2500 b:0\nreply 11011 i:0 i:0 i:2800 b:0\n");
		GameWorld.doMenuAction(GameWorld.MENU_ICON, 3);
		UIHandler box = UIHandler.getUIByType(45);
		tap(box.getGWidgetByEventType(4502));
		// 4520 takes each mail on the page in turn. The two replies leave 2500 and then 2800
		// money3, and the alert totals the rewards, 500 + 300 = 800.
		tap(box.getGWidgetByEventType(4520));
		assertTrue(alertText(), alertText().startsWith("成功提取当前页邮件\n共提取金钱") && alertText().indexOf("800") > 0);
		assertEquals("task [已删除]", ((GLabel) box.getGWindowByEventType(4510).getJavaChild(1)).text);
	}

	@Test
	public void takingAllStopsAtTheFirstFailure() throws Exception {
		// Reading the second mail fails, so taking all stops there. Only the first mail is taken,
		// leaving 2500 money3 and its row marked deleted. The new count falls from 3 to 2, and the
		// third mail stays new.
		serve("reply 11007 s:3 b:3 l:11 S:sys b:2 z:true S:a l:12 S:sys b:2 z:true S:b l:13 S:sys b:2 z:true S:c\n" + taskMail(500)
				+ "error 11008 gone\n" + taskMail(300) + "reply 11011 i:0 i:0 i:2500 b:0\n");
		GameWorld.doMenuAction(GameWorld.MENU_ICON, 3);
		UIHandler box = UIHandler.getUIByType(45);
		tap(box.getGWidgetByEventType(4502));
		GameWorld.mailBox.newMailNum[1] = 3;
		tap(box.getGWidgetByEventType(4520));
		assertEquals(2, GameWorld.mailBox.newMailNum[1]);
		GWindow list = box.getGWindowByEventType(4510);
		assertEquals("task [已删除]", ((GLabel) list.getJavaChild(0)).text);
		assertEquals("c (新)", ((GLabel) list.getJavaChild(2)).text);
		assertEquals(2500, GameWorld.myPlayer.money3);
	}

	@Test
	public void messageToTheGMIsSent() throws Exception {
		serve("reply 11051\n");
		// Sends a bug report to the GM without opening any screen; reply 11051 yields the success
		// alert.
		Mail.doMailSendGMMsg(Mail.MAIL_GM_BUG, "stuck");
		assertEquals("成功发送GM邮件", alertText());
	}
}
