package com.ixvavel.sixninexiu.adapter;

import android.content.Context;

import com.ixvavel.sixninexiu.bean.CallBack;

import java.util.List;

/** The group picker of a prop: the position picked is the group id. */
public class PropsSelectDialog extends PropsListDialog {

    public PropsSelectDialog(Context context, List<String> groups, CallBack callBack) {
        super(context, groups, callBack);
    }
}
