/*
 * Called by ShapeView.onClick, which always passes true.
 */
package com.sm.util;

public interface ClickCallback {

    void onCall(boolean result);
}
