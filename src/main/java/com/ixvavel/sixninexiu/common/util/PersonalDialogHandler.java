package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * The personal dialog manager's main-thread handler; it only runs the manager's delayed posts.
 */
class PersonalDialogHandler extends Handler {
    final PersonalDialogManager manager;

    PersonalDialogHandler(PersonalDialogManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }
}
