package com.hz.net;

public class Message {
	public boolean getBoolean() {
		throw new IllegalStateException("not joined");
	}

	public byte getByte() {
		throw new IllegalStateException("not joined");
	}

	public int getInt() {
		throw new IllegalStateException("not joined");
	}

	public long getLong() {
		throw new IllegalStateException("not joined");
	}

	public String getMsgInfo() {
		throw new IllegalStateException("not joined");
	}

	public short getShort() {
		throw new IllegalStateException("not joined");
	}

	public String getString() {
		throw new IllegalStateException("not joined");
	}

	public StringBuffer getTempSb() {
		throw new IllegalStateException("not joined");
	}
}
