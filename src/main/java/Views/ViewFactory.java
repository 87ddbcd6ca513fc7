/*
 * Returns a new FMText with the given words and a text size in pixels.
 */
package Views;

import Views.api.FMText;

import android.content.Context;

public class ViewFactory {

    public static FMText getFMText(Context context, String text, int size) {
        return new FMText(context, text, size);
    }
}
