// Stand-in for the IM service SDK (com.tencent.imsdk, not served here): kind of conversation.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C(1), Group(2);

    private final int value;

    TIMConversationType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
