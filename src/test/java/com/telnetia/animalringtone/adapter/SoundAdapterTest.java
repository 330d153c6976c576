/*
 * Drives SoundAdapter through a real MainActivity list. It covers the row names, play and stop
 * with the play/pause icon, and the ad counter SettingsAd.COUNTER that plays and info closes
 * raise. It also covers the ad notice shown once COUNTER reaches INTERVAL, favourites kept by
 * SharedPreference, the info page in a WebView, and the search filter. setUp resets COUNTER to 0
 * and INTERVAL to 2 because these statics outlive each test.
 */
package com.telnetia.animalringtone.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.telnetia.animalringtone.AppStart;
import com.telnetia.animalringtone.MainActivity;
import com.telnetia.animalringtone.R;
import com.telnetia.animalringtone.config.SettingsAd;
import com.telnetia.animalringtone.model.Sound;
import com.telnetia.animalringtone.utils.SharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundAdapterTest {
    private HttpServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppStart.host();
        SettingsAd.COUNTER = 0;
        SettingsAd.INTERVAL = 2;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private View row(int position) {
        AppStart.rows(main);
        // Lays the list out first so the row's view exists.
        return ((RecyclerView) main.findViewById(R.id.recSound)).getChildAt(position);
    }

    private static int drawableOf(ImageView view) {
        // The resource id the drawable was made from tells the play icon from the pause icon.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsARowForEachBundledSound() {
        List<String> rows = AppStart.rows(main);
        // One row for each of the 36 entries read from sounds.json.
        assertEquals(36, rows.size());
        assertEquals("Bestrap Ringtone 1", rows.get(0));
        assertEquals("Bestrap Ringtone 36", rows.get(35));
    }

    @Test
    public void playStartsTheBundledSoundAndASecondTapStopsIt() {
        row(0).findViewById(R.id.imgPlay).performClick();
        ShadowMediaPlayer player = shadowOf(((SoundAdapter) ((RecyclerView) main.findViewById(R.id.recSound)).getAdapter()).mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(R.drawable.baseline_pause_circle_outline_24, drawableOf(row(0).findViewById(R.id.imgPlay)));
        // One play raised COUNTER from 0 to 1. Stopping, below, leaves it at 1.
        assertEquals(1, SettingsAd.COUNTER);

        row(0).findViewById(R.id.imgPlay).performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, player.getState());
        assertEquals(R.drawable.baseline_play_circle_outline_24, drawableOf(row(0).findViewById(R.id.imgPlay)));
        assertEquals(1, SettingsAd.COUNTER);
    }

    @Test
    public void remoteSoundPlaysOnceLoadedAndAFailureToLoadIsShown() throws Exception {
        // The media-info provider set in AppStart.host gives every source 1000 ms, so nothing is
        // fetched from this URL.
        String url = "http://127.0.0.1/tone.mp3";
        SoundAdapter.soundList.set(0, new Sound(100, "ringtone", "Remote Tone", url, "file:///android_asset/sound.png", ""));
        SoundAdapter adapter = (SoundAdapter) ((RecyclerView) main.findViewById(R.id.recSound)).getAdapter();
        adapter.notifyDataSetChanged();
        row(0).findViewById(R.id.imgPlay).performClick();
        // Advances the main looper so callbacks posted by the player run before its state is read.
        AppStart.idle(10);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(adapter.mediaPlayer).getState());
        // The second tap stops playback, so the next tap starts afresh.
        row(0).findViewById(R.id.imgPlay).performClick();

        // The registered exception makes setting this URL as the data source throw. The adapter
        // then shows a toast and keeps the play icon.
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("unreachable"));
        row(0).findViewById(R.id.imgPlay).performClick();
        assertEquals("Failed to play sound", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.baseline_play_circle_outline_24, drawableOf(row(0).findViewById(R.id.imgPlay)));
    }

    @Test
    public void playAtTheAdIntervalShowsTheAdNoticeInstead() {
        // With COUNTER equal to INTERVAL, the tap shows the ad notice and resets COUNTER to 0
        // instead of playing.
        SettingsAd.COUNTER = SettingsAd.INTERVAL;
        row(3).findViewById(R.id.imgPlay).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(0, SettingsAd.COUNTER);
        assertEquals(R.drawable.baseline_play_circle_outline_24, drawableOf(row(3).findViewById(R.id.imgPlay)));
        AppStart.idle(3000);
        assertFalse(notice.isShowing());
    }

    @Test
    public void favouriteIsSavedShownByANewListAndRemoved() {
        ImageView fav = row(2).findViewById(R.id.imgFav);
        // The tag records the favourite state: "gray" for off and "red" for on.
        assertEquals("gray", fav.getTag());
        fav.performClick();
        assertEquals("red", fav.getTag());
        List<Sound> saved = new SharedPreference().getFavorites(main);
        assertEquals(1, saved.size());
        // Row 2 holds sound number 3, since the numbers start at 1.
        assertEquals(3, saved.get(0).getNumber());

        // A new activity reads the saved favourites back, so only row 2 shows red.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fav = row(2).findViewById(R.id.imgFav);
        assertEquals("red", fav.getTag());
        assertEquals("gray", row(1).findViewById(R.id.imgFav).getTag());
        fav.performClick();
        assertEquals("gray", fav.getTag());
        assertTrue(new SharedPreference().getFavorites(main).isEmpty());
    }

    @Test
    public void infoOpensThePageAndClosingCountsTowardTheAd() {
        // Row 1 hides its info icon while row 0 shows one.
        assertEquals(View.GONE, row(1).findViewById(R.id.imgInfo).getVisibility());
        row(0).findViewById(R.id.imgInfo).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        WebView web = info.findViewById(R.id.webData);
        assertEquals("file:///android_asset/info.html", shadowOf(web).getLastLoadedUrl());
        info.findViewById(R.id.layClose).performClick();
        assertFalse(info.isShowing());
        // Closing the info dialog counts one step toward the ad, like a play.
        assertEquals(1, SettingsAd.COUNTER);

        SettingsAd.COUNTER = SettingsAd.INTERVAL;
        row(0).findViewById(R.id.imgInfo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layClose).performClick();
        // At the interval, closing the info dialog opens another dialog and resets COUNTER to 0.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, SettingsAd.COUNTER);
    }

    /**
     * Depth-first search of the view tree for the action-bar SearchView.
     */
    private static SearchView searchView(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = searchView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private int search(String query) throws InterruptedException {
        // setQuery without submit fires onQueryTextChange, which starts the adapter's filter.
        searchView(main.getWindow().getDecorView()).setQuery(query, false);
        // The filter works off the main thread. One hundred steps of a 10 ms sleep plus 10 ms of
        // looper time, about 1 s, let its results be published.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            AppStart.idle(10);
        }
        return AppStart.rows(main).size();
    }

    @Test
    public void searchFindsAllMatchingRowsInAnyCaseWhateverWasTypedBefore() throws Exception {
        // "ringtone 3" matches Ringtone 3 and 30 to 36, which is 8 rows. The full name in another
        // case gives the same 8, "ringtone 35" gives 1, and the return to 8 shows that each query
        // filters the full list, not the previous result.
        assertEquals(8, search("ringtone 3"));
        assertEquals(8, search("Bestrap Ringtone 3"));
        assertEquals("Bestrap Ringtone 3", AppStart.rows(main).get(0));
        assertEquals(1, search("ringtone 35"));
        assertEquals(8, search("ringtone 3"));
        assertEquals(0, search("xyz"));
        assertEquals(36, search(""));
    }
}
