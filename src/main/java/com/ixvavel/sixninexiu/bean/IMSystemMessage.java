/*
 * Nests a title-and-content message bean two levels deep as IMSystemMessage.DataBean.ListBean; the
 * two outer classes hold no fields and only scope the inner one.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class IMSystemMessage implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * Both fields are plain Strings with unchecked setters, so null or empty values pass
         * straight through.
         */
        public static class ListBean implements Serializable {
            private String content;
            private String title;

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
