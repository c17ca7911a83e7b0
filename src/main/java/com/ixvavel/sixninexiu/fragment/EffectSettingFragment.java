/*
 * Effect settings screen. createContentView supplies the layout, and onCreateView takes the built
 * view from the base class, sets the title, wires the back button, creates a PreferenceHelper and
 * binds the two toggle buttons to their listeners.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.preferences.PreferenceHelper;
import com.ixvavel.sixninexiu.view.MyToggleButton;

public class EffectSettingFragment extends BaseBroadcastFragment {
    PreferenceHelper helper;
    private TextView titleView;
    private MyToggleButton toggleButton1;
    private MyToggleButton toggleButton2;

    /**
     * Each listener is given this fragment so it can reach helper. This method must run after both
     * toggles are found, or these calls would hit null fields.
     */
    private void bindToggleListeners() {
        this.toggleButton1.setOnToggleStateChangeListener(new GiftToggleListener(this));
        this.toggleButton2.setOnToggleStateChangeListener(new EffectSecondToggleListener(this));
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.effect_setting_layout, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.titleView = (TextView) view.findViewById(androidx.media.R.id.title);
        this.titleView.setText("特效设置");
        View leftButton = view.findViewById(com.ixvavel.miyu.R.id.left_btn);
        leftButton.setOnClickListener(new EffectSettingBackListener(this));
        // helper is created before the toggles are bound, so it is already set by the time any
        // toggle listener can fire.
        this.helper = new PreferenceHelper(getActivity());
        this.toggleButton1 = (MyToggleButton) view.findViewById(R.id.mytogglebutton1);
        this.toggleButton2 = (MyToggleButton) view.findViewById(R.id.mytogglebutton2);
        bindToggleListeners();
        return view;
    }

    @Override
    public String getFragmentTag() {
        return "特效设置";
    }
}
