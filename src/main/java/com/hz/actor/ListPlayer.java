package com.hz.actor;

import com.hz.ui.UIHandler;

public class ListPlayer {
	public int cityId;
	public String date;
	public byte topLevel;
	public int towerBattlePosition;
	protected int id;
	protected byte job;
	protected String name;
	protected byte sex;

	public ListPlayer() {
	}

	public static Object[] doRelationListMsg(UIHandler p0, int p1, int p2) {
		throw new IllegalStateException("not joined");
	}

	public void setId(int p0) {
		this.id = p0;
	}

	public void setJob(byte p0) {
		this.job = p0;
	}

	public void setName(String p0) {
		this.name = p0;
	}

	public void setSex(byte p0) {
		this.sex = p0;
	}
}
