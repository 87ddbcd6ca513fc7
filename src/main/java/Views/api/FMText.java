/*
 * Draws one line of words, optionally over a rounded box, in a view whose size is either measured
 * from the words plus margins or set outright. Label holds the words and the text paint, and it
 * remeasures and redraws when they change. setText(text) and setMargin both remeasure, so any
 * setSize call must follow them.
 */
package Views.api;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

// Words in an optional rounded box. box is the Paint of the box.
public class FMText extends ShapeView {

    public class Label extends Paint {

        public String text;

        Label() {
            super(Paint.ANTI_ALIAS_FLAG);
        }

        // keepSize leaves the view's size as it is; otherwise it is measured from the words.
        public void setText(String text, boolean keepSize) {
            this.text = text;
            if (!keepSize)
                measureWords();
            invalidate();
        }

        // The words become a left-to-right gradient of the colours.
        public void setEfects(int[] colors) {
            // The gradient uses the width at the time of the call, so call this after the final
            // size is set. CLAMP extends the end colours past the margins.
            setShader(new LinearGradient(marginX, 0, width - marginX, 0, colors, null, Shader.TileMode.CLAMP));
        }
    }

    public final Label label = new Label();
    public final Paint box = new Paint(Paint.ANTI_ALIAS_FLAG);
    int marginX;
    int marginY;
    boolean squre;
    float radius;

    public FMText(Context context, String text, int size) {
        super(context);
        label.setTextSize(size);
        setText(text);
    }

    void measureWords() {
        // For example, words 50.2 px wide with a 12 px margin give a width of 51 + 24 = 75.
        width = (int) Math.ceil(label.measureText(label.text)) + 2 * marginX;
        height = (int) Math.ceil(label.getFontSpacing()) + 2 * marginY;
        requestLayout();
    }

    public void setText(String text) {
        label.setText(text, false);
    }

    public void setMargin(boolean on, int x, int y) {
        marginX = on ? x : 0;
        marginY = on ? y : 0;
        measureWords();
    }

    public void setSqure(boolean on, float radius) {
        squre = on;
        this.radius = radius;
        // Only a redraw is needed, because the box never changes the size.
        invalidate();
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        requestLayout();
    }

    // Centres the view in a w x h area.
    public void InCenter(int w, int h) {
        // For example, w 1080 and width 200 give x 440.
        setX((w - width) / 2f);
        setY((h - height) / 2f);
    }

    // The words start at the top left inside the margins.
    @Override
    protected void onDraw(Canvas canvas) {
        // The box is drawn first so that the words land on top of it.
        if (squre)
            canvas.drawRoundRect(0, 0, width, height, radius, radius, box);
        // ascent() is negative, so subtracting it moves the baseline down by the height of the
        // ascent.
        canvas.drawText(label.text, marginX, marginY - label.ascent(), label);
    }
}
