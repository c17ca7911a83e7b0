package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class NewUserGetGiftBagBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private boolean _device;

        public boolean is_device() {
            return _device;
        }
    }
}
