package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.Topic;
import com.ixvavel.sixninexiu.fragment.DynamicDetailFragment;

/**
 * One dynamic with its comments (DynamicDetailFragment, which reads the id, type and page from
 * this activity's extras; the topic the list showed is not needed there).
 */
public class DynamicDetailActivity extends BaseActivity {

    public static void start(Context context, Dynamic dynamic, Topic topic) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra(DynamicDetailFragment.ARG_ID, dynamic.getDynamicid());
        // Type 4 is a system dynamic.
        intent.putExtra(DynamicDetailFragment.ARG_TYPE, dynamic.getType() == 4 ? DynamicDetailFragment.TYPE_SYSTEM : DynamicDetailFragment.TYPE_NORMAL);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.main);
        setContentView(container);
    }

    @Override
    protected void initViews() {
        if (getSupportFragmentManager().findFragmentById(R.id.main) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main, new DynamicDetailFragment()).commit();
        }
    }
}
