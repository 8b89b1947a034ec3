package com.hz.ui;

public interface UIListener {
	public void processLayerAction(UIHandler p0, int p1);

	public void processLayerClose(UIHandler p0);
}
