package com.belteria.common.zfb;

public class ZFBManager {
	public static void doPay(String p0) {
		throw new IllegalStateException("not joined");
	}
}
