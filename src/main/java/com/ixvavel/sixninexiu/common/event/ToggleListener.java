package com.ixvavel.sixninexiu.common.event;

/**
 * Told when an input layout opens or closes: onStateChanged() on every change, then
 * onVisibilityChanged() with whether it is now open.
 */
public interface ToggleListener {
    void onStateChanged();

    void onVisibilityChanged(boolean isOpen);
}
