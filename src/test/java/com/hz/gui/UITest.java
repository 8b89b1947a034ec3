/*
 * Runs the UI layer under JUnit on a windowless emulated device. The tests cover dialogs answered
 * by keys, widgets found by event type and tapped, drag scrolling checked by comparing drawn
 * pixels, paging alerts at both ends, and coloured text split to a width. Keys and pointer events
 * are posted to GameCanvas before the call that consumes them: a wait call, or runFrame.
 */
package com.hz.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hz.common.Utilities;
import com.hz.main.GameCanvas;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import com.hz.ui.UIListener;
import com.hz.ui.UIObject;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

public class UITest {
	/** lcdui fonts and images need a device, without a window. */
	@BeforeClass
	public static void setUpDevice() throws Exception {
		final FontManager fonts = new J2SEFontManager();
		// An array of one, so the anonymous context can return the display, which can only be
		// built afterwards because J2SEDeviceDisplay takes this context.
		final DeviceDisplay[] display = new DeviceDisplay[1];
		final InputMethod input = new J2SEInputMethod();
		EmulatorContext context = new EmulatorContext() {
			public DisplayComponent getDisplayComponent() {
				return null;
			}

			public InputMethod getDeviceInputMethod() {
				return input;
			}

			public DeviceDisplay getDeviceDisplay() {
				return display[0];
			}

			public FontManager getDeviceFontManager() {
				return fonts;
			}

			public InputStream getResourceAsStream(String name) {
				// Images and other resources load from the test class path.
				return UITest.class.getResourceAsStream(name);
			}

			public boolean platformRequest(String url) {
				return false;
			}
		};
		display[0] = new J2SEDeviceDisplay(context);
		// Installed once for the whole class, so every Image and Font made by the tests or the UI
		// code finds a device.
		DeviceFactory.setDevice(DeviceImpl.create(context, UITest.class.getClassLoader(), DeviceImpl.DEFAULT_LOCATION, J2SEDevice.class));
	}

	@Before
	public void closeAll() {
		// Some tests never close their dialogs, so each test starts with no layers open.
		UIHandler.closeAllUI();
	}

	@Test
	public void confirmDialogAnswersByKey() {
		// The key is queued first and the wait call consumes it: fire on the starting button
		// answers 1.
		GameCanvas.postKey(GameCanvas.KEY_FIRE);
		assertEquals(1, UIHandler.waitForTwiceSureUI("t", "ok?", 6));
		// Right moves to the second of the two named buttons, so fire answers 2.
		GameCanvas.postKey(GameCanvas.KEY_RIGHT);
		GameCanvas.postKey(GameCanvas.KEY_FIRE);
		assertEquals(2, UIHandler.waitForTwiceSureUI("t", "build?", "升级", "拆除", 6));
		// The right soft key answers 0.
		GameCanvas.postKey(GameCanvas.KEY_SOFT_RIGHT);
		assertEquals(0, UIHandler.waitForTwiceSureUI("t", "ok?"));
	}

	@Test
	public void layoutWidgetFoundByEventAndTapped() {
		// create, unlike waitFor, returns at once, so the dialog's widgets can be reached and
		// tapped.
		UIHandler ui = UIHandler.createTwiceSureUI("t", "ok?", 6);
		final int[] fired = { 0 };
		ui.setListener(new UIListener() {
			public void processLayerAction(UIHandler layer, int actionType) {
				// Records which widget raised the action, so the assertion can tell which one was
				// hit.
				fired[0] = layer.getActionGWidget().getEventType();
			}

			public void processLayerClose(UIHandler layer) {
			}
		});
		GWidget cancel = ui.getGWidgetByEventType(403);
		assertTrue(cancel instanceof GLabel);
		// A release alone, with no press, is enough to fire it; the 5-pixel offset keeps the point
		// inside the widget.
		GameCanvas.postPointer(GameCanvas.pointReleasedFlag, cancel.getAbsX() + 5, cancel.getAbsY() + 5);
		// Handles the queued release, which calls the listener.
		GameCanvas.runFrame();
		assertEquals(403, fired[0]);
	}

