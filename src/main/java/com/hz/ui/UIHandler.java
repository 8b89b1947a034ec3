package com.hz.ui;

import com.hz.actor.MyPet;
import com.hz.core.Bless;
import com.hz.core.Item;
import com.hz.core.Mail;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;

public class UIHandler {
	/** Hands a key to the top layer; false when no layer is open, so that the world gets it. */
	public static boolean dispatchKey(int key) {
		throw new IllegalStateException("not joined");
	}

	/** Hands a pointer event (GameCanvas.pointPressedFlag, ...) to the top layer; false when no layer is open. */
	public static boolean dispatchPointer(int type, int x, int y) {
		throw new IllegalStateException("not joined");
	}

	/** Draws the open layers over the world, bottom to top. */
	public static void drawAllUI(Graphics g) {
		throw new IllegalStateException("not joined");
	}

	protected GWidget actionGWidget;
	protected UIListener listener;
	protected UIObject obj;
	protected UIHandler parent;

	public void addEventGWidget(UIHandler p0) {
		throw new IllegalStateException("not joined");
	}

	public static void alertMessage(String p0) {
		throw new IllegalStateException("not joined");
	}

	public static void alertMessage(String p0, String p1) {
		throw new IllegalStateException("not joined");
	}

	public static void alertMessage(String p0, String p1, int p2, boolean p3) {
		throw new IllegalStateException("not joined");
	}

	public void close() {
		throw new IllegalStateException("not joined");
	}

	public static void closeAllUI() {
		throw new IllegalStateException("not joined");
	}

	public static void closeTopUI() {
		throw new IllegalStateException("not joined");
	}

	public static UIHandler createAreaMessageWin(String p0, String[] p1, Vector p2, UIAction p3, byte p4, UIHandler p5) {
		throw new IllegalStateException("not joined");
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

	public static UIHandler createChoiceMenu(String[] p0, Vector p1, int p2, UIAction p3, byte p4, UIHandler p5) {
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

	public static UIHandler createMenuMessageUI(String p0, Vector p1, Vector p2, byte p3, int p4) {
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

	public static UIHandler createTwiceSureUI(String p0, String p1, int p2) {
		throw new IllegalStateException("not joined");
	}

	public static UIHandler createUIFromXML(int p0) {
		throw new IllegalStateException("not joined");
	}

	public void draw(Graphics p0) {
		throw new IllegalStateException("not joined");
	}

	public static void errorMessage(String p0) {
		throw new IllegalStateException("not joined");
	}

	public GWidget getActionGWidget() {
		return actionGWidget;
	}

	public GContainer getFrameContainer() {
		throw new IllegalStateException("not joined");
	}

	public GWidget getGWidgetByEventType(int p0) {
		throw new IllegalStateException("not joined");
	}

	public GWindow getGWindowByEventType(int p0) {
		throw new IllegalStateException("not joined");
	}

	public UIListener getListener() {
		return listener;
	}

	public UIHandler getParent() {
		return parent;
	}

	public int getSubType() {
		throw new IllegalStateException("not joined");
	}

	public int getType() {
		throw new IllegalStateException("not joined");
	}

	public static UIHandler getUIByType(int p0) {
		throw new IllegalStateException("not joined");
	}

	public UIObject getUIObject() {
		throw new IllegalStateException("not joined");
	}

	public void handleKey(int p0) {
		throw new IllegalStateException("not joined");
	}

	public void notifyLayerAction(int p0) {
		throw new IllegalStateException("not joined");
	}

	public static void notifyUIAction(int p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public void setActionGWidget(GWidget p0) {
		this.actionGWidget = p0;
	}

	public void setDefaultListener() {
		throw new IllegalStateException("not joined");
	}

	public void setListener(UIListener p0) {
		this.listener = p0;
	}

	public void setObj(UIObject p0) {
		this.obj = p0;
	}

	public void setParent(UIHandler p0) {
		this.parent = p0;
	}

	public void setStatusFlag(boolean p0, int p1) {
		throw new IllegalStateException("not joined");
	}

	public static void setWindowFoucsGWidget(GWidget p0) {
		throw new IllegalStateException("not joined");
	}

	public void show() {
		throw new IllegalStateException("not joined");
	}

	public static void showBlessSprite(UIHandler p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	public static void updateAreaMessageTextAreaInfo(UIHandler p0, String p1, boolean p2) {
		throw new IllegalStateException("not joined");
	}

	public static void updateAreaMessageWindowInfo(UIHandler p0, String p1, String[] p2, Vector p3, boolean p4) {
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

	public static void updateShopMapArmyUI(UIHandler p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	public static void updateStallListUI(UIHandler p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	public static void updateTeamBossUI(UIHandler p0, boolean p1) {
		throw new IllegalStateException("not joined");
	}

	public static void updateWorldIconPoint() {
		throw new IllegalStateException("not joined");
	}

	public static void updateWorldPlayerInfoUI() {
		throw new IllegalStateException("not joined");
	}

	public static byte waitForTwiceSureUI(String p0, String p1) {
		throw new IllegalStateException("not joined");
	}

	public static byte waitForTwiceSureUI(String p0, String p1, int p2) {
		throw new IllegalStateException("not joined");
	}

	public static int waitForTwiceSureUI(String p0, String p1, String p2, String p3, int p4) {
		throw new IllegalStateException("not joined");
	}

	public static void warnMessage(String p0) {
		throw new IllegalStateException("not joined");
	}
}
