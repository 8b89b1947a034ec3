package com.hz.ui;

import com.hz.actor.MyPet;
import com.hz.common.Utilities;
import com.hz.actor.MapArmy;
import com.hz.core.Bless;
import com.hz.core.City;
import com.hz.core.CityFight;
import com.hz.core.CityFightCountry;
import com.hz.core.ObjectData;
import com.hz.core.Item;
import com.hz.core.Mail;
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
import com.hz.main.WorldMessage;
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
	/** The widget kinds of the layout files, by element name. */
	private static final String[] KINDS = { "ui", "container", "linepanel", "window", "label", "button", "textarea", "icon", "gameicon", "bar" };
	private static final Vector layers = new Vector();

	protected GWidget actionGWidget;
	protected UIListener listener;
	protected UIObject obj;
	protected UIHandler parent;
	private final int type;
	private int subType;
	private int statusFlag;
	private GContainer frame;
	/** Every widget of the layer with an event id, also those taken off the frame for a while. */
	private final Hashtable widgets = new Hashtable();
	private GWindow focusWindow;
	/** Where the pointer went down (-1 when it is up), and where it was at the last drag. */
	private int pressY = -1;
	private int dragY;

	private UIHandler(int type) {
		this.type = type;
	}

	/** Hands a key to the top layer; false when no layer is open, so that the world gets it. */
	public static boolean dispatchKey(int key) {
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

	/** Draws the open layers over the world, bottom to top, and the world's messages over them. */
	public static void drawAllUI(Graphics g) {
		for (int i = 0; i < layers.size(); i++) {
			((UIHandler) layers.elementAt(i)).draw(g);
		}
		WorldMessage.draw(g);
	}

	private static UIHandler getTopUI() {
		return layers.isEmpty() ? null : (UIHandler) layers.lastElement();
	}

	/** The layer of this type nearest the top, or null. */
	public static UIHandler getUIByType(int uiType) {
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
		InputStream in = UIHandler.class.getResourceAsStream("/ui/" + layout + ".xml");
		if (in == null) {
			throw new IllegalArgumentException("no layout " + layout);
		}
		UIHandler ui = new UIHandler(layout);
		try {
			KXmlParser parser = new KXmlParser();
			parser.setInput(in, "UTF-8");
			parser.nextTag();
			ui.frame = (GContainer) ui.readWidget(parser, null);
			in.close();
		} catch (Exception e) {
			throw new IllegalArgumentException("layout " + layout + ": " + e.getMessage());
		}
		return ui;
	}

	private GWidget readWidget(KXmlParser parser, GContainer container) throws Exception {
		GWidget widget;
		int kind = 0;
		while (kind < KINDS.length && !KINDS[kind].equals(parser.getName())) {
			kind++;
		}
		switch (kind) {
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
		int w = getAttribute(parser, "w", container == null ? GameCanvas.SCREEN_WIDTH : container.getW(), 10);
		int h = getAttribute(parser, "h", container == null ? GameCanvas.SCREEN_HEIGHT : container.getH(), 10);
		widget.setBounds(getAttribute(parser, "x", container == null ? (GameCanvas.SCREEN_WIDTH - w) / 2 : 0, 10),
				getAttribute(parser, "y", container == null ? (GameCanvas.SCREEN_HEIGHT - h) / 2 : 0, 10), w, h);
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
			widgets.put(new Integer(widget.getEventType()), widget);
		}
		if (container != null) {
			container.add(widget);
		}
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			readWidget(parser, (GContainer) widget);
		}
		return widget;
	}

	private static int getAttribute(KXmlParser parser, String name, int defaultValue, int radix) {
		String value = parser.getAttributeValue(null, name);
		return value == null ? defaultValue : Integer.parseInt(value, radix);
	}

	/** Lets this layer find the widgets of another one (a part built from its own layout) by event id. */
	public void addEventGWidget(UIHandler other) {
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
		statusFlag = on ? statusFlag | bit : statusFlag & ~bit;
	}

	/** Puts the layer on top of the open ones unless it is open already; its widgets are drawn as they now are. */
	public void show() {
		if (!layers.contains(this)) {
			layers.addElement(this);
		}
		getFocusWindow();
	}

	public void close() {
		layers.removeElement(this);
	}

	/** Asks the top layer's listener to close it. */
	public static void closeTopUI() {
		UIHandler top = getTopUI();
		if (top != null && top.listener != null) {
			top.listener.processLayerClose(top);
		} else if (top != null) {
			top.close();
		}
	}

	public static void closeAllUI() {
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
		notifyLayerAction(widget.getEventType() == 99 ? 1 : 0);
	}

	/** Gives the focus of its window to the widget (to the row of the window that holds it). */
	public static void setWindowFoucsGWidget(GWidget widget) {
		GWindow window = widget.getParentWindow();
		if (window == null) {
			return;
		}
		window.setFocus(widget);
		for (int i = 0; i < layers.size(); i++) {
			UIHandler ui = (UIHandler) layers.elementAt(i);
			if (ui.getWindows(null).contains(window)) {
				ui.focusWindow = window;
			}
		}
	}

	private Vector getWindows(Vector textAreas) {
		Vector windows = new Vector();
		frame.collectWindows(windows, textAreas);
		return windows;
	}

	/** The window that gets the keys: the one that had them, else the first; its first row is focused if none is. */
	private GWindow getFocusWindow() {
		Vector windows = getWindows(null);
		if (!windows.contains(focusWindow)) {
			focusWindow = windows.isEmpty() ? null : (GWindow) windows.elementAt(0);
		}
		if (focusWindow != null && focusWindow.focusWidget == null) {
			focusWindow.setFirstFocus();
		}
		return focusWindow;
	}

	/**
	 * Fire and the left soft key fire the focused row; the right soft key asks to close (action 1).
	 * Up and down move through a list, then on to the windows before and after it, then scroll the
	 * text. Left and right move through a row of tabs or buttons, and are told to the listener as
	 * actions 2 and 3 with the focused widget (lists page with them).
	 */
	public void handleKey(int key) {
		GWindow window = getFocusWindow();
		switch (key) {
		case GameCanvas.KEY_FIRE:
		case GameCanvas.KEY_SOFT_LEFT:
			if (window != null && window.focusWidget != null) {
				fire(window.focusWidget);
			}
			break;
		case GameCanvas.KEY_SOFT_RIGHT:
			notifyLayerAction(1);
			break;
		case GameCanvas.KEY_LEFT:
		case GameCanvas.KEY_RIGHT:
			if (window != null && window.isHorizontal()) {
				window.moveFocus(key == GameCanvas.KEY_LEFT ? -1 : 1);
			}
			actionGWidget = window == null ? null : window.focusWidget;
			notifyLayerAction(key == GameCanvas.KEY_LEFT ? 2 : 3);
			break;
		case GameCanvas.KEY_UP:
		case GameCanvas.KEY_DOWN:
			int step = key == GameCanvas.KEY_UP ? -1 : 1;
			if (window != null && !window.isHorizontal() && window.moveFocus(step)) {
				break;
			}
			Vector textAreas = new Vector();
			Vector windows = getWindows(textAreas);
			int next = windows.indexOf(window) + step;
			if (window != null && next >= 0 && next < windows.size()) {
				focusWindow = (GWindow) windows.elementAt(next);
			} else if (!textAreas.isEmpty()) {
				((GTextArea) textAreas.elementAt(0)).scrollBy(step * Utilities.FONT.getHeight());
			}
			break;
		}
	}

	/** A tap fires the widget under it; a drag scrolls the window under it. */
	private void handlePointer(int type, int x, int y) {
		GWidget widget = frame.searchPressGWidget(x, y);
		if (type == GameCanvas.pointPressedFlag) {
			pressY = dragY = y;
		} else if (type == GameCanvas.pointDraggedFlag) {
			if (widget != null && widget.getParentWindow() != null) {
				widget.getParentWindow().scrollBy(y - dragY);
			}
			dragY = y;
		} else {
			boolean isTap = pressY < 0 || Math.abs(y - pressY) < 8;
			pressY = -1;
			if (isTap && widget != null) {
				setWindowFoucsGWidget(widget);
				fire(widget);
			}
		}
	}

	public void draw(Graphics g) {
		frame.draw(g);
	}

	/** The event ids of the dialogs' widgets. */
	private static final int EVENT_ALERT_TITLE = 201;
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
		private int value = -1;

		public void processLayerAction(UIHandler ui, int actionType) {
			if (actionType == 0 || actionType == 1) {
				int event = actionType == 0 ? ui.actionGWidget.getEventType() : 0;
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
		UIHandler ui = createDialog(UI_TWICE_SURE, EVENT_SURE_TITLE, title, EVENT_SURE_TEXT, text, subType);
		ui.show();
		return ui;
	}

	public static byte waitForTwiceSureUI(String title, String text) {
		return waitForTwiceSureUI(title, text, 0);
	}

	public static byte waitForTwiceSureUI(String title, String text, int subType) {
		return (byte) waitForTwiceSureUI(title, text, "确定", "取消", subType);
	}

	/**
	 * Asks, and waits on the game thread (which goes on with its frames meanwhile) for the answer: 1
	 * for the first button, 2 for the second, 0 when the dialog is closed. A null text hides its
	 * button.
	 */
	public static int waitForTwiceSureUI(String title, String text, String sureText, String cancelText, int subType) {
		UIHandler ui = createDialog(UI_TWICE_SURE, EVENT_SURE_TITLE, title, EVENT_SURE_TEXT, text, subType);
		setButtonText(ui.getGWidgetByEventType(EVENT_SURE), sureText);
		setButtonText(ui.getGWidgetByEventType(EVENT_CANCEL), cancelText);
		ui.show();
		Answer answer = (Answer) ui.listener;
		while (answer.value < 0 && layers.contains(ui)) {
			GameCanvas.runFrame();
			try {
				Thread.sleep(GameCanvas.FRAME_TIME);
			} catch (InterruptedException e) {
			}
		}
		return Math.max(0, answer.value);
	}

	private static void setButtonText(GWidget button, String text) {
		button.setShow(text != null);
		((GLabel) button).setText(text);
	}

	private static void setMenu(GWindow menu, String[] menus, Vector events) {
		menu.takeAway();
		for (int i = 0; i < menus.length; i++) {
			GLabel row = new GLabel();
			row.setBounds(0, 0, menu.getW(), Utilities.FONT.getHeight() + 6);
			row.setText(menus[i]);
			row.setEventType(((Integer) events.elementAt(i)).intValue());
			menu.add(row);
		}
		menu.setFirstFocus();
	}

	private UIHandler open(UIListener action, int subType, UIHandler parent) {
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
		int h = Math.min(menus.length * (Utilities.FONT.getHeight() + 6) + 8, GameCanvas.SCREEN_HEIGHT - 16);
		ui.frame.setBounds(ui.frame.getAbsX(), (GameCanvas.SCREEN_HEIGHT - h) / 2, ui.frame.getW(), h);
		menu.setBounds(4, 4, ui.frame.getW() - 8, h - 8);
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

	public static void createBlessHistoryListUI(UIHandler p0) {
		throw new IllegalStateException("not joined");
	}

	public static void createBlessRewardUI(UIHandler p0, Bless p1) {
		throw new IllegalStateException("not joined");
	}

	public static void createBlessUI(UIHandler p0) {
		throw new IllegalStateException("not joined");
	}

	/** The city war screen (UI 111, sub type 111): its tabs page through CityFight's lists, the base cities first. */
	public static void createCityFightUI() {
		UIHandler ui = createUIFromXML(111);
		UIObject obj = new UIObject(ui);
		obj.setCityFight(new CityFight());
		for (int tab = 11102; tab <= 11105; tab++) {
			obj.initMultiplePage(tab, 8, 0, null);
		}
		ui.open(null, 111, null);
		UIAction.doCityFightTab(ui, 11102);
	}

	/** The country attack (UI 118, sub type 118) with the country's armies: the countries to attack are paged. */
	public static void createCityFightCountryAttackUI(CityFight army, UIHandler parent) {
		UIHandler ui = createUIFromXML(118);
		UIObject obj = new UIObject(ui);
		obj.setCityFight(army);
		obj.setPageDisplayNum(6);
		ui.open(null, 118, parent);
		obj.getFirstPageData();
	}

	/** A soldier's info (UI 89, over the city war screen): its look (tab 8902), its fighting values (8903), its list's buttons. */
	public static void createMapArmyInfoUI(MapArmy army, UIHandler parent) {
		UIHandler ui = createUIFromXML(89);
		UIObject obj = new UIObject(ui);
		obj.setPlayer(army);
		obj.setMapArmy(army);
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
		int focus = window.focusIndex;
		window.takeAway();
		return focus;
	}

	/** Adds a line to the window (a button in a row of them) that fires event and holds obj. */
	private static GLabel addLine(GWindow window, String text, int event, Object obj) {
		GLabel line = new GLabel();
		line.setBounds(0, 0, window.isHorizontal() ? 94 : window.getW(), window.isHorizontal() ? window.getH() : Utilities.FONT.getHeight() + 6);
		line.setText(text);
		line.setEventType(event);
		line.setObj(obj);
		line.setButton(window.isHorizontal());
		window.add(line);
		return line;
	}

	public static void createMailReceUI(Mail p0) {
		throw new IllegalStateException("not joined");
	}

	public static void createMailSendUI(String p0, byte p1) {
		throw new IllegalStateException("not joined");
	}

	public static void createPetInfoUI(MyPet p0, UIHandler p1, Object[] p2, byte p3) {
		throw new IllegalStateException("not joined");
	}

	public static void createRandomBoxUI(Mail p0, Item p1, byte p2, long p3, byte p4) {
		throw new IllegalStateException("not joined");
	}

	public static void createTowerBattleUI() {
		throw new IllegalStateException("not joined");
	}

	public static void showBlessSprite(UIHandler p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	public static void updateAreanSortUI(UIHandler p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	public static void updateBlessHistoryList(UIHandler p0, Vector p1, boolean p2) {
		throw new IllegalStateException("not joined");
	}

	public static void updateBlessUI(UIHandler p0) {
		throw new IllegalStateException("not joined");
	}

	/** UI 118: the costs, the page of countries to attack and the country's armies, the chosen ones marked. */
	public static void updateCityFightCountryAttack(UIHandler ui, boolean isInit) {
		CityFight army = ui.getUIObject().getCityFight();
		((GTextArea) ui.getGWidgetByEventType(11801)).setText("军令书:" + army.bookNum + " (每次进攻消耗" + army.needBookNum + ")\n军力值:" + army.armyValue
				+ " (每支军队消耗" + army.needArmyValue + ")\n最多出征:" + (army.armyMax == CityFight.ARMY_MAX_NO_LIMIT ? "不限" : String.valueOf(army.armyMax)));
		GWindow window = ui.getGWindowByEventType(11802);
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
			updateShopMapArmyUI(ui, isInit);
			break;
		case 11105:
			status = "占领国:" + cf.countryName + " 人数:" + cf.countryMember + "\n占有率:" + cf.getHaveRate() + " 驻守:" + cf.defendMember;
			break;
		}
		((GTextArea) ui.getGWidgetByEventType(11107)).setText(status);
		buttons.setFirstFocus();
		if (cf.tabEvent == 11104) {
			return;
		}
		GWindow window = ui.getGWindowByEventType(11108);
		int focus = clearLines(window);
		Vector rows = obj.getCurObjList();
		for (int i = 0; rows != null && i < rows.size(); i++) {
			Object row = rows.elementAt(i);
			String text;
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

	public static void updateCombinShopUI(UIHandler p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	public static void updateCountryInfoUI(UIHandler p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	public static void updateCountryStatusUI(UIHandler p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	public static void updateDataToAchieveListUI(UIHandler p0, Vector p1, boolean p2) {
		throw new IllegalStateException("not joined");
	}

	public static void updateDataToGoodShopInside(UIHandler p0) {
		throw new IllegalStateException("not joined");
	}

	public static void updateDataToGoodsUI(UIHandler p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	public static void updateDataToMailListUI(UIHandler p0, Vector p1) {
		throw new IllegalStateException("not joined");
	}

	public static void updateDataToMercenaryListUI(UIHandler p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	public static void updateDataToPhotoAlbumsListUI(UIHandler p0, Vector p1) {
		throw new IllegalStateException("not joined");
	}

	public static void updateDataToPhotoCommentListUI(UIHandler p0, Vector p1, boolean p2) {
		throw new IllegalStateException("not joined");
	}

	public static void updateDataToRelationListUI(UIHandler p0, Vector p1) {
		throw new IllegalStateException("not joined");
	}

	public static void updateDataToShopItemUI(UIHandler p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	public static void updateHeroRankUI(UIHandler p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	public static void updateNearPlayerUI(UIHandler p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	/**
	 * The page of soldiers in the list window (event type x 100 + 8, each row firing type x 100 + 24):
	 * those to recruit with their price (intValue1 0 or 3), or the player's own with their mode and hp;
	 * a dismissed one is left out.
	 */
	public static void updateShopMapArmyUI(UIHandler ui, boolean isInit) {
		UIObject obj = ui.getUIObject();
		boolean isShop = obj.intValue1 == CityFight.ARMY_LIST_TYPE_SHOP || obj.intValue1 == 3;
		GWindow window = ui.getGWindowByEventType(ui.getType() * 100 + 8);
		int focus = clearLines(window);
		Vector rows = obj.getCurObjList();
		for (int i = 0; rows != null && i < rows.size(); i++) {
			MapArmy army = (MapArmy) rows.elementAt(i);
			if (army.isTabStatus(64)) {
				continue;
			}
			StringBuffer text = new StringBuffer(army.getName()).append(" Lv").append(army.getLevel()).append("  ");
			if (isShop) {
				text.append(army.money1 > 0 ? army.money1 + GameText.STR_MONEY1_ICON_TEXT + " " : "").append(army.money2 > 0 ? army.money2 + GameText.STR_MONEY2_ICON_TEXT + " " : "")
						.append(army.money3 > 0 ? army.money3 + GameText.STR_MONEY3_ICON_TEXT + " " : "");
			} else {
				text.append(army.isFight() ? "出战" : "休息").append(" HP").append(army.hp).append(" ");
			}
			addLine(window, text.append(army.getCoolDownTime()).toString(), ui.getType() * 100 + 24, army);
		}
		window.setPrevFocus(focus);
	}

	public static void updateStallListUI(UIHandler p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	public static void updateTeamBossUI(UIHandler p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	/** The world draws the player's values as they are: showing them anew is a repaint. */
	public static void updateWorldIconPoint() {
		GameCanvas.repaintNow();
	}

	public static void updateWorldPlayerInfoUI() {
		GameCanvas.repaintNow();
	}
}
