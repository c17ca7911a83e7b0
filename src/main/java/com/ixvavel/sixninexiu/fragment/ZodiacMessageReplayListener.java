/*
 * When the zodiac animation ends, marks the fragment finished and replays its pending chat
 * messages into the chat handler. Messages with id -7 go in unchanged. Every other message is
 * re-tagged -5 with the game name 十二生肖 and added. When it belongs to the current user, it is also
 * re-tagged -6 and added a second time, and the user's money and token coin are copied from it
 * before the balance display refreshes.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.lib.view.ZodiacView;

import java.util.Iterator;

class ZodiacMessageReplayListener implements ZodiacView.OnFinishListener {
    final ZodiacFragment fragment;

    ZodiacMessageReplayListener(ZodiacFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        this.fragment.finished = true;
        // Both the pending list and the handler must exist; otherwise only the finished flag is
        // set.
        if (this.fragment.pendingMessages != null && this.fragment.chatMessageHandler != null) {
            Iterator iterator = this.fragment.pendingMessages.iterator();

            while(iterator.hasNext()) {
                ChatMessage message = (ChatMessage)iterator.next();
                if (message.getMsgId() == -7) {
                    this.fragment.chatMessageHandler.addMessage(message);
                } else {
                    message.setMsgId(-5);
                    message.setGameName("十二生肖");
                    this.fragment.chatMessageHandler.addMessage(message);
                    if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == message.getUid()) {
                        message.setMsgId(-6);
                        this.fragment.chatMessageHandler.addMessage(message);
                        AppGlobals.currentUser.setMoney(message.getMoney());
                        AppGlobals.currentUser.setTokencoin(message.getTokencoin());
                        this.fragment.balanceHolder.refresh();
                    }
                }
            }
        }

    }
}
