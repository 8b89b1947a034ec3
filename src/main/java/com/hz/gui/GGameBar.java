package com.hz.gui;

public class GGameBar extends GWidget {
	public void setValue(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}
}
