package com.hz.actor;

import com.hz.core.Mail;

public class NPC {
	public byte buildHeadStatus;
	public long buildOverTime;
	public byte buildType;

	public static void doMissionInfoView(Mail p0) {
		throw new IllegalStateException("not joined");
	}

	public int getId() {
		throw new IllegalStateException("not joined");
	}

	public byte getLevel() {
		throw new IllegalStateException("not joined");
	}

	public int getPx() {
		throw new IllegalStateException("not joined");
	}

	public int getPy() {
		throw new IllegalStateException("not joined");
	}
}
