package com.aliendroid.alienads;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's open-app ad (the SDK is not served): it loads nothing and no ad is
 * ever available, so showAdIfAvailable reports the ad as done at once.
 */
public class JamboxOpenAds {
    public static void LoadOpenAds(String idOpenAds, boolean loadAds, String selectAds) {
    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    public static class AppOpenAdManager {
        public static void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
            listener.onShowAdComplete();
        }
    }
}
