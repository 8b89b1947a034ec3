package com.hz.gui;

public class GTextArea extends GWidget {
	protected byte alertCount;
	protected String alertText;
	protected String text;

	public void setAlertCount(byte p0) {
		this.alertCount = p0;
	}

	public void setAlertText(String p0) {
		this.alertText = p0;
	}

	public void setText(String p0) {
		this.text = p0;
	}
}
