// Stand-in for the customised chat UI kit (com.tencent.qcloud.tim.uikit, not served here): a notice
// posted on the event bus and saved as JSON (type 1 system, 2 friend request, 5 interactive/chat).
package com.tencent.qcloud.tim.uikit;

public class NoticeEvent {
    private int noticeType;
    private String noticeName;
    private String noticeContent;
    private String noticeTime;
    private long time;
    private boolean read;

    public NoticeEvent(int noticeType, String noticeName, String noticeContent, String noticeTime, long time, boolean read) {
        this.noticeType = noticeType;
        this.noticeName = noticeName;
        this.noticeContent = noticeContent;
        this.noticeTime = noticeTime;
        this.time = time;
        this.read = read;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public String getNoticeName() {
        return noticeName;
    }

    /** The time as display text. */
    public String getNoticeTime() {
        return noticeTime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
