package com.ixvavel.sixninexiu.common.util;

import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.bean.AnchorPKlevel;

import java.util.List;

/** The type of the PK level list for Gson. */
class AnchorPKLevelListToken extends TypeToken<List<AnchorPKlevel>> {
    final AnchorPKLevelCallback callback;

    AnchorPKLevelListToken(AnchorPKLevelCallback callback) {
        this.callback = callback;
    }
}
