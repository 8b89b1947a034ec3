/*
 * Holds the connection and login settings as static fields with built-in defaults. load replaces
 * each one with the MIDlet's application property of the same key, else the system property, else
 * keeps the current value, so calling it twice with the same settings changes nothing.
 */
package com.hz.main;

import javax.microedition.midlet.MIDlet;

/**
 * The game server's address and the account, from the settings: the MIDlet's application
 * properties, else the system properties of the same names.
 */
public class ServerInfo {
	public static int lastLoginAreaId;
	public static String lastLoginAreaName;
	public static String host = "localhost";
	public static int port = 7070;
	public static String account = "guest";
	public static String password = "guest";

	public static void load(MIDlet midlet) {
		host = setting(midlet, "game-host", host);
		// The port passes through setting as text, so a non-numeric game-port value makes
		// Integer.parseInt throw NumberFormatException, and account and password then keep their
		// earlier values.
		port = Integer.parseInt(setting(midlet, "game-port", String.valueOf(port)));
		account = setting(midlet, "game-account", account);
		password = setting(midlet, "game-password", password);
	}

	private static String setting(MIDlet midlet, String key, String value) {
		// With a null midlet the application properties are skipped and only the system properties
		// decide.
		String v = midlet == null ? null : midlet.getAppProperty(key);
		if (v == null) {
			v = System.getProperty(key);
		}
		return v == null ? value : v;
	}
}
