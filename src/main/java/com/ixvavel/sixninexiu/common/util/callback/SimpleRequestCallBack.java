package com.ixvavel.sixninexiu.common.util.callback;

/**
 * Answer of a request with a bean: onSuccess with it (may be null when the answer has none), or
 * onFail with the code and message.
 */
public abstract class SimpleRequestCallBack<T> {
    public abstract void onSuccess(T o);

    public abstract void onFail(int code, String message);
}
