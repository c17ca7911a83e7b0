// Stand-in for the customised chat UI kit (com.tencent.qcloud.tim.uikit, not served here): app-wide
// push and chat state the app reads and writes.
package com.tencent.qcloud.tim.uikit;

import com.tencent.qcloud.tim.uikit.bean.SysAndAnchorBean;

public class PushContants {
    /** Kinds of offline message handed to the start screens. */
    public static final int UmOffMessage = 1;
    public static final int IMBACKMessage = 2;

    public static boolean ISINLIVEROOM;
    public static boolean isShowPush;
    public static String VIVOMESSAGE;
    public static String OPPOURL;
    public static String OPPOTITLE;
    public static String SENDVOICEMESSAGEREASON;
    public static String OPPOSITEUSERAVATAR;
    public static String NICKNAME;
    public static int INTERACTIVE_ACTION_TYPE;
    /** 1 = voice messages allowed, 2 = not. */
    public static int ISSENDVOICEMESSAGE;
    public static SysAndAnchorBean anchorBean;
}
