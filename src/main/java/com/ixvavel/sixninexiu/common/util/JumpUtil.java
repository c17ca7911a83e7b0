package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Intent;

import com.ixvavel.sixninexiu.activity.DynamicDetailActivity;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.fragment.DynamicDetailFragment;

/** Opens pages reached from lists: a dynamic's detail page. */
public final class JumpUtil {
    private static final JumpUtil INSTANCE = new JumpUtil();

    private JumpUtil() {
    }

    public static JumpUtil getBroadcastRegistry() {
        return INSTANCE;
    }

    /** The detail page of the dynamic, opened on its page toPage (DynamicDetailFragment.ARG_TO_PAGE). */
    public void showDynamicDetail(Activity activity, int toPage, Dynamic dynamic) {
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra(DynamicDetailFragment.ARG_ID, dynamic.getDynamicid());
        // Type 4 is a system dynamic.
        intent.putExtra(DynamicDetailFragment.ARG_TYPE, dynamic.getType() == 4 ? DynamicDetailFragment.TYPE_SYSTEM : DynamicDetailFragment.TYPE_NORMAL);
        intent.putExtra(DynamicDetailFragment.ARG_TO_PAGE, toPage);
        activity.startActivity(intent);
    }
}
