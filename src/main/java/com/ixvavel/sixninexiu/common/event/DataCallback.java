package com.ixvavel.sixninexiu.common.event;

/**
 * Tap on a list row: its position and its data.
 */
public interface DataCallback<T> {
    void onItemClick(int position, T data);
}
