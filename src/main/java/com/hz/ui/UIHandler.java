/*
 * Builds screen layers from XML layout files into widget trees, keeps the open layers on one
 * static stack, and sends keys, pointer events and drawing through that stack so that only the top
 * layer reacts. Each layer indexes its widgets by event id, and every dialog and screen builder
 * here looks its widgets up that way. The usual order is createUIFromXML, then filling widgets and
 * the UIObject, then open or show, and later the update methods refill lists as pages arrive.
 * Actions go out through the layer's UIListener as action 0 (fire), 1 (close), 2 and 3 (left and
 * right). waitForTwiceSureUI blocks its caller while the game keeps running frames.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.MapArmy;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.Arena;
import com.hz.core.Bless;
import com.hz.core.Boss;
import com.hz.core.City;
import com.hz.core.CityFight;
import com.hz.core.CityFightCountry;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.core.Goods;
import com.hz.core.HeroRank;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.ObjectData;
import com.hz.core.PlayerBag;
import com.hz.core.ShopItem;
import com.hz.core.TeamBoss;
import com.hz.core.TowerBattle;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.WorldMessage;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;

/**
 * One screen layer: its UI type, sub type, parent, listener, UIObject and a frame container of
 * widgets. The open layers form a stack; the top one gets keys and pointer.
 */
public class UIHandler {
	/** The UI types of the dialogs built here (and the numbers of their layouts). */
	public static final int UI_ALERT = 2;
	public static final int UI_AREA_MESSAGE = 3;
	public static final int UI_TWICE_SURE = 4;
	public static final int UI_CHOICE_MENU = 5;
	/** The shop screens: an NPC's shop and the combine shop. */
	public static final int UI_SHOP = 35;
	public static final int UI_COMBIN_SHOP = 56;
	/**
	 * By the type*100+n rule of the shop screens, these are the combine layout's description area
	 * (56*100+2) and its list window (56*100+5, the one that updateDataToShopItemUI fills).
	 */
	private static final int EVENT_COMBIN_DESC = 5602;
	private static final int EVENT_COMBIN_LIST = 5605;
	/** Rows on a page of a shop. */
	private static final int SHOP_PAGE_NUM = 8;
	/** The widget kinds of the layout files, by element name. */
	private static final String[] KINDS = { "ui", "container", "linepanel", "window", "label", "button", "textarea", "icon", "gameicon", "bar" };
	/**
	 * The open layers, bottom at index 0 and top last; this is shared by every layer, and drawing,
	 * key dispatch and getUIByType all walk it.
	 */
	private static final Vector layers = new Vector();

	/**
	 * Set by fire and by the left and right keys before the listener is told, so a listener reads
	 * the widget that caused the action from here.
	 */
	protected GWidget actionGWidget;
	protected UIListener listener;
	protected UIObject obj;
	protected UIHandler parent;
	/**
	 * The layout number too, which is why several screens find their widgets by type*100+n, such
	 * as 3505 for the list of shop 35.
	 */
	private final int type;
	/**
	 * UIAction and other listeners choose their handling by this, so two layers of the same type
	 * can act differently.
	 */
	private int subType;
	/**
	 * A bit set that setStatusFlag turns on and off.
	 */
	private int statusFlag;
	/**
	 * The root container read from the layout; every layer gets it in createUIFromXML before it
	 * can be shown, and drawing, pointer search and window lookup all use it.
	 */
	private GContainer frame;
	/** Every widget of the layer with an event id, also those taken off the frame for a while. */
	private final Hashtable widgets = new Hashtable();
	/**
	 * Remembered between keys, but it is checked against the current windows each time, so a
	 * window taken off the frame no longer holds the focus.
	 */
	private GWindow focusWindow;
	/** Where the pointer went down (-1 when it is up), and where it was at the last drag. */
	private int pressY = -1;
	private int dragY;

	/**
	 * Private, so every layer comes from createUIFromXML and always has a frame.
	 */
	private UIHandler(int type) {
		this.type = type;
	}

	/** Hands a key to the top layer; false when no layer is open, so that the world gets it. */
	public static boolean dispatchKey(int key) {
		// The top is read once, so the return value tells whether a layer existed before the key,
		// even when handling it closes that layer.
		UIHandler top = getTopUI();
		if (top != null) {
			top.handleKey(key);
		}
		return top != null;
	}

	/** Hands a pointer event (GameCanvas.pointPressedFlag, ...) to the top layer; false when no layer is open. */
	public static boolean dispatchPointer(int type, int x, int y) {
		UIHandler top = getTopUI();
		if (top != null) {
			top.handlePointer(type, x, y);
		}
		return top != null;
	}

	/** Draws the open layers over the world, bottom to top, and the world's messages over them; the team boss stage draws its own layer. */
	public static void drawAllUI(Graphics g) {
		// Index order draws the bottom layer first, so higher layers paint over lower ones.
		for (int i = 0; i < layers.size(); i++) {
			UIHandler ui = (UIHandler) layers.elementAt(i);
			// The team boss stage's own layer is skipped here because the stage draws it itself;
			// any other layer is drawn normally.
			if (GameCanvas.teamBoss == null || ui != GameCanvas.teamBoss.teamBossUI) {
				ui.draw(g);
			}
		}
		// World messages come last, over every layer.
		WorldMessage.draw(g);
	}

	public static UIHandler getTopUI() {
		return layers.isEmpty() ? null : (UIHandler) layers.lastElement();
	}

	/** The layer of this type nearest the top, or null. */
	public static UIHandler getUIByType(int uiType) {
		// Searching from the top down means that when two layers of a type are open, the newer one
		// is found.
		for (int i = layers.size() - 1; i >= 0; i--) {
			UIHandler ui = (UIHandler) layers.elementAt(i);
			if (ui.type == uiType) {
				return ui;
			}
		}
		return null;
	}

	/**
	 * The screen of layout file /ui/n.xml, not yet shown; its UI type is n. Each element is a
	 * widget: its name the kind (ui for the root, container, linepanel, window, label, button,
	 * textarea, icon, gameicon, bar), its attributes id (event id), x, y, w, h (in the parent; a
	 * missing w or h fills the parent, the root is centred on the screen), text, color (hex) and,
	 * for a window, dir="h" to lay its children out in a row. Children are nested elements.
	 */
	public static UIHandler createUIFromXML(int layout) {
		// For example, layout 45 is read from /ui/45.xml on the class path.
		InputStream in = UIHandler.class.getResourceAsStream("/ui/" + layout + ".xml");
		if (in == null) {
			throw new IllegalArgumentException("no layout " + layout);
		}
		// The layer's type is the layout number itself.
		UIHandler ui = new UIHandler(layout);
		try {
			KXmlParser parser = new KXmlParser();
			parser.setInput(in, "UTF-8");
			// nextTag moves past the XML prolog and any whitespace onto the root start tag, which
			// readWidget expects to be on.
			parser.nextTag();
			// A null container marks the root, which gets the screen size and centring; the root
			// must be a ui or container element, or this cast fails.
			ui.frame = (GContainer) ui.readWidget(parser, null);
			in.close();
		} catch (Exception e) {
			// A parse error, a bad number or an unknown element all come out as one
			// IllegalArgumentException naming the layout.
			throw new IllegalArgumentException("layout " + layout + ": " + e.getMessage());
		}
		return ui;
	}

