/*
 * Does its setup once, on the first startApp: it loads the server settings, builds the canvas,
 * stores the Display for GameForm, shows the canvas and starts the game thread.
 */
package com.hz.main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** The start: reads the settings, shows the game's canvas and starts its thread, which logs in. */
public class GameMIDlet extends MIDlet {
	public static GameMIDlet instance;
	private GameCanvas canvas;

	protected void startApp() {
		// startApp can be called again after a pause; the guard keeps it from building a second
		// canvas and thread.
		if (canvas == null) {
			instance = this;
			ServerInfo.load(this);
			canvas = new GameCanvas();
			GameForm.display = Display.getDisplay(this);
			GameForm.display.setCurrent(canvas);
			canvas.start();
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		// Clearing the instance ends the game loop at its next check.
		GameCanvas.instance = null;
		if (MsgHandler.httpConn != null) {
			MsgHandler.httpConn.close();
		}
	}
}
