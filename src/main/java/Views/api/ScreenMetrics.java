/*
 * Reads the display's pixel size and density once, at construction, and converts layout units to
 * pixels.
 */
package Views.api;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class ScreenMetrics {

    // Eases the settle animation of the slider.
    public static final Interpolator interpolator = new DecelerateInterpolator();
    public final int width;
    public final int height;
    final float density;

    public ScreenMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        density = metrics.density;
    }

    // n layout units in pixels.
    public int getHt(int n) {
        // For example, density 2.75 and n 14 give 38.5, which rounds to 39.
        return Math.round(n * density);
    }
}
