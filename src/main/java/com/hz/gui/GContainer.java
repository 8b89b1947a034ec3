/*
 * Builds the widget tree. Each added child gets a parent link that getAbsX and getAbsY follow, and
 * the container's offset shifts all of its children. The container can find a widget by event id
 * or under a tap, collect windows and text areas, and clone itself with its children. A root
 * container, one with no parent, paints a panel, then its children in order, then its message
 * frames, which therefore draw over everything.
 */
package com.hz.gui;

import com.hz.core.MessageFrame;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/** A widget holding others; the root container of a screen also draws the panel and its message frames. */
public class GContainer extends GWidget {
	protected final Vector children = new Vector();
	private Vector topDraws;
	/** Where the children are drawn from, moved when a window scrolls. */
	protected int offsetX;
	protected int offsetY;

	public void add(GWidget child) {
		if (child != null) {
			// The parent link is needed for absolute positions, for isAction and for
			// getParentWindow.
			child.parent = this;
			children.addElement(child);
		}
	}

	public void remove(GWidget child, boolean isDestroy) {
		if (child != null && children.removeElement(child)) {
			// The parent link is cleared only when the child really was in this container.
			child.parent = null;
		}
	}

	public void addTopDraw(MessageFrame frame) {
		if (topDraws == null) {
			topDraws = new Vector();
		}
		topDraws.addElement(frame);
	}

	public MessageFrame getJavaTopDraw(int index) {
		// Returns null for any index outside the list, which ends clearUIMsgFrame's loop.
		return topDraws == null || index < 0 || index >= topDraws.size() ? null : (MessageFrame) topDraws.elementAt(index);
	}

	/** The first widget with this event id below this one, searched depth first. */
	public GWidget getJavaChildByEvent(int event) {
		for (int i = 0; i < children.size(); i++) {
			GWidget child = (GWidget) children.elementAt(i);
			// A child is checked before its own subtree, so a container with the id wins over its
			// children.
			if (child.eventType == event) {
				return child;
			}
			if (child instanceof GContainer) {
				GWidget found = ((GContainer) child).getJavaChildByEvent(event);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The innermost shown widget under the point that fires an event, or null. */
	public GWidget searchPressGWidget(int px, int py) {
		// Children are searched from last to first, the reverse of their drawing order, so the one
		// drawn on top is found first.
		for (int i = children.size() - 1; i >= 0; i--) {
			GWidget child = (GWidget) children.elementAt(i);
			if (!child.show || !child.contains(px, py)) {
				continue;
			}
			// A deeper hit wins over its container. A container counts itself only when it is a
			// button or a row of a window; for example, a button inside a window row is returned
			// rather than the row.
			GWidget found = child instanceof GContainer ? ((GContainer) child).searchPressGWidget(px, py) : null;
			if (found == null && child.isAction()) {
				found = child;
			}
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Adds the shown windows that have rows, and the shown text areas, under this container in their order (not those in a window). */
	public void collectWindows(Vector windows, Vector textAreas) {
		for (int i = 0; i < children.size(); i++) {
			GWidget child = (GWidget) children.elementAt(i);
			if (!child.show) {
				continue;
			}
			// Windows are not searched further. A window with no children is skipped, and a text
			// area inside a window is never collected.
			if (child instanceof GWindow) {
				if (((GWindow) child).getChildNum() > 0) {
					windows.addElement(child);
				}
			} else if (child instanceof GTextArea) {
				if (textAreas != null) {
					textAreas.addElement(child);
				}
			} else if (child instanceof GContainer) {
				((GContainer) child).collectWindows(windows, textAreas);
			}
		}
	}

	protected void copyTo(GWidget clone) {
		super.copyTo(clone);
		// Each child is cloned and added to the clone, so the copies get the clone as their
		// parent. A child whose clone fails is dropped, because add ignores null.
		for (int i = 0; i < children.size(); i++) {
			((GContainer) clone).add(((GWidget) children.elementAt(i)).getClone());
		}
	}

	protected void paint(Graphics g, int ax, int ay) {
		// Only the root, which has no parent, paints the panel background and border.
		if (parent == null) {
			g.setColor(0x202840);
			g.fillRect(ax, ay, w, h);
			g.setColor(0x8090c0);
			g.drawRect(ax, ay, w - 1, h - 1);
		}
		for (int i = 0; i < children.size(); i++) {
			((GWidget) children.elementAt(i)).draw(g);
		}
		// Message frames are drawn after the children, so they appear over them.
		for (int i = 0; topDraws != null && i < topDraws.size(); i++) {
			((MessageFrame) topDraws.elementAt(i)).draw(g);
		}
	}
}
