/*
 * Wraps a DataBean holding a single int, is_device.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class NewUserGetGiftBagBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int is_device;

        /**
         * The accessor takes the field's own name instead of a get prefix, so callers call
         * is_device() directly.
         */
        public int is_device() {
            return is_device;
        }
    }
}
