/*
 * Extends Item with shop data: prices in three currencies (money1..money3, type codes 8, 9 and
 * 10), integral points, old prices, combine materials and goods ids. The static fromBytes*
 * factories read one reply Message in a fixed field order, and each reader's order must match what
 * the server sends. The static do*Msg methods send a request through MsgHandler and block for the
 * reply. They then update the player's bag, money and messages, and refresh the UIHandler layer.
 * Most price getters take the first positive currency in the order money1, money2, money3.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.net.ProtocolDefine;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class ShopItem extends Item {
	/**
	 * Set from the combine reply in doCombinMsg; when it equals this item's id, combining upgrades
	 * an item of the same id (see isCombin_AtoA).
	 */
	public int combinItemID;
	/**
	 * Material Items needed to combine this good, each giving the id and the quantity required;
	 * getCombinDesc lists them and doCombinMsg takes them out of the bag.
	 */
	public Vector extraList;
	/**
	 * Read only by fromBytesCountryStoreItem.
	 */
	public long uid;
	/**
	 * Server id of a goods entry, sent by doGoodsProvideMsg; it is separate from the item id.
	 */
	public long goodId;
	public int honor;
	/**
	 * money1, money2 and money3 match the currency codes 8, 9 and 10 used by setMoney,
	 * getMoneyByType, Model.getMoneyText and Player.addValue.
	 */
	public int money1, money2, money3, integral;
	/**
	 * Codes other than 8, 9 and 10 are ignored and leave all fields unchanged.
	 */
	public void setMoney(byte type, int count) {
		switch (type) {
			case 8:
				money1 = count;
				break;
			case 9:
				money2 = count;
				break;			
			case 10:
				money3 = count;
				break;
		}
	}
	/**
	 * Returns the code of the first positive currency, for example 9 when money1 is 0 and money2
	 * is 5, and falls back to 10 when none is positive.
	 */
	public int getMoneyType() {
		if (money1 > 0)
			return 8;
		else if (money2 > 0)
			return 9;
		else if (money3 > 0)
			return 10;
		return 10;
	}
	/**
	 * 获得指定货币类型的金钱值，无效类型返回money3
	 * @param type
	 * @return
	 */
	public int getMoneyByType(byte type) {
		switch (type) {
			case 8:
				return money1;
			case 9:
				return money2;
			case 10:
				return money3;
		}
		return money3;
	}	
	
	/**
	 * 判断是否为A变A的合成道具
	 */
	public boolean isCombin_AtoA() {
		return combinItemID == id;
	}	
	
	/**
	 * Old prices are filled only for pay-shop items in fromBytesShopItem; they are otherwise 0.
	 */
	public int oldMoney1, oldMoney2, oldMoney3;
	public int getOldPrice() {
		if (oldMoney1 > 0)
			return oldMoney1;
		else if (oldMoney2 > 0)
			return oldMoney2;
		else if (oldMoney3 > 0)
			return oldMoney3;	
		return 0;
	}	
	/**
	 * Index 0, 1 or 2 stands for oldMoney1..3 in the same priority as getOldPrice; with no old
	 * price this returns 2 while getOldPrice returns 0.
	 */
	public int getOldMoneyIconIndex() {
		if (oldMoney1 > 0)
			return 0;
		else if (oldMoney2 > 0)
			return 1;
		else if (oldMoney3 > 0)
			return 2;	
		return 2;
	}	
	@Override
	public int getPrice() {
		// Integral is used only when all three currencies are 0; for example money1..3 = 0 and
		// integral = 50 gives a price of 50, with icon index 3.
		if (money1 > 0)
			return money1;
		else if (money2 > 0)
			return money2;
		else if (money3 > 0)
			return money3;
		else if (integral > 0)
			return integral;
		return 0;
	}
	@Override
	public int getMoneyIconIndex() {
		if (money1 > 0)
			return 0;
		else if (money2 > 0)
			return 1;
		else if (money3 > 0)
			return 2;	
		else if (integral > 0)
			return 3;	
		// Falls back to 2, the money3 icon, when every price is 0.
		return 2;
	}	
	/**
	 * Unlike getPrice, this appends every positive currency in white text rather than only the
	 * first one, and integral is never included.
	 */
	public String getMoneyString() {
		StringBuffer buf = new StringBuffer();
		if (money1 > 0)
			buf.append(PowerString.makeColorString(GameText.STR_MONEY1_ICON_TEXT + money1, 0xffffff));
		if (money2 > 0)
			buf.append(PowerString.makeColorString(GameText.STR_MONEY2_ICON_TEXT + money2, 0xffffff));
		if (money3 > 0)
			buf.append(PowerString.makeColorString(GameText.STR_MONEY3_ICON_TEXT + money3, 0xffffff));
		return buf.toString();
	}	
	/**
	 * Only filled for the player's own goods in fromBytesGoodsPurchaseItem, where it is also added
	 * into quantity.
	 */
	public short goodPurchaseCount;
	
	/**
	 * Reads uid and honor, then the two shared attribute blocks. Any exception makes this return
	 * null, whereas the other readers return a partly filled item.
	 */
	public static ShopItem fromBytesCountryStoreItem(Message msg) {
		ShopItem item;
		try {
			item = new ShopItem();
			item.uid = msg.getLong();
			item.honor = msg.getInt();
			
			fromBytesAtts1(item, msg);
			fromBytesAtts2(item, msg);
			
			item.slotPos = -1;	//非背包物品位置
		} catch (Exception e) {
			item = null;
		}
		return item;
	}
	@Override
	protected String getPowerDesc(int type, short param) {
		return Define.getPowerDesc(type, param);
	}
	
	/**
	 * Field order: second attribute block, money1..3, a status byte, then the three old prices
	 * only when isPayShop. An exception is swallowed, and the fields read before it stay set.
	 */
	public static ShopItem fromBytesShopItem(Message msg, boolean isPayShop) {
		ShopItem item = new ShopItem();
		try {
			fromBytesAtts2(item, msg);
			item.money1 = msg.getInt();
			item.money2 = msg.getInt();
			item.money3 = msg.getInt();
			item.status = msg.getByte();
			
			if (isPayShop) {
				item.oldMoney1 = msg.getInt();
				item.oldMoney2 = msg.getInt();
				item.oldMoney3 = msg.getInt();
			}
		} catch (Exception e) {
			
		}
		return item;
	}
	public static ShopItem fromBytesPlayerShopItem(Message msg) {
		ShopItem item = new ShopItem();
		try {
			fromBytesAtts1(item, msg);
			fromBytesAtts2(item, msg);
			// Player-shop items carry quantity as a byte and no money2.
			item.quantity = msg.getByte();
			item.money1 = msg.getInt();
			item.money3 = msg.getInt();
		} catch (Exception e) {
			
		}
		return item;
	}
	public static ShopItem fromBytesGoodsItem(Message msg) {
		ShopItem item = new ShopItem();
		try {
			fromBytesAtts1(item, msg);
			fromBytesAtts2(item, msg);
			// Goods entries add goodId before quantity (a byte), then money1, money3 and a long
			// expiry.
			item.goodId = msg.getLong();
			item.quantity = msg.getByte();
			item.money1 = msg.getInt();
			item.money3 = msg.getInt();
			item.expireTime = msg.getLong();
		} catch (Exception e) {
			
		}
		return item;
	}	
	public static ShopItem fromBytesGoodsPurchaseItem(Message msg, boolean isMy) {
		ShopItem item = new ShopItem();
		try {
			fromBytesAtts2(item, msg);
			item.goodId = msg.getLong();
			// Here quantity is a short. For the player's own goods the purchase count is added to
			// it; for example 5 plus 3 gives 8.
			item.quantity = msg.getShort();
			if (isMy) {
				item.goodPurchaseCount = msg.getShort();
				item.quantity += item.goodPurchaseCount;
			}
			item.money1 = msg.getInt();
			item.money3 = msg.getInt();
			// In this layout the expiry is read as a short, not a long as in fromBytesGoodsItem.
			item.expireTime = msg.getShort();
		} catch (Exception e) {
			
		}
		return item;
	}	
	/**
	 * Gives the base Item description without the price line that getDesc puts in front.
	 */
	public String getDescWithoutMoney(Player player, int halfW, boolean isShowName) {
		return super.getDesc(player, halfW, isShowName);
	}
	@Override
	public String getDesc(Player player, int halfW) {
		return getDesc(player, halfW, false);
	}
	@Override
	public String getDesc(Player player, int halfW, boolean isShowName) {
		// Builds an orange price line from each positive currency and adds the "价格:" prefix only
		// when at least one is positive; integral is not shown here.
		String tempStr = "";
		if (money1 > 0)
			tempStr += PowerString.makeColorString(" " + Model.getMoneyText(8) + money1, 0xffa500);
		if (money2 > 0)
			tempStr += PowerString.makeColorString(" " + Model.getMoneyText(9) + money2, 0xffa500);
		if (money3 > 0)
			tempStr += PowerString.makeColorString(" " + Model.getMoneyText(10) + money3, 0xffa500);
		
		if (!Tool.isNullText(tempStr)) {
			tempStr = "价格:" + tempStr + "\n"; 
		}
		return tempStr + super.getDesc(player, halfW, isShowName);
	}
	
	/**
	 * @param player
	 * @param isAll	是否附加合成后的装备强化描述
	 * @return
	 */
	public String getCombinDesc(Player player, boolean isAll) {
		// Without a player or bag there is nothing to count materials against, so the result is
		// empty.
		if (player == null || player.bag == null)
			return "";
		String string = "需求材料：\n";
		
		String temStr = getMoneyString();
		if (!Tool.isNullText(temStr))
			string += temStr + "\n"; 
		
		if (extraList != null && !extraList.isEmpty()) {
			for (int i = 0; i < extraList.size(); i++) {
				Item item = (Item)extraList.elementAt(i);
				if (item != null) {
					// Held count is looked up by material id. A shortfall shows the held amount in
					// red; for example, needing 3 with 2 held gives a red "(现有2)".
					int size = player.bag.getItemNumByID(item.id);
					string += PowerString.makeColorString(item.name + " X " + item.quantity, Define.getGradeColor(item.grade));
					if (item.quantity > size)
						string += PowerString.makeColorString(Utilities.manageString("(现有%U)", size + ""), 0xff0000);
					else
						string += Utilities.manageString("(现有%U)", size + "");
					string += "\n";
				}
			}
		}
		
		if (isAll) {
			string += "\n";
			string += "合成后装备强化：\n" ;
			string += this.getNameInfo() + "\n";
			string += this.getAllPowerDesc();
		}
		
		return string;
	}
	/**
	 * Combines the good; the server refuses with its text. Reply: int the id of the item combined
	 * (the good's own when it upgrades that item), the combined item's powers, money1..3 after.
	 * The materials leave the bag and the combined item joins it, its powers shown against the
	 * good's; an upgrade shows them against the bag's item, which takes them if the player goes on.
	 */
	public static void doCombinMsg(Player player, ShopItem good, UIHandler uiHandler) {
		// A failed request returns with no changes; the server's refusal text is handled inside
		// the request.
		if (!MsgHandler.waitForRequest(MsgHandler.createCompositeMsg(ProtocolDefine.CG_COMPOSITE_DO, GameWorld.shopID, good.id)))
			return;
		Message receive = MsgHandler.getReceiveMsg();
		// The reply must be read in order: combined item id, the new powers, then money1..3.
		good.combinItemID = receive.getInt();
		Item newItem = good.cloneItem();
		newItem.setCombinAttribute(receive);
		StringBuffer tips = new StringBuffer("成功合成" + good.getNameInfo() + "\n");
		// The three money ints are read in argument order, and setPlayerMoney adds its text to the
		// tips.
		Model.setPlayerMoney(receive.getInt(), receive.getInt(), receive.getInt(), tips);
		PlayerBag bag = player.bag;
		// Each material is taken from bag stacks in slot order from BAG_START to bagEnd until its
		// quantity is removed. For example, needing 5 with stacks of 3 and 4 removes 3, then 2.
		for (int i = 0; i < good.extraList.size(); i++) {
			Item material = (Item) good.extraList.elementAt(i);
			int left = material.quantity;
			for (short pos = PlayerBag.BAG_START; left > 0 && pos <= bag.bagEnd; pos++) {
				Item held = bag.getItem(pos);
				if (held != null && held.id == material.id) {
					int count = Math.min(left, held.quantity);
					bag.removeBagItemByPos(pos, count);
					left -= count;
				}
			}
		}
		Item oldItem = good;
		// Only for an A-to-A combine, finds the first bag item with the good's id; the loop stops
		// once oldItem no longer points at the good.
		for (int pos = PlayerBag.BAG_START; good.isCombin_AtoA() && oldItem == good && pos <= bag.bagEnd; pos++) {
			if (bag.getItem(pos) != null && bag.getItem(pos).id == good.id)
				oldItem = bag.getItem(pos);
		}
		// With no bag match, the new item is compared against the good itself.
		String change = Item.getEquipCompareDesc(newItem, oldItem, COMPARE_COMBIN);
		// When no bag item is being upgraded, the combined item is added as a new bag entry.
		// Otherwise the bag item takes the new powers only if there is a difference, the player
		// confirms, and the confirm request succeeds.
		if (oldItem == good) {
			bag.addItem(newItem, (short) 1);
			tips.append(change == null ? "" : change);
		} else if (!Tool.isNullText(change) && UIHandler.waitForTwiceSureUI("继续合成", change + "换上新的属性吗？") == 1
				&& MsgHandler.waitForRequest(MsgHandler.createCompositeMsg(ProtocolDefine.CG_COMPOSITE_CONFIRM, GameWorld.shopID, good.id))) {
			newItem.setItemPowerDataTo(oldItem);
		}
		UIHandler.alertMessage(tips.toString());
		if (uiHandler != null)
			uiHandler.notifyLayerAction(108);
	}
	/**
	 * Adds each amount to currency 8, 9 or 10 through addValue, with no check beyond a null
	 * player.
	 */
	public static void reduceMoney(Player player, int money1, int money2, int money3) {
		if (player != null) {
			player.addValue(8, money1);
			player.addValue(9, money2);
			player.addValue(10, money3);
		}
	}
	/**
	 * Total cost is the unit price times the count, for example money3 = 20 and a count of 3 gives
	 * 60. It is checked locally before anything is sent.
	 */
	public final static boolean doItemShopBuyMsg(Player player, ShopItem virtualgood,
			int purchaseCount, UIHandler uiHandler) {
		if (player == null || virtualgood == null || !(virtualgood instanceof ShopItem))
			return false;
		
		
		short shopid = GameWorld.shopID;
		int money1 = virtualgood.money1 * purchaseCount;
		int money2 = virtualgood.money2 * purchaseCount;
		int money3 = virtualgood.money3 * purchaseCount;
		
		if (!Model.checkEnoughMoney(money1, money2, money3)) {
			return false;
		}
		
		PlayerBag bag = player.bag;
		if (bag == null)
			return false;
		
		Message demand = MsgHandler.createItemShopBuy(shopid, virtualgood, purchaseCount);
		if (!MsgHandler.waitForRequest(demand))
			return false;
		
		Message receive = MsgHandler.getReceiveMsg();
		if (receive == null)
			return false;
		// A negative result is an error. The value -113 offers the VIP purchase, and any other
		// negative value shows the string that follows it.
		byte result = receive.getByte();
		if (result < 0) { // 服务器处理异常
			if (result == -113) { // 非VIP玩家不能购买VIP标识物品
				int send = UIHandler.waitForTwiceSureUI("温馨提示", "您不是VIP玩家无法购买VIP物品\n是否需要购买VIP？", 3);
				if (send == 1){
					send = UIAction.EVENT_BUY_VIP;
					UIAction.doMenuButton(send);
				}
			} else { // 其它错误
				String errtext = receive.getString();
				UIHandler.errorMessage(errtext);
			}
			return false;
		}
		switch (result) {
		case 0: // 购买成功
			// A success reply holds the item id, an unused short, the count, then money1..3.
			int resultItemID = receive.getInt();
			receive.getShort(); // 唯一ID，未使用
			byte itemCount = receive.getByte();
			int localmoney1 = receive.getInt();
			int localmoney2 = receive.getInt();
			int localmoney3 = receive.getInt();

			// If the reply's id or count differs from the request, this returns false and the bag
			// and money are left as they were.
			if (resultItemID != virtualgood.id ||
				itemCount != purchaseCount) {
				return false;
			}
			
			Item newItem = virtualgood.cloneItem();
			newItem.status = virtualgood.status;
			// The new item's expiry is set from its ownTime.
			newItem.setExpireTime(newItem.ownTime);
			bag.addItem(newItem, (short)purchaseCount);
			StringBuffer moneyError = new StringBuffer();
			Model.setPlayerMoney(localmoney1, localmoney2, localmoney3, moneyError);
						
			String tipsString = "成功买入" + virtualgood.getNameInfo() + " X " + purchaseCount + "\n" + moneyError.toString();
			UIHandler.alertMessage(tipsString);
			
			if (uiHandler != null)
				uiHandler.notifyLayerAction(108);
			
			return true;

		// The shop list is reloaded from GameWorld so the player sees the new prices before buying
		// again.
		case 1: // 税率调整导致价格变动，刷新商品列表
			if (uiHandler != null) {
				UIObject uiObj = uiHandler.getUIObject();
				if (uiObj != null)
					uiObj.tempObjList = GameWorld.getShopItemList(GameWorld.shopID);
				uiHandler.notifyLayerAction(108);
			}
			UIHandler.alertMessage("该国家管理员已经调整了税率导致价钱波动,请您重新过目!");
			return false;

		// This success carries only money and adds no item; hair and face goods are applied to the
		// player's appearance instead.
		case 2: // 购买成功
			localmoney1 = receive.getInt();
			localmoney2 = receive.getInt();
			localmoney3 = receive.getInt();
			
			if (Define.isHairItem(virtualgood.id)) {
				player.updateHair(virtualgood);
				player.refreshWorldSprite();
			} else if (Define.isFaceItem(virtualgood.id)) {
				player.updateFace(virtualgood);
				player.refreshWorldSprite();
			}
			
			moneyError = new StringBuffer();
			Model.setPlayerMoney(localmoney1, localmoney2, localmoney3, moneyError);
			tipsString = "成功买入" + virtualgood.getNameInfo() + "\n" + moneyError.toString(); 
			UIHandler.alertMessage(tipsString);
			
			if (uiHandler != null)
				uiHandler.notifyLayerAction(108);
			
			return true;

		default:
			return false;
		}
		/* end switch */	
	}
	
	/**
	 * Treats the sale as an NPC shop sale (isShop true).
	 */
	public final static boolean doItemshopSellMsg(Player player, Item item,
												int sellCount, UIHandler uiHandler) {
		return doItemshopSellMsg(player, item, sellCount, uiHandler, true);
	}

	/**
	 * @param isShop		true为与npc的交易
	 */
	public final static boolean doItemshopSellMsg(Player player, Item item,
			int sellCount, UIHandler uiHandler, boolean isShop) {
		if (player == null || item == null)
			return false;
	
		PlayerBag bag = player.bag;
		if (bag == null)
			return false;
			
		// Asks for confirmation from grade 3 for shop sales and from grade 2 otherwise; declining
		// cancels before any request is sent.
		if ((isShop ? (item.grade >= 3) : (item.grade >= 2)) &&
			UIHandler.waitForTwiceSureUI("温馨提示", Utilities.manageString("确定要卖出%U吗？", item.getNameInfo()), 3) != 1)
			return false;
		
		Message demand = MsgHandler.createItemShopSell(GameWorld.shopID, item.id, item.slotPos, (byte)sellCount);
		if (!MsgHandler.waitForRequest(demand))
			return false;

		Message receive = MsgHandler.getReceiveMsg();
		if (receive == null)
			return false;

		// The reply holds only the new total of currency 10. The gain is the difference from the
		// old total and is shown only when positive.
		int oldMoney = player.get(10);
		int newMoney = receive.getInt();
		player.setMoneyByType(10, newMoney);
		bag.removeBagItemByPos(item.slotPos, sellCount);
		String tipsString = "成功卖出" + item.getNameInfo()+ " X " + sellCount;
		int getMoney = newMoney - oldMoney;
		if (getMoney > 0) {
			tipsString += "\n获得" + getMoney + "铜钱";
		}

		if (isShop)
			UIHandler.alertMessage(tipsString);
		else
			WorldMessage.addPointMsg(tipsString);
		
		if (uiHandler != null)
			uiHandler.notifyLayerAction(108);
		
		return true;
	}	
	/**
	 * Sends a clone unlocked with quantity purchaseCount. The clone is added to the bag only after
	 * the request succeeds, and the reply is not read.
	 */
	public static boolean doPlayerShopBuyMsg(Model p, Item item, int purchaseCount) {
		if (p == null || item == null)
			return false;

		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null)
			return false;
		PlayerBag bag = myPlayer.bag;
		if (bag == null)
			return false;		

		Item newItem = item.cloneItem();
		newItem.setShopLocked(false);
		newItem.quantity = (short)purchaseCount;
		
		Message msg = MsgHandler.createPlayerShopBuyMsg(p.getId(), newItem);
		if (!MsgHandler.waitForRequest(msg))
			return false;
		bag.addItem(newItem);
		return true;
	}
	
	/**
	 * Sends goodId and the amount to provide, updates the local goods entry, then refreshes the
	 * layer with action 113.
	 */
	public static boolean doGoodsProvideMsg(UIHandler uiHandler, ShopItem item, int count) {
		if (item == null)
			return false;
		int myGoodProvide = count;
		// A positive count is used as it is; otherwise the player is asked for one, but only if
		// more than one unit is held. Anything still not positive becomes 1.
		if (myGoodProvide <= 0 && item.quantity > 1) {
			GameForm gameForm = GameForm.createGoodsProvideForm(count, 26, 4);
			Message output = GameForm.waitForGameForm(gameForm);
			if (output == null)
				return false;
			myGoodProvide = output.getInt();
		}
		if (myGoodProvide <= 0)
			myGoodProvide = 1;
		Message msg = MsgHandler.createGoodsProvideMsg(item.goodId, myGoodProvide);
		if (!MsgHandler.waitForRequest(msg))
			return false;
		
		// Providing the whole stock sets STATUS_DEL and leaves quantity as it is; a partial
		// amount is subtracted.
		if (item.quantity <= myGoodProvide)
			item.setStatusBit(true, STATUS_DEL);
		else
			item.quantity -= myGoodProvide;
		if (uiHandler != null)
			uiHandler.notifyLayerAction(113);
		return true;
	}
	
	/**
	 * Returns the server's result byte, or -1 for a local failure. Result 0 removes the provided
	 * count from the bag and credits money1 and money3. Results 1 and 2 write money1, money3 and
	 * the count into money[0..2], so money needs at least three elements. Any other value returns
	 * with no changes.
	 */
	public static int doGoodsAutoProvideMsg(Item item, int count, int[] money) {
		if (item == null)
			return -1;
		
		Message msg = MsgHandler.createGoodsAutoProvide(item, count, money);
		if (!MsgHandler.waitForRequest(msg))
			return -1;
		
		byte result;
		short myGoodProvide;
		Message receive = MsgHandler.getReceiveMsg();
		if (receive == null)
			return -1;
		
		result = receive.getByte();
		// The reply is read in order: result, provided count, money1, money3.
		myGoodProvide = receive.getShort();
		int money1 = receive.getInt();
		int money3 = receive.getInt();
		
		switch (result) {
		case 0:
			Player player = GameWorld.myPlayer;
			if (player == null)
				return -1;
			PlayerBag bag = player.bag;
			if (bag == null)
				return -1;
			bag.removeBagItemByPos(item.slotPos, myGoodProvide);
			player.addValue(8, money1);
			player.addValue(10, money3);
			String tipsString = Utilities.manageString("自动供应物品%U个,获得%U",
					new String[] {(myGoodProvide + ""),
					((money1 > 0 ? (Model.getMoneyText(8) + money1 + " ") : "") +
					(money3 > 0 ? (Model.getMoneyText(10) + money3 + " ") : ""))});
			UIHandler.alertMessage(tipsString);
			break;
			
		case 1:
		case 2:
			money[0] = money1;
			money[1] = money3;
			money[2] = myGoodProvide;
			break;
		}
		/* end switch */
		return result;
	}	
}
