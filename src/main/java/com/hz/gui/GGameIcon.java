package com.hz.gui;

import com.hz.sprite.GameSprite;

public class GGameIcon extends GWidget {
	protected GameSprite sprite;

	public GWindow getParentWindow() {
		throw new IllegalStateException("not joined");
	}

	public void setSprite(GameSprite p0) {
		this.sprite = p0;
	}
}
