/*
 * Queries the device's audio media store through a ContentResolver. It gives the queue all track
 * ids, and gives the covers the title, artist and duration of one id.
 */
package com.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class AudioQuery {

    // {title, artist, duration in ms} of the track, null when the id is not there.
    public static String[] getAudioTrackDetailById(ContentResolver resolver, int id) {
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION};
        // The item URI selects the single track, and try-with-resources closes the cursor on every
        // return path.
        try (Cursor cursor = resolver.query(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id), projection, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst())
                return null;
            // getString returns the duration column's number as text.
            return new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)};
        }
    }

    // The ids of all audio tracks, for the queue.
    public static List<Integer> getAudioIds(ContentResolver resolver) {
        List<Integer> ids = new ArrayList<>();
        try (Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media._ID}, null, null, null)) {
            // A null cursor leaves the list empty. The ids come in the provider's default order,
            // because no sort order is passed.
            while (cursor != null && cursor.moveToNext())
                ids.add(cursor.getInt(0));
        }
        return ids;
    }
}
