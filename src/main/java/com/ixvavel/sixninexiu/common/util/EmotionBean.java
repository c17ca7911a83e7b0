/*
 * Plain public-field holder for an emotion's id, type and result, with a toString that lists all
 * three.
 */
package com.ixvavel.sixninexiu.common.util;

public class EmotionBean  {
    public int emotionId;
    public int emotionType;
    public int emotionResult;

    @Override
    public String toString() {
        return "EmotionBaen{" +
                "emotionId=" + emotionId +
                ", emotionType=" + emotionType +
                ", emotionResult=" + emotionResult +
                '}';
    }
}
