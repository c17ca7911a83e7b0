/*
 * Holds one topic: id, title, url, introduction, follow flag, total, activity flag and activity
 * title. It is Parcelable only, so it is passed through writeToParcel and the CREATOR, and the
 * reading constructor must read the fields in the exact order they were written: an int, three
 * strings, three ints, then a string.
 */
package com.ixvavel.sixninexiu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Topic implements Parcelable {
    private int topicid;
    private String title;
    private String url;
    private String introduce;
    private int isfollow;
    private int total;
    private int is_activity;
    private String ac_title;

    public int getTopicid() {
        return topicid;
    }

    public void setTopicid(int topicid) {
        this.topicid = topicid;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public int getTotal() {
        return total;
    }

    public int is_activity() {
        return is_activity;
    }

    public String getAc_title() {
        return ac_title;
    }

    /**
     * This is the only constructor, so code elsewhere cannot make a Topic with new unless it has a
     * Parcel.
     */
    protected Topic(Parcel in) {
        topicid = in.readInt();
        title = in.readString();
        url = in.readString();
        introduce = in.readString();
        isfollow = in.readInt();
        total = in.readInt();
        is_activity = in.readInt();
        ac_title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reading constructor field for field, so a new field must
        // go in at the same place in both.
        dest.writeInt(topicid);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(introduce);
        dest.writeInt(isfollow);
        dest.writeInt(total);
        dest.writeInt(is_activity);
        dest.writeString(ac_title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel in) {
            return new Topic(in);
        }
        @Override
        public Topic[] newArray(int size) {
            // The new array holds only nulls, and the framework fills each slot through
            // createFromParcel.
            return new Topic[size];
        }
    };
}
