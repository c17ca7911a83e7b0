/*
 * Nests the data of one praise entry: PraiesMe wraps a DynamicInfoBean, which carries only the
 * dynamic's id as a string, while the outer class adds no fields of its own.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class PraiesMeBean implements Serializable {

    public static class PraiesMe implements Serializable {
        private PraiesMe.DynamicInfoBean dynamicInfo;

        public PraiesMe.DynamicInfoBean getDynamicInfo() {
            return dynamicInfo;
        }

        public static class DynamicInfoBean implements Serializable {
            private String dynamicid;

            public String getDynamicid() {
                return dynamicid;
            }
        }
    }
}
