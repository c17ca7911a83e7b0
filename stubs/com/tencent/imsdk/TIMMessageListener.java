// Stand-in for the IM service SDK (com.tencent.imsdk, not served here): listener for incoming messages,
// registered with TIMManager.addMessageListener. Returning true stops the batch reaching later listeners.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
