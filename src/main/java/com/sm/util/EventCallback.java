/*
 * A listener plus the event ids it hears. The array is kept as given, not copied.
 */
package com.sm.util;

public abstract class EventCallback {

    final int[] events;

    public EventCallback(int[] events) {
        this.events = events;
    }

    public abstract void onCall(int event);
}
