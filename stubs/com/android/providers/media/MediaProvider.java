// Stand-in for Android's media provider (the "media" content provider of a device), which
// Robolectric does not have. It keeps the video rows in an in-memory SQLite table; the host (the
// app's start and its tests) registers it with Robolectric.setupContentProvider(MediaProvider.class,
// "media"). It starts its scanner, MediaScannerReceiver, as the device's media process does.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Serves MediaStore.Video.Media.EXTERNAL_CONTENT_URI and MediaStore.Files.getContentUri("external"),
 * each also with an /id: both name the same table of video rows.
 */
public class MediaProvider extends ContentProvider {

    public static final String TABLE = "files";
    private static final int ALL = 1;
    private static final int ONE = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Only these four paths match; any other media URI throws IllegalArgumentException in
        // match(), whereas the device's provider serves many more.
        MATCHER.addURI(MediaStore.AUTHORITY, "external/video/media", ALL);
        MATCHER.addURI(MediaStore.AUTHORITY, "external/video/media/#", ONE);
        MATCHER.addURI(MediaStore.AUTHORITY, "external/file", ALL);
        MATCHER.addURI(MediaStore.AUTHORITY, "external/file/#", ONE);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // A null name keeps the table in memory only, unlike the device's database on disk.
        helper = new SQLiteOpenHelper(context, null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " ("
                        + MediaStore.Video.Media._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + MediaStore.Video.Media.DATA + " TEXT NOT NULL, "
                        + MediaStore.Video.Media.DISPLAY_NAME + " TEXT, "
                        + MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " TEXT, "
                        + MediaStore.Video.Media.RESOLUTION + " TEXT, "
                        + MediaStore.Video.Media.DATE_TAKEN + " INTEGER, "
                        + MediaStore.Video.Media.DURATION + " INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        filter.addDataScheme("file");
        context.registerReceiver(new MediaScannerReceiver(), filter);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = match(uri);
        Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, where(match, selection),
                args(uri, match, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        match(uri);
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        // Always returns an id under the video URI, even when the insert came through the files
        // URI.
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        int count = helper.getWritableDatabase().delete(TABLE, where(match, selection), args(uri, match, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = match(uri);
        int count = helper.getWritableDatabase().update(TABLE, values, where(match, selection), args(uri, match, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return match(uri) == ONE ? "vnd.android.cursor.item/video" : "vnd.android.cursor.dir/video";
    }

    private static int match(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return match;
    }

    private static String where(int match, String selection) {
        return match == ONE ? DatabaseUtils.concatenateWhere(selection, MediaStore.Video.Media._ID + "=?") : selection;
    }

    private static String[] args(Uri uri, int match, String[] selectionArgs) {
        return match == ONE
                ? DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()})
                : selectionArgs;
    }
}
