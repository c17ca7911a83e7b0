package com.ixvavel.sixninexiu.common.net;

import com.loopj.android.http.RequestParams;

/**
 * Request parameters for both clients: loopj takes them as they are, the okhttp client sends
 * {@link #encoded()} as query or form body.
 */
public class NSRequestParams extends RequestParams {

    public String getValue(String key) {
        String value = urlParams.get(key);
        return value != null || !urlParamsWithObjects.containsKey(key) ? value : String.valueOf(urlParamsWithObjects.get(key));
    }

    String encoded() {
        return getParamString();
    }
}
