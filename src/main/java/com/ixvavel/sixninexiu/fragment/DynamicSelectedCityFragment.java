/*
 * Hosts the city picker: its layout holds a title, and it places a CityListFragment into the
 * fl_city_list container.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixvavel.sixninexiu.R;

/** The city picker's sheet: its title over the city list. */
public class DynamicSelectedCityFragment extends BaseFragment {

    @Override
    public int setLayoutId() {
        return R.layout.fragment_dynamic_selected_city;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After a restore, the child fragment manager already holds a CityListFragment, so adding
        // one only on first creation avoids a second instance. commitAllowingStateLoss lets the
        // commit go through even after the state was saved.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.fl_city_list, new CityListFragment()).commitAllowingStateLoss();
        }
    }
}
