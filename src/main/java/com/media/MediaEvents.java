/*
 * Event ids that Queue fires through Events for listeners to match.
 */
package com.media;

public class MediaEvents {

    public static final int modeChanged = 1;
    public static final int trackChanged = 2;
    public static final int listLoaded = 3;
}
