/*
 * Runs SplashActivity under Robolectric against the local ad-config server that AppStart.host
 * starts, and checks which activity it opens next and what it copies into SettingsAd and
 * SettingsApp. setUp and tearDown give each test a fresh server. The static settings and
 * Utils.DATA outlive a run, so tests reset INTERVAL or point Utils.DATA at their own server before
 * starting a splash. The cases are a full config, a config lacking one key, truncated JSON, a
 * stopped server, and no network with its dialog.
 */
package com.telnetia.animalringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;
import com.telnetia.animalringtone.config.SettingsAd;
import com.telnetia.animalringtone.config.SettingsApp;
import com.telnetia.animalringtone.config.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import host.FileServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStart.host();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static String openedAfterSplash() throws InterruptedException {
        // Builds and resumes a new splash, then runs the main looper until the splash starts an
        // activity, and returns that activity's class name. AppStart.next throws AssertionError if
        // nothing starts within 60 s.
        return AppStart.next(Robolectric.buildActivity(SplashActivity.class).setup().get()).getComponent().getClassName();
    }

    @Test
    public void remoteConfigSetsTheAdSettingsThenOpensMain() throws Exception {
        // Setting INTERVAL to 2 first shows that the later 3 was read from the served config and
        // was not left over from earlier.
        SettingsAd.INTERVAL = 2;
        assertEquals(MainActivity.class.getName(), openedAfterSplash());
        assertEquals(3, SettingsAd.INTERVAL);
        assertEquals("ADMOB", SettingsAd.SELECT_MAIN_ADS);
        assertEquals("test-open", SettingsAd.OPEN_APP_ADS);
        assertEquals("1", SettingsApp.STATUS_APP);

        // Without "open_app_ads" the admob key stands in, and the rest is still read.
        SettingsAd.INTERVAL = 2;
        Path config = Files.createTempFile("ads_data", ".json");
        // Renaming the key keeps the JSON valid but drops "open_app_ads". The expected
        // "test-open-admob" then has to come from the config's admob entry.
        Files.write(config, new String(Files.readAllBytes(Paths.get("stubs/ads_data.json"))).replace("open_app_ads", "unused").getBytes());
        HttpServer configServer = FileServer.serve(config);
        // The splash reads this static field, so the next splash loads this copy instead of the
        // one served from setUp.
        Utils.DATA = FileServer.url(configServer, "ads_data.json");
        assertEquals(MainActivity.class.getName(), openedAfterSplash());
        assertEquals("test-open-admob", SettingsAd.OPEN_APP_ADS);
        assertEquals(3, SettingsAd.INTERVAL);
        configServer.stop(0);
    }

    @Test
    public void malformedConfigOrUnreachableServerStillOpenMain() throws Exception {
        Path broken = Files.createTempFile("ads_data", ".json");
        // A truncated array cannot be parsed. The test expects MainActivity to open anyway with no
        // toast shown.
        Files.write(broken, "{\"Ads\": [".getBytes());
        HttpServer brokenServer = FileServer.serve(broken);
        Utils.DATA = FileServer.url(brokenServer, "ads_data.json");
        assertEquals(MainActivity.class.getName(), openedAfterSplash());
        assertNull(ShadowToast.getTextOfLatestToast());

        // With the server stopped the request cannot connect. The splash then shows a toast
        // beginning "Error" and still opens MainActivity.
        brokenServer.stop(0);
        assertEquals(MainActivity.class.getName(), openedAfterSplash());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
    }

    @Test
    public void noNetworkAsksToCloseIntoMainOrReload() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection, so the splash shows the "Bad
        // Connection" dialog instead of loading the config.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Bad Connection", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The results of the click are posted to the main looper, so it is drained before checking
        // finish and the started activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        SplashActivity reload = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reload.isFinishing());
        // The negative button finishes this splash without it starting any activity.
        assertNull(shadowOf(reload).getNextStartedActivity());
    }
}
