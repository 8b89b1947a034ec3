package com.hz.sprite;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameSprite {
	public static GameSprite cloneSprite(GameSprite p0) {
		throw new IllegalStateException("not joined");
	}

	public static GameSprite createSimplePngSprite(Image p0) {
		throw new IllegalStateException("not joined");
	}

	public static GameSprite createWorkerSprite(int p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	public void draw(Graphics p0, int p1, int p2) {
		throw new IllegalStateException("not joined");
	}

	public void setCurAnimation(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}
}
