/*
 * Fetches pages of the exchange's four lists from the server: goods for sale, the player's own
 * purchase orders, players' shops and other players' purchase orders. Each public method only
 * picks a command. It hands that command, with the page size and page number, to getList. The
 * Goods argument is never read. The instance fields only carry a tab's event id, a shop's name and
 * its goods for whatever screen fills them.
 */
package com.hz.core;

import com.hz.main.MsgHandler;
import java.util.Vector;

/** The exchange: the tab its screen shows; a shop of its shop list: the shop's name and goods. */
public class Goods {
	public int tabEvent;
	public String name;
	public Vector goodsList;

	/** A page of the goods for sale: int total, byte n, n x goods (ShopItem.fromBytesGoodsItem). */
	public static Object[] doGoodsBuyListFindMsg(Goods goods, int pageSize, int page) {
		return getList(MsgHandler.CG_EXCHANGE_FIND_SELLGOODS, pageSize, page);
	}

	/** A page of the player's own purchase orders: int total, byte n, n x order (ShopItem.fromBytesGoodsPurchaseItem, his). */
	public static Object[] doGoodsPurchaseListMsg(Goods goods, int pageSize, int page) {
		return getList(MsgHandler.CG_EXCHANGE_MY_PURCHASEGOODS, pageSize, page);
	}

	/** A page of the players' shops: int total, byte n, n x {String name, byte k, k x goods (ShopItem.fromBytesGoodsItem)}. */
	public static Object[] doGoodsShopListMsg(Goods goods, int pageSize, int page) {
		return getList(MsgHandler.CG_EXCHANGE_PLAYER_SHOPS, pageSize, page);
	}

	/** A page of the other players' purchase orders, to supply: int total, byte n, n x order (ShopItem.fromBytesGoodsPurchaseItem). */
	public static Object[] doGoodsSupplyListMsg(Goods goods, int pageSize, int page) {
		return getList(MsgHandler.CG_EXCHANGE_FIND_PURCHASEGOODS, pageSize, page);
	}

	/**
	 * Builds the list request for the command and runs it through MsgHandler.doPageRequest. The
	 * page comes back as doPageRequest returns it.
	 */
	private static Object[] getList(short command, int pageSize, int page) {
		return MsgHandler.doPageRequest(MsgHandler.createListMsg(command, pageSize, page));
	}
}
