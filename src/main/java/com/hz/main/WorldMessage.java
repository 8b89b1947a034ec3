package com.hz.main;

import com.hz.ui.UIHandler;

public class WorldMessage {
	public static void addPointMsg(String p0) {
		throw new IllegalStateException("not joined");
	}

	public static void addPromptMsg(String p0) {
		throw new IllegalStateException("not joined");
	}

	public static void initWorldShowLocation(UIHandler p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}
}
