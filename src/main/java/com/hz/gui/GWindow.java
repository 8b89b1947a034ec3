/*
 * Lays out its shown children in a row or a column and keeps one focused child in view by changing
 * the container offset. moveFocus, setFocus and setFirstFocus all end in focusAt. focusAt lays the
 * children out again and shifts the offset just enough to show the focused child. paint highlights
 * the focus under the children inside a clip, then draws the scroll bar.
 */
package com.hz.gui;

import javax.microedition.lcdui.Graphics;

/**
 * A list of rows (or a bar of tabs and buttons when horizontal) with one focused child, scrolled
 * so that the focus stays in view. Its children are laid out one after another in their order.
 */
public class GWindow extends GContainer {
	/**
	 * -1 means no child has focus yet.
	 */
	public int focusIndex = -1;
	public GWidget focusWidget;
	protected boolean horizontal;
	private final GScrollBar scrollBar = new GScrollBar(this);

	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}

	public boolean isHorizontal() {
		return horizontal;
	}

	/** Places the shown children one after another and returns their length along the window. */
	int layout() {
		int pos = 0;
		for (int i = 0; i < children.size(); i++) {
			GWidget child = (GWidget) children.elementAt(i);
			// Hidden children take no space and keep their old position.
			if (!child.show) {
				continue;
			}
			if (horizontal) {
				child.x = pos;
				pos += child.w;
			} else {
				child.y = pos;
				pos += child.h;
			}
		}
		return pos;
	}

	public int getChildNum() {
		return children.size();
	}

	public GWidget getJavaChild(int index) {
		return index < 0 || index >= children.size() ? null : (GWidget) children.elementAt(index);
	}

	public GScrollBar getScrollBar() {
		return scrollBar;
	}

	public void setChildrenOffset(int dx, int dy) {
		offsetX = dx;
		offsetY = dy;
	}

	/** Scrolls by this many pixels, within the children's length. */
	public void scrollBy(int delta) {
		int view = horizontal ? w : h;
		// The offset is kept between 0 and view minus content. For example, view 100, content 250
		// and offset -120 with delta -50 give -170, which is clamped to -150.
		int pos = Math.min(0, Math.max(Math.min(0, view - layout()), (horizontal ? offsetX : offsetY) + delta));
		setChildrenOffset(horizontal ? pos : 0, horizontal ? 0 : pos);
	}

	/** Focuses the row that is or holds the widget. */
	public void setFocus(GWidget widget) {
		// Climbs from a nested widget to the child of this window that holds it; a widget outside
		// the window changes nothing.
		while (widget != null && widget.parent != this) {
			widget = widget.parent;
		}
		if (widget != null) {
			focusAt(children.indexOf(widget));
		}
	}

	public void setFirstFocus() {
		setChildrenOffset(0, 0);
		focusIndex = -1;
		focusWidget = null;
		// Starting from -1, a step of 1 focuses the first shown child.
		moveFocus(1);
	}

	public void setPrevFocus(int index) {
		GWidget child = getJavaChild(index);
		// Falls back to the first child when the old index is gone or hidden.
		if (child != null && child.show) {
			focusAt(index);
		} else {
			setFirstFocus();
		}
	}

	/** Moves the focus to the next shown child in this direction; false at the end. */
	public boolean moveFocus(int step) {
		// Skips hidden children. At either end the focus stays where it was.
		for (int i = focusIndex + step; i >= 0 && i < children.size(); i += step) {
			if (((GWidget) children.elementAt(i)).show) {
				focusAt(i);
				return true;
			}
		}
		return false;
	}

	private void focusAt(int index) {
		focusIndex = index;
		focusWidget = (GWidget) children.elementAt(index);
		layout();
		int start = horizontal ? focusWidget.x : focusWidget.y;
		int size = horizontal ? focusWidget.w : focusWidget.h;
		int view = horizontal ? w : h;
		int pos = horizontal ? offsetX : offsetY;
		// Scrolls only as far as needed. For example, view 100, a row at y 120 with height 20 and
		// offset 0 give 140 > 100, so the offset becomes -40.
		if (start + pos < 0) {
			pos = -start;
		} else if (start + size + pos > view) {
			pos = view - start - size;
		}
		setChildrenOffset(horizontal ? pos : 0, horizontal ? 0 : pos);
	}

	/** Removes every child. */
	public void takeAway() {
		while (!children.isEmpty()) {
			// Always removes the first child until none is left.
			remove((GWidget) children.elementAt(0), true);
		}
		focusIndex = -1;
		focusWidget = null;
		setChildrenOffset(0, 0);
	}

	protected void copyTo(GWidget clone) {
		super.copyTo(clone);
		((GWindow) clone).horizontal = horizontal;
	}

	protected void paint(Graphics g, int ax, int ay) {
		// Lays out first so that positions and the highlight are current, and the content length
		// feeds the scroll bar.
		int content = layout();
		int cx = g.getClipX();
		int cy = g.getClipY();
		int cw = g.getClipWidth();
		int ch = g.getClipHeight();
		g.clipRect(ax, ay, w, h);
		// The highlight is drawn only while the focused widget is still a shown child here.
		if (focusWidget != null && focusWidget.show && focusWidget.parent == this) {
			g.setColor(0x4060a0);
			g.fillRect(focusWidget.getAbsX(), focusWidget.getAbsY(), focusWidget.w, focusWidget.h);
		}
		super.paint(g, ax, ay);
		g.setClip(cx, cy, cw, ch);
		// The bar is drawn after the clip is restored, at the window's right edge.
		scrollBar.paint(g, ax, ay, content);
	}
}
