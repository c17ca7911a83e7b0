/*
 * Error consumer held with a ChatSocketManager. It only prints the stack trace, neither rethrows
 * the error nor touches the owner.
 */
package com.ixvavel.sixninexiu.common.util;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class RxErrorConsumer implements Consumer<Throwable> {
    final ChatSocketManager owner;

    RxErrorConsumer(ChatSocketManager socketManager) {
        owner = socketManager;
    }

    @Override
    public void accept(@NonNull Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }
}
