/*
 * Runnable that sends the pending message through its chat fragment, addressed to the fragment's
 * userId as read when run rather than when created.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

class PendingRequestRunner implements Runnable {
    final PendingRequest pending;

    PendingRequestRunner(PendingRequest pending) {
        this.pending = pending;
    }

    @Override
    public void run() {
        PendingRequest pendingReq = this.pending;
        ChatFragment chatInstance = pendingReq.chat;
        chatInstance.sendMessage(pendingReq.message, chatInstance.userId);
    }
}
