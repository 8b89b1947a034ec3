package com.hz.core;

import com.hz.net.Message;

public class Boss {
	public int id;
	public int level;
	public short num;
	public byte uiPos;

	public static Boss fromBytes(Message p0) {
		throw new IllegalStateException("not joined");
	}

	public boolean isOver() {
		throw new IllegalStateException("not joined");
	}
}
