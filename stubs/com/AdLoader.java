package com;

import android.content.Context;

// Stand-in for the ad network: reaches no network, only counts the ads asked for.
public class AdLoader {

    public static int requests;

    public static void loadFacebook(Context context) {
        requests++;
    }
}
