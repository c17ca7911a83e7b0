// Stand-in for the IM service SDK (com.tencent.imsdk, not served here): kind of message element.
package com.tencent.imsdk;

public enum TIMElemType {
    Text, Image, Sound, Custom
}
