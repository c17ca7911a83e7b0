package com.ixvavel.sixninexiu.lib.view.sticklistheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The list of the member search; its adapters give no section headers, so it is a plain ListView. */
public class StickyListHeadersListView extends ListView {

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
