/*
 * Holds one shared layout value, the wrapping width for descriptions in message boxes.
 */
package com.hz.ui;

public class UIDefine {
	/** The text width of a description shown in a message box. */
	public static int INFO_UI_WIDTH = 150;
}
