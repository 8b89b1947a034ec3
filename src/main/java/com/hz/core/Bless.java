/*
 * Client-side logic for a daily blessing feature. It fetches the blessing state from the server,
 * runs paid or free blessings, shows the reward and history screens, and applies newly rolled
 * power values to the local player. Each exchange follows the same pattern: a MsgHandler request,
 * a blocking wait, then field-by-field parsing of the reply in a fixed order. The Bless object is
 * stored as the UIObject's object, and the layer handlers dispatch widget event codes to doBless,
 * the history list or doReplaceBlessBuff. doBlessRun must run before doReplaceBlessBuff, because
 * the new power values it applies come from the run reply, and both change GameWorld.myPlayer
 * directly.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class Bless {
	/**
	 * Sentinel stored in freeCount. haveFreeCount counts it as having a free blessing, and
	 * parseBlessfromBytes skips reading maxPiety when it is set.
	 */
	public static final byte BLESS_NEVER = -1;
	/**
	 * Sentinel stored in freeCount that isOverCount detects. It stops repeat paid blessings in
	 * isBlessAgain and makes both isNoMoney checks true.
	 */
	public static final byte BLESS_OVER_COUNT = -2;

	/**
	 * The blessing type values are sent to createBlessRun. Only types 2 and 3 deduct money locally
	 * after a successful run.
	 */
	public static final byte TYPE_FREE_BLESS = 0;
	public static final byte TYPE_MONEY2_BLESS = 2;
	public static final byte TYPE_MONEY3_BLESS = 3;

	/**
	 * Index in pietys that holds the real piety; the other slots hold random values from
	 * Tool.rand(500, 999).
	 */
	public static final byte CURRENT_PIETY = 2;

	private String dateTime;

	private int maxPiety; // 历史上最大值

	private int[] pietys; // 自动随机出来的虔诚度

	private long money2;
	private long money3;
	/**
	 * Price of one paid blessing. haveEnoughMoney checks it against the player's balance, and
	 * doBlessRun subtracts it after a successful run.
	 */
	private int payMoney2;
	private int payMoney3;

	/**
	 * Also carries the BLESS_NEVER and BLESS_OVER_COUNT sentinels, not just a count.
	 */
	private int freeCount; // 每天的免费次数

	/**
	 * Starts non-null, so getItem and doViewItem have an object even when the server sends no
	 * item.
	 */
	private Item item = new Item();

	/**
	 * Null before any run, and set to the empty string by a run that drops nothing.
	 */
	private String randomItem; // 如有掉落物品，则以字符串形式记录

	private int blessType = TYPE_FREE_BLESS; // 本次明王降临的类型

	/**
	 * Power values rolled by the last doBlessRun. getBuffChange previews them and
	 * doBlessReplaceBuff copies them to the player.
	 */
	private int newPower1;
	private int newPower2;
	private int newPower3;

	/**
	 * Sends a show request with item id -1 and parses the reply. It returns null if the wait, the
	 * receive or the parse fails. On success, the piety slots are filled so that slot 2 shows the
	 * historical maximum.
	 */
	public static Bless doBlessShow() {
		// 显示明王的界面
		final int itemId = -1;
		Message showMessage = MsgHandler.createBlessShow(itemId);
		if (MsgHandler.waitForRequest(showMessage) == false)
			return null;
		showMessage = MsgHandler.getReceiveMsg();
		if (showMessage == null)
			return null;
		final Bless bless = parseBlessfromBytes(showMessage);
		if (bless == null)
			return null;
		bless.initRandomPietys(bless.getMaxPiety());
		return bless;
	}

	public void initRandomPietys(int max) {
		// Fills every slot with a random value first, then overwrites slot 2 with the real value.
		initRandomPietys();
		pietys[CURRENT_PIETY] = max;
	}

	private void initRandomPietys() {
		if (pietys == null || pietys.length == 0)
			pietys = new int[5];
		final int length = pietys.length;
		for (int i = 0; i < length; i++) {
			pietys[i] = Tool.rand(500, 999);
		}
	}

	/**
	 * Reads fields in the exact order the server writes them. Any exception, such as a short
	 * message, returns null instead of a half-filled Bless. Without an item in the reply, the
	 * default empty Item is kept.
	 */
	public static Bless parseBlessfromBytes(Message messages) {
		final Bless bless = new Bless();
		try {
			bless.dateTime = messages.getString();
			bless.money2 = messages.getLong();
			bless.money3 = messages.getLong();
			bless.payMoney2 = messages.getInt();
			bless.payMoney3 = messages.getInt();
			// freeCount must be read first, because its value decides whether a maxPiety short
			// follows.
			bless.freeCount = messages.getByte();
			if (bless.isBlessNever() == false)
				bless.maxPiety = messages.getShort();
			final boolean hasItem = messages.getBoolean();
			if (hasItem) {
				bless.item = new Item();
				bless.item.id = messages.getShort();
				Item.fromBytesAtts2(bless.item, messages);
			}
		} catch (Exception e) {
			return null;
		}
		return bless;
	}

	/**
	 * Reads the run result into parentBless, creating one if null, and returns that same object.
	 * The reply carries this run's piety, then the player's current three power values, then the
	 * three new ones and the updated freeCount. Any exception returns null.
	 */
	public static Bless doBlessRun(Bless parentBless, int type) {
		try {
			// 执行祈福
			Message analyseMessage = MsgHandler.createBlessRun(type);
			if (MsgHandler.waitForRequest(analyseMessage) == false)
				return null;
			analyseMessage = MsgHandler.getReceiveMsg();
			if (analyseMessage == null)
				return null;

			if (parentBless == null)
				parentBless = new Bless();
			final Player player = GameWorld.myPlayer;
			if (player == null)
				return null;

			// 虔诚度
			final int piety = analyseMessage.getShort();
			player.blessPowerValue1 = analyseMessage.getShort();
			player.blessPowerValue2 = analyseMessage.getShort();
			player.blessPowerValue3 = analyseMessage.getShort();
			parentBless.newPower1 = analyseMessage.getShort();
			parentBless.newPower2 = analyseMessage.getShort();
			parentBless.newPower3 = analyseMessage.getShort();
			parentBless.freeCount = analyseMessage.getByte();
			// Keeps only the larger value, while the centre piety slot gets this run's value.
			// Example: with maxPiety 800 and a run piety of 650, maxPiety stays 800 and pietys[2]
			// becomes 650.
			parentBless.setMaxPiety(piety);
			parentBless.initRandomPietys(piety);
			final boolean hasItem = analyseMessage.getBoolean();
			if (hasItem) {
				// The item data is handed to the bag handler first; its message text is then kept
				// as the reward description.
				MsgHandler.processAddItemMsg(analyseMessage);
				parentBless.randomItem = analyseMessage.getMsgInfo();
			} else {
				parentBless.randomItem = "";
			}
			// A free blessing has no case here, so no local currency changes.
			switch (type) {
			case Bless.TYPE_MONEY2_BLESS:
				player.money2 -= parentBless.getPayMoney2();
				break;
			case Bless.TYPE_MONEY3_BLESS:
				player.money3 -= parentBless.getPayMoney3();
				break;
			}
			return parentBless;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Returns {Vector of String[]{name, time, detail text}, Integer total count}. The total is
	 * read from a short and the page's entry count from a byte. Money lines appear only for
	 * positive amounts, and their trailing newline only if at least one was printed.
	 */
	public static Object[] doBlessHistoryList(int pageSize, int pageNum) {
		// 显示明王的最近历史记录
		Message allInfoMessage = MsgHandler.createBlessHistoryList(pageSize,
				pageNum);
		if (MsgHandler.waitForRequest(allInfoMessage) == false)
			return null;

		allInfoMessage = MsgHandler.getReceiveMsg();
		if (allInfoMessage == null)
			return null;
		final int allSize = allInfoMessage.getShort();
		final int size = allInfoMessage.getByte();
		final Vector objList = new Vector();
		for (int i = 0; i < size; i++) {
			final String name = allInfoMessage.getString();
			final int piety = allInfoMessage.getShort();
			final long money2 = allInfoMessage.getLong();
			final long money3 = allInfoMessage.getLong();
			final Item item = new Item();
			item.name = allInfoMessage.getString();
			item.quantity = allInfoMessage.getByte();
			item.bagIcon = allInfoMessage.getByte();
			item.grade = allInfoMessage.getByte();
			final String time = allInfoMessage.getString();
			final StringBuffer sb = new StringBuffer();
			sb.append(time + "\n");
			sb.append("中奖虔诚度：");
			sb.append(piety + "\n");
			sb.append("奖励:");
			sb.append("\n");
			if (money2 > 0) {
				sb.append(GameText.STR_MONEY2_ICON_TEXT + money2 + "  ");
			}
			if (money3 > 0) {
				sb.append(GameText.STR_MONEY3_ICON_TEXT + money3);
			}
			if (money2 > 0 || money3 > 0) {
				sb.append("\n");
			}
			sb.append(item.getIconString(item.quantity));
			sb.append(item.getNameInfo(false));
			sb.append("\n");
			sb.append("中奖人员： ");
			sb.append(name);
			objList.addElement(new String[] { name, time, sb.toString() });
		}
		return new Object[] { objList, new Integer(allSize) };
	}

	// 显示明王的界面
	public static void processBlessLayer(UIHandler pUIHandler, int key) {
		if (pUIHandler == null)
			return;
		if (key != 0)
			return;
		final GWidget pGWidget = pUIHandler.getActionGWidget();
		if (pGWidget == null)
			return;
		final int eventType = pGWidget.getEventType();
		doBlessEvent(pUIHandler, eventType);
	}

	/**
	 * Works only when the handler's UIObject holds a Bless. Event codes 7608, 7609 and 7610 start
	 * money2, free and money3 blessings, 7612 opens history, 7613 shows help, and 7614 closes this
	 * layer and opens the parent's mission list with code 3108.
	 */
	public static void doBlessEvent(UIHandler pUIHandler, int eventType) {
		if (pUIHandler == null)
			return;
		final UIObject pUIObject = pUIHandler.getUIObject();
		if (pUIObject == null)
			return;
		if (pUIObject.object == null)
			return;
		if (pUIObject.object instanceof Bless == false)
			return;
		final Bless bless = (Bless) pUIObject.object;
		if (bless == null)
			return;
		switch (eventType) {
		case 7602:
		case 7616:
			bless.getItem().doViewItem(pUIHandler, false);
			break;
		case 7608: {
			// 声望祈福
			doBless(pUIHandler, Bless.TYPE_MONEY2_BLESS);
		}
			break;
		case 7609: {
			// 免费祈福
			doBless(pUIHandler, Bless.TYPE_FREE_BLESS);
		}
			break;
		case 7610: {
			// 铜钱祈福
			doBless(pUIHandler, Bless.TYPE_MONEY3_BLESS);
		}
			break;
		case 7612: {
			// 历史奖励
			UIHandler.createBlessHistoryListUI(pUIHandler);
		}
			break;
		case 7613: {
			// 帮助
			final String msg = "每日明王祈福活动\n"
					+ "每天会有3次的免费祈福的机会。\n"
					+ "每天0:00不动明王将挑选出当天祈福最虔诚的玩家作出相应的奖励。\n"
					+ "如果有多名玩家虔诚值相同，则各得一份物品奖励，而奖金平分。";
			UIHandler.alertMessage("帮助信息", msg, 6, true);
		}
			break;
		case 7614: {
			// 查看今日目标
			pUIHandler.close();
			final UIObject pMissionUIObject = pUIHandler.getParent().getUIObject();
			if (pMissionUIObject.object != null) {
				pMissionUIObject.object = null;
			}
			UIAction.doPlayerMissionListEvent(pUIHandler.getParent(),
					3108, null);
		}
			break;
		}
	}

	/**
	 * Checks cost, asks for confirmation and runs the blessing behind an animation. It stops
	 * silently when haveEnoughMoney returns null or empty text, because that method has already
	 * alerted the player. A confirmation result other than 1 cancels.
	 */
	public static void doBless(UIHandler pUIHandler, int type) {
		if (pUIHandler == null)
			return;
		final UIObject pUIObject = pUIHandler.getUIObject();
		if (pUIObject == null)
			return;
		if (pUIObject.object == null)
			return;
		if (pUIObject.object instanceof Bless == false)
			return;
		Bless bless = (Bless) pUIObject.object;
		if (bless == null)
			return;
		bless.blessType = type;
		final String needMoneyText = bless.haveEnoughMoney();
		if (Tool.isNullText(needMoneyText)) {
			return;
		}
		final String msg = Utilities.manageString(
				"本次祈福将消耗/cFF0000%U/p\n\n" + "是否继续？", needMoneyText);
		final byte key = UIHandler.waitForTwiceSureUI("温馨提示", msg, 6);
		if (key != 1)
			return;
		UIHandler.showBlessSprite(pUIHandler, true);
		long now = System.currentTimeMillis();
		// doBlessRun updates and returns the same object, so the UIObject keeps the new state.
		bless = doBlessRun(bless, bless.blessType);
		if (bless == null) {
			UIHandler.showBlessSprite(pUIHandler, false);
			return;
		}
		// Pads the animation to at least 3000 ms. Example: if the request took 1200 ms, the code
		// waits another 1800 ms.
		now = System.currentTimeMillis() - now;
		// 祈福动画至少显示3秒
		if (now < 3000) {
			GameCanvas.waitForTime((int) (3000 - now));
		}
		UIHandler.updateBlessUI(pUIHandler);
		UIHandler.createBlessRewardUI(pUIHandler, bless);
		return;
	}

	/**
	 * Asks the server to apply the last rolled powers. A negative reply type shows the server's
	 * error text and returns false. On success, hp and hpMax come from the reply, and each new
	 * value is copied with a power code of 1, 3 or 5 when positive and -1 otherwise. Example:
	 * newPower2 = 0 gives blessPower2 = -1.
	 */
	public static boolean doReplaceBlessBuff(Bless bless) {
		final Message replaceMessage = MsgHandler.createBlessReplaceBuff();
		if (MsgHandler.waitForRequest(replaceMessage) == false)
			return false;
		final Message retMessage = MsgHandler.getReceiveMsg();
		if (retMessage == null)
			return false;
		final byte type = retMessage.getByte();
		if (type < 0) {
			UIHandler.errorMessage(retMessage.getString());
			return false;
		}
		final Player player = GameWorld.myPlayer;
		if (player == null)
			return false;
		player.hp = retMessage.getInt();
		player.hpMax = retMessage.getInt();
		player.blessPowerValue1 = (short) bless.getNewPower1();
		final short attack_assist = player.blessPowerValue1 > 0 ? (short) 1
				: (short) -1;
		player.blessPower1 = attack_assist;
		player.blessPowerValue2 = (short) bless.getNewPower2();
		final short defense_assist = player.blessPowerValue2 > 0 ? (short) 3
				: (short) -1;
		player.blessPower2 = defense_assist;
		player.blessPowerValue3 = (short) bless.getNewPower3();
		final short life_assist = player.blessPowerValue3 > 0 ? (short) 5
				: (short) -1;
		player.blessPower3 = life_assist;
		UIHandler.updateWorldPlayerInfoUI();
		UIHandler.alertMessage("恭喜属性替换成功！");
		return true;
	}

	/**
	 * Event 99 closes the layer. Event 8005 applies the new powers and then closes the layer
	 * whether or not the replace succeeded.
	 */
	public static void processBlessRewardLayer(UIHandler pUIHandler, int key) {
		if (pUIHandler == null)
			return;
		final UIObject pUIObject = pUIHandler.getUIObject();
		if (pUIObject == null)
			return;
		if (key != 0)
			return;
		final GWidget pGWidget = pUIHandler.getActionGWidget();
		if (pGWidget == null)
			return;
		final int eventType = pGWidget.getEventType();
		switch (eventType) {
		case 99: {
			pUIHandler.close();
		}
			break;
		case 8005: {
			if (pUIObject.object == null)
				return;
			if (pUIObject.object instanceof Bless == false)
				return;
			final Bless bless = (Bless) pUIObject.object;
			doReplaceBlessBuff(bless);
			pUIHandler.close();
		}
			break;
		}
	}

	/**
	 * Event 7705 closes the layer, 95 and 96 page through the list, and 7702 shows the String
	 * attached to the pressed widget in an alert.
	 */
	public static void processBlessHistoryListLayer(UIHandler pUIHandler, int key) {
		if (pUIHandler == null)
			return;
		final UIObject pUIObject = pUIHandler.getUIObject();
		if (pUIObject == null)
			return;
		if (key != 0)
			return;
		final GWidget pGWidget = pUIHandler.getActionGWidget();
		if (pGWidget == null)
			return;
		final int eventType = pGWidget.getEventType();
		switch (eventType) {
		case 7705: {
			pUIHandler.close();
		}
			break;
		case 95:
		case 96: {
			pUIObject.doUpAndDownPageEvent(eventType);
		}
			break;
		case 7702: {
			final Object object = pGWidget.getObj();
			if (object == null)
				return;
			if (object instanceof String == false)
				return;
			final String msg = (String) object;
			UIHandler.alertMessage("中奖信息", msg, 6,
					true);
		}
			break;
		}
	}

	/**
	 * Returns the cost text for the confirmation prompt. It returns an empty string when the
	 * player is a team member, and null when free blessings are used up or the balance is short,
	 * each after an alert. Example: a price of 100 with a balance of 70 alerts a shortfall of 30
	 * and returns null. An unknown type returns null with no alert.
	 */
	private String haveEnoughMoney() {
		String moneyText = null;
		final Player player = GameWorld.myPlayer;
		if (player.isMember()) {
			UIHandler.alertMessage("组队状态队员不能祈福！");
			return "";
		}
		switch (blessType) {
		case TYPE_FREE_BLESS:
			if (haveFreeCount() == false) {
				UIHandler.alertMessage("今日免费祈福次数已用完，你还可以通过铜钱祈福或声望祈福来提高虔诚度！");
				return moneyText;
			}
			moneyText = "一次免费祈福次数";
			break;
		case TYPE_MONEY2_BLESS:
			if (player.money2 - getPayMoney2() < 0) {
				UIHandler.alertMessage(Utilities.manageString(
						GameText.STR_BLESS_NOT_ENOUGH_MONEY2, (getPayMoney2() - player.money2) + ""));
				return moneyText;
			}
			moneyText = getPayMoney2() + GameText.STR_MONEY2_ICON_TEXT;
			break;
		case TYPE_MONEY3_BLESS:
			if (player.money3 - getPayMoney3() < 0) {
				UIHandler.alertMessage(Utilities.manageString(
						GameText.STR_BLESS_NOT_ENOUGH_MONEY3, (getPayMoney3() - player.money3) + ""));
				return moneyText;
			}
			moneyText = getPayMoney3() + GameText.STR_MONEY3_ICON_TEXT;
			break;
		}
		return moneyText;
	}

	public boolean isBlessNever() {
		return freeCount == BLESS_NEVER;
	}

	public boolean haveFreeCount() {
		// A positive count, or the never-blessed sentinel, counts as a free blessing being
		// available.
		return freeCount > 0 || freeCount == Bless.BLESS_NEVER;
	}

	public boolean isNoMoney2Bless() {
		// True when the money2 option is not needed or not offered: a free blessing remains, the
		// count is over, or the price is zero.
		return haveFreeCount() || isOverCount() || payMoney2 == 0;
	}

	public boolean isNoMoney3Bless() {
		return haveFreeCount() || isOverCount() || payMoney3 == 0;
	}

	/**
	 * Decides whether another blessing of the same type may follow. Free blessings depend on the
	 * remaining count, while paid ones are stopped only by the over-count sentinel.
	 */
	public boolean isBlessAgain() {
		switch (blessType) {
		case TYPE_FREE_BLESS:
			return haveFreeCount();
		case TYPE_MONEY2_BLESS:
		case TYPE_MONEY3_BLESS:
			return !isOverCount();
		}
		return false;
	}

	/**
	 * Combines a fixed header, the power comparison and, only when one dropped, the item text.
	 */
	public String getRandomRewardInfo() {
		final StringBuffer sb = new StringBuffer();
		sb.append("明王似乎已经感觉到了你的虔诚！\n");
		sb.append("\n");
		sb.append(getBuffChange());
		if (!Tool.isNullText(getRandomItem())) {
			sb.append("天上掉下一个东西！");
			sb.append("\n");
			sb.append(getRandomItem());
		}
		return sb.toString();
	}

	/**
	 * Builds one line per power, showing the old value and then the new value coloured by
	 * getCompareColor. Negative values print as 0 through getPower. Returns an empty string when
	 * there is no player.
	 */
	public String getBuffChange() {
		final StringBuffer sb = new StringBuffer();
		final Player player = GameWorld.myPlayer;
		if (player == null)
			return "";
		int old = getPower(player.blessPowerValue1);
		int news = getPower(newPower1);
		int color = getCompareColor(old, news);
		sb.append("攻击 +" + old);
		sb.append(" -> ");
		String str = "攻击 +" + news;
		sb.append(PowerString.makeColorString(str, color));
		sb.append("\n");
		old = getPower(player.blessPowerValue2);
		news = getPower(newPower2);
		color = getCompareColor(old, news);
		sb.append("体质 +" + old);
		sb.append(" -> ");
		str = "体质 +" + news;
		sb.append(PowerString.makeColorString(str, color));
		sb.append("\n");
		old = getPower(player.blessPowerValue3);
		news = getPower(newPower3);
		color = getCompareColor(old, news);
		sb.append("敏捷 +" + old);
		sb.append(" -> ");
		str = "敏捷 +" + news;
		sb.append(PowerString.makeColorString(str, color));
		sb.append("\n");
		return sb.toString();
	}

	/**
	 * Red means the new value is lower, green higher and black unchanged. Example: old 5 and new 8
	 * gives 0x1fc842.
	 */
	public int getCompareColor(int old, int news) {
		if (old > news) {
			return 0xff0000;
		} else if (old < news) {
			return 0x1fc842;
		} else {
			return 0x000000;
		}
	}

	public int getPower(int power) {
		// Clamps negatives, so -1 displays as +0.
		if (power < 0)
			return 0;
		return power;
	}

	public Item getItem() {
		return item;
	}

	public String getItemInfo() {
		return item.getNameInfo(false);
	}

	public String getItemDesc() {
		final Player player = GameWorld.myPlayer;
		return item.getDesc(player);
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public long getMoney2() {
		return money2;
	}

	public void setMoney2(long money2) {
		this.money2 = money2;
	}

	public long getMoney3() {
		return money3;
	}

	public void setMoney3(long money3) {
		this.money3 = money3;
	}

	public int getPayMoney2() {
		return payMoney2;
	}

	public void setPayMoney2(int payMoney2) {
		this.payMoney2 = payMoney2;
	}

	public int getPayMoney3() {
		return payMoney3;
	}

	public void setPayMoney3(int payMoney3) {
		this.payMoney3 = payMoney3;
	}

	public int getFreeCount() {
		return freeCount;
	}

	public void setFreeCount(int freeCount) {
		this.freeCount = freeCount;
	}

	public boolean isOverCount() {
		return freeCount == BLESS_OVER_COUNT;
	}

	public int getMaxPiety() {
		return maxPiety;
	}

	public void setMaxPiety(int maxPiety) {
		// Only raises the stored value. Example: with 700 stored, setting 650 leaves 700.
		this.maxPiety = maxPiety > this.maxPiety ? maxPiety : this.maxPiety;
	}

	public int getPietys(int index) {
		// An out-of-range index yields 0 instead of throwing.
		if (Tool.isArrayIndexOutOfBounds(index, pietys))
			return 0;
		return pietys[index];
	}

	/**
	 * initRandomPietys later writes slot 2, so an array supplied here needs at least three
	 * entries.
	 */
	public void setPietys(int[] pietys) {
		this.pietys = pietys;
	}

	public String getRandomItem() {
		return randomItem;
	}

	public int getNewPower1() {
		return newPower1;
	}

	public int getNewPower2() {
		return newPower2;
	}

	public int getNewPower3() {
		return newPower3;
	}
}
