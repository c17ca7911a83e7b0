package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.widget.GridView;

import com.ixvavel.sixninexiu.bean.GiftInfo;

import java.util.List;

/**
 * One page of the gift panel in landscape: the same eight gifts a page as GiftGridAdapter, laid out
 * by the panel in a single row of `columns` cells (GiftPanel.setGridColumns).
 */
public class PagedGiftGridAdapter extends GiftGridAdapter {

    public PagedGiftGridAdapter(Context context, GridView gridView, int type, int page, List<GiftInfo> list, int columns) {
        super(context, gridView, type, page, list);
    }
}
