/*
 * Draws a label of rich text, plus a rounded box when it is a button, a green square when its
 * focus flag is on, and a blinking frame when SETTING_FLASH is set. The PowerString is built
 * lazily on first paint and dropped whenever the text changes. Text set through setTextImg skips
 * rich text and is drawn as a bordered plain string.
 */
package com.hz.gui;

import com.hz.common.Utilities;
import com.hz.main.GameView;
import com.hz.string.PowerString;
import javax.microedition.lcdui.Graphics;

/** A line of rich text; as a button, a box with its text in the middle. */
public class GLabel extends GWidget {
	/** The setting bit that makes the label blink to draw the eye. */
	public static final int SETTING_FLASH = 256;

	/** The on/off state of a label that is a switch. */
	protected boolean focus;
	protected int labelColor = 0xffffff;
	protected String text;
	/** Nonzero for text set by setTextImg, drawn with a border like the game's number images. */
	protected int textStyle;
	protected int setting;
	private PowerString powerString;

	public int getLabelColor() {
		return labelColor;
	}

	public void setFocus(boolean focus) {
		this.focus = focus;
	}

	public void setLabelColor(int labelColor) {
		this.labelColor = labelColor;
	}

	public void setSetting(int bit, boolean on) {
		// Sets or clears just the one bit. For example, setting 256 on a 0 value gives 256, and
		// clearing it again gives 0 without touching other bits.
		setting = on ? setting | bit : setting & ~bit;
	}

	public void setText(String text) {
		this.text = text;
		textStyle = 0;
		// Dropping the cached rich text makes the next paint rebuild it from the new text.
		powerString = null;
	}

	public void setTextImg(String text, int style) {
		setText(text);
		// The style must be set after setText, because setText resets it to 0.
		textStyle = style;
	}

	protected void copyTo(GWidget clone) {
		super.copyTo(clone);
		GLabel label = (GLabel) clone;
		label.focus = focus;
		label.labelColor = labelColor;
		// Copies text and style together; the clone builds its own rich text when first painted.
		label.setTextImg(text, textStyle);
		label.setting = setting;
	}

	protected void paint(Graphics g, int ax, int ay) {
		// Text is centred in a button or in a horizontal window, and left-aligned otherwise.
		boolean center = isButton || parent instanceof GWindow && ((GWindow) parent).horizontal;
		if (isButton) {
			// The button its window has focused is drawn in a lighter fill.
			g.setColor(parent instanceof GWindow && ((GWindow) parent).focusWidget == this ? 0x6a90d0 : 0x305080);
			g.fillRoundRect(ax + 1, ay + 1, w - 2, h - 2, 6, 6);
			g.setColor(0x90a8e0);
			g.drawRoundRect(ax + 1, ay + 1, w - 3, h - 3, 6, 6);
		}
		if (focus) {
			g.setColor(0x40e040);
			g.fillRect(ax + w - 8, ay + (h - 6) / 2, 6, 6);
		}
		// The frame shows while the time in 400 ms steps is even, so it is on for 400 ms and off
		// for 400 ms.
		if ((setting & SETTING_FLASH) != 0 && (System.currentTimeMillis() / 400 & 1) == 0) {
			g.setColor(0xffe040);
			g.drawRect(ax, ay, w - 1, h - 1);
		}
		if (text == null) {
			return;
		}
		g.setColor(labelColor);
		g.setFont(Utilities.FONT);
		if (textStyle != 0) {
			// Styled text is centred horizontally with its top placed to centre one font line
			// vertically.
			GameView.drawBorderString(g, 0, labelColor, text, ax + w / 2, ay + (h - Utilities.FONT.getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
			return;
		}
		if (powerString == null) {
			powerString = PowerString.createPowerString(text, Utilities.FONT);
		}
		// Rich text is centred vertically, and is either centred horizontally or placed two pixels
		// in from the left.
		powerString.draw(g, center ? ax + w / 2 : ax + 2, ay + h / 2, (center ? Graphics.HCENTER : Graphics.LEFT) | Graphics.VCENTER);
	}
}
