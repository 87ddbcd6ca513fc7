/*
 * A FrameLayout of a fixed size that turns each touch gesture into onDown, onMove and onUp calls,
 * which subclasses override.
 */
package Views.api;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class FMlyt extends FrameLayout {

    public int layoutWidth;
    int layoutHeight;

    public FMlyt(Context context, int width, int height) {
        super(context);
        layoutWidth = width;
        layoutHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored, and children are laid out within exactly layoutWidth by
        // layoutHeight.
        super.onMeasure(MeasureSpec.makeMeasureSpec(layoutWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(layoutHeight, MeasureSpec.EXACTLY));
    }

    // Routes the gesture to onDown, onMove and onUp, and keeps receiving it.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(event);
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture also ends through onUp, so an interrupted drag still finishes.
            case MotionEvent.ACTION_CANCEL:
                onUp(event);
                break;
        }
        // Returning true for every action, even unhandled ones, keeps the later events of the
        // gesture coming to this view.
        return true;
    }

    public void onDown(MotionEvent event) {
    }

    public void onMove(MotionEvent event) {
    }

    public void onUp(MotionEvent event) {
    }
}
