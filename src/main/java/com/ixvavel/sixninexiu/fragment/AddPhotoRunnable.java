package com.ixvavel.sixninexiu.fragment;

/** Opens the photo picker once the keyboard, hidden by a tap on the add slot, is down. */
class AddPhotoRunnable implements Runnable {
    final ItemTouchCallback2 callback;

    AddPhotoRunnable(ItemTouchCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.openPhotoPicker();
    }
}
