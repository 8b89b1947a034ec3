package com.hz.gui;

public class GScrollBar {
	public int getScrollPos() {
		throw new IllegalStateException("not joined");
	}
}
