package com.xy.ytt.utils.time;

/**
 * Told when a picker closes, however it was closed; o is the picker.
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
