/*
 * Holds the list of audio ids and the index of the current track, and turns offsets from that
 * index into ids. It fires MediaEvents when the list, the track or the mode changes.
 */
package com.sm.player;

import com.media.AudioQuery;
import com.media.MediaEvents;

import java.util.List;

public class Queue {

    public static class Modes {
        public boolean leftMode;
        public boolean rightMode;
    }

    public final Modes modes = new Modes();
    // The media store's audio ids, null until loaded.
    public List<Integer> tracks;
    public int current;
    final Player player;

    Queue(Player player) {
        this.player = player;
    }

    public void load() {
        // The query runs on the calling thread. current resets to 0 before listLoaded fires, so
        // listeners see the first track.
        tracks = AudioQuery.getAudioIds(player.context.getContentResolver());
        current = 0;
        Ui.activity.events.fire(MediaEvents.listLoaded);
    }

    // The id k places from current, -1 outside the list.
    public int getAIDfrom(int k) {
        int index = current + k;
        // For example, current 2 and k -3 give index -1, so the result is -1.
        if (tracks == null || index < 0 || index >= tracks.size())
            return -1;
        return tracks.get(index);
    }

    public void playByNumber(int number) {
        current = number;
        player.play(getAIDfrom(0));
        // trackChanged fires only after play has returned.
        Ui.activity.events.fire(MediaEvents.trackChanged);
    }

    public void playlistMode() {
        Ui.activity.events.fire(MediaEvents.modeChanged);
    }
}
