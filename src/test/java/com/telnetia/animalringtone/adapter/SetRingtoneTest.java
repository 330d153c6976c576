/*
 * Checks the set-as dialog on MainActivity's rows. Bundled sounds become the default ringtone,
 * notification or alarm as android.resource URIs. A remote sound is downloaded into Download and
 * set through the app's FileProvider, and one that fails to download sets nothing. The contact
 * option asks for permission, then goes through ContactActivity and a pick result, and writes a
 * custom ringtone to the picked contact's phone row. Each test starts from AppStart.host and a new
 * MainActivity, and remote sounds replace row 0 of the static SoundAdapter.soundList.
 */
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
import android.os.Build;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import host.FileServer;

@RunWith(RobolectricTestRunner.class)
public class SetRingtoneTest {
    /**
     * The expected resource and provider URIs are built from the application id.
     */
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
        // rows measures and lays out the list, since getChildAt finds nothing before layout.
        AppStart.rows(main);
        ((RecyclerView) main.findViewById(R.id.recSound)).getChildAt(position).findViewById(R.id.laySetAlarm).performClick();
        // The option is a view id inside the dialog the tap just opened.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    private Uri defaultUri(int type) {
        // Returns null when no default of that type has been set, which the failure cases rely on.
        return RingtoneManager.getActualDefaultRingtoneUri(main, type);
    }

    // Puts a remote sound named "Remote Tone" in the first row.
    private void remoteSound(String url) {
        // soundList is static, so the adapter in use sees the new entry. notifyDataSetChanged
        // rebinds row 0 with it. The name gives the downloaded file "Remote Tone.mp3".
        SoundAdapter.soundList.set(0, new Sound(100, "ringtone", "Remote Tone", url, "file:///android_asset/sound.png", ""));
        ((RecyclerView) main.findViewById(R.id.recSound)).getAdapter().notifyDataSetChanged();
    }

    // Runs the main looper while the download goes on, until done (5 s at most).
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each step sleeps 10 ms of real time for the download thread, then advances the main
        // looper by 10 ms so posted results run. 500 steps cap this at about 5 s, after which the
        // caller's assertions report the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            AppStart.idle(10);
        }
    }

    @Test
    public void bundledSoundBecomesTheRingtone() {
        set(0, R.id.setRingtone);
        // A bundled sound is set by its raw resource URI, with no file copied.
        assertEquals(Uri.parse("android.resource://" + PACKAGE + "/" + R.raw.bestrap_ringtone1), defaultUri(RingtoneManager.TYPE_RINGTONE));
        assertEquals("Success set as Ringtone", ShadowToast.getTextOfLatestToast());
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The notice dialog closes itself after 3 s of looper time.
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
        remoteSound(FileServer.url(sounds, "tone.mp3"));
        set(0, R.id.setRingtone);
        // The file is named after the sound's name plus ".mp3", in the public Download folder.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Remote Tone.mp3");
        // The space is escaped as %20, and "downloads" is the path segment under which the
        // FileProvider serves that folder.
        Uri expected = Uri.parse("content://" + PACKAGE + ".provider/downloads/Remote%20Tone.mp3");
        await(() -> expected.equals(defaultUri(RingtoneManager.TYPE_RINGTONE)));
        assertEquals(expected, defaultUri(RingtoneManager.TYPE_RINGTONE));
        // Byte equality shows that the whole file was saved.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/res/raw/bestrap_ringtone5.mp3")), Files.readAllBytes(file.toPath()));

        // The downloaded file is used again without the server.
        sounds.stop(0);
        set(0, R.id.setAlarm);
        // No await is needed: with the file already present the alarm is set at once, without the
        // stopped server.
        assertEquals(expected, defaultUri(RingtoneManager.TYPE_ALARM));
    }

    @Test
    public void remoteSoundThatFailsToDownloadIsReportedAndSetNowhere() throws Exception {
        HttpServer gone = FileServer.serve(Paths.get("src/main/res/raw/bestrap_ringtone5.mp3"));
        // Stopping the server before use leaves a URL with nothing listening, so the download
        // fails.
        gone.stop(0);
        remoteSound(FileServer.url(gone, "tone.mp3"));
        set(0, R.id.setNotif);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Failed to set ringtone", ShadowToast.getTextOfLatestToast());
        assertNull(defaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // The failure leaves no default set and no file behind.
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Remote Tone.mp3").exists());

        // The contact option opens no picker for it.
        ShadowToast.reset();
        // With the contact permissions granted, the contact option goes on to the download instead
        // of asking for them.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        set(0, R.id.setContact);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Failed to set ringtone", ShadowToast.getTextOfLatestToast());
        // A failed download starts no ContactActivity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void beforeAndroid13ContactOpensThePickerAndARemoteNotificationIsDownloaded() throws Exception {
        // Setting SDK_INT to S_V2 takes the pre-Android 13 branch. The finally block puts
        // VANILLA_ICE_CREAM back so later tests do not see the lowered level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
        try {
            // This branch also checks WRITE_EXTERNAL_STORAGE.
            shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
            set(0, R.id.setContact);
            // For a bundled sound, the contact option opens ContactActivity directly and leaves
            // the default ringtone unset.
            assertEquals(ContactActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertNull(defaultUri(RingtoneManager.TYPE_RINGTONE));

            HttpServer sounds = FileServer.serve(Paths.get("src/main/res/raw/bestrap_ringtone5.mp3"));
            remoteSound(FileServer.url(sounds, "tone.mp3"));
            set(0, R.id.setNotif);
            // On this branch the download lands in an "Animal Ringtone" subfolder of Download.
            Uri expected = Uri.parse("content://" + PACKAGE + ".provider/downloads/Animal%20Ringtone/Remote%20Tone.mp3");
            await(() -> expected.equals(defaultUri(RingtoneManager.TYPE_NOTIFICATION)));
            assertEquals(expected, defaultUri(RingtoneManager.TYPE_NOTIFICATION));
            sounds.stop(0);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
    }

    // A contact with a name row and a phone row under the given raw contact id.
    private Uri contact(String name, int rawContactId) {
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        contact.put(ContactsContract.Contacts.HAS_PHONE_NUMBER, 1);
        // Goes to the contacts provider that AppStart.host registers under
        // ContactsContract.AUTHORITY.
        Uri contactUri = main.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact);
        for (String mimetype : new String[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}) {
            ContentValues data = new ContentValues();
            data.put(ContactsContract.Data.CONTACT_ID, contactUri.getLastPathSegment());
            data.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            data.put(ContactsContract.Data.MIMETYPE, mimetype);
            // The StructuredName item type ends in "name", so the name row gets the name and the
            // phone row gets the number.
            data.put(ContactsContract.Data.DATA1, mimetype.endsWith("name") ? name : "555 0100");
            main.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, data);
        }
        return contactUri;
    }

    private Activity pickContact(Uri contactUri) {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        set(0, R.id.setContact);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), open.getComponent().getClassName());
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class, open).setup().get();
        // ContactActivity launches ACTION_PICK for a result. receiveResult returns the contact URI
        // as if the user had chosen it.
        Intent pick = shadowOf(contacts).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(contacts).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contactUri));
        return contacts;
    }

    // The custom ringtone of the contact's data row of the given MIME type.
    private String customRingtone(Uri contactUri, String mimetype) {
        try (Cursor data = main.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CUSTOM_RINGTONE},
                ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
                new String[]{contactUri.getLastPathSegment(), mimetype}, null)) {
            // Fails the test if the contact has no row of that MIME type.
            assertTrue(data.moveToFirst());
            return data.getString(0);
        }
    }

    @Test
    public void contactRingtoneAsksForPermissionThenIsWrittenForThePickedContact() {
        set(0, R.id.setContact);
        // Without permission the contact option first requests READ_CONTACTS. Robolectric records
        // that request as a started permission activity.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());

        Uri ann = contact("Ann", 1);
        Activity contacts = pickContact(ann);
        assertEquals("android.resource://" + PACKAGE + "/" + R.raw.bestrap_ringtone1, customRingtone(ann, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE));
        assertEquals("Ringtone set for Ann", ShadowToast.getTextOfLatestToast());
        // ContactActivity finishes once the ringtone is written.
        assertTrue(contacts.isFinishing());
    }

    @Test
    public void contactRingtoneGoesToThePickedContactsPhoneRowWhateverItsRawContactId() {
        // Ann gets raw contact id 2 and Bob gets 1, crossing them against the insertion order. The
        // ringtone must still reach only Bob's phone row, not his name row and not Ann's.
        Uri ann = contact("Ann", 2);
        Uri bob = contact("Bob", 1);
        pickContact(bob);
        assertEquals("Ringtone set for Bob", ShadowToast.getTextOfLatestToast());
        assertEquals("android.resource://" + PACKAGE + "/" + R.raw.bestrap_ringtone1, customRingtone(bob, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE));
        assertNull(customRingtone(bob, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE));
        assertNull(customRingtone(ann, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE));
    }
}
