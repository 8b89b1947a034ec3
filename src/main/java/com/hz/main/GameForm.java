package com.hz.main;

import com.hz.net.Message;

public class GameForm {
	public static GameForm createBillForm(String p0, String p1) {
		throw new IllegalStateException("not joined");
	}

	public static GameForm createGoodsProvideForm(int p0, int p1, int p2) {
		throw new IllegalStateException("not joined");
	}

	public static GameForm createPetChangeNameForm(String p0) {
		throw new IllegalStateException("not joined");
	}

	public void doInsertBattle(int p0) {
		throw new IllegalStateException("not joined");
	}

	public void setCurrentForm() {
		throw new IllegalStateException("not joined");
	}

	public static Message waitForGameForm(GameForm p0) {
		throw new IllegalStateException("not joined");
	}
}
