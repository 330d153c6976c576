package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Stand-in for the phone's contacts provider (authority com.android.contacts), which Robolectric
 * lacks: contacts and their data rows in SQLite. It answers a picked contact's query, the phone
 * query by contact id and the update of data rows, and takes inserts into either table. The start and the
 * tests register it; it holds only the rows they insert.
 */
public class ContactsProvider extends ContentProvider {
    private static final int CONTACTS = 1, CONTACT = 2, DATA = 3, PHONES = 4;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#", CONTACT);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // Rows live in an in-memory database and are lost when the process ends, unlike the real
        // contacts provider, which keeps them on disk.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, has_phone_number INTEGER)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, contact_id INTEGER,"
                + " mimetype TEXT, data1 TEXT, custom_ringtone TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (MATCHER.match(uri)) {
            case CONTACT:
                return db.query("contacts", projection, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
            case PHONES:
                return db.query("data", projection,
                        DatabaseUtils.concatenateWhere("mimetype = ?", selection),
                        DatabaseUtils.appendSelectionArgs(new String[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}, selectionArgs),
                        null, null, sortOrder);
            case DATA:
                return db.query("data", projection, selection, selectionArgs, null, null, sortOrder);
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deleting always throws here, unlike the real contacts provider, which deletes the
        // matching rows.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported, unlike the real contacts provider, which names one for its
        // contact and data URIs.
        return null;
    }

    private static String table(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CONTACTS:
                return "contacts";
            case DATA:
                return "data";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }
}
