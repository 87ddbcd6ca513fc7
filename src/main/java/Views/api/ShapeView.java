/*
 * A base view that measures itself from its public width and height fields. It also offers
 * centring on another view, a ripple foreground and a click hook.
 */
package Views.api;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.sm.util.ClickCallback;

// A view laid out at its own width and height. Subclasses draw its shape.
public class ShapeView extends View {

    public int width;
    public int height;

    public ShapeView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored, so a change to width or height needs a requestLayout
        // call, as FMText makes.
        setMeasuredDimension(width, height);
    }

    // Centres this view on v by v's fields, which are set before any layout.
    public void InCenter(ShapeView v) {
        // For example, v at x 100 with width 200, and this view with width 50, gives x 175.
        setX(v.getX() + (v.width - width) / 2f);
        setY(v.getY() + (v.height - height) / 2f);
    }

    public void setRipple(boolean on, float strength) {
        // The white ripple's alpha is 255 times strength, so 0.3 gives 76. The white mask keeps
        // the ripple within the view.
        setForeground(on ? new RippleDrawable(ColorStateList.valueOf(Color.argb((int) (255 * strength), 255, 255, 255)), null, new ColorDrawable(Color.WHITE)) : null);
    }

    public void onClick(final ClickCallback callback) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback always receives true.
                callback.onCall(true);
            }
        });
    }
}
