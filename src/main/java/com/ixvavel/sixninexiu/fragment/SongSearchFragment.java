/*
 * Hosts a two-tab song panel for a live room. A request page and an ordered-songs page sit in a
 * ViewPager with an animated title indicator, a tip popup, and a song-name input panel that
 * switches with the soft keyboard. Room level, nickname and room id are read from the fragment
 * arguments in onActivityCreated and handed to the child pages when initViews builds them. The
 * root view is inflated once and reused. initViews clears its lists and page listeners before
 * refilling them.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kpswitch.widget.KPSwitchFSPanelFrameLayout;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicatorHelper;
import com.ixvavel.sixninexiu.view.DynamicFilterDialog;

import keyboard.panel.util.KeyboardUtils;
import keyboard.panel.util.PanelHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class SongSearchFragment extends BaseFragment2 {
    /**
     * Set in initViews to a SongRequestFragment and added first to the pager, so it is the page at
     * position 0.
     */
    Fragment requestFragment;
    DynamicFilterDialog tipPopup;
    View inputSongView;
    EditText songNameInput;
    ViewPager viewPager;
    ImageView tipImage;
    private View rootView;
    private View songTipsView;
    private View songsLayout;
    /**
     * Stays -1 when the LEVEL argument is absent.
     */
    private int level;
    /**
     * Overwritten from the NICKNAME argument, so it becomes null when that argument is absent.
     */
    private String nickname = "";
    private String roomId;
    /**
     * Pager pages in tab order, and its size is the pager's page count.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Fragment orderedFragment;
    /**
     * Tab labels, kept in the same order as the pages in fragments.
     */
    List<String> titles = new ArrayList<>();

    /**
     * Reads the room arguments before initViews, because initViews passes them to the child pages.
     * getArguments() must not return null here.
     */
    @Override
    @SuppressLint("HandlerLeak")
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.level = getArguments().getInt("LEVEL", -1);
        this.nickname = getArguments().getString("NICKNAME");
        this.roomId = getArguments().getString("ROOMID");
        initViews(getView());
    }

    @Override

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * The first inflation is cached in rootView and returned unchanged on later calls instead of
     * inflating again.
     */
    @Override

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.pager_sliding_layout, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Every lookup uses ids from pager_sliding_layout, so it expects the view returned by
     * onCreateView.
     */
    private void initViews(View view) {
        this.songsLayout = view.findViewById(R.id.ll_songs);
        ViewGroup.LayoutParams layoutParams = this.songsLayout.getLayoutParams();
        // The songs area takes 70% of the screen height. For example, a 2000px screen gives a
        // 1400px panel.
        layoutParams.height = (int) (AppGlobals.getScreenHeight(getActivity()) * 0.7d);
        this.songsLayout.setLayoutParams(layoutParams);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.song_tip_popup, null);
        this.tipPopup = new DynamicFilterDialog(inflate);
        this.tipImage = (ImageView) view.findViewById(R.id.iv_tip);
        this.songTipsView = view.findViewById(R.id.rl_song_tips);
        this.songTipsView.setOnClickListener(new SongTipsClickListener(this));
        this.viewPager = (ViewPager) view.findViewById(R.id.vp_content);
        // Cleared first because two page listeners are added below, and a repeated call would
        // otherwise stack them.
        this.viewPager.clearOnPageChangeListeners();
        this.titles.clear();
        this.titles.add("点歌");
        this.titles.add("已点");
        MagicIndicator magicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new SongTitleNavigatorAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(2);
        // The helper animates the indicator between tabs over 300 ms with an overshoot curve, and
        // is driven by the page listener added next.
        MagicIndicatorHelper magicIndicatorHelper = new MagicIndicatorHelper(magicIndicator);
        magicIndicatorHelper.setInterpolator(new OvershootInterpolator(2.0f));
        magicIndicatorHelper.setDuration(300);
        this.viewPager.addOnPageChangeListener(new SongPageIndicatorListener(this, magicIndicatorHelper));
        // A limit of 2 keeps both pages alive off screen, so switching tabs does not rebuild
        // either page.
        this.viewPager.setOffscreenPageLimit(2);
        // The request page gets level, nickname and room id, while the ordered page gets only the
        // room id.
        this.requestFragment = new SongRequestFragment();
        ((SongRequestFragment) this.requestFragment).setRoomInfo(this.level, this.nickname, this.roomId);
        this.orderedFragment = new OrderedSongFragment();
        ((OrderedSongFragment) this.orderedFragment).setRoomId(this.roomId);
        // Cleared before adding, so the pager holds exactly these two pages even if initViews runs
        // again.
        this.fragments.clear();
        this.fragments.add(this.requestFragment);
        this.fragments.add(this.orderedFragment);
        // getItem reads fragments by position, so list order is tab order. Using the child
        // fragment manager makes the pages children of this fragment.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override // androidx.fragment.app.FragmentPagerAdapter
            public Fragment getItem(int i) {
                return (Fragment) SongSearchFragment.this.fragments.get(i);
            }

            @Override // androidx.viewpager.widget.PagerAdapter
            public int getCount() {
                return SongSearchFragment.this.fragments.size();
            }
        };
        this.viewPager.setAdapter(fragmentPagerAdapter);
        this.inputSongView = view.findViewById(R.id.input_song_view);
        this.viewPager.addOnPageChangeListener(new PageSelectionListener(this));
        this.songNameInput = (EditText) this.inputSongView.findViewById(R.id.et_input_songName);
        KPSwitchFSPanelFrameLayout kPSwitchFSPanelFrameLayout = (KPSwitchFSPanelFrameLayout) view.findViewById(R.id.panel_root);
        // The keyboard utility is attached to the activity with the panel root. The panel helper
        // then links that root with the input view and its EditText, reporting switches to
        // SongPanelSwitchListener.
        KeyboardUtils.attach(getActivity(), kPSwitchFSPanelFrameLayout);
        PanelHelper.attach(kPSwitchFSPanelFrameLayout, this.inputSongView, this.songNameInput, new SongPanelSwitchListener(this));
        // The confirm button is looked up inside inputSongView, not the root, because it belongs
        // to that input view.
        this.inputSongView.findViewById(R.id.btn_input_song_confirm).setOnClickListener(new SongConfirmClickListener(this));
    }
}
