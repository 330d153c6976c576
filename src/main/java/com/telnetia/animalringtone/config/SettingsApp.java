/*
 * Static app values; SplashActivity replaces STATUS_APP and LINK_REDIRECT from the downloaded
 * config.
 */
package com.telnetia.animalringtone.config;

public class SettingsApp {
    public static String STATUS_APP = "0";

    public static String RANDOM_LIST = "2";

    /* Url - Playstore */
    public static String LINK_REDIRECT = "https://play.google.com/store/apps/";
}
