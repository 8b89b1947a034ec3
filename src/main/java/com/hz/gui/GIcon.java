package com.hz.gui;

public class GIcon extends GWidget {
	public boolean isClear;
	protected int iconIndex;

	public void setIconIndex(int p0) {
		this.iconIndex = p0;
	}
}
