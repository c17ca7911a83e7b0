package com.ixvavel.sixninexiu.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixvavel.sixninexiu.adapter.DiscoveryFamilyAdapter;

/** The ad header spans both columns of the family grid; each family takes one. */
class FamilySpanLookup extends GridLayoutManager.SpanSizeLookup {
    final DiscoveryFamilyFragment fragment;

    FamilySpanLookup(DiscoveryFamilyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.adapter.getItemViewType(position) == DiscoveryFamilyAdapter.TYPE_HEADER ? 2 : 1;
    }
}
