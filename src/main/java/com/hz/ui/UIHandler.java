package com.hz.ui;

import com.hz.actor.MyPet;
import com.hz.common.Utilities;
import com.hz.core.Bless;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.core.ShopItem;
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
import com.hz.main.GameWorld;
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
	/** The shop screens: an NPC's shop and the combine shop. */
	public static final int UI_SHOP = 35;
	public static final int UI_COMBIN_SHOP = 56;
	private static final int EVENT_COMBIN_DESC = 5602;
	private static final int EVENT_COMBIN_LIST = 5605;
	/** Rows on a page of a shop. */
	private static final int SHOP_PAGE_NUM = 8;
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

	public static void createCityFightUI() {
		throw new IllegalStateException("not joined");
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

	public static void updateCityFightCountryAttack(UIHandler p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	public static void updateCityFightCountryUI(UIHandler p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	public static void updateCityFightUI(UIHandler p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	/** The combine shop's rows of this page, and the materials of the first. */
	public static void updateCombinShopUI(UIHandler ui, boolean isInit) {
		updateDataToShopItemUI(ui, isInit);
		GWidget row = ui.getGWindowByEventType(EVENT_COMBIN_LIST).focusWidget;
		updateCombinDesc(ui, row == null ? null : (ShopItem) row.getObj());
	}

	/** What the combine asks for (the materials against those in the bag) and what it gives. */
	public static void updateCombinDesc(UIHandler ui, ShopItem item) {
		((GTextArea) ui.getGWidgetByEventType(EVENT_COMBIN_DESC)).setText(item == null ? "" : item.getCombinDesc(GameWorld.myPlayer, true));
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

	/** The shop's rows of this page (list type*100+5, rows type*100+6): an item with its price, or with its count on the sell tab; and the player's money. */
	public static void updateDataToShopItemUI(UIHandler ui, boolean isInit) {
		GWindow list = ui.getGWindowByEventType(ui.type * 100 + 5);
		int focus = list.focusIndex;
		list.takeAway();
		Vector rows = ui.obj.getCurObjList();
		for (int i = 0; i < rows.size(); i++) {
			Item item = (Item) rows.elementAt(i);
			GLabel row = new GLabel();
			row.setBounds(0, 0, list.getW(), Utilities.FONT.getHeight() + 10);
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
		GameWorld.shopID = shopId;
		UIHandler ui = createUIFromXML(Define.isComposeShop(shopId) ? UI_COMBIN_SHOP : UI_SHOP);
		((GLabel) ui.getGWidgetByEventType(ui.type * 100 + 1)).setText(title);
		for (int i = 0; ui.type == UI_SHOP && i < Define.ITEM_SHOP_TAB[0].length; i++) {
			((GLabel) ui.getGWidgetByEventType(ui.type * 100 + 3 + i)).setText(Define.ITEM_SHOP_TAB[0][i]);
		}
		UIObject uiObj = UIObject.getUIObj(ui);
		uiObj.tempObjList = goods;
		uiObj.setPageClientData(true);
		uiObj.setPageDisplayNum(SHOP_PAGE_NUM);
		uiObj.setPageObjList(goods);
		ui.open(null, ui.type, null);
		uiObj.getFirstPageData();
	}

	public static void updateHeroRankUI(UIHandler p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	public static void updateNearPlayerUI(UIHandler p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	public static void updateShopMapArmyUI(UIHandler p0, boolean p1) {
		throw new IllegalStateException("not joined");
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
