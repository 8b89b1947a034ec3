package com.hz.gui;

public class GWindow extends GWidget {
	public int focusIndex;
	public GWidget focusWidget;
	protected GWidget focus;
	protected int prevFocus;

	public void add(GContainer p0) {
		throw new IllegalStateException("not joined");
	}

	public int getChildNum() {
		throw new IllegalStateException("not joined");
	}

	public GWidget getJavaChild(int p0) {
		throw new IllegalStateException("not joined");
	}

	public GWidget getJavaChildByEvent(int p0) {
		throw new IllegalStateException("not joined");
	}

	public GScrollBar getScrollBar() {
		throw new IllegalStateException("not joined");
	}

	public void setChildrenOffset(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public void setFirstFocus() {
		throw new IllegalStateException("not joined");
	}

	public void setFocus(GWidget p0) {
		this.focus = p0;
	}

	public void setPrevFocus(int p0) {
		this.prevFocus = p0;
	}

	public void takeAway() {
		throw new IllegalStateException("not joined");
	}
}
