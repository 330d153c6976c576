/*
 * Holds mutable static ad settings that are shared across the app. When the download succeeds,
 * SplashActivity overwrites most of them with values from the JSON config; otherwise these
 * defaults stay in effect. The on/off switches are strings that count as on only when they equal
 * "1".
 */
package com.telnetia.animalringtone.config;

public class SettingsAd {
    public static final String URL_DATA = "https://ads-config.example/data/ads_data.json";

    /* GDPR - COPPA child-directed tag */
    public static boolean CHILD_DIRECT_GDPR = false;

    public static String OPEN_APP_ADS = "ca-app-pub-3940256099942544/3419835294", SELECT_MAIN_ADS = "ADMOB", SELECT_BACKUP_ADS = "ALIEN-V",
            MAIN_ADS_BANNER = "ca-app-pub-3940256099942544/6300978111", MAIN_ADS_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712",
            BACKUP_ADS_BANNER = "test-banner", BACKUP_ADS_INTERSTITIAL = "test-rewarded",
            INITIALIZE_MAIN_SDK = "YOUR_SDK_INIT_ID", INITIALIZE_SDK_BACKUP_ADS = "YOUR_SDK_INIT_ID";
    public static String MODE_EXIT_DIALOG = "1", SWITCH_BANNER_COLLAPSE = "1", ON_OFF_BANNER_SPLASH = "1";
    public static String ON_OFF_ADS = "1", ON_OFF_DATA = "1", TARGETING_ADS = "1";
    public static String HIGH_PAYING_KEYWORD1 = "Insurance", HIGH_PAYING_KEYWORD2 = "null", HIGH_PAYING_KEYWORD3 = "null",
            HIGH_PAYING_KEYWORD4 = "null", HIGH_PAYING_KEYWORD5 = "null";
    /**
     * INTERVAL is replaced by "interval_intertitial" when downloaded; COUNTER has no initializer
     * and starts at 0.
     */
    public static int INTERVAL = 2, COUNTER;
}
