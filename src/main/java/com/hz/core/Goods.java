package com.hz.core;

public class Goods {
	public int tabEvent;

	public static Object[] doGoodsBuyListFindMsg(Goods p0, int p1, int p2) {
		throw new IllegalStateException("not joined");
	}

	public static Object[] doGoodsPurchaseListMsg(Goods p0, int p1, int p2) {
		throw new IllegalStateException("not joined");
	}

	public static Object[] doGoodsShopListMsg(Goods p0, int p1, int p2) {
		throw new IllegalStateException("not joined");
	}

	public static Object[] doGoodsSupplyListMsg(Goods p0, int p1, int p2) {
		throw new IllegalStateException("not joined");
	}
}
