package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** A page of a topic's dynamics, with the topic as the server has it now. */
public class TopicDynamicListBean implements Serializable {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private Topic topicData;
        private List<Dynamic> dynamicData;

        public Topic getTopicData() {
            return topicData;
        }

        public List<Dynamic> getDynamicData() {
            return dynamicData;
        }
    }
}
