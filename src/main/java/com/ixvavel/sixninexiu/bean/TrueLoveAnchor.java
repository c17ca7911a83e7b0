/*
 * Nests DataBean and ListBean, where ListBean's only field is an int rid and the outer classes
 * hold nothing.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class TrueLoveAnchor implements Serializable {

    public static class DataBean implements Serializable {

        public static class ListBean implements Serializable {
            private int rid;

            public int getRid() {
                return rid;
            }
        }
    }
}
