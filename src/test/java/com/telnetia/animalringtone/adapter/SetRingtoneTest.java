package com.telnetia.animalringtone.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.telnetia.animalringtone.AppStart;
import com.telnetia.animalringtone.BuildConfig;
import com.telnetia.animalringtone.ContactActivity;
import com.telnetia.animalringtone.MainActivity;
import com.telnetia.animalringtone.R;
import com.telnetia.animalringtone.model.Sound;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import host.FileServer;

@RunWith(RobolectricTestRunner.class)
public class SetRingtoneTest {
    private static final String PACKAGE = BuildConfig.APPLICATION_ID;
    private HttpServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppStart.host();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    // Opens the set-as dialog of a row and taps one of its options.
    private void set(int position, int option) {
        AppStart.rows(main);
        ((RecyclerView) main.findViewById(R.id.recSound)).getChildAt(position).findViewById(R.id.laySetAlarm).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    private Uri defaultUri(int type) {
        return RingtoneManager.getActualDefaultRingtoneUri(main, type);
    }

    @Test
    public void bundledSoundBecomesTheRingtone() {
        set(0, R.id.setRingtone);
        assertEquals(Uri.parse("android.resource://" + PACKAGE + "/" + R.raw.bestrap_ringtone1), defaultUri(RingtoneManager.TYPE_RINGTONE));
        assertEquals("Success set as Ringtone", ShadowToast.getTextOfLatestToast());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        AppStart.idle(3000);
        assertFalse(notice.isShowing());
    }

    @Test
    public void bundledSoundBecomesTheNotificationOrTheAlarm() {
        set(1, R.id.setNotif);
        assertEquals(Uri.parse("android.resource://" + PACKAGE + "/" + R.raw.bestrap_ringtone2), defaultUri(RingtoneManager.TYPE_NOTIFICATION));
        set(2, R.id.setAlarm);
        assertEquals(Uri.parse("android.resource://" + PACKAGE + "/" + R.raw.bestrap_ringtone3), defaultUri(RingtoneManager.TYPE_ALARM));
    }

    @Test
    public void remoteSoundIsDownloadedAndSetThroughTheFileProvider() throws Exception {
        HttpServer sounds = FileServer.serve(Paths.get("src/main/res/raw/bestrap_ringtone5.mp3"));
        SoundAdapter.soundList.set(0, new Sound(100, "ringtone", "Remote Tone", FileServer.url(sounds, "tone.mp3"), "file:///android_asset/sound.png", ""));
        ((RecyclerView) main.findViewById(R.id.recSound)).getAdapter().notifyDataSetChanged();
        set(0, R.id.setRingtone);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Remote Tone.mp3");
        Uri expected = Uri.parse("content://" + PACKAGE + ".provider/downloads/Remote%20Tone.mp3");
        for (int i = 0; i < 500 && !expected.equals(defaultUri(RingtoneManager.TYPE_RINGTONE)); i++) {
            Thread.sleep(10);
            AppStart.idle(10);
        }
        assertEquals(expected, defaultUri(RingtoneManager.TYPE_RINGTONE));
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/res/raw/bestrap_ringtone5.mp3")), Files.readAllBytes(file.toPath()));

        // The downloaded file is used again without the server.
        sounds.stop(0);
        set(0, R.id.setAlarm);
        assertEquals(expected, defaultUri(RingtoneManager.TYPE_ALARM));
    }

    private Activity pickContact(String name, int rawContactId) {
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        contact.put(ContactsContract.Contacts.HAS_PHONE_NUMBER, 1);
        Uri contactUri = main.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact);
        ContentValues phone = new ContentValues();
        phone.put(ContactsContract.Data.CONTACT_ID, contactUri.getLastPathSegment());
        phone.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        phone.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, "555 0100");
        main.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, phone);

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        set(0, R.id.setContact);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), open.getComponent().getClassName());
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, open).setup().get();
        Intent pick = shadowOf(contacts).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(contacts).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contactUri));
        return contacts;
    }

    private String customRingtone() {
        try (Cursor data = main.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CUSTOM_RINGTONE}, null, null, null)) {
            data.moveToFirst();
            return data.getString(0);
        }
    }

    @Test
    public void contactRingtoneAsksForPermissionThenIsWrittenForThePickedContact() {
        set(0, R.id.setContact);
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());

        Activity contacts = pickContact("Ann", 1);
        assertEquals("android.resource://" + PACKAGE + "/" + R.raw.bestrap_ringtone1, customRingtone());
        assertEquals("Ringtone set for Ann", ShadowToast.getTextOfLatestToast());
        assertTrue(contacts.isFinishing());
    }

    @Test
    public void contactWithoutAMatchingRawContactIsReportedAsFailed() {
        pickContact("Bob", 7);
        assertNull(customRingtone());
        assertEquals("Failed Ringtone set for Bob", ShadowToast.getTextOfLatestToast());
    }
}
