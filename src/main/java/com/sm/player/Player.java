/*
 * Plays a track by media-store id with one reused MediaPlayer, and owns the Queue, which calls
 * back into play.
 */
package com.sm.player;

import android.content.ContentUris;
import android.content.Context;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.util.Log;

import java.io.IOException;

public class Player {

    public final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * The Queue receives this before context is assigned, but it reads player.context only later,
     * in load.
     */
    public final Queue queue = new Queue(this);
    final Context context;

    public Player(Context context) {
        this.context = context;
    }

    void play(int aid) {
        try {
            // reset returns the player to idle, so a new data source can be set whatever was
            // playing before.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, aid));
            // prepare blocks the calling thread. An IOException is only logged, and nothing
            // starts.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            Log.e("Player", "can't play " + aid, e);
        }
    }
}
