/*
 * Wraps AsyncTask with no parameters, progress or result. Subclasses pass data from Go to than
 * through their own fields, as songSliderThumb does with details.
 */
package com.sm.util;

import android.os.AsyncTask;

// execute() runs Go() off the UI thread, then than() on it. After cancel(true) than() never runs.
public abstract class BackgroundTask extends AsyncTask<Void, Void, Void> {

    public abstract void Go();

    public abstract void than();

    @Override
    protected Void doInBackground(Void... params) {
        Go();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        than();
    }
}
