package com.hz.core;

import com.hz.gui.GWidget;
import com.hz.ui.UIHandler;

public class MessageFrame {
	public static int WIDTH_MAX;
	protected int drawCount;

	public MessageFrame(int p0, int p1, boolean p2) {
	}

	public static void clearUIMsgFrame(UIHandler p0) {
		throw new IllegalStateException("not joined");
	}

	public void doUpdate(String p0, GWidget p1, boolean p2, int p3) {
		throw new IllegalStateException("not joined");
	}

	public int getAttribute(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static int getTimeByStr(String p0) {
		throw new IllegalStateException("not joined");
	}

	public void setDrawCount(int p0) {
		this.drawCount = p0;
	}
}
