package com.telnetia.animalringtone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;
import com.telnetia.animalringtone.config.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.ContactsProvider;
import host.FileServer;

/**
 * The app's start: the host's part under Robolectric (the ad-config stand-in on 127.0.0.1 as
 * Utils.DATA, the contacts stand-in, Picasso's provider, media info for the player, the public
 * folders in external storage), then SplashActivity as the launcher runs it, until it opens
 * MainActivity, whose title and rows it prints. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Started before any activity, so SplashActivity's config fetch reaches the local server.
        HttpServer server = host();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Built from the very intent the splash started, so MainActivity gets whatever extras
            // the splash put in it.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next(splash)).setup().get();
            System.out.println(main.getSupportActionBar().getTitle());
            for (String row : rows(main)) {
                System.out.println("  " + row);
            }
        } finally {
            // A delay of 0 frees the port at once, also when the run above throws.
            server.stop(0);
        }
    }

    /** Starts the stand-ins that a phone and the network would give the app. */
    public static HttpServer host() throws Exception {
        HttpServer server = FileServer.serve(Paths.get("stubs/ads_data.json"));
        // Must be set before SplashActivity reads Utils.DATA.
        Utils.DATA = FileServer.url(server, "ads_data.json");
        // Picasso takes its context from this provider, so row images cannot load without it.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Registered under the real contacts authority so ContactsContract URIs resolve to it.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        // Every data source gets a duration of 1000 ms and no preparation delay. Without a
        // provider the shadow player rejects sources it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // As on a phone, the public folders such as Download lie in the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // As in a new process, FileProvider reads its folders again instead of an earlier run's.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        return server;
    }

    /** Runs the main looper, in steps of 100 ms, until the activity starts another one (60 s at most). */
    public static Intent next(Activity activity) throws InterruptedException {
        // 600 steps of 100 ms gives 60 s of looper time.
        for (int i = 0; i < 600; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            idle(100);
            // idleFor only moves the looper clock. The real sleep gives background threads, such
            // as the config download, time to run.
            Thread.sleep(10);
        }
        throw new AssertionError("no activity started");
    }

    /** Runs the main looper as if the given time had passed. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The sound names of the rows that MainActivity shows, laid out on a screen tall enough for all. */
    public static List<String> rows(MainActivity main) {
        RecyclerView recSound = main.findViewById(R.id.recSound);
        // 720 px by 100000 px is enough height for every row to be laid out. Only laid-out rows
        // are counted by getChildCount, so rows past that height would be missing.
        recSound.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        recSound.layout(0, 0, 720, 100000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recSound.getChildCount(); i++) {
            rows.add(((TextView) recSound.getChildAt(i).findViewById(R.id.txtSound)).getText().toString());
        }
        return rows;
    }
}
