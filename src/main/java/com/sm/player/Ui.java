/*
 * Static links from views to the activity and the screen metrics. Both are null until onCreate
 * runs.
 */
package com.sm.player;

import Views.api.ScreenMetrics;

public class Ui {

    // Set by MainActivity in onCreate.
    public static MainActivity activity;
    public static ScreenMetrics screen;
}
