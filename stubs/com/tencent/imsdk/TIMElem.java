// Stand-in for the IM service SDK (com.tencent.imsdk, not served here): one element of a message.
package com.tencent.imsdk;

import java.io.Serializable;

public abstract class TIMElem implements Serializable {
    public abstract TIMElemType getType();
}
