package com.hz.gui;

import com.hz.core.MessageFrame;

public class GContainer extends GWidget {
	protected Object obj;

	public void add(GWidget p0) {
		throw new IllegalStateException("not joined");
	}

	public void addTopDraw(MessageFrame p0) {
		throw new IllegalStateException("not joined");
	}

	public GWidget getJavaChildByEvent(int p0) {
		throw new IllegalStateException("not joined");
	}

	public MessageFrame getJavaTopDraw(int p0) {
		throw new IllegalStateException("not joined");
	}

	public void remove(GWidget p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	public GWidget searchPressGWidget(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public void setObj(Object p0) {
		this.obj = p0;
	}
}
