/*
 * Handles a tap on an MV topic's video count. It starts SubPageActivity with the topic's id in a
 * Bundle and MvTopicDetailFragment under "CLASSFRAMENT", so that activity knows which fragment to
 * show. It reads the context from the MvTopicAdapter it is given.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.MvTopicBean;
import com.ixvavel.sixninexiu.fragment.MvTopicDetailFragment;

/** The video count of an MV topic opens the topic's page (its id under "actid"). */
class MvTopicCountClickListener implements View.OnClickListener {
    final MvTopicAdapter adapter;
    final MvTopicBean.Topic topic;

    MvTopicCountClickListener(MvTopicAdapter adapter, MvTopicBean.Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, SubPageActivity.class);
        Bundle bundle = new Bundle();
        // The id goes in the extras Bundle, while the fragment class is a separate extra. Both end
        // up in the same Intent.
        bundle.putInt("actid", topic.getActid());
        intent.putExtras(bundle);
        intent.putExtra("CLASSFRAMENT", MvTopicDetailFragment.class);
        adapter.context.startActivity(intent);
    }
}
