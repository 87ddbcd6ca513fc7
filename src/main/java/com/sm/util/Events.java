/*
 * Keeps listeners in the order they were added and calls those registered for a fired event id.
 * Nothing ever removes a listener.
 */
package com.sm.util;

import java.util.ArrayList;
import java.util.List;

public class Events {

    final List<EventCallback> callbacks = new ArrayList<>();

    public void addEvent(EventCallback callback) {
        callbacks.add(callback);
    }

    // Calls onCall(event) on each callback whose array holds the event.
    public void fire(int event) {
        // Iterating over a copy lets a callback add listeners during fire. Listeners added this
        // way hear only later events.
        for (EventCallback callback : new ArrayList<>(callbacks)) {
            for (int id : callback.events) {
                if (id == event) {
                    callback.onCall(event);
                    // The break calls a callback only once, even if its array repeats the id.
                    break;
                }
            }
        }
    }
}
