package com.hz.ui;

public class UIDefine {
	public static int INFO_UI_WIDTH;
}
