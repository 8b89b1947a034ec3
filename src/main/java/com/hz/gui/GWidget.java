/*
 * The base of every widget. It holds bounds relative to its parent, an event id, a shown flag, a
 * button flag, an attached object and the parent link. Absolute positions add up each ancestor's
 * position and child offset. draw skips hidden widgets and passes absolute coordinates to paint,
 * which subclasses override. getClone makes a new instance by reflection and lets copyTo fill it,
 * with subclasses extending copyTo.
 */
package com.hz.gui;

import javax.microedition.lcdui.Graphics;

/**
 * A rectangle in its parent container: an event id, shown or hidden, and the object it stands for.
 * A widget fires its event when it is tapped or chosen if it is a row of a window or a button.
 */
public class GWidget {
	protected int x;
	protected int y;
	protected int w;
	protected int h;
	protected int eventType;
	protected boolean show = true;
	protected boolean isButton;
	protected Object obj;
	protected GContainer parent;

	public void setBounds(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	public int getAbsX() {
		// Each ancestor adds its own position and its scroll offset, so scrolling a window moves
		// everything inside it.
		return parent == null ? x : parent.getAbsX() + parent.offsetX + x;
	}

	public int getAbsY() {
		return parent == null ? y : parent.getAbsY() + parent.offsetY + y;
	}

	/** A copy of the widget, and of its children for a container, not yet in any parent. */
	public GWidget getClone() {
		try {
			// Needs a public no-argument constructor in the subclass; any failure returns null.
			GWidget clone = (GWidget) getClass().newInstance();
			copyTo(clone);
			return clone;
		} catch (Exception e) {
			return null;
		}
	}

	protected void copyTo(GWidget clone) {
		// The parent is not copied, so a clone stays unattached until it is added somewhere.
		clone.setBounds(x, y, w, h);
		clone.eventType = eventType;
		clone.show = show;
		clone.isButton = isButton;
		clone.obj = obj;
	}

	public void setButton(boolean isButton) {
		this.isButton = isButton;
	}

	public int getEventType() {
		return eventType;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public int getW() {
		return w;
	}

	public int getH() {
		return h;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	/** The nearest window among the widget's ancestors, or null. */
	public GWindow getParentWindow() {
		GContainer p = parent;
		// Climbs past plain containers; null when no window is above.
		while (p != null && !(p instanceof GWindow)) {
			p = p.parent;
		}
		return (GWindow) p;
	}

	/** True when a tap here fires the widget's event. */
	boolean isAction() {
		// Any child directly in a window counts as a row and fires its event.
		return isButton || parent instanceof GWindow;
	}

	boolean contains(int px, int py) {
		int ax = getAbsX();
		int ay = getAbsY();
		// The right and bottom edges are excluded.
		return px >= ax && py >= ay && px < ax + w && py < ay + h;
	}

	public void draw(Graphics g) {
		// A hidden widget paints nothing, and neither does any child it contains.
		if (show) {
			paint(g, getAbsX(), getAbsY());
		}
	}

	protected void paint(Graphics g, int ax, int ay) {
	}
}
