/*
 * Builds the right mode icon through LeftModeIcon.icon, with the word Right and its own colour.
 */
package com.ui.shapes;

import Views.api.ShapeView;

import android.content.Context;

import com.ui.shapes.colors.Palette;

public class RightModeIcon {

    public static ShapeView getFMview(Context context, boolean solid) {
        return LeftModeIcon.icon(context, solid, "Right", Palette.rightMode);
    }
}
