/*
 * Decides how the splash screen hands over to MainActivity, driven by the static switches in
 * SettingsAd and by Utils.APPID. With ads on and the id matching, it checks the network, downloads
 * a JSON config with Volley into the static fields of SettingsAd and SettingsApp, then initializes
 * ads and shows an open ad whose completion starts a seven-second timer to MainActivity. Parse or
 * network failures skip the open ad and start the timer directly. No network or a different id
 * ends in a blocking dialog instead. openAds reads whatever SELECT_MAIN_ADS and OPEN_APP_ADS hold
 * when it is called, so the download must finish first.
 */
package com.telnetia.animalringtone;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.aliendroid.alienads.AlienOpenAds;
import com.aliendroid.alienads.JamboxOpenAds;
import com.aliendroid.alienads.PropsOpenAds;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.telnetia.animalringtone.config.SettingsAd;
import com.telnetia.animalringtone.config.SettingsApp;
import com.telnetia.animalringtone.config.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Runs on every launch, before any of the branches below.
        Utils.CheckMrKim(SplashActivity.this);

        // Switches are compared with equals("1"), so any other value, "0" included, takes the else
        // branch.
        if (SettingsAd.ON_OFF_ADS.equals("1")) {
            // The literal is on the left, so a null Utils.APPID simply fails the check and leads
            // to WrongPN.
            if ("com.aranaex.tekashi.mp36ix9ine.offline".equals(Utils.APPID)) {
                if (checkConnectivity()) {
                    loadUrlData();
                } else {
                    // Offline, no ads and no timer are started, so the splash stays until a dialog
                    // button is pressed.
                    noInternetDialog();
                }
            } else {
                WrongPN();
            }
        } else {
            // Here the bundled defaults in SettingsAd are used instead of downloaded ones. Offline,
            // the no-internet dialog alone decides what comes next.
            if (SettingsAd.ON_OFF_DATA.equals("1")) {
                if ("com.aranaex.tekashi.mp36ix9ine.offline".equals(Utils.APPID)) {
                    boolean isOnline = checkConnectivity();
                    if (!isOnline) {
                        noInternetDialog();
                        // The return skips ad setup below, so the no-internet dialog is the only
                        // way forward.
                        return;
                    }
                } else {
                    // There is no return here, so ad setup below still runs while this dialog is
                    // showing.
                    WrongPN();
                }
            }

            // Ads are initialized before openAds so the open ad is loaded through an initialized
            // SDK.
            Utils.CheckInitializeAds(SplashActivity.this);
            openAds();

            // The splash banner is independent of the open ad and is shown on every branch that
            // reaches this point.
            if (SettingsAd.ON_OFF_BANNER_SPLASH.equals("1")) {
                RelativeLayout layAds = findViewById(R.id.layAds);
                Utils.ShowBannerNatives(SplashActivity.this, layAds);
            }
        }
    }

    /**
     * Requests Utils.DATA and, on success, copies each "Ads" entry into the static settings before
     * starting ads. A parse error and a network error both call openMain directly, skipping ad
     * initialization and the open ad, so MainActivity still opens after the timer. A new
     * RequestQueue is created on each call.
     */
    private void loadUrlData() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                Utils.DATA,
                (String response) -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A missing or non-array "Ads" throws and goes to the catch; an empty
                        // array skips the loop, so the bundled defaults are used for ads.
                        JSONArray jsonArray = jsonObject.getJSONArray("Ads");

                        // Every entry in "Ads" overwrites the same static settings, so only the
                        // last entry's values remain. Ad setup and the open ad then run once.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Get Data
                            SettingsApp.STATUS_APP = object.getString("status_app");
                            SettingsApp.LINK_REDIRECT = object.getString("link_redirect");
                            SettingsAd.SELECT_MAIN_ADS = object.getString("select_main_ads");
                            SettingsAd.SELECT_BACKUP_ADS = object.getString("select_backup_ads");
                            SettingsAd.MAIN_ADS_BANNER =  object.getString("main_ads_banner");
                            SettingsAd.MAIN_ADS_INTERSTITIAL = object.getString("main_ads_intertitial");
                            SettingsAd.BACKUP_ADS_BANNER = object.getString("backup_ads_banner");
                            SettingsAd.BACKUP_ADS_INTERSTITIAL = object.getString("backup_ads_intertitial");
                            // When "open_app_ads" is missing, "open_ads_admob" is read instead;
                            // when both are missing, the JSONException goes to the outer catch.
                            try {
                                SettingsAd.OPEN_APP_ADS = object.getString("open_app_ads");
                            } catch (JSONException missing) {
                                SettingsAd.OPEN_APP_ADS = object.getString("open_ads_admob");
                            }
                            SettingsAd.INITIALIZE_MAIN_SDK = object.getString("initialize_sdk");
                            SettingsAd.INITIALIZE_SDK_BACKUP_ADS = object.getString("initialize_sdk_backup_ads");
                            // getInt also accepts a numeric string such as "3"; any other
                            // non-number throws.
                            SettingsAd.INTERVAL = object.getInt("interval_intertitial");
                            SettingsAd.HIGH_PAYING_KEYWORD1 = object.getString("high_paying_keyword_1");
                            SettingsAd.HIGH_PAYING_KEYWORD2 = object.getString("high_paying_keyword_2");
                            SettingsAd.HIGH_PAYING_KEYWORD3 = object.getString("high_paying_keyword_3");
                            SettingsAd.HIGH_PAYING_KEYWORD4 = object.getString("high_paying_keyword_4");
                            SettingsAd.HIGH_PAYING_KEYWORD5 = object.getString("high_paying_keyword_5");
                        }

                        // Reached only if every key parsed in every entry. One failing key jumps
                        // to the catch with earlier fields already overwritten, e.g. a missing
                        // "interval_intertitial" leaves the new ad ids in place but INTERVAL and
                        // the keywords unchanged.
                        Utils.CheckInitializeAds(SplashActivity.this);
                        openAds();

                        if (SettingsAd.ON_OFF_BANNER_SPLASH.equals("1")) {
                            RelativeLayout layAds = findViewById(R.id.layAds);
                            Utils.ShowBannerNatives(SplashActivity.this, layAds);
                        }
                    } catch (JSONException error) {
                        // Falls back to the timed hand-over without any open ad.
                        openMain();
                        if (SettingsAd.ON_OFF_BANNER_SPLASH.equals("1")) {
                            RelativeLayout layAds = findViewById(R.id.layAds);
                            Utils.ShowBannerNatives(SplashActivity.this, layAds);
                        }
                        error.printStackTrace();
                    }
                },
                (VolleyError error) -> {
                    openMain();
                    if (SettingsAd.ON_OFF_BANNER_SPLASH.equals("1")) {
                        RelativeLayout layAds = findViewById(R.id.layAds);
                        Utils.ShowBannerNatives(SplashActivity.this, layAds);
                    }
                    // Shown after the timer has already been started, so the toast does not delay
                    // opening MainActivity.
                    Toast.makeText(SplashActivity.this, "Error"+ error.toString(), Toast.LENGTH_SHORT).show();
                });
        RequestQueue queue = Volley.newRequestQueue(SplashActivity.this);
        queue.add(stringRequest);
    }

    /**
     * Returns false when there is no active network (null info) or when it is not both connected
     * and available.
     */
    private boolean checkConnectivity() {
        ConnectivityManager con = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = con.getActiveNetworkInfo();
        return networkInfo != null && (networkInfo.isConnected() && networkInfo.isAvailable());
    }

    /**
     * Waits 7000 ms in total; the one-second ticks do nothing. finish() removes the splash so Back
     * from MainActivity does not return to it. Each call starts its own timer.
     */
    public void openMain() {
        CountDownTimer adsTimer = new CountDownTimer(7000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
        };
        adsTimer.start();
    }

    /**
     * The selector is matched case-sensitively, so "admob" or any unlisted provider goes to
     * default and opens MainActivity without an open ad. In every other case, onShowAdComplete is
     * the only path to openMain.
     */
    private void openAds() {
        switch (SettingsAd.SELECT_MAIN_ADS) {
            case "ADMOB":
            case "APPLOVIN-M":
                // Loads with OPEN_APP_ADS, which the download may have replaced with
                // "open_app_ads" or "open_ads_admob".
                AlienOpenAds.LoadOpenAds(SettingsAd.OPEN_APP_ADS, true, SettingsAd.SELECT_MAIN_ADS);
                AlienOpenAds.AppOpenAdManager.showAdIfAvailable(SplashActivity.this, new AlienOpenAds.OnShowAdCompleteListener() {
                    @Override
                    public void onShowAdComplete() {
                        openMain();
                    }
                });
                break;

            case "ALIEN-M":
                PropsOpenAds.LoadOpenAds(SettingsAd.OPEN_APP_ADS, true, SettingsAd.SELECT_MAIN_ADS);
                PropsOpenAds.AppOpenAdManager.showAdIfAvailable(SplashActivity.this, new PropsOpenAds.OnShowAdCompleteListener() {
                    @Override
                    public void onShowAdComplete() {
                        openMain();
                    }
                });
                break;

            case "ALIEN-V":
                JamboxOpenAds.LoadOpenAds(SettingsAd.OPEN_APP_ADS, true, SettingsAd.SELECT_MAIN_ADS);
                JamboxOpenAds.AppOpenAdManager.showAdIfAvailable(SplashActivity.this, new JamboxOpenAds.OnShowAdCompleteListener() {
                    @Override
                    public void onShowAdComplete() {
                        openMain();
                    }
                });
                break;

            default:
                openMain();
                break;
        }
    }

    /**
     * Cannot be cancelled, so Back or a touch outside does not dismiss it. "Close" enters
     * MainActivity without ads; "Reload" only finishes the splash.
     */
    private void noInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        builder.setCancelable(false);
        builder.setIcon(R.drawable.baseline_network_check_24);
        builder.setTitle("Bad Connection");
        builder.setMessage("No internet access, please activate the internet to use the app!");
        builder.setInverseBackgroundForced(true);
        builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("Reload", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        builder.create().show();
    }

    /**
     * Cannot be cancelled; its only button finishes the splash without opening MainActivity.
     */
    private void WrongPN() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        builder.setCancelable(false);
        builder.setIcon(R.drawable.baseline_warning_24);
        builder.setTitle(getString(R.string.wrong_pn));
        builder.setMessage(getString(R.string.wrong_pn_description));
        builder.setInverseBackgroundForced(true);
        builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }
}
