package media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Android's media provider, registered under MediaStore.AUTHORITY. Keeps the rows
// inserted through ContentResolver.insert in memory and answers a query on the audio table, or on
// one id (the URI's last segment), with the asked projection.
public class MediaStoreProvider extends ContentProvider {

    final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.Audio.Media._ID, rows.size() + 1);
        rows.add(row);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // selection, its arguments and sortOrder are ignored here, unlike Android's media
        // provider, which applies them.
        MatrixCursor cursor = new MatrixCursor(projection);
        boolean table = uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        for (ContentValues row : rows) {
            if (table || row.getAsString(MediaStore.Audio.Media._ID).equals(uri.getLastPathSegment())) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++)
                    values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // delete and update change nothing and return 0 here, unlike the real media provider.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
