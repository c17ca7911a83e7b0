/*
 * Callbacks for the stages of a gift animation: prepared, started, finished and error.
 */
package com.ixvavel.sixninexiu.common.util.gift;

public interface GiftAnimListener {

    void onPrepared();

    void onStart();

    void onFinished();

    void onError();
}
