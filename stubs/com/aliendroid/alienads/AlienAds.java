package com.aliendroid.alienads;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ad SDK's banner and interstitial ads (the SDK is not served): no ad is ever
 * available, so nothing is initialised, no banner is added and no interstitial shows.
 */
public class AlienAds {
    public static void Initialize(Activity activity, String selectAds, String idInitialize) {
    }

    public static void ShowBanner(Activity activity, RelativeLayout layAds, String selectAds, String idBanner) {
    }

    public static void ShowInterstitial(Activity activity, String selectAds, String idInterstitial, int interval) {
    }
}