	private GWidget readWidget(KXmlParser parser, GContainer container) throws Exception {
		GWidget widget;
		// The index into KINDS is the kind; an unknown name ends at KINDS.length and reaches the
		// default case.
		int kind = 0;
		while (kind < KINDS.length && !KINDS[kind].equals(parser.getName())) {
			kind++;
		}
		switch (kind) {
		// Both the root element and a container element become a plain GContainer.
		case 0:
		case 1:
			widget = new GContainer();
			break;
		case 2:
			widget = new GLinePanel();
			break;
		case 3:
			widget = new GWindow();
			((GWindow) widget).setHorizontal("h".equals(parser.getAttributeValue(null, "dir")));
			break;
		case 4:
		// A label and a button are one class; they differ only by setButton, which is called below
		// when the kind is 5.
		case 5:
			widget = new GLabel();
			break;
		case 6:
			widget = new GTextArea();
			break;
		case 7:
			widget = new GIcon();
			break;
		case 8:
			widget = new GGameIcon();
			break;
		case 9:
			widget = new GGameBar();
			break;
		default:
			throw new IllegalArgumentException("unknown widget " + parser.getName());
		}
		// Width and height are read before x and y because the root's default position is centred
		// from them. For example, a root with w="200" on a screen 240 wide gets x (240-200)/2 =
		// 20; a child without w takes its parent's whole width.
		int w = getAttribute(parser, "w", container == null ? GameCanvas.SCREEN_WIDTH : container.getW(), 10);
		int h = getAttribute(parser, "h", container == null ? GameCanvas.SCREEN_HEIGHT : container.getH(), 10);
		widget.setBounds(getAttribute(parser, "x", container == null ? (GameCanvas.SCREEN_WIDTH - w) / 2 : 0, 10),
				getAttribute(parser, "y", container == null ? (GameCanvas.SCREEN_HEIGHT - h) / 2 : 0, 10), w, h);
		// Id 0, the default, means no event; such a widget is not put in the table below.
		widget.setEventType(getAttribute(parser, "id", 0, 10));
		String text = parser.getAttributeValue(null, "text");
		if (widget instanceof GLabel) {
			((GLabel) widget).setText(text);
			((GLabel) widget).setLabelColor(getAttribute(parser, "color", 0xffffff, 16));
			widget.setButton(kind == 5);
		} else if (widget instanceof GTextArea) {
			((GTextArea) widget).setText(text);
		}
		if (widget.getEventType() != 0) {
			// A repeated id replaces the earlier entry, so only the last widget with that id can
			// be found.
			widgets.put(new Integer(widget.getEventType()), widget);
		}
		if (container != null) {
			// The widget joins its parent before its children are read, so the children are added
			// to a container that is already in the tree.
			container.add(widget);
		}
		// Each nested start tag becomes a child; the loop ends at this element's end tag, since
		// every recursive call has already consumed its own end tag. Text other than whitespace
		// between tags makes nextTag throw.
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			readWidget(parser, (GContainer) widget);
		}
		return widget;
	}

	private static int getAttribute(KXmlParser parser, String name, int defaultValue, int radix) {
		String value = parser.getAttributeValue(null, name);
		// A value that is not a number in the radix throws NumberFormatException, which
		// createUIFromXML reports as a layout error.
		return value == null ? defaultValue : Integer.parseInt(value, radix);
	}

	/** Lets this layer find the widgets of another one (a part built from its own layout) by event id. */
	public void addEventGWidget(UIHandler other) {
		// The other layer's widgets are shared, not copied, and one of its ids replaces this
		// layer's widget of the same id.
		for (Enumeration e = other.widgets.keys(); e.hasMoreElements();) {
			Object key = e.nextElement();
			widgets.put(key, other.widgets.get(key));
		}
	}

	public GWidget getGWidgetByEventType(int event) {
		return (GWidget) widgets.get(new Integer(event));
	}

	public GWindow getGWindowByEventType(int event) {
		GWidget widget = getGWidgetByEventType(event);
		// Gives null both when nothing has the id and when the widget there is not a window.
		return widget instanceof GWindow ? (GWindow) widget : null;
	}

	public GContainer getFrameContainer() {
		return frame;
	}

	public int getType() {
		return type;
	}

	public int getSubType() {
		return subType;
	}

	public void setSubType(int subType) {
		this.subType = subType;
	}

	public UIObject getUIObject() {
		return obj;
	}

	public GWidget getActionGWidget() {
		return actionGWidget;
	}

	public void setActionGWidget(GWidget actionGWidget) {
		this.actionGWidget = actionGWidget;
	}

	public UIListener getListener() {
		return listener;
	}

	public void setListener(UIListener listener) {
		this.listener = listener;
	}

	/** Hands this layer's actions to UIAction. */
	public void setDefaultListener() {
		listener = UIAction.getUIActionInstance();
	}

	public UIHandler getParent() {
		return parent;
	}

	public void setParent(UIHandler parent) {
		this.parent = parent;
	}

	public void setObj(UIObject obj) {
		this.obj = obj;
	}

	public void setStatusFlag(boolean on, int bit) {
		// For example, with statusFlag 5 (binary 101), setStatusFlag(false, 4) leaves 1, and
		// setStatusFlag(true, 2) then makes 3.
		statusFlag = on ? statusFlag | bit : statusFlag & ~bit;
	}

	/** Puts the layer on top of the open ones unless it is open already; its widgets are drawn as they now are. */
	public void show() {
		// A layer that is already open keeps its place and is not raised to the top.
		if (!layers.contains(this)) {
			layers.addElement(this);
		}
		// Called for its side effect: the first window gets its first row focused, so fire works
		// at once.
		getFocusWindow();
	}

	public void close() {
		// Does nothing when the layer is not open; a layer whose parent is this one stays open.
		layers.removeElement(this);
	}

	/** Asks the top layer's listener to close it. */
	public static void closeTopUI() {
		UIHandler top = getTopUI();
		// A listener decides how the top layer closes; without one it is simply removed.
		if (top != null && top.listener != null) {
			top.listener.processLayerClose(top);
		} else if (top != null) {
			top.close();
		}
	}

	public static void closeAllUI() {
		// Listeners are not told, so a waitForTwiceSureUI loop sees its layer gone and returns 0.
		layers.removeAllElements();
	}

	/** Tells the listener; without one, a close (action 1) closes the layer. */
	public void notifyLayerAction(int actionType) {
		if (listener != null) {
			listener.processLayerAction(this, actionType);
		} else if (actionType == 1) {
			close();
		}
	}

	/** Tells the open layer of this type, if there is one. */
	public static void notifyUIAction(int uiType, int actionType) {
		UIHandler ui = getUIByType(uiType);
		if (ui != null) {
			ui.notifyLayerAction(actionType);
		}
	}

	/** The widget fires: action 0 with it as the action widget, or a close for the close widget 99. */
	private void fire(GWidget widget) {
		actionGWidget = widget;
		// The close widget, id 99, is turned into action 1 so a back button closes like the right
		// soft key.
		notifyLayerAction(widget.getEventType() == 99 ? 1 : 0);
	}

	/** Gives the focus of its window to the widget (to the row of the window that holds it). */
	public static void setWindowFoucsGWidget(GWidget widget) {
		GWindow window = widget.getParentWindow();
		if (window == null) {
			return;
		}
		window.setFocus(widget);
		// The window may belong to any open layer, so every layer that holds it takes it as its
		// focus window.
		for (int i = 0; i < layers.size(); i++) {
			UIHandler ui = (UIHandler) layers.elementAt(i);
			if (ui.getWindows(null).contains(window)) {
				ui.focusWindow = window;
			}
		}
	}

	private Vector getWindows(Vector textAreas) {
		Vector windows = new Vector();
		// One walk of the frame gathers the windows, and the text areas too when a vector is given
		// for them.
		frame.collectWindows(windows, textAreas);
		return windows;
	}

	/** The window that gets the keys: the one that the keys or a tap moved to, else the first that now has rows; its first row is focused if none is. */
	private GWindow getFocusWindow() {
		Vector windows = getWindows(null);
		// The remembered window is kept only while it is still in the frame; otherwise the first
		// window is used, or null when there is none.
		GWindow window = windows.contains(focusWindow) ? focusWindow : windows.isEmpty() ? null : (GWindow) windows.elementAt(0);
		if (window != null && window.focusWidget == null) {
			window.setFirstFocus();
		}
		return window;
	}

	/**
	 * Fire and the left soft key fire the focused row; the right soft key asks to close (action 1).
	 * Up and down move through a list, then on to the windows before and after it, then scroll the
	 * text. Left and right move through a row of tabs or buttons, and are told to the listener as
	 * actions 2 and 3 with the focused widget (lists page with them).
	 */
	public void handleKey(int key) {
		// The focus window is found anew for each key, because list refills and closes can change
		// the windows between keys.
		GWindow window = getFocusWindow();
		switch (key) {
		case GameCanvas.KEY_FIRE:
		case GameCanvas.KEY_SOFT_LEFT:
			// Nothing fires when no window has a focused row.
			if (window != null && window.focusWidget != null) {
				fire(window.focusWidget);
			}
			break;
		case GameCanvas.KEY_SOFT_RIGHT:
			notifyLayerAction(1);
			break;
		case GameCanvas.KEY_LEFT:
		case GameCanvas.KEY_RIGHT:
			// Only a row of tabs or buttons moves its focus; in a vertical list the focus stays,
			// and the listener still gets the key, for paging.
			if (window != null && window.isHorizontal()) {
				window.moveFocus(key == GameCanvas.KEY_LEFT ? -1 : 1);
			}
			// The action widget may be null here when the layer has no window, and listeners of
			// actions 2 and 3 must allow for that.
			actionGWidget = window == null ? null : window.focusWidget;
			notifyLayerAction(key == GameCanvas.KEY_LEFT ? 2 : 3);
			break;
		case GameCanvas.KEY_UP:
		case GameCanvas.KEY_DOWN:
			int step = key == GameCanvas.KEY_UP ? -1 : 1;
			// moveFocus reports whether the focus moved; at the end of a list it fails and the key
			// goes on to the next window.
			if (window != null && !window.isHorizontal() && window.moveFocus(step)) {
				break;
			}
			Vector textAreas = new Vector();
			Vector windows = getWindows(textAreas);
			// For example, with windows [A, B] and the last row of A focused, down gives next = 0
			// + 1 = 1 and B gets the keys; up from A gives -1, which is out of range.
			int next = windows.indexOf(window) + step;
			// When there is no window to move to, the first text area scrolls one font line up or
			// down instead.
			if (window != null && next >= 0 && next < windows.size()) {
				focusWindow = (GWindow) windows.elementAt(next);
			} else if (!textAreas.isEmpty()) {
				((GTextArea) textAreas.elementAt(0)).scrollBy(step * Utilities.FONT.getHeight());
			}
			break;
		}
	}

	/** A tap fires the widget under it; a drag scrolls the window under it, elsewhere the text. */
	private void handlePointer(int type, int x, int y) {
		// The widget is found before the event type is checked because both a drag and a release
		// use it.
		GWidget widget = frame.searchPressGWidget(x, y);
		if (type == GameCanvas.pointPressedFlag) {
			// Both are reset at the press, so the first drag measures from the press point.
			pressY = dragY = y;
		} else if (type == GameCanvas.pointDraggedFlag) {
			Vector textAreas = new Vector();
			getWindows(textAreas);
			if (widget != null && widget.getParentWindow() != null) {
				// The window and the text scroll by opposite signs of the same move. For example,
				// a finger going from y 100 to 90 gives the window scrollBy(-10) but the text
				// scrollBy(10).
				widget.getParentWindow().scrollBy(y - dragY);
			} else if (!textAreas.isEmpty()) {
				((GTextArea) textAreas.elementAt(0)).scrollBy(dragY - y);
			}
			// Updated each drag so that every scroll uses only the move since the last event.
			dragY = y;
		} else {
			// A release within 8 pixels of the press counts as a tap. For example, a press at 100
			// and a release at 105 fires, while a release at 110 does not; a release with no press
			// seen (pressY -1) counts as a tap.
			boolean isTap = pressY < 0 || Math.abs(y - pressY) < 8;
			pressY = -1;
			if (isTap && widget != null) {
				// The focus moves to the tapped row before it fires, so the listener sees the same
				// row focused as the key path would give.
				setWindowFoucsGWidget(widget);
				fire(widget);
			}
		}
	}

	public void draw(Graphics g) {
		frame.draw(g);
	}

	/** The tower screen's layout, and its text and guardian. */
	private static final int UI_TOWER = 220;
	/**
	 * They follow the type*100+n rule: 22001 and 22002 for layout 220.
	 */
	private static final int EVENT_TOWER_TEXT = 22001;
	private static final int EVENT_TOWER_GUARD = 22002;
	/** The team boss stage's widgets: see updateTeamBossUI. */
	private static final int EVENT_TEAMBOSS_TIME = 20002;
	private static final int EVENT_TEAMBOSS_TEXT = 20008;
	private static final int EVENT_TEAMBOSS_SLOTS = 20010;
	private static final int EVENT_TEAMBOSS_ICON = 20011;
	private static final int EVENT_TEAMBOSS_BOSS = 20012;

	/** The event ids of the dialogs' widgets. */
	private static final int EVENT_ALERT_TITLE = 201;
	/**
	 * The alert's title and text, and the dialog's ids after it, keep the same rule, such as 201
	 * for layout 2 and 402 and 403 for layout 4.
	 */
	private static final int EVENT_ALERT_TEXT = 203;
	private static final int EVENT_AREA_TEXT = 301;
	private static final int EVENT_AREA_MENU = 302;
	private static final int EVENT_SURE_TITLE = 401;
	private static final int EVENT_SURE = 402;
	private static final int EVENT_CANCEL = 403;
	private static final int EVENT_SURE_TEXT = 405;
	private static final int EVENT_CHOICE_MENU = 501;

	/** The listener of the dialogs built here: it keeps the answer (1 the first button, 2 the second, 0 closed) and closes the dialog. */
	private static class Answer implements UIListener {
		/**
		 * -1 stays until the first action 0 or 1, which waitForTwiceSureUI polls for.
		 */
		private int value = -1;

		public void processLayerAction(UIHandler ui, int actionType) {
			// Left and right (actions 2 and 3) leave the answer unset and the dialog open.
			if (actionType == 0 || actionType == 1) {
				int event = actionType == 0 ? ui.actionGWidget.getEventType() : 0;
				// Confirm gives 1, cancel 2, and any other widget or a close gives 0; the dialog
				// closes on any of them.
				value = event == EVENT_SURE ? 1 : event == EVENT_CANCEL ? 2 : 0;
				ui.close();
			}
		}

		public void processLayerClose(UIHandler ui) {
			ui.close();
		}
	}

	private static UIHandler createDialog(int uiType, int titleEvent, String title, int textEvent, String text, int subType) {
		UIHandler ui = createUIFromXML(uiType);
		((GLabel) ui.getGWidgetByEventType(titleEvent)).setText(title);
		((GTextArea) ui.getGWidgetByEventType(textEvent)).setText(text);
		ui.subType = subType;
		// Each dialog gets its own Answer, so its result is kept apart from the other dialogs.
		ui.listener = new Answer();
		return ui;
	}

	public static void alertMessage(String text) {
		alertMessage("提示", text);
	}

	public static void alertMessage(String title, String text) {
		alertMessage(title, text, 0, false);
	}

	/** Shows a message with an OK button over the open screens, without waiting; its text is always rich text. */
	public static void alertMessage(String title, String text, int subType, boolean isRichText) {
		// The dialog is shown and not handed back; its Answer closes it on a button or a close.
		createDialog(UI_ALERT, EVENT_ALERT_TITLE, title, EVENT_ALERT_TEXT, text, subType).show();
	}

	public static void errorMessage(String text) {
		alertMessage("错误", text);
	}

	public static void warnMessage(String text) {
		alertMessage("警告", text);
	}

	/** Shows a question with the buttons 402 (confirm) and 403 (cancel), type 4, without waiting; its listener may be replaced. */
	public static UIHandler createTwiceSureUI(String title, String text, int subType) {
		// The layer is returned so that a caller can set its own listener in place of the Answer.
		UIHandler ui = createDialog(UI_TWICE_SURE, EVENT_SURE_TITLE, title, EVENT_SURE_TEXT, text, subType);
		ui.show();
		return ui;
	}

	public static byte waitForTwiceSureUI(String title, String text) {
		return waitForTwiceSureUI(title, text, 0);
	}

	public static byte waitForTwiceSureUI(String title, String text, int subType) {
		// The result is 0, 1 or 2, so narrowing it to a byte keeps its value.
		return (byte) waitForTwiceSureUI(title, text, "确定", "取消", subType);
	}

	/**
	 * Asks, and waits on the game thread (which goes on with its frames meanwhile) for the answer: 1
	 * for the first button, 2 for the second, 0 when the dialog is closed. A null text hides its
	 * button.
	 */
	public static int waitForTwiceSureUI(String title, String text, String sureText, String cancelText, int subType) {
		UIHandler ui = createDialog(UI_TWICE_SURE, EVENT_SURE_TITLE, title, EVENT_SURE_TEXT, text, subType);
		// The button labels are set before show, so the dialog is never drawn with the layout's
		// own labels.
		setButtonText(ui.getGWidgetByEventType(EVENT_SURE), sureText);
		setButtonText(ui.getGWidgetByEventType(EVENT_CANCEL), cancelText);
		ui.show();
		Answer answer = (Answer) ui.listener;
		// The loop also stops when the layer leaves the stack another way, as closeAllUI does, and
		// the answer then stays -1.
		while (answer.value < 0 && layers.contains(ui)) {
			// Running frames here keeps drawing and input going, and the input is what sets the
			// answer.
			GameCanvas.runFrame();
			try {
				// Sleeping one frame's time holds the loop to the game's frame rate; an interrupt
				// only makes one frame shorter.
				Thread.sleep(GameCanvas.FRAME_TIME);
			} catch (InterruptedException e) {
			}
		}
		// An unset answer, -1, becomes 0, the same result as a close.
		return Math.max(0, answer.value);
	}

	private static void setButtonText(GWidget button, String text) {
		// Hiding the button takes it out of focus and drawing while its text is still set, to
		// null.
		button.setShow(text != null);
		((GLabel) button).setText(text);
	}

	private static void setMenu(GWindow menu, String[] menus, Vector events) {
		// The menu is emptied first so that a refill does not keep the old lines; events must hold
		// at least as many Integers as there are lines.
		menu.takeAway();
		for (int i = 0; i < menus.length; i++) {
			addLine(menu, menus[i], ((Integer) events.elementAt(i)).intValue(), null);
		}
		menu.setFirstFocus();
	}

	private UIHandler open(UIListener action, int subType, UIHandler parent) {
		// A null listener means UIAction, so every layer opened here gets a listener.
		listener = action == null ? UIAction.getUIActionInstance() : action;
		this.subType = subType;
		this.parent = parent;
		show();
		return this;
	}

	/**
	 * Shows a menu of lines, each firing its event (an Integer of events), focused on the line at
	 * focusIndex (-1 the first). The choice goes to action (UIAction when null); another listener
	 * may be set on the returned layer, and reads the event of getActionGWidget() at action 0.
	 */
	public static UIHandler createChoiceMenu(String[] menus, Vector events, int focusIndex, UIAction action, byte subType, UIHandler parent) {
		UIHandler ui = createUIFromXML(UI_CHOICE_MENU);
		GWindow menu = ui.getGWindowByEventType(EVENT_CHOICE_MENU);
		setMenu(menu, menus, events);
		// Each line is a font height plus 6, plus 8 for the frame's border. For example, three
		// lines with a font 12 high give 3*18+8 = 62; the height is capped at the screen height
		// less 16.
		int h = Math.min(menus.length * (Utilities.FONT.getHeight() + 6) + 8, GameCanvas.SCREEN_HEIGHT - 16);
		// The frame keeps its x and width from the layout and is centred on the screen by height.
		ui.frame.setBounds(ui.frame.getAbsX(), (GameCanvas.SCREEN_HEIGHT - h) / 2, ui.frame.getW(), h);
		// The menu sits 4 pixels inside the frame on every side.
		menu.setBounds(4, 4, ui.frame.getW() - 8, h - 8);
		// This comes after setMenu's first focus, so it moves the focus to the wanted line.
		menu.setPrevFocus(focusIndex);
		return ui.open(action, subType, parent);
	}

	/** Shows a text (area 301) over a menu (window 302) as createChoiceMenu does, type 3. */
	public static UIHandler createAreaMessageWin(String text, String[] menus, Vector events, UIAction action, byte subType, UIHandler parent) {
		UIHandler ui = createUIFromXML(UI_AREA_MESSAGE);
		updateAreaMessageWindowInfo(ui, text, menus, events, true);
		return ui.open(action, subType, parent);
	}

	/** createAreaMessageWin with UIAction as listener and no parent. */
	public static UIHandler createMenuMessageUI(String text, Vector menus, Vector events, byte subType, int style) {
		// The Vector of names is copied into the array form that createAreaMessageWin takes.
		String[] lines = new String[menus.size()];
		menus.copyInto(lines);
		return createAreaMessageWin(text, lines, events, null, subType, null);
	}

	public static void updateAreaMessageTextAreaInfo(UIHandler ui, String text, boolean isReset) {
		((GTextArea) ui.getGWidgetByEventType(EVENT_AREA_TEXT)).setText(text);
	}

	public static void updateAreaMessageWindowInfo(UIHandler ui, String text, String[] menus, Vector events, boolean isInit) {
		updateAreaMessageTextAreaInfo(ui, text, true);
		setMenu(ui.getGWindowByEventType(EVENT_AREA_MENU), menus, events);
	}

	/** The sub type of the screens opened by createScreen: SCREEN + their UI type, apart from the dialogs' and menus' own sub types. */
	public static final int SCREEN = 1000;

	/** Shows the screen of layout type over the open ones, its UIObject holding object; UIAction gets its actions by sub type SCREEN + type. */
	public static UIHandler createScreen(int type, Object object, UIHandler parent) {
		UIHandler ui = createUIFromXML(type);
		// getUIObj gives the layer a UIObject, so every screen opened here has one for its
		// listener and updates.
		UIObject.getUIObj(ui).object = object;
		return ui.open(null, SCREEN + type, parent);
	}

	/** Fills the list window with a row per text, each as high as its text and firing event with the object at its index. */
	public static void setListRows(UIHandler ui, int windowEvent, Vector texts, Vector objs, int event) {
		GWindow window = ui.getGWindowByEventType(windowEvent);
		window.takeAway();
		for (int i = 0; i < texts.size(); i++) {
			String text = (String) texts.elementAt(i);
			// Text is wrapped 8 pixels narrower than the window to leave room for the row's
			// border.
			PowerString[] lines = PowerString.splitPowerString(text, Utilities.FONT, window.getW() - 8);
			int h = 8;
			for (int j = 0; j < lines.length; j++) {
				// Each wrapped line takes its own height, but at least a font height, so a line
				// with tall icons gets more room. For example, two plain lines with a font 12 high
				// give 8+12+12 = 32.
				h += Math.max(lines[j].getHeight(), Utilities.FONT.getHeight());
			}
			GTextArea row = new GTextArea();
			row.setBounds(0, 0, window.getW(), h);
			row.setText(text);
			row.setEventType(event);
			// objs is read at the same index as texts, so it must be at least as long.
			row.setObj(objs.elementAt(i));
			window.add(row);
		}
		window.setFirstFocus();
	}

	private static void setText(UIHandler ui, int event, String text) {
		GWidget widget = ui.getGWidgetByEventType(event);
		// A widget that is not a text area is taken as a label.
		if (widget instanceof GTextArea) {
			((GTextArea) widget).setText(text);
		} else {
			((GLabel) widget).setText(text);
		}
	}

	/** The arenas of an arena NPC (UI 51): a row (5103) per arena with its holder, levels, prize pool and cost. */
	public static void createArenaListUI(Vector arenas) {
		UIHandler ui = createScreen(51, arenas, null);
		Vector texts = new Vector();
		for (int i = 0; i < arenas.size(); i++) {
			Arena arena = (Arena) arenas.elementAt(i);
			// One money symbol, that of the arena's money type, is used for both the prize pool
			// and the challenge cost.
			String money = Model.getMoneyText(arena.moneyType);
			texts.addElement(Utilities.manageString("擂主：%U  %U~%U级\n奖池：%U  挑战：%U\n守擂：%U/%U次", new String[] { arena.arenaModel.getName(),
					arena.minLevel + "", arena.maxLevel + "", arena.poolReward + money, arena.castMoney + money, arena.fightCount + "", arena.limitCount + "" }));
		}
		setListRows(ui, 5102, texts, arenas, 5103);
	}

	/** The winners' history of the bless (UI 77), paged from its first page. */
	public static void createBlessHistoryListUI(UIHandler parent) {
		UIHandler ui = createScreen(77, null, parent);
		// The page size is set before the first page is asked for, so that page has six rows.
		ui.getUIObject().setPageDisplayNum(6);
		ui.getUIObject().getFirstPageData();
	}

	/** What a bless brought (UI 80): 8005 takes the new powers, 99 keeps the old ones. */
	public static void createBlessRewardUI(UIHandler parent, Bless bless) {
		setText(createScreen(80, bless, parent), 8001, bless.getRandomRewardInfo());
	}

	/** The bless (UI 76) with today's state; today's target (7614) leads back to the screen it was opened from. */
	public static void createBlessUI(UIHandler parent) {
		Bless bless = Bless.doBlessShow();
		if (bless == null) {
			return;
		}
		UIHandler ui = createScreen(76, bless, parent);
		// The link back to today's target shows only when the bless was opened from another
		// screen.
		ui.getGWidgetByEventType(7614).setShow(parent != null);
		updateBlessUI(ui);
	}

	/** The city war screen (UI 111, sub type 111): its tabs page through CityFight's lists, the base cities first. */
	public static void createCityFightUI() {
		UIHandler ui = createUIFromXML(111);
		// The UIObject is built around the layer directly, and the city war data hangs on it.
		UIObject obj = new UIObject(ui);
		obj.setCityFight(new CityFight());
		// Each of the four tabs, 11102 to 11105, gets its own paging of 8 rows before the first
		// tab is opened.
		for (int tab = 11102; tab <= 11105; tab++) {
			obj.initMultiplePage(tab, 8, 0, null);
		}
		ui.open(null, 111, null);
		// The first tab is loaded only after open, so the layer is already on the stack when its
		// lists arrive.
		UIAction.doCityFightTab(ui, 11102);
	}

	/** The country attack (UI 118, sub type 118) with the country's armies: the countries to attack are paged. */
	public static void createCityFightCountryAttackUI(CityFight army, UIHandler parent) {
		UIHandler ui = createUIFromXML(118);
		UIObject obj = new UIObject(ui);
		obj.setCityFight(army);
		obj.setPageDisplayNum(6);
		ui.open(null, 118, parent);
		// As with the other paged screens, the first page is asked for after the layer is open.
		obj.getFirstPageData();
	}

	/** A soldier's info (UI 89, over the city war screen): its look (tab 8902), its fighting values (8903), its list's buttons. */
	public static void createMapArmyInfoUI(MapArmy army, UIHandler parent) {
		UIHandler ui = createUIFromXML(89);
		UIObject obj = new UIObject(ui);
		obj.setPlayer(army);
		obj.setMapArmy(army);
		// The sub type comes from the parent's intValue1, so the parent must have a UIObject.
		ui.open(new PlayerInfoUIAction(army), parent.getUIObject().intValue1, parent);
		PlayerInfoUIAction.processMerIconAction(ui, army);
		PlayerInfoUIAction.updateDataToPetMerInfoUI(ui, army, 8902, true);
		PlayerInfoUIAction.updateMerOpeMenu(ui, army);
	}

	/** A country's members in the city's fight (UI 115, sub type 115), paged. */
	public static void createCityFightCountryUI(City country, UIHandler parent) {
		UIHandler ui = createUIFromXML(115);
		((GLabel) ui.getGWidgetByEventType(11501)).setText(country.countryName + " 参战人员");
		UIObject obj = new UIObject(ui);
		// A new CityFightCountry carries only the country's id and name; the members come with the
		// pages.
		CityFightCountry fighting = new CityFightCountry();
		fighting.countryID = country.countryID;
		fighting.countryName = country.countryName;
		obj.setCityFightCountry(fighting);
		obj.setPageDisplayNum(10);
		ui.open(null, 115, parent);
		obj.getFirstPageData();
	}

	/** Empties the window for new lines and gives the index of the line that had the focus. */
	private static int clearLines(GWindow window) {
		// The focused index is read before takeAway empties the window; callers hand it back to
		// setPrevFocus after the refill.
		int focus = window.focusIndex;
		window.takeAway();
		return focus;
	}

	/** Adds a line to the window (a button in a row of them) that fires event and holds obj. */
	private static GLabel addLine(GWindow window, String text, int event, Object obj) {
		GLabel line = new GLabel();
		// In a row, a line is a button 94 wide and as high as the row; in a list, it is as wide as
		// the window and a font height plus 6 high.
		line.setBounds(0, 0, window.isHorizontal() ? 94 : window.getW(), window.isHorizontal() ? window.getH() : Utilities.FONT.getHeight() + 6);
		line.setText(text);
		line.setEventType(event);
		line.setObj(obj);
		line.setButton(window.isHorizontal());
		window.add(line);
		return line;
	}

	/** The mailbox's categories, by its tabs 4501 on: player, task, trade, system, returned, battle, sent. */
	public static final int[] MAIL_TYPES = { Mail.MAIL_TYPE_PLAYER, Mail.MAIL_TYPE_TASK, Mail.MAIL_TYPE_MONEY,
			Mail.MAIL_TYPE_SERVICE | Mail.MAIL_TYPE_SYSTEM, Mail.MAIL_TYPE_BACK | Mail.MAIL_TYPE_RECEIPT, Mail.MAIL_TYPE_BATTLE,
			Mail.MAIL_TYPE_SEND };
	/**
	 * Indexed by sendType - 1, so sendType runs from 1 to 3.
	 */
	private static final String[] MAIL_SEND_TYPES = { "按ID", "按名字", "按UID" };

	/** Fills a row window with a button for each name, firing its event. */
	private static void setButtons(GWindow window, Vector names, Vector events) {
		window.takeAway();
		for (int i = 0; i < names.size(); i++) {
			GLabel button = new GLabel();
			// The buttons share the row's width equally. For example, six names in a window 240
			// wide give 40 each; with no names the loop never runs, so there is no division by
			// zero.
			button.setBounds(0, 0, window.getW() / names.size(), window.getH());
			button.setText((String) names.elementAt(i));
			button.setButton(true);
			button.setEventType(((Integer) events.elementAt(i)).intValue());
			window.add(button);
		}
	}

	/** The mailbox (UI 45, Mail's sub type 2) at its first category's first page. */
	public static void createMailListUI() {
		UIHandler ui = createUIFromXML(45);
		UIObject uiObj = UIObject.getUIObj(ui);
		// The mailbox opens on the first category, whose mail type is kept in intValue1 for
		// paging.
		uiObj.intValue1 = MAIL_TYPES[0];
		uiObj.setPageDisplayNum(8);
		ui.open(null, 2, null);
		uiObj.getFirstPageData();
	}

	/** A mail read (UI 254, Mail's sub type 2): its text, money, items, choices and menu. */
	public static void createMailReceUI(Mail mail) {
		UIHandler ui = createUIFromXML(254);
		UIObject.getUIObj(ui).setMail(mail);
		((GLabel) ui.getGWidgetByEventType(25420)).setText(mail.title);
		((GLabel) ui.getGWidgetByEventType(25421)).setText((mail.isTypeBit(Mail.MAIL_TYPE_SEND) ? "收件人：" : "发件人：")
				+ mail.getToName() + "  " + mail.datetime);
		StringBuffer money = new StringBuffer();
		String gift = Tool.getIconMoneyDesc(mail.money1, mail.money2, mail.money3, false);
		// The gift line is added only when isHasReqMoney returns false and there is a gift;
		// otherwise the buffer shows whatever isHasReqMoney put in it.
		if (!mail.isHasReqMoney(money) && gift.length() > 0) {
			money.append("赠送：").append(gift);
		}
		((GTextArea) ui.getGWidgetByEventType(25412)).setText(mail.getContent() + "\n" + money);
		// A null attachment array gives no rows, as the null check is part of each loop's
		// condition.
		for (int i = 0; mail.attachItem != null && i < mail.attachItem.length; i++) {
			addLine(ui.getGWindowByEventType(25430), mail.attachItem[i].getRewardDesc(), 25407, mail.attachItem[i]);
		}
		for (int i = 0; mail.selectItem != null && i < mail.selectItem.length; i++) {
			addLine(ui.getGWindowByEventType(25431), "可选：" + mail.selectItem[i].getRewardDesc(), 25407, mail.selectItem[i]);
		}
		Vector names = new Vector();
		Vector events = new Vector();
		Mail.getMailOperateMenu(mail, names, events);
		// The return button, id 99, closes the mail through fire's close rule.
		Tool.addChoiceMenu(names, "返回", events, 99);
		setButtons(ui.getGWindowByEventType(25450), names, events);
		ui.open(null, 2, null);
	}

	/** A mail to write (UI 254, Mail's sub type 2) to the player of that name, id or UID (sendType ProtocolDefine.MAIL_SEND_*). */
	public static void createMailSendUI(String toName, byte sendType) {
		UIHandler ui = createUIFromXML(254);
		Mail mail = new Mail();
		mail.setToName(toName);
		mail.sendType = sendType;
		UIObject.getUIObj(ui).setMail(mail);
		// The bag's item status is cleared before the bag is listed below, so no item starts out
		// marked as chosen.
		PlayerBag.clearBagAllItemStatus(GameWorld.myPlayer, 1);
		((GLabel) ui.getGWidgetByEventType(25420)).setText("写邮件");
		Vector names = new Vector();
		Vector events = new Vector();
		Tool.addChoiceMenu(names, "收件人", events, 25410);
		Tool.addChoiceMenu(names, "方式", events, 25411);
		Tool.addChoiceMenu(names, "内容", events, 25415);
		Tool.addChoiceMenu(names, "金钱", events, 25416);
		Tool.addChoiceMenu(names, "发送", events, 25406);
		Tool.addChoiceMenu(names, "返回", events, 99);
		setButtons(ui.getGWindowByEventType(25450), names, events);
		updateMailSendUI(ui);
		ui.open(null, 2, null);
	}

	/** The mail being written as it now is: the receiver, text, money, attachments and the bag's items (25414 adds or takes one off). */
	public static void updateMailSendUI(UIHandler ui) {
		Mail mail = ui.getUIObject().getMail();
		((GLabel) ui.getGWidgetByEventType(25421)).setText("收件人：" + mail.getToName(true) + " (" + MAIL_SEND_TYPES[mail.sendType - 1] + ")");
		((GTextArea) ui.getGWidgetByEventType(25412)).setText(mail.getContent(true) + "\n赠送："
				+ Tool.getIconMoneyDesc(mail.money1, mail.money2, mail.money3, false) + "\n收费："
				+ Tool.getIconMoneyDesc(mail.reqMoney1, mail.reqMoney2, mail.reqMoney3, false));
		GWindow attached = ui.getGWindowByEventType(25430);
		// Both lists are rebuilt on each update, so adding or taking off an attachment shows at
		// once.
		attached.takeAway();
		for (int i = 0; mail.attachItem != null && i < mail.attachItem.length; i++) {
			// Empty attachment slots are skipped, but the rows keep the order of the slots.
			if (mail.attachItem[i] != null) {
				addLine(attached, "附件：" + mail.attachItem[i].getRewardDesc(), 25414, mail.attachItem[i]);
			}
		}
		GWindow bagWindow = ui.getGWindowByEventType(25431);
		bagWindow.takeAway();
		PlayerBag bag = GameWorld.myPlayer.bag;
		// Bag places run from BAG_START through bagEnd, both included; a missing bag lists
		// nothing.
		for (int pos = PlayerBag.BAG_START; bag != null && pos <= bag.bagEnd; pos++) {
			Item item = bag.getItem(pos);
			if (item != null) {
				addLine(bagWindow, (item.isMailSelect() ? "[已选] " : "") + item.getRewardDesc(), 25414, item);
			}
		}
	}

	/**
	 * The disciple's screen (UI 63) on its base tab. key is what its values are asked by (see
	 * GameWorld.doPetAttributeGet); the sub type tells whose it is and what may be done (0 and 4 the
	 * player's own, 5 a mail's attachment).
	 */
	public static void createPetInfoUI(MyPet pet, UIHandler parent, Object[] key, byte subType) {
		UIHandler ui = createUIFromXML(63);
		UIObject obj = new UIObject(ui);
		obj.setPlayer(pet);
		// The key is kept in tempObjArray, where the pet's screen finds it when asking for values.
		obj.tempObjArray = key;
		ui.open(new PlayerInfoUIAction(pet), subType, parent);
		PlayerInfoUIAction.updateDataToPetMerInfoUI(ui, pet, 6301, true);
		PlayerInfoUIAction.updateMerOpeMenu(ui, pet);
	}

	/** The random box of a mail (UI 255): boxNum boxes (events 25510 on), one to pick; id is the mail's. */
	public static void createRandomBoxUI(Mail mail, Item item, byte boxNum, long id, byte subType) {
		UIHandler ui = createUIFromXML(255);
		UIObject uiObj = UIObject.getUIObj(ui);
		uiObj.setMail(mail);
		uiObj.setItem(item);
		Vector names = new Vector();
		Vector events = new Vector();
		for (int i = 0; i < boxNum; i++) {
			// Box i fires 25510 + i; for example, three boxes fire 25510, 25511 and 25512.
			Tool.addChoiceMenu(names, "宝箱" + (i + 1), events, 25510 + i);
		}
		setButtons(ui.getGWindowByEventType(25502), names, events);
		ui.open(null, subType, null);
	}

	/** The tower screen (layout 220): the player's tower state, fetched anew, the reward of the next level and its guardian. */
	public static void createTowerBattleUI() {
		TowerBattle view = new TowerBattle();
		// doTowerBattleEnter fills the view; when it fails, no screen is made.
		if (!TowerBattle.doTowerBattleEnter(view)) {
			return;
		}
		// The text drops the first character of the reward string before showing it.
		UIHandler ui = createUIFromXML(UI_TOWER);
		((GTextArea) ui.getGWidgetByEventType(EVENT_TOWER_TEXT)).setText(PowerString.makeItemSmallIconString("排名：" + view.rankPosition + "\n历史最高：" + view.topLevel
				+ "层\n当前：第" + view.nowLevel + "层\n剩余挑战次数：" + view.freeCount + "\n\n" + TowerBattle.doChallengeRewardStr(view).substring(1)));
		((GGameIcon) ui.getGWidgetByEventType(EVENT_TOWER_GUARD)).setSprite(view.monster.getPlayerSprite());
		// Sub type 0: the tower screen is told apart only by its UI type.
		ui.open(null, 0, null);
	}

	/** Shows or hides the figure that comes down while the player blesses. */
	public static void showBlessSprite(UIHandler ui, boolean isShow) {
		GGameIcon figure = (GGameIcon) ui.getGWidgetByEventType(7611);
		// A new sprite is made at each call, even when the figure is only being hidden.
		figure.setSprite(GameSprite.createWorkerSprite(0, false));
		figure.setShow(isShow);
		// The repaint is asked for at once so the figure shows or goes without waiting for the
		// next frame.
		GameCanvas.repaintNow();
	}

	/** The arena ranking's page: the column titles, a row per player and the player's own row, of the rank type in intValue1. */
	public static void updateAreanSortUI(UIHandler ui, boolean isInit) {
		UIObject uiObject = ui.getUIObject();
		int type = uiObject.intValue1;
		String timeTitle = Arena.getTimeTitle(type);
		setText(ui, 5205, "排名  名字  积分  " + timeTitle);
		Vector list = uiObject.getCurObjList();
		Vector texts = new Vector();
		for (int i = 0; i < list.size(); i++) {
			Arena arena = (Arena) list.elementAt(i);
			// getIndex turns the row's place on the page into its rank over all pages.
			texts.addElement(uiObject.getIndex(i) + "  " + arena.name + "  " + arena.integral + "  " + arena.getTime(type));
		}
		setListRows(ui, 5206, texts, list, 5207);
		// The UIObject's object holds one {rank, score, time} triple per rank type, indexed by
		// intValue1.
		int[] mine = ((int[][]) uiObject.object)[type];
		setText(ui, 5208, "我的排名：" + mine[0] + "  积分：" + mine[1] + "  " + timeTitle + "：" + mine[2]);
	}

	/** A row per winner of the page (name and time), whose detail 7702 shows. */
	public static void updateBlessHistoryList(UIHandler ui, Vector list, boolean isInit) {
		Vector texts = new Vector();
		Vector details = new Vector();
		for (int i = 0; i < list.size(); i++) {
			// A history row holds the name at index 0, the time at 1 and the detail at 2; only the
			// detail goes with the row.
			String[] row = (String[]) list.elementAt(i);
			texts.addElement(row[0] + "  " + row[1]);
			details.addElement(row[2]);
		}
		setListRows(ui, 7701, texts, details, 7702);
	}

	/** The bless's state: the prize pool and item, today's piety, the free blesses left, the prices and the blessings that can be had. */
	public static void updateBlessUI(UIHandler ui) {
		Bless bless = (Bless) ui.getUIObject().object;
		setText(ui, 7601, "明王祈福  " + bless.getDateTime());
		setText(ui, 7602, "奖品：" + (bless.getItem().name == null ? "无" : bless.getItemInfo()));
		StringBuffer sb = new StringBuffer("奖池：");
		sb.append(GameText.STR_MONEY2_ICON_TEXT).append(bless.getMoney2()).append(' ').append(GameText.STR_MONEY3_ICON_TEXT).append(bless.getMoney3());
		sb.append(bless.isBlessNever() ? "\n今日尚未祈福" : "\n今日最高虔诚：" + bless.getMaxPiety());
		// A full day wins over the free count, and a negative free count shows nothing.
		sb.append(bless.isOverCount() ? "\n今日祈福次数已满" : bless.getFreeCount() >= 0 ? "\n免费祈福剩余：" + bless.getFreeCount() + "次" : "");
		sb.append("\n声望祈福：" + bless.getPayMoney2() + GameText.STR_MONEY2 + "  铜钱祈福：" + bless.getPayMoney3() + GameText.STR_MONEY3);
		setText(ui, 7603, sb.toString());
		sb = new StringBuffer("虔诚度：");
		for (int i = 0; i < 5; i++) {
			// Five piety steps are listed, and the one at CURRENT_PIETY is coloured red.
			String piety = bless.getPietys(i) + " ";
			sb.append(i == Bless.CURRENT_PIETY ? PowerString.makeColorString(piety, 0xff4040) : piety);
		}
		setText(ui, 7604, sb.toString());
		// Each bless button shows only while it can be used.
		ui.getGWidgetByEventType(7609).setShow(!bless.isOverCount());
		ui.getGWidgetByEventType(7608).setShow(!bless.isNoMoney2Bless());
		ui.getGWidgetByEventType(7610).setShow(!bless.isNoMoney3Bless());
		// The buttons may have changed, so the focus starts again from the first one.
		ui.getGWindowByEventType(7606).setFirstFocus();
		showBlessSprite(ui, false);
	}

	/** UI 118: the costs, the page of countries to attack and the country's armies, the chosen ones marked. */
	public static void updateCityFightCountryAttack(UIHandler ui, boolean isInit) {
		CityFight army = ui.getUIObject().getCityFight();
		((GTextArea) ui.getGWidgetByEventType(11801)).setText("军令书:" + army.bookNum + " (每次进攻消耗" + army.needBookNum + ")\n军力值:" + army.armyValue
				+ " (每支军队消耗" + army.needArmyValue + ")\n最多出征:" + (army.armyMax == CityFight.ARMY_MAX_NO_LIMIT ? "不限" : String.valueOf(army.armyMax)));
		GWindow window = ui.getGWindowByEventType(11802);
		// Both lists keep their focus across the refill through clearLines and setPrevFocus.
		int focus = clearLines(window);
		Vector rows = ui.getUIObject().getCurObjList();
		for (int i = 0; rows != null && i < rows.size(); i++) {
			City city = (City) rows.elementAt(i);
			addLine(window, city.countryName + "  驻守" + city.defendMember + "  占有" + city.getHaveRate(), 11806, city);
		}
		window.setPrevFocus(focus);
		window = ui.getGWindowByEventType(11803);
		focus = clearLines(window);
		for (int i = 0; i < army.countryArmyList.size(); i++) {
			ObjectData data = (ObjectData) army.countryArmyList.elementAt(i);
			// The focus flag on a line marks the armies already chosen, not the keyboard focus.
			addLine(window, data.str0, 11807, data).setFocus(data.byte0 == CityFight.ARMY_STATUS_SELECTED);
		}
		window.setPrevFocus(focus);
	}

	/** UI 115: the page of a country's members in the fight. */
	public static void updateCityFightCountryUI(UIHandler ui, boolean isInit) {
		GWindow window = ui.getGWindowByEventType(11502);
		int focus = clearLines(window);
		Vector rows = ui.getUIObject().getCurObjList();
		for (int i = 0; rows != null && i < rows.size(); i++) {
			ObjectData member = (ObjectData) rows.elementAt(i);
			addLine(window, member.str0 + "  Lv" + member.byte0, 11503, member);
		}
		window.setPrevFocus(focus);
	}

	/** UI 111: the tab's status text, its page of rows (a soldier's opens its info) and its buttons. */
	public static void updateCityFightUI(UIHandler ui, boolean isInit) {
		UIObject obj = ui.getUIObject();
		CityFight cf = obj.getCityFight();
		String status = "选择城池查看它的奖励";
		GWindow buttons = ui.getGWindowByEventType(11109);
		// The buttons are rebuilt for each tab, so the old focus is dropped and the first button
		// gets it below.
		clearLines(buttons);
		switch (cf.tabEvent) {
		case 11102:
			addLine(buttons, "平民奖", 11117, null);
			addLine(buttons, "高级奖", 11118, null);
			break;
		case 11103:
			status = "城池:" + cf.cityName + "\n占领国:" + cf.countryName + " 人数:" + cf.countryMember + "\n占有率:" + cf.getHaveRate() + " 驻守:" + cf.defendMember
					+ "\n疲劳:" + cf.weary + " 进攻:" + cf.getAttackTime() + " 驻守:" + cf.getGuardTime();
			addLine(buttons, "进攻", 11119, null);
			addLine(buttons, "驻守", 11110, null);
			addLine(buttons, "说明", 11111, null);
			addLine(buttons, "国家出征", 11115, null);
			addLine(buttons, "参战人员", 11120, null);
			break;
		case 11104:
			status = "招募付款:" + (cf.consumeMoneyType == CityFight.CONSUME_MONEY_TYPE_COUNTRY ? "国家" : "个人") + "\n国家铜钱:" + cf.countryMoney1 + " 金币:"
					+ cf.countryMoney2 + " 军魂:" + cf.countryMoney3 + "\n军力值:" + cf.armyValue;
			addLine(buttons, obj.intValue1 == CityFight.ARMY_LIST_TYPE_SHOP ? "我的士兵" : "招募士兵", 11112, null);
			addLine(buttons, "付款方", 11113, null);
			// The recruit tab lists soldiers in its own window, through updateShopMapArmyUI.
			updateShopMapArmyUI(ui, isInit);
			break;
		case 11105:
			status = "占领国:" + cf.countryName + " 人数:" + cf.countryMember + "\n占有率:" + cf.getHaveRate() + " 驻守:" + cf.defendMember;
			break;
		}
		((GTextArea) ui.getGWidgetByEventType(11107)).setText(status);
		buttons.setFirstFocus();
		// The recruit tab stops here because its rows are already filled; the shared list window
		// is left as it was.
		if (cf.tabEvent == 11104) {
			return;
		}
		GWindow window = ui.getGWindowByEventType(11108);
		int focus = clearLines(window);
		Vector rows = obj.getCurObjList();
		for (int i = 0; rows != null && i < rows.size(); i++) {
			Object row = rows.elementAt(i);
			String text;
			// Result rows, win or loss, come as ObjectData on any tab; city rows read differently
			// on the base tab.
			if (row instanceof ObjectData) {
				ObjectData info = (ObjectData) row;
				text = (info.byte0 == CityFight.STATUS_WIN ? "胜 " : "败 ") + info.str0 + " " + info.str1;
			} else if (cf.tabEvent == 11102) {
				City city = (City) row;
				text = city.cityName + "  " + (City.isCanSee(city) ? city.countryName : "无") + "  " + city.getFightTime();
			} else {
				City city = (City) row;
				text = city.countryName + "  驻守" + city.defendMember + "  占有" + city.getHaveRate();
			}
			addLine(window, text, 11124, row);
		}
		window.setPrevFocus(focus);
	}

	/** The combine shop's rows of this page, and the materials of the first. */
	public static void updateCombinShopUI(UIHandler ui, boolean isInit) {
		updateDataToShopItemUI(ui, isInit);
		// The description follows the row focused after the refill, or is emptied when the page
		// has no rows.
		GWidget row = ui.getGWindowByEventType(EVENT_COMBIN_LIST).focusWidget;
		updateCombinDesc(ui, row == null ? null : (ShopItem) row.getObj());
	}

	/** What the combine asks for (the materials against those in the bag) and what it gives. */
	public static void updateCombinDesc(UIHandler ui, ShopItem item) {
		((GTextArea) ui.getGWidgetByEventType(EVENT_COMBIN_DESC)).setText(item == null ? "" : item.getCombinDesc(GameWorld.myPlayer, true));
	}

	/** A country's people (UI 104): the country's name over them, each with level and rank. */
	public static void updateCountryInfoUI(UIHandler ui, boolean isInit) {
		((GLabel) ui.getGWidgetByEventType(10402)).setText(ui.obj.getCountry().name);
		Vector rows = ui.obj.getCurObjList();
		String[] texts = new String[rows.size()];
		// One text per row of the current page, passed on to setPageListRows, which pairs each
		// text with its row object.
		for (int i = 0; i < texts.length; i++) {
			Player player = (Player) rows.elementAt(i);
			texts[i] = player.name + " Lv" + player.level + " " + player.getCountryRankStr();
		}
		setPageListRows(ui, texts);
	}

	/** The countries (UI 101), each with its king and people. */
	public static void updateCountryStatusUI(UIHandler ui, boolean isInit) {
		Vector rows = ui.obj.getCurObjList();
		String[] texts = new String[rows.size()];
		for (int i = 0; i < texts.length; i++) {
			Country country = (Country) rows.elementAt(i);
			texts[i] = country.name + " 国王:" + country.kingName + " 人数:" + country.peopleNum;
		}
		setPageListRows(ui, texts);
	}

	/** The achievements (UI 58): name, whether it is reached, and what it asks for. */
	public static void updateDataToAchieveListUI(UIHandler ui, Vector rows, boolean isInit) {
		String[] texts = new String[rows.size()];
		for (int i = 0; i < texts.length; i++) {
			Achieve achieve = (Achieve) rows.elementAt(i);
			texts[i] = achieve.name + (achieve.isDone ? "[已达成] " : "[未达成] ") + achieve.info;
		}
		setPageListRows(ui, texts);
	}

	/** A shop of the exchange (UI 88): its goods. */
	public static void updateDataToGoodShopInside(UIHandler ui) {
		Vector rows = ui.obj.getCurObjList();
		String[] texts = new String[rows.size()];
		for (int i = 0; i < texts.length; i++) {
			texts[i] = getGoodsText((ShopItem) rows.elementAt(i));
		}
		setPageListRows(ui, texts);
	}

	/** The exchange (UI 82): its tab marked; the shops of tab 8202, the goods or orders of the others. */
	public static void updateDataToGoodsUI(UIHandler ui, boolean isInit) {
		// Tabs missing from a layout are skipped; only the active tab's label is marked.
		for (int tab = 8202; tab <= 8206; tab++) {
			GLabel label = (GLabel) ui.getGWidgetByEventType(tab);
			if (label != null) {
				label.setFocus(tab == ui.obj.getGoods().tabEvent);
			}
		}
		Vector rows = ui.obj.getCurObjList();
		String[] texts = new String[rows.size()];
		for (int i = 0; i < texts.length; i++) {
			Object row = rows.elementAt(i);
			// The shops tab lists Goods with their item count, the others list ShopItems.
			texts[i] = row instanceof Goods ? ((Goods) row).name + "（" + ((Goods) row).goodsList.size() + "件）" : getGoodsText((ShopItem) row);
		}
		setPageListRows(ui, texts);
	}

	private static String getGoodsText(ShopItem item) {
		// Items with STATUS_DEL set get a supplied mark after the price.
		return item.getNameInfo() + " X " + item.quantity + " " + item.getMoneyString() + (item.isStatusBit(Item.STATUS_DEL) ? " 已供应" : "");
	}

	/** Rows a page of the list screens that UIObject pages. */
	private static final int PAGE_LIST_SIZE = 8;

	/**
	 * A list screen of that layout (its UI type) that UIObject pages, shown, with
	 * UIAction.doPageListEvent as its handler; the caller sets what it lists and asks for the first
	 * page.
	 */
	public static UIObject createPageListUI(int type) {
		// The shared list layouts use UIAction.PAGE_LIST as their sub type and eight rows a page.
		return createPageListUI(type, UIAction.PAGE_LIST, PAGE_LIST_SIZE, null);
	}

	/** A list screen of that layout that UIObject pages, pageSize rows a page, shown over parent with UIAction handling it by subType; its UIObject, to set and load. */
	public static UIObject createPageListUI(int type, int subType, int pageSize, UIHandler parent) {
		UIHandler ui = createUIFromXML(type);
		UIObject obj = new UIObject(ui);
		obj.setPageDisplayNum(pageSize);
		// The layer is open before the UIObject is returned, so the caller's first page request
		// finds it on the stack.
		ui.open(null, subType, parent);
		return obj;
	}

	/** The page's rows in the list window (event type * 100 + 1), wrapped as setListRows does; a row fires the window's event and holds its row object. */
	private static void setPageListRows(UIHandler ui, String[] texts) {
		Vector rows = new Vector();
		for (int i = 0; i < texts.length; i++) {
			rows.addElement(texts[i]);
		}
		// The window and its rows use the same id. For example, UI 104 lists into 10401 and its
		// rows fire 10401.
		setListRows(ui, ui.type * 100 + 1, rows, ui.obj.getCurObjList(), ui.type * 100 + 1);
	}

	/** The mailbox's page: a row for each mail (4511) with its mark; taking all (4520) only where the category has it. */
	public static void updateDataToMailListUI(UIHandler ui, Vector mails) {
		GWindow list = ui.getGWindowByEventType(4510);
		list.takeAway();
		for (int i = 0; i < mails.size(); i++) {
			Mail mail = (Mail) mails.elementAt(i);
			addLine(list, mail.title + " " + mail.getStatusDesc(), 4511, mail);
		}
		// The take-all button is shown or hidden by the category in intValue1, on each page.
		ui.getGWidgetByEventType(4520).setShow(Mail.isAllAttach(ui.getUIObject().intValue1));
	}

	/** The mercenary list's page (UI 60): one row (6002) per mercenary of the page, its name, level and state. */
	public static void updateDataToMercenaryListUI(UIHandler ui, boolean isInit) {
		GWindow list = ui.getGWindowByEventType(6001);
		Vector mercenaries = ui.getUIObject().getCurObjList();
		list.takeAway();
		// A null page lists no mercenaries rather than failing.
		for (int i = 0; mercenaries != null && i < mercenaries.size(); i++) {
			Mercenary mercenary = (Mercenary) mercenaries.elementAt(i);
			addLine(list, mercenary.getName() + "  " + mercenary.getLevel() + "级  " + (mercenary.isFight() ? "出战" : "休息"), 6002, mercenary);
		}
		list.setFirstFocus();
	}

	/** The albums' page (UI 67): one row (6702) per album, holding its owner. */
	public static void updateDataToPhotoAlbumsListUI(UIHandler ui, Vector albums) {
		GWindow list = ui.getGWindowByEventType(6701);
		list.takeAway();
		for (int i = 0; albums != null && i < albums.size(); i++) {
			Player owner = (Player) albums.elementAt(i);
			// The row holds the owner, so choosing it knows whose album to open.
			addLine(list, owner.getName() + "的相册", 6702, owner);
		}
		list.setFirstFocus();
	}

	/** An album's comments (UI 68), under its owner's name and the photo viewed, if one is. */
	public static void updateDataToPhotoCommentListUI(UIHandler ui, Vector comments, boolean isInit) {
		UIObject obj = ui.getUIObject();
		((GLabel) ui.getGWidgetByEventType(6803)).setText(obj.getModel().getName() + "的相册" + (obj.getPhoto() == null ? "" : "：" + obj.getPhoto().name));
		GWindow list = ui.getGWindowByEventType(6801);
		list.takeAway();
		for (int i = 0; comments != null && i < comments.size(); i++) {
			addLine(list, (String) comments.elementAt(i), 6802, null);
		}
		list.setFirstFocus();
	}

	/** The player's relations (UI 74): name and job. */
	public static void updateDataToRelationListUI(UIHandler ui, Vector rows) {
		String[] texts = new String[rows.size()];
		for (int i = 0; i < texts.length; i++) {
			ListPlayer player = (ListPlayer) rows.elementAt(i);
			texts[i] = player.name + " " + Define.getJobString(player.job);
		}
		setPageListRows(ui, texts);
	}

	/** The shop's rows of this page (list type*100+5, rows type*100+6): an item with its price, or with its count on the sell tab; and the player's money. */
	public static void updateDataToShopItemUI(UIHandler ui, boolean isInit) {
		// For example, shop 35 lists into 3505 and its rows fire 3506; combine shop 56 uses 5605
		// and 5606.
		GWindow list = ui.getGWindowByEventType(ui.type * 100 + 5);
		// The focused index is kept across the refill so that paging keeps the cursor at the same
		// row.
		int focus = list.focusIndex;
		list.takeAway();
		Vector rows = ui.obj.getCurObjList();
		for (int i = 0; i < rows.size(); i++) {
			Item item = (Item) rows.elementAt(i);
			GLabel row = new GLabel();
			row.setBounds(0, 0, list.getW(), Utilities.FONT.getHeight() + 10);
			// A ShopItem shows its price, and any other Item, such as one in the player's bag on
			// the sell tab, shows its count.
			row.setText(item.getNameInfo(true) + " " + (item instanceof ShopItem ? ((ShopItem) item).getMoneyString() : "X " + item.quantity));
			row.setEventType(ui.type * 100 + 6);
			row.setObj(item);
			list.add(row);
		}
		list.setPrevFocus(focus);
		UITool.updateDataToPlayerMoney(ui);
	}

	/**
	 * The shop screen of an NPC's shop (UI 35, its tabs those of Define.ITEM_SHOP_TAB) or of a
	 * combine shop (UI 56), paged from the goods held here; nothing when the goods do not come.
	 */
	public static void createItemShopUI(short shopId, String title) {
		Vector goods = GameWorld.getShopItemList(shopId);
		if (goods == null) {
			return;
		}
		// The shop id is set before the screen is built, for use in the shop's later actions.
		GameWorld.shopID = shopId;
		// A combine shop id gets layout 56; any other shop gets layout 35.
		UIHandler ui = createUIFromXML(Define.isComposeShop(shopId) ? UI_COMBIN_SHOP : UI_SHOP);
		((GLabel) ui.getGWidgetByEventType(ui.type * 100 + 1)).setText(title);
		// Only the NPC shop has tabs, and their labels are numbered from type*100+3, such as 3503
		// for the first.
		for (int i = 0; ui.type == UI_SHOP && i < Define.ITEM_SHOP_TAB[0].length; i++) {
			((GLabel) ui.getGWidgetByEventType(ui.type * 100 + 3 + i)).setText(Define.ITEM_SHOP_TAB[0][i]);
		}
		UIObject uiObj = UIObject.getUIObj(ui);
		uiObj.tempObjList = goods;
		// The goods are already here, so the pages are cut from this list rather than asked for.
		uiObj.setPageClientData(true);
		uiObj.setPageDisplayNum(SHOP_PAGE_NUM);
		uiObj.setPageObjList(goods);
		ui.open(null, ui.type, null);
		uiObj.getFirstPageData();
	}

	/** The hero ranking (UI 90): the player's place, and the heroes by their place over all pages. */
	public static void updateHeroRankUI(UIHandler ui, boolean isInit) {
		int rank = ui.obj.getHeroRank().rank;
		((GLabel) ui.getGWidgetByEventType(9002)).setText(rank > 0 ? "我的排名：" + rank : "我的排名：未上榜");
		Vector rows = ui.obj.getCurObjList();
		String[] texts = new String[rows.size()];
		for (int i = 0; i < texts.length; i++) {
			HeroRank hero = (HeroRank) rows.elementAt(i);
			texts[i] = ui.obj.getIndex(i) + ". " + hero.name + " Lv" + hero.level;
		}
		setPageListRows(ui, texts);
	}

	/** The players near by (UI 37): name, level and job. */
	public static void updateNearPlayerUI(UIHandler ui, boolean isInit) {
		Vector rows = ui.obj.getCurObjList();
		String[] texts = new String[rows.size()];
		for (int i = 0; i < texts.length; i++) {
			Player player = (Player) rows.elementAt(i);
			texts[i] = player.name + " Lv" + player.level + " " + Define.getJobString(player.job);
		}
		setPageListRows(ui, texts);
	}

	/**
	 * The page of soldiers in the list window (event type x 100 + 8, each row firing type x 100 + 24):
	 * those to recruit with their price (intValue1 0 or 3), or the player's own with their mode and hp;
	 * a dismissed one is left out.
	 */
	public static void updateShopMapArmyUI(UIHandler ui, boolean isInit) {
		UIObject obj = ui.getUIObject();
		// Both the shop list type and list type 3 show prices.
		boolean isShop = obj.intValue1 == CityFight.ARMY_LIST_TYPE_SHOP || obj.intValue1 == 3;
		GWindow window = ui.getGWindowByEventType(ui.getType() * 100 + 8);
		int focus = clearLines(window);
		Vector rows = obj.getCurObjList();
		for (int i = 0; rows != null && i < rows.size(); i++) {
			MapArmy army = (MapArmy) rows.elementAt(i);
			// Rows whose tab status has bit 64 set are skipped, so a page can show fewer rows than
			// its size.
			if (army.isTabStatus(64)) {
				continue;
			}
			StringBuffer text = new StringBuffer(army.getName()).append(" Lv").append(army.getLevel()).append("  ");
			if (isShop) {
				// Only the currencies with a price above zero are shown.
				text.append(army.money1 > 0 ? army.money1 + GameText.STR_MONEY1_ICON_TEXT + " " : "").append(army.money2 > 0 ? army.money2 + GameText.STR_MONEY2_ICON_TEXT + " " : "")
						.append(army.money3 > 0 ? army.money3 + GameText.STR_MONEY3_ICON_TEXT + " " : "");
			} else {
				text.append(army.isFight() ? "出战" : "休息").append(" HP").append(army.hp).append(" ");
			}
			// The cooldown text ends every row, in both list kinds.
			addLine(window, text.append(army.getCoolDownTime()).toString(), ui.getType() * 100 + 24, army);
		}
		window.setPrevFocus(focus);
	}

	/** The goods on the players' stalls (UI 42), each with its seller. */
	public static void updateStallListUI(UIHandler ui, boolean isInit) {
		Vector rows = ui.obj.getCurObjList();
		String[] texts = new String[rows.size()];
		for (int i = 0; i < texts.length; i++) {
			texts[i] = ((Model) ui.obj.tempObjList.elementAt(i)).name + "：" + getGoodsText((ShopItem) rows.elementAt(i));
		}
		setPageListRows(ui, texts);
	}

	/**
	 * The team boss stage's layout 200: the slots of window 20010 (slot p holds the legion of uiPos
	 * p: its icon and its level and groups left), the honour text 20008, and the places where the
	 * stage draws its numbers, right after the titles 20002 (time), 20004 (legions left) and 20006
	 * (score).
	 */
	public static void updateTeamBossUI(UIHandler ui, boolean isInit) {
		if (ui == null) {
			return;
		}
		TeamBoss teamBoss = ui.getUIObject().getTeamBoss();
		GWindow slots = ui.getGWindowByEventType(EVENT_TEAMBOSS_SLOTS);
		// One position per slot of the window, so the stage has as many boss places as the layout
		// has slots.
		teamBoss.bossXY = new int[slots.getChildNum()][];
		for (int pos = 0; pos < teamBoss.bossXY.length; pos++) {
			GWidget slot = slots.getJavaChild(pos);
			// Screen positions are stored, not positions in the parent, because the stage draws
			// over the layer itself.
			teamBoss.bossXY[pos] = new int[] { slot.getAbsX(), slot.getAbsY(), slot.getW(), slot.getH() };
			Boss boss = teamBoss.getBossByPos(pos);
			slot.setObj(boss);
			GContainer parts = (GContainer) slot;
			// Icons are set only once the image set is loaded; until then the slots show text
			// only.
			if (teamBoss.imageSet != null) {
				((GGameIcon) parts.getJavaChildByEvent(EVENT_TEAMBOSS_ICON)).setSprite(GameSprite.createSimplePngSprite(teamBoss.imageSet.getFrame(TeamBoss.getImgByBoss(boss))));
			}
			((GLabel) parts.getJavaChildByEvent(EVENT_TEAMBOSS_BOSS)).setText(boss == null ? null : boss.level + "级 剩" + boss.num + "组");
		}
		for (int i = 0; i < teamBoss.drawXY.length; i++) {
			// The titles are every other id from 20002: 20002, 20004, 20006.
			GWidget title = ui.getGWidgetByEventType(EVENT_TEAMBOSS_TIME + 2 * i);
			// The stage's numbers are drawn right after each title's right edge, on the title's
			// top line.
			teamBoss.drawXY[i][0] = title.getAbsX() + title.getW();
			teamBoss.drawXY[i][1] = title.getAbsY();
		}
		((GTextArea) ui.getGWidgetByEventType(EVENT_TEAMBOSS_TEXT)).setText(teamBoss.getIntegralInfo());
	}

	/** The world draws the player's values as they are: showing them anew is a repaint. */
	public static void updateWorldIconPoint() {
		// Nothing here is cached, so a repaint is all that is needed.
		GameCanvas.repaintNow();
	}

	public static void updateWorldPlayerInfoUI() {
		GameCanvas.repaintNow();
	}
}
