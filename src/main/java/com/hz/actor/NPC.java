package com.hz.actor;

import com.hz.core.Mail;

public class NPC {
	/** A country task's head icon (-1 none) and when the task is done (absolute ms, -1 none). */
	public byte buildHeadStatus = -1;
	public long buildOverTime = -1;
	/** The country building that the NPC stands for. */
	public byte buildType;
	public int id;
	public byte level;
	/** Position on the map. */
	public int px;
	public int py;

	public static void doMissionInfoView(Mail mail) {
		throw new IllegalStateException("not joined");
	}

	public int getId() {
		return id;
	}

	public byte getLevel() {
		return level;
	}

	public int getPx() {
		return px;
	}

	public int getPy() {
		return py;
	}
}
