/*
 * Lists the cities from RoomNavigator.getCityList, with a letter header on the first city of each
 * initial and a side index bar whose IndexBarListener calls showLetter. Picking a city stores it
 * in NineShowApplication.currentCity, sets cityChanged, broadcasts ACTION_CHANGE_REGION with the
 * name under "province", and finishes the hosting activity. Headers come from comparing each row
 * with the row above, so they group correctly only when the list is in pinyin order.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.CityBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.util.BroadcastActions;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.view.QuickIndexbarView;

import java.util.List;

/**
 * The cities by initial letter, with the letter bar beside them. A tapped city becomes the nearby
 * page's city (附近 the location again): it is set as currentCity, the nearby list is told of the new
 * region, and the picker closes.
 */
public class CityListFragment extends BaseFragment {
    List<CityBean> cityList;
    ListView cityListView;
    TextView letterTextView;
    /**
     * Kept as a single Runnable instance so showLetter can cancel a pending hide with
     * removeCallbacks before posting a new one.
     */
    private final Runnable hideLetter = () -> letterTextView.setVisibility(View.GONE);

    @Override
    public int setLayoutId() {
        return R.layout.fragment_city_list;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cityList is read once here; the adapter and the click handler both index into it by
        // position.
        cityList = RoomNavigator.getCityList();
        cityListView = mRootView.findViewById(R.id.lv_city_list);
        letterTextView = mRootView.findViewById(R.id.tv_city_letter_hint);
        ((QuickIndexbarView) mRootView.findViewById(R.id.qib_city_index)).setOnIndexTouchListener(new IndexBarListener(this));
        cityListView.setAdapter(new CityAdapter());
        cityListView.setOnItemClickListener((parent, view, position, id) -> {
            // A tap for which ClickUtil.isFastClick returns true is ignored, so nothing is set or
            // broadcast for it.
            if (ClickUtil.isFastClick()) {
                return;
            }
            String city = cityList.get(position).getName();
            NineShowApplication.currentCity = city;
            NineShowApplication.cityChanged = true;
            Bundle bundle = new Bundle();
            bundle.putString("province", city);
            // The chosen city travels under the key "province" in the broadcast bundle.
            BroadcastManager.getInstance().sendBroadcast(BroadcastActions.ACTION_CHANGE_REGION, bundle);
            getActivity().finish();
        });
    }

    /** Shows the touched letter over the list for a moment. */
    void showLetter(String letter) {
        letterTextView.setText(letter);
        letterTextView.setVisibility(View.VISIBLE);
        // Removing the pending hide first restarts the 1000 ms timer, so quick letter changes keep
        // the hint visible until one second after the last touch.
        letterTextView.removeCallbacks(hideLetter);
        letterTextView.postDelayed(hideLetter, 1000);
    }

    class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cityList.size();
        }

        @Override
        public CityBean getItem(int position) {
            return cityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is, because every field below is set again, header
            // visibility included.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_list, parent, false);
            // The header letter is the first character of the pinyin; for example, "beijing" gives
            // "b".
            String letter = getItem(position).getPinyin().substring(0, 1);
            TextView letterView = view.findViewById(R.id.tv_city_letter);
            // The letter heads the first city of its group.
            boolean first = position == 0 || !getItem(position - 1).getPinyin().startsWith(letter);
            // Example: for rows Baoding, Beijing and Changsha, only Baoding and Changsha show a
            // header, because Beijing's pinyin starts with the same letter as the row above it.
            letterView.setVisibility(first ? View.VISIBLE : View.GONE);
            letterView.setText(letter);
            ((TextView) view.findViewById(R.id.tv_city_name)).setText(getItem(position).getName());
            return view;
        }
    }
}
