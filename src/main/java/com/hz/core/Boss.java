/*
 * A legion's state read from a message in a fixed field order; its group count decides whether it
 * is beaten.
 */
package com.hz.core;

import com.hz.net.Message;

/** One monster legion of the team boss stage. */
public class Boss {
	public int id;
	public int level;
	/** Groups left in the legion. */
	public short num;
	/** The place of its widget on the stage. */
	public byte uiPos;

	/** Reads byte id, byte uiPos, byte level, short num. */
	public static Boss fromBytes(Message msg) {
		Boss boss = new Boss();
		// Fields are read in the message's order, which differs from the order they are declared
		// in; id and level come from signed bytes.
		boss.id = msg.getByte();
		boss.uiPos = msg.getByte();
		boss.level = msg.getByte();
		boss.num = msg.getShort();
		return boss;
	}

	/** True when every group of the legion is beaten. */
	public boolean isOver() {
		// A count of zero or below counts as beaten.
		return num <= 0;
	}
}
