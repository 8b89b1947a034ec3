/*
 * Every argument except goodsName is ignored, and nothing here sets strauthorizationCode.
 */
package com.belteria.common;

import com.hz.ui.UIHandler;

/**
 * A stand-in for the 360 pay and sign-in service, which is not part of this program. It signs no
 * one in, so it has no authorization code, and it answers every payment as unpaid.
 */
public class QiHooGameManager {
	public static String strauthorizationCode;

	public static void doPay(String authorizationCode, String orderId, String appKey, String privateKey, int costMoney, int moneyRatio,
			String goodsName, String goodsId, String notifyUrl, String gameName, String playerName, int playerId, String diyUrl,
			String accessToken, String provider, String providerTel, int areaId, String areaName, String roleId, String roleName,
			byte job, String jobName, String sex, int level, int vipLevel, int balance) {
		UIHandler.alertMessage("360支付", goodsName + "：未支付");
	}
}
