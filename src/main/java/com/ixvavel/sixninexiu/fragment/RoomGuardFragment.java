/*
 * Shows the guards passed in the "guardList" argument in a ListView, one row per GuardItem with
 * its anchor nickname and head image, and shows an empty note instead when the list is missing or
 * empty.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GuardItem;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** The room panel's guard page (RoomFloatPanel page 2): the anchor's guards handed on as "guardList", or an empty note. */
public class RoomGuardFragment extends BaseFragment {

    @Override
    public int setLayoutId() {
        return R.layout.fragment_room_guard;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No arguments, or no "guardList" entry, gives null; it becomes an empty list so the empty
        // check and the adapter below need no null case.
        List<GuardItem> guards = getArguments() == null ? null : (List<GuardItem>) getArguments().getSerializable("guardList");
        if (guards == null) {
            guards = new ArrayList<>();
        }
        ListView list = mRootView.findViewById(R.id.lv_room_guard);
        // The note is visible exactly when there are no guards; the list itself is never hidden.
        mRootView.findViewById(R.id.tv_room_guard_empty).setVisibility(guards.isEmpty() ? View.VISIBLE : View.GONE);
        list.setAdapter(new ArrayAdapter<GuardItem>(mRootView.getContext(), R.layout.item_guard_list, guards) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused when the ListView offers one; otherwise item_guard_list
                // is inflated without being attached, since the ListView adds it itself.
                View view = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guard_list, parent, false);
                GuardItem item = getItem(position);
                ((TextView) view.findViewById(R.id.tv_guard_name)).setText(item.getAnchor_nickname());
                ImageLoader.displayHeadImage(parent.getContext(), item.getAnchor_headimage(), (ImageView) view.findViewById(R.id.iv_guard_head));
                return view;
            }
        });
    }
}
