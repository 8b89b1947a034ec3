package com.hz.main;

public class ServerInfo {
	public static int lastLoginAreaId;
	public static String lastLoginAreaName;
}
