package com.belteria.common;

public class QiHooGameManager {
	public static String strauthorizationCode;

	public static void doPay(String p0, String p1, String p2, String p3, int p4, int p5, String p6, String p7, String p8, String p9, String p10, int p11, String p12, String p13, String p14, String p15, int p16, String p17, String p18, String p19, byte p20, String p21, String p22, int p23, int p24, int p25) {
		throw new IllegalStateException("not joined");
	}
}
