/*
 * Launches the app. It publishes itself and the screen metrics in Ui, builds the event hub, the
 * player and the full-screen slider, and then loads the queue.
 */
package com.sm.player;

import Views.Home.thumbSlider;
import Views.api.ScreenMetrics;

import android.app.Activity;
import android.os.Bundle;

import com.sm.util.Events;

public class MainActivity extends Activity {

    // Distinct from the ids in MediaEvents.
    public final int refreshEvent = 100;
    public Events events;
    public Player player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No action bar or status bar, so the slider is shown whole.
        setTheme(android.R.style.Theme_Material_NoActionBar_Fullscreen);
        super.onCreate(savedInstanceState);
        // Ui and events are set first, because Queue.load fires through Ui.activity.events.
        Ui.activity = this;
        Ui.screen = new ScreenMetrics(this);
        events = new Events();
        player = new Player(this);
        setContentView(new thumbSlider(this, Ui.screen.width, Ui.screen.height));
        // Loading happens after setContentView because fire reaches only callbacks added before
        // it, so callbacks the slider added can hear listLoaded.
        player.queue.load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This fires on every resume, including the first one after onCreate.
        events.fire(refreshEvent);
    }
}
