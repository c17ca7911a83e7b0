package com.ixvavel.sixninexiu.view.mzbanner.creator;

/** Makes one item of a banner page each time it is asked. */
public interface ItemCreator<T> {
    T createItem();
}
