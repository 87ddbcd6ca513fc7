/*
 * Colours as ARGB ints. coverText's alpha of 0xdd is about 87% opacity over the cover box.
 */
package com.ui.shapes.colors;

public class Palette {

    // Dark, under the slider's translucent white texts.
    public static final int background = 0xff15181d;
    public static final int cover = 0xff3a4a5c;
    public static final int coverText = 0xddffffff;
    public static final int leftMode = 0xff2e7d32;
    public static final int rightMode = 0xff1565c0;
    public static final int modeText = 0xffffffff;
}
