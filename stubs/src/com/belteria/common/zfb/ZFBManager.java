/*
 * payInfo is ignored.
 */
package com.belteria.common.zfb;

import com.hz.ui.UIHandler;

/** A stand-in for the Alipay client, which is not part of this program: it answers every payment as unpaid. */
public class ZFBManager {
	public static void doPay(String payInfo) {
		UIHandler.alertMessage("支付宝", "未支付");
	}
}
