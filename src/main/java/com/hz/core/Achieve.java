package com.hz.core;

import com.hz.main.MsgHandler;
import com.hz.net.Message;
import java.util.Vector;

/** One achievement: its name, what it asks for, and whether the player has it. */
public class Achieve {
	public String name;
	public String info;
	public boolean isDone;

	/** A page of the achievements of a kind (0 all): int total, byte n, n x {String name, String info, boolean done}. */
	public static Object[] doAchieveListMsg(int type, int pageSize, int page) {
		Message msg = MsgHandler.createListMsg(MsgHandler.CG_ACHIEVEMENT_GETLIST, pageSize, page);
		msg.writeByte(type);
		if (!MsgHandler.waitForRequest(msg)) {
			return null;
		}
		msg = MsgHandler.getReceiveMsg();
		int total = msg.getInt();
		Vector list = new Vector();
		for (int i = msg.getByte(); i > 0; i--) {
			Achieve achieve = new Achieve();
			achieve.name = msg.getString();
			achieve.info = msg.getString();
			achieve.isDone = msg.getBoolean();
			list.addElement(achieve);
		}
		return new Object[] { list, new Integer(total) };
	}
}
