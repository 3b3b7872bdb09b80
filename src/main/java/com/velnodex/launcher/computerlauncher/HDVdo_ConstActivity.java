/*
 * Holds shared static settings. The ID fields, MOREAPPS and PRIVACY_POLICY start null and are
 * filled from the first config entry that HDVdo_MyApplication parses.
 */
package com.velnodex.launcher.computerlauncher;

public class HDVdo_ConstActivity {
    public static String ADMOB_APP_ID;
    public static String ADMOB_BANNER_AD;
    public static String ADMOB_INTER_AD;
    public static String ADMOB_NATIVE_AD;

    public static boolean isActive_adMob = true;

    public static boolean ADMOB_FETCH_IDS = true;

    public static String MOREAPPS;
    public static String PRIVACY_POLICY;

    public static String STARTAPPAD;
}
