package com.telnetia.animalringtone.config;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.aliendroid.alienads.AlienAds;

import java.io.File;

public class Utils {
    /**
     * The package name the app runs under, recorded by CheckMrKim; SplashActivity compares it with
     * the application id.
     */
    public static String APPID;
    /* Url - remote ad config */
    public static String DATA = SettingsAd.URL_DATA;
    /**
     * Folder that remote sounds are downloaded to, set when the set-as dialog opens.
     */
    public static File dir;
    /**
     * The sound chosen for a contact, carried from SoundAdapter to DownloadFileFromURL and
     * ContactActivity.
     */
    public static String FILE_SOUND, FILE_NAME;
    public static int SOUND_ID;
    public static File CEKASET;

    public static void CheckMrKim(Activity activity) {
        APPID = activity.getPackageName();
    }

    public static void CheckInitializeAds(Activity activity) {
        AlienAds.Initialize(activity, SettingsAd.SELECT_MAIN_ADS, SettingsAd.INITIALIZE_MAIN_SDK);
    }

    /**
     * Initialise, banner and interstitial all read SettingsAd.SELECT_MAIN_ADS at call time. The
     * remote config therefore has to be applied before any of them runs.
     */
    public static void ShowBannerNatives(Activity activity, RelativeLayout layAds) {
        AlienAds.ShowBanner(activity, layAds, SettingsAd.SELECT_MAIN_ADS, SettingsAd.MAIN_ADS_BANNER);
    }

    public static void ShowInterstitialAds(Activity activity, int interval) {
        AlienAds.ShowInterstitial(activity, SettingsAd.SELECT_MAIN_ADS, SettingsAd.MAIN_ADS_INTERSTITIAL, interval);
    }
}
