/*
 * Holds one achievement row and builds the paged request for one kind of achievement, writing the
 * kind after createListMsg's fields.
 */
package com.hz.core;

import com.hz.main.MsgHandler;
import com.hz.net.Message;

/** One achievement: its name, what it asks for, and whether the player has it. */
public class Achieve {
	public String name;
	public String info;
	public boolean isDone;

	/** A page of the achievements of a kind (0 all): int total, byte n, n x {String name, String info, boolean done}. */
	public static Object[] doAchieveListMsg(int type, int pageSize, int page) {
		Message msg = MsgHandler.createListMsg(MsgHandler.CG_ACHIEVEMENT_GETLIST, pageSize, page);
		// The kind is sent as a single byte.
		msg.writeByte(type);
		return MsgHandler.doPageRequest(msg);
	}
}
