package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** Answer of getRecruitQQ: the service agent (QQ and the wealth level it needs) and the phone lines. */
public class RecruitQqResult implements Serializable {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private ServiceAgentInfo agent;
        private String phone;
        private String hotline;

        public ServiceAgentInfo getAgent() {
            return agent;
        }

        public String getPhone() {
            return phone;
        }

        public String getHotline() {
            return hotline;
        }
    }
}
