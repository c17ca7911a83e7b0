package com.ixvavel.sixninexiu.activity.anchorlist;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.fragment.AnchorListFragment;

/**
 * More anchors of the friend (交友) page, opened from the friend list's 更多: the anchors page by
 * page in AnchorListFragment.
 */
public class AnchorListActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_anchor_list);
    }

    @Override
    protected void initViews() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_anchor_list, new AnchorListFragment())
                .commitNow();
    }

    @Override
    protected String getActStatisticsTag() {
        return AnchorListActivity.class.getSimpleName();
    }
}
