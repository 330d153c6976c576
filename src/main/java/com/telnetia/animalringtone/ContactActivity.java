/*
 * Lets the user pick a contact and sets a custom ringtone on that contact's phone data. On
 * creation the activity shows its layout and at once opens the system contact picker under request
 * code 1111. When the pick returns OK, it reads the contact's id, name and phone flag. If the
 * contact has a phone number, it stores either Utils.CEKASET or a resource URI built from
 * Utils.SOUND_ID, chosen by whether Utils.FILE_SOUND starts with "http". It then toasts the
 * outcome and finishes.
 */
package com.telnetia.animalringtone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telnetia.animalringtone.config.Utils;

public class ContactActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        // Request code 1111 must match the case in onActivityResult; a cancelled pick reaches the
        // else branch there and closes the activity.
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI), 1111);

    }

    @SuppressLint("Range")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1111 is handled; any other code falls through the switch without
        // finishing the activity.
        switch (requestCode) {

            case 1111:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // The picked contact's URI yields one row, and moveToFirst puts the cursor
                        // on it before its columns are read.
                        Uri contactData = data.getData();
                        @SuppressLint("Recycle") Cursor c = managedQuery(contactData, null, null, null, null);
                        c.moveToFirst();
                        String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                        String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        // HAS_PHONE_NUMBER comes back as a string, and only "1" enters the
                        // ringtone branch; a contact with no number goes straight to closing the
                        // cursor and finishing.
                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        if (hasPhone.equalsIgnoreCase("1")) {
                            // The ? placeholder binds to the picked contact's id, selecting that
                            // contact's phone rows.
                            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            // The phone row's value is read but never stored; the update below
                            // matches the contact's phone rows by the contact id.
                            phones.moveToFirst();
                            phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));

                            // Sets the contact's custom ringtone
                            if (Utils.FILE_SOUND.startsWith("http")) {

                                ContentValues values = new ContentValues();
                                // The picked contact's _ID is matched as CONTACT_ID, with the phone
                                // MIME type, so only that contact's phone rows are updated.
                                values.put(ContactsContract.Data.CONTACT_ID, id);
                                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                                // In this branch the stored ringtone is CEKASET's string form at
                                // the time this runs.
                                values.put(ContactsContract.CommonDataKinds.Phone.CUSTOM_RINGTONE, Utils.CEKASET.toString());

                                // The two ? placeholders bind, in order, to the contact id and the
                                // phone MIME type given in the selection arguments.
                                String selection = ContactsContract.Data.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?";
                                // update returns the number of rows changed; a contact with two
                                // phone numbers gives 2, and any positive count is reported as
                                // success.
                                int check = getContentResolver().update(ContactsContract.Data.CONTENT_URI, values, selection, new String[]{id, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE});
                                if (check > 0) {
                                    Toast.makeText(getApplicationContext(),
                                            "Ringtone set for " + name, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(),
                                            "Failed Ringtone set for " + name, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + Utils.SOUND_ID);

                                ContentValues values = new ContentValues();
                                // Same provider update as the http branch; only the stored
                                // ringtone value differs.
                                values.put(ContactsContract.Data.CONTACT_ID, id);
                                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                                values.put(ContactsContract.CommonDataKinds.Phone.CUSTOM_RINGTONE, uri.toString());
                                String selection = ContactsContract.Data.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?";
                                int check = getContentResolver().update(ContactsContract.Data.CONTENT_URI, values, selection, new String[]{id, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE});
                                if (check > 0) {
                                    Toast.makeText(getApplicationContext(),
                                            "Ringtone set for " + name, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(),
                                            "Failed Ringtone set for " + name, Toast.LENGTH_SHORT).show();
                                }
                            }
                            // phones is closed only in this branch, because it is only opened
                            // here.
                            phones.close();
                        }
                        if (c != null) c.close();
                        // On each path that completes without an exception, the activity closes
                        // after its toast or after skipping a contact with no number.
                        finish();
                    } catch (Exception e) {
                        // Any failure, such as an empty cursor or a missing column, is wrapped and
                        // rethrown unchecked rather than shown as a toast.
                        throw new RuntimeException(e);
                    }
                } else {
                    // A cancelled or failed pick closes the activity without touching contacts.
                    finish();
                }
                break;

        }
    }
}
