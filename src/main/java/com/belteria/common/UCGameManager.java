/*
 * Holds channel and game configuration constants plus login and initialisation flags, all static
 * and so shared by every caller in the process; setUcCode derives isLoginSuccess from the stored
 * code.
 */
package com.belteria.common;

import android.app.Activity;
import android.util.Log;

public class UCGameManager {
    public static final String UC_TAB = "UCLog";
    public static final boolean isDebug = false;

    public static final boolean isUC = false;
    private static Activity sContext = null;

    public static final int CHANNEL_ID = 2;
    public static final String GAME_NAME = "江湖OL";

    public static final int APP_ID = 10014;
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
    public static final int GAME_ID = 105079;
    public static final int SERVER_ID = 1216;

    public static final int CP_ID = 513;
    private static String ucCode = "";

    public static boolean isLoginSuccess = false;

    /**
     * Holds one of the INIT_* values below and starts at INIT_NOT_START (0).
     */
    public static int isInit = 0;
    private static boolean doLogining = false;

    public static final int INIT_NOT_START = 0;
    public static final int INIT_SUCUESS = 1;
    public static final int INIT_FAIL = 2;

    public static String getUcCode() {
        return ucCode;
    }

    /**
     * Re-checks the stored ucCode rather than taking a new one; a null, empty or whitespace-only
     * code such as " " (trimmed to "") leaves isLoginSuccess false.
     */
    public static void setUcCode() {
        isLoginSuccess = true;
        if(ucCode == null || ucCode.trim().equals("")) {
            isLoginSuccess = false;
        }
    }



    public static void checkUCLogin(Activity activity) {
    }


    public static void initSDK() {
    }

    public static void doEnterUserCenter() {
    }

    public static void login() {
        // Logs only while a login is flagged as already in progress.
        if (doLogining) {
            Log.d(UC_TAB, "login UI Opening!!!!");
        }
    }



    public static int pay(String linkId) {
        return 0;
    }

}
