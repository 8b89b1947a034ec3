/*
 * Base for tests that run the game against a StandInServer. startServer points ServerInfo at a
 * fresh server for the test's scenario, and stop closes the game's connection and the server after
 * each test. The other helpers give forms a display and fill a form from a second thread, in the
 * way a phone's own thread would.
 */
package com.hz.gui;

import com.hz.main.GameForm;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.ServerInfo;
import com.hz.ui.UIHandler;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import org.junit.After;
import org.junit.BeforeClass;
import stub.StandInServer;

/** The game against a stand-in server that plays a test's scenario; the server stops after each test. */
public abstract class StandInCase {
	protected StandInServer server;

	@BeforeClass
	public static void setUpDevice() throws Exception {
		UITest.setUpDevice();
	}

	/** Starts the server with the scenario and points the game at it, with no connection and no screen open. */
	protected void startServer(String scenario) throws Exception {
		// Screens left over are closed first, so getUIByType finds only this test's screens.
		UIHandler.closeAllUI();
		server = StandInServer.start(scenario);
		ServerInfo.host = "localhost";
		ServerInfo.port = server.getPort();
		// The earlier connection is forgotten, so stop closes only one opened during this test.
		MsgHandler.httpConn = null;
	}

	/** Starts the server with the scenario (its login and enter replies first) and logs the player in. */
	protected void startServerAndLogin(String scenario) throws Exception {
		startServer(scenario);
		GameWorld.login();
	}

	/** The text that a text area keeps. */
	protected static String textOf(GWidget area) {
		return ((GTextArea) area).text;
	}

	/** Gives the game's forms a phone display, as the MIDlet does when it starts. */
	protected static void setUpFormDisplay() {
		// The MIDlet's lifecycle methods do nothing; it is there so Display.getDisplay has an
		// owner.
		GameForm.display = Display.getDisplay(new MIDlet() {
			protected void startApp() {
			}

			protected void pauseApp() {
			}

			protected void destroyApp(boolean unconditional) {
			}
		});
	}

	/** The player, on the phone's own thread: fills the next form's text fields from the first one given, and confirms. */
	protected static void fillNextForm(final int first, final String[] texts) {
		new Thread() {
			public void run() {
				// Waits without limit until a GameForm is current, so a test whose form never
				// appears hangs unless it has a timeout.
				while (!(GameForm.display.getCurrent() instanceof GameForm)) {
					Thread.yield();
				}
				GameForm form = (GameForm) GameForm.display.getCurrent();
				// first is the index of the form item that receives texts[0]; later texts go to
				// the items after it.
				for (int i = 0; i < texts.length; i++) {
					((TextField) form.get(first + i)).setString(texts[i]);
				}
				// Confirming with OK, as the player would, hands the form back to the game.
				form.commandAction(GameForm.OK, form);
			}
		}.start();
	}

	@After
	public void stop() throws Exception {
		// a test may end before any connection
		if (MsgHandler.httpConn != null) {
			MsgHandler.httpConn.close();
		}
		// server is set only by startServer, so every test must call it.
		server.close();
	}
}
