package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.view.verticalbanner.VerticalBannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The "about" tab of a user's page: the user's details, and a banner of short facts turning over
 * (a tap on it shows the details again). The details come from the page via setPersonalInfo; they
 * are applied once this tab's views exist.
 */
public class PersonalAboutFragment extends BaseFragment {
    PersonalInfoBean pendingData;
    boolean bannerClicked;
    private TextView nicknameView;
    private TextView ageView;
    private TextView cityView;
    private TextView levelView;
    private VerticalBannerView bannerView;

    public static PersonalAboutFragment newInstance(int position, boolean isAnchor, String uid) {
        PersonalAboutFragment fragment = new PersonalAboutFragment();
        Bundle args = new Bundle();
        args.putInt("page_position", position);
        args.putBoolean("isAnchor", isAnchor);
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_personal_about;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        nicknameView = mRootView.findViewById(R.id.tv_about_nickname);
        ageView = mRootView.findViewById(R.id.tv_about_age);
        cityView = mRootView.findViewById(R.id.tv_about_city);
        levelView = mRootView.findViewById(R.id.tv_about_level);
        bannerView = mRootView.findViewById(R.id.vb_about_banner);
        bannerView.setOnItemClickListener(new BannerItemClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (pendingData != null) {
            mRootView.post(new DelayedLoadRunnable(this));
        }
    }

    public void setPersonalInfo(PersonalInfoBean info) {
        pendingData = info;
        if (mRootView != null) {
            mRootView.post(new DelayedLoadRunnable(this));
        }
    }

    void refreshData() {
        bannerClicked = true;
        applyData(pendingData);
    }

    void applyData(PersonalInfoBean info) {
        if (info == null || nicknameView == null) {
            return;
        }
        nicknameView.setText(info.getNickname());
        ageView.setText(info.getAge() > 0 ? info.getAge() + "岁" : "");
        String city = TextUtils.isEmpty(info.getCurrentCity()) ? info.getCity() : info.getCurrentCity();
        cityView.setText(city == null ? "" : city);
        levelView.setText("等级 " + info.getUserlevel());
        List<String> facts = new ArrayList<>();
        facts.add("粉丝 " + info.getFansNum());
        facts.add("关注 " + info.getFollowNum());
        facts.add("动态 " + info.getDynamicNum());
        bannerView.setItems(facts);
    }
}
