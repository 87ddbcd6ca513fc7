/*
 * Builds the left mode icon as an FMText. The icon helper is shared with RightModeIcon.
 */
package com.ui.shapes;

import Views.ViewFactory;
import Views.api.FMText;
import Views.api.ShapeView;

import android.content.Context;

import com.sm.player.Ui;
import com.ui.shapes.colors.Palette;

public class LeftModeIcon {

    public static ShapeView getFMview(Context context, boolean solid) {
        return icon(context, solid, "Left", Palette.leftMode);
    }

    // Placeholder art: the word in a solid rounded box of the colour.
    static ShapeView icon(Context context, boolean solid, String word, int color) {
        FMText icon = ViewFactory.getFMText(context, word, Ui.screen.getHt(12));
        // setMargin remeasures, so the icon's size comes from the word plus a 10-unit margin on
        // each side.
        icon.setMargin(true, Ui.screen.getHt(10), Ui.screen.getHt(10));
        // With solid false, no box is drawn, only the word.
        icon.setSqure(solid, Ui.screen.getHt(13));
        icon.box.setColor(color);
        icon.label.setColor(Palette.modeText);
        return icon;
    }
}
