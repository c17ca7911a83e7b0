package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/** The user's pay information (cached by ZhiFuResultHelper): its data holds the pay banners. */
public class ZhiFuResult implements Serializable {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<Banner> banners;

        public List<Banner> getBanners() {
            return banners;
        }
    }
}
