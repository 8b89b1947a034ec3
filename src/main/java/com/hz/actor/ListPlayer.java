package com.hz.actor;

import com.hz.ui.UIHandler;

/** One row of a player list, such as the tower ranking. */
public class ListPlayer {
	public int cityId;
	public String date;
	public byte topLevel;
	public int towerBattlePosition;
	public int id;
	public byte job;
	public String name;
	public byte sex;

	public ListPlayer() {
	}

	public static Object[] doRelationListMsg(UIHandler uiHandler, int pageSize, int page) {
		throw new IllegalStateException("not joined");
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setJob(byte job) {
		this.job = job;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSex(byte sex) {
		this.sex = sex;
	}
}
