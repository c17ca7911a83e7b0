package com.ixvavel.sixninexiu.common.util;

import f.j.a.a_2;
import f.j.a.g_2;

class LogAdapter extends a_2 {

    LogAdapter(g_2 csvFormatStrategy) {
        super(csvFormatStrategy);
    }

    /**
     * Returns false for every priority and tag.
     */
    @Override
    public boolean a(int priority, String tag) {
        return false;
    }

}
