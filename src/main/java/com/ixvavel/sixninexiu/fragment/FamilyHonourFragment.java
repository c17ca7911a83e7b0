/*
 * Shows a family's honour figures for consumption, rich and anchor counts, for the family id
 * passed in the arguments. The base fragment drives setup in order: onCreate reads the id,
 * initView binds views from mRootView, initEvents wires the back button and the state view's
 * retry, and initData sets the title and starts the first load. Each load shows the state view's
 * loading state and passes the id to the request manager, together with a FamilyHonourCallback
 * that is given this fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.miyu.R;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.Objects;

public class FamilyHonourFragment extends BaseFragment implements View.OnClickListener, StateView.OnRefreshListener {
    /**
     * Read from the "fid" argument and passed to the request as is, so it is null when the
     * fragment is created without arguments.
     */
    private String familyId;

    private RippleImageButton leftButton;
    private TextView titleView;
    private View lineShadow;
    /**
     * These views are package-visible, so other classes in this package, such as the load callback
     * that is handed this fragment, can reach them.
     */
    SmartRefreshLayout refreshLayout;
    TextView consumptionNumView;
    TextView richNumView;
    TextView anchorNumView;
    StateView stateView;

    @Override
    public int setLayoutId() {
        return com.ixvavel.sixninexiu.R.layout.fragment_family_honour;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            familyId = bundle.getString("fid");
        }
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        leftButton = mRootView.findViewById(R.id.left_btn);
        titleView = mRootView.findViewById(androidx.media.R.id.title);
        lineShadow = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.line_shadow);
        refreshLayout = mRootView.findViewById(R.id.refresh_layout);
        consumptionNumView = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_consumption_num);
        richNumView = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_rich_num);
        anchorNumView = mRootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_anchor_num);
        stateView = mRootView.findViewById(R.id.sv_state_view);

    }

    @Override
    public void initEvents() {
        super.initEvents();
        leftButton.setOnClickListener(this);
        stateView.setOnRefreshListener(this);

        // Pull-to-refresh and load-more are turned off, and pure scroll mode keeps only the
        // overscroll bounce. A reload therefore comes only from the state view's retry.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnablePureScrollMode(true);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        titleView.setText("家族荣誉");
        lineShadow.setVisibility(View.VISIBLE);

        // The content starts hidden while the state view shows the loading state.
        refreshLayout.setVisibility(View.GONE);

        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                // finish closes the whole host activity, not only this fragment.
                if (getActivity() != null) {
                    Objects.requireNonNull(getActivity()).finish();
                }
                break;

        }
    }

    private void loadData() {
        stateView.showLoading();
        AnchorRequestManager.getInstance().loadFamilyHonour(familyId, new FamilyHonourCallback(FamilyHonourFragment.this));
    }

    /**
     * A retry from the state view repeats the same load with the same family id.
     */
    @Override
    public void onRefreshView() {
        loadData();
    }

}
