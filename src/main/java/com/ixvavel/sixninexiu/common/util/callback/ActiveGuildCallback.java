/*
 * Passes the data of a parsed guild-game response to GuildGameListener only when a result exists
 * and its code is 200. The listener gets null for any other code, for a null result and for a
 * request failure.
 */
package com.ixvavel.sixninexiu.common.util.callback;

import com.ixvavel.sixninexiu.bean.ActiveGuildGameData;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;

class ActiveGuildCallback extends JsonResponseHandler<ActiveGuildGameData> {
    final ApiCallbacks.GuildGameListener callback;
    final AnchorRequestManager owner;


    ActiveGuildCallback(AnchorRequestManager owner, ApiCallbacks.GuildGameListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, String rawJsonResponse, ActiveGuildGameData result) {
        // The null check comes first, so getCode is never called on a missing result.
        if (result != null && result.getCode() == 200) {
            callback.onGuildGameResult(result.getData());
        } else {
            callback.onGuildGameResult(null);
        }
    }

    @Override
    public void onFailure(int statusCode, String rawJsonData) {

        callback.onGuildGameResult(null);
    }
}
