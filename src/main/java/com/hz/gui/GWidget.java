package com.hz.gui;

public class GWidget {
	protected boolean show;

	public int getAbsY() {
		throw new IllegalStateException("not joined");
	}

	public GWidget getClone() {
		throw new IllegalStateException("not joined");
	}

	public int getEventType() {
		throw new IllegalStateException("not joined");
	}

	public Object getObj() {
		throw new IllegalStateException("not joined");
	}

	public int getW() {
		throw new IllegalStateException("not joined");
	}

	public void setShow(boolean p0) {
		this.show = p0;
	}
}