	@Test
	public void aDragScrollsADialogsLongText() {
		// Twenty lines, so the text is long enough to scroll.
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < 20; i++) {
			text.append("line ").append(i).append('\n');
		}
		UIHandler ui = UIHandler.createTwiceSureUI("t", text.toString(), 6);
		GWidget area = ui.getGWidgetByEventType(405);
		int[] before = pixels(ui);
		// A press at +60 dragged to +20 is a 40-pixel upward drag; if it scrolls the text, the
		// redrawn pixels differ from before.
		GameCanvas.postPointer(GameCanvas.pointPressedFlag, area.getAbsX() + 10, area.getAbsY() + 60);
		GameCanvas.postPointer(GameCanvas.pointDraggedFlag, area.getAbsX() + 10, area.getAbsY() + 20);
		GameCanvas.postPointer(GameCanvas.pointReleasedFlag, area.getAbsX() + 10, area.getAbsY() + 20);
		GameCanvas.runFrame();
		assertFalse(Arrays.equals(before, pixels(ui)));
	}

	/** The screen with the layer drawn on it. */
	private static int[] pixels(UIHandler ui) {
		// A fresh screen-sized image, so the pixels depend only on this layer.
		Image image = Image.createImage(GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		ui.draw(image.getGraphics());
		int[] pixels = new int[GameCanvas.SCREEN_WIDTH * GameCanvas.SCREEN_HEIGHT];
		// The scan length equals the width, so pixels[y * SCREEN_WIDTH + x] is the pixel at (x,
		// y).
		image.getRGB(pixels, 0, GameCanvas.SCREEN_WIDTH, 0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		return pixels;
	}

	@Test
	public void pagingStopsAtBothEnds() {
		UIHandler ui = UIHandler.createUIFromXML(990);
		// The listener gets this object back through layer.getUIObject() and pages through it.
		UIObject pages = new UIObject(ui);
		ui.setListener(new UIListener() {
			public void processLayerAction(UIHandler layer, int actionType) {
				if (actionType == 0) {
					// Gives the paging code the event type of the pressed widget.
					layer.getUIObject().doUpAndDownPageEvent(layer.getActionGWidget().getEventType());
				}
			}

			public void processLayerClose(UIHandler layer) {
			}
		});
		Vector rows = new Vector();
		rows.addElement("a");
		rows.addElement("b");
		rows.addElement("c");
		// Three rows, one per page, make three pages, so the label reads 1/3 once the first page
		// loads.
		pages.setPageClientData(true);
		pages.setPageObjList(rows);
		pages.setPageDisplayNum(1);
		ui.show();
		pages.getFirstPageData();
		GLabel pageLabel = (GLabel) ui.getGWidgetByEventType(97);
		assertEquals("1/3", pageLabel.text);
		// Fire on the starting button while on the first page should bring an alert instead of a
		// page change.
		pressAndExpectAlert("已到首页！");
		// Right selects the other button; the two fires move from page 1 to page 3.
		GameCanvas.postKey(GameCanvas.KEY_RIGHT);
		GameCanvas.postKey(GameCanvas.KEY_FIRE);
		GameCanvas.postKey(GameCanvas.KEY_FIRE);
		GameCanvas.runFrame();
		assertEquals("3/3", pageLabel.text);
		// With one row per page, the last page holds only the third row.
		assertEquals("c", pages.getCurObjList().elementAt(0));
		pressAndExpectAlert("已到尾页！");
	}

	/**
	 * Presses fire once and handles the frame. Then it reads the alert's text area and closes the
	 * alert, so the alert doesn't catch the next key.
	 */
	private static void pressAndExpectAlert(String text) {
		GameCanvas.postKey(GameCanvas.KEY_FIRE);
		GameCanvas.runFrame();
		UIHandler alert = UIHandler.getUIByType(UIHandler.UI_ALERT);
		assertEquals(text, ((GTextArea) alert.getGWidgetByEventType(203)).text);
		alert.close();
	}

	@Test
	public void powerStringSplitsAndKeepsColours() {
		// The test splits the text at 40 pixels. /c with six hex digits colours the text after it,
		// and /p returns to the Graphics colour; neither is kept in the values.
		PowerString[] lines = PowerString.splitPowerString("ab/cff0000红色文字红色文字/p白", Utilities.FONT, 40);
		StringBuffer all = new StringBuffer();
		for (int i = 0; i < lines.length; i++) {
			assertTrue(lines[i].getWidth() <= 40);
			all.append(lines[i].getValue());
		}
		// Joined, the values give only the visible text, with no markup.
		assertEquals("ab红色文字红色文字白", all.toString());
		// lines[1] lies wholly in the red part, so it draws only red; the last line comes after /p
		// and draws only in the blue set by colours().
		assertEquals(1, colours(lines[1]));
		assertEquals(2, colours(lines[lines.length - 1]));
	}

	/** Draws the line in blue on black: 1 if any pixel is red, plus 2 if any is blue. */
	private static int colours(PowerString line) {
		Image image = Image.createImage(line.getWidth(), line.getHeight());
		Graphics g = image.getGraphics();
		// A new Graphics draws in black, so this fills the image black.
		g.fillRect(0, 0, line.getWidth(), line.getHeight());
		g.setColor(0x0000ff);
		line.draw(g, 0, 0, Graphics.TOP | Graphics.LEFT);
		int[] pixels = new int[line.getWidth() * line.getHeight()];
		image.getRGB(pixels, 0, line.getWidth(), 0, 0, line.getWidth(), line.getHeight());
		int found = 0;
		for (int i = 0; i < pixels.length; i++) {
			// A pixel counts as red when its green and blue bytes are 0 and red isn't, and as blue
			// in the mirrored case. So 0xffff0000 gives 1, 0xff0000ff gives 2, and black or
			// blended pixels give 0. The masks drop alpha.
			found |= (pixels[i] & 0xffff) == 0 && (pixels[i] & 0xff0000) != 0 ? 1 : (pixels[i] & 0xffff00) == 0 && (pixels[i] & 0xff) != 0 ? 2 : 0;
		}
		return found;
	}
}
