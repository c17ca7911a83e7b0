/*
 * Comment page for a video. Its data holds whether the viewer owns the video, the comments, and
 * their total count. Each CommentListBean is one comment with its author, text, time and the
 * nickname it answers.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

public class VideoCommentBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int isowner;
        private List<CommentListBean> commentList;
        /**
         * The total arrives as a string, not an int, so any arithmetic on it needs a parse first.
         */
        private String commentCount;

        public int getIsowner() {
            return isowner;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public static class CommentListBean implements Serializable {
            private int id;
            /**
             * The author id is a string here, unlike the long uid of VideoRoomBean.VideoInfo.
             */
            private String uid;
            private String nickname;
            private int isanchor;
            private String headimage;
            private String content;
            private String addtime;
            private String tonickname;

            public int getId() {
                return id;
            }

            public String getUid() {
                return uid;
            }

            public String getNickname() {
                return nickname;
            }

            public int getIsanchor() {
                return isanchor;
            }

            public String getHeadimage() {
                return headimage;
            }

            public String getContent() {
                return content;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getTonickname() {
                return tonickname;
            }
        }
    }
}
