/*
 * Holds one player's row of a list as plain public fields with setters, and builds the paged
 * relation-list request whose reply MsgHandler.doPageRequest turns into that page.
 */
package com.hz.actor;

import com.hz.main.MsgHandler;
import com.hz.net.Message;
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

	/**
	 * A page of the player's relations of the kind the screen keeps in intValue1 (Define.RELATION_*):
	 * int total, byte n, n x {int id, String name, byte job}.
	 */
	public static Object[] doRelationListMsg(UIHandler uiHandler, int pageSize, int page) {
		Message msg = MsgHandler.createListMsg(MsgHandler.CG_RELATION_LIST, pageSize, page);
		// The relation kind is read from the screen's UI object when the request is built, so the
		// screen must set intValue1 before it pages. It is written after whatever createListMsg
		// already put in the message.
		msg.writeByte(uiHandler.getUIObject().intValue1);
		return MsgHandler.doPageRequest(msg);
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
