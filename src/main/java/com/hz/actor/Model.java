package com.hz.actor;

import com.hz.sprite.GameSprite;

public class Model {
	protected boolean animationByDir;
	protected byte dir;
	protected int icon1;
	protected int icon2;
	protected int icon3;
	protected int id;
	protected String name;
	protected GameSprite playerSprite;

	public Model(byte p0) {
	}

	public Model() {
	}

	public void addValue(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static boolean checkEnoughMoney(int p0, int p1, int p2) {
		throw new IllegalStateException("not joined");
	}

	public static boolean checkEnoughMoney(int p0, int p1, int p2, boolean p3) {
		throw new IllegalStateException("not joined");
	}

	public GameSprite createSprite(boolean p0) {
		throw new IllegalStateException("not joined");
	}

	public int get(int p0) {
		throw new IllegalStateException("not joined");
	}

	public int getId() {
		return id;
	}

	public static String getMoneyText(int p0) {
		throw new IllegalStateException("not joined");
	}

	public String getName() {
		return name;
	}

	public GameSprite getPlayerSprite() {
		return playerSprite;
	}

	public void logic() {
		throw new IllegalStateException("not joined");
	}

	public void refreshWorldSprite() {
		throw new IllegalStateException("not joined");
	}

	public void setAnimationByDir(boolean p0) {
		this.animationByDir = p0;
	}

	public void setDir(byte p0) {
		this.dir = p0;
	}

	public void setIcon1(int p0) {
		this.icon1 = p0;
	}

	public void setIcon2(int p0) {
		this.icon2 = p0;
	}

	public void setIcon3(int p0) {
		this.icon3 = p0;
	}

	public void setId(int p0) {
		this.id = p0;
	}

	public void setName(String p0) {
		this.name = p0;
	}

	public static void setPlayerMoney(int p0, int p1, int p2, StringBuffer p3) {
		throw new IllegalStateException("not joined");
	}

	public static void setPlayerMoney(int p0, int p1, int p2, StringBuffer p3, boolean p4, int p5) {
		throw new IllegalStateException("not joined");
	}

	public void setPlayerSprite(GameSprite p0) {
		this.playerSprite = p0;
	}
}
