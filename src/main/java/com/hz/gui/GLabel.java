package com.hz.gui;

public class GLabel extends GWidget {
	protected int eventType;
	protected boolean focus;
	protected int labelColor;
	protected String text;

	public int getLabelColor() {
		return labelColor;
	}

	public void setEventType(int p0) {
		this.eventType = p0;
	}

	public void setFocus(boolean p0) {
		this.focus = p0;
	}

	public void setLabelColor(int p0) {
		this.labelColor = p0;
	}

	public void setSetting(int p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	public void setText(String p0) {
		this.text = p0;
	}

	public void setTextImg(String p0, int p1) {
		throw new IllegalStateException("not joined");
	}
}
