package com.ixvavel.sixninexiu.common.pickerutil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile pickers: gender (type 1), area (2), age range (3, two steps: from, then to) and
 * constellation (4). A choice is reported as (type, title, value); for the area both are the
 * province, for the range the title is the start and the value the end.
 */
public class PickerUntil {

    public interface OnContentClickCallback {
        void onContentTypeClick(int type, String title, String value);
    }

    private static final String[] GENDERS = {"男", "女"};
    private static final String[] AREAS = {"北京", "天津", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江", "上海", "江苏",
            "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西", "海南", "重庆", "四川", "贵州",
            "云南", "西藏", "陕西", "甘肃", "青海", "宁夏", "新疆", "台湾", "香港", "澳门"};
    private static final String[] CONSTELLATIONS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座",
            "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};

    private static PickerUntil instance;
    private String[] ages;

    public static synchronized PickerUntil create() {
        if (instance == null) {
            instance = new PickerUntil();
        }
        return instance;
    }

    /**
     * Prepares the option lists once; with show, opens the gender picker on the activity and
     * reports the choice to the callback.
     */
    public void initJobData(boolean show, Activity activity, OnContentClickCallback callback) {
        if (ages == null) {
            List<String> list = new ArrayList<>();
            for (int age = 18; age <= 60; age++) {
                list.add(String.valueOf(age));
            }
            ages = list.toArray(new String[0]);
        }
        if (show && activity != null) {
            showPicker(activity, 1, callback);
        }
    }

    public void showPicker(final Activity activity, final int type, final OnContentClickCallback callback) {
        initJobData(false, null, null);
        final String[] items = type == 1 ? GENDERS : type == 2 ? AREAS : type == 3 ? ages : CONSTELLATIONS;
        new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String first = items[which];
                if (type != 3) {
                    if (callback != null) callback.onContentTypeClick(type, first, first);
                    return;
                }
                final String[] ends = new String[items.length - which];
                System.arraycopy(items, which, ends, 0, ends.length);
                new AlertDialog.Builder(activity).setItems(ends, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int w) {
                        if (callback != null) callback.onContentTypeClick(3, first, ends[w]);
                    }
                }).show();
            }
        }).show();
    }
}
