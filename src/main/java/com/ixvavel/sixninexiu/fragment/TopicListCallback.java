/*
 * Callback that replaces the discovery screen's topic list with the received data and refreshes
 * the dynamic adapter. The list is cleared first, and getData must not return null, because addAll
 * throws on null.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.TopicTopListBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class TopicListCallback implements Function1<TopicTopListBean, Unit> {
    final DiscoveryDynamicFragment owner;

    TopicListCallback(DiscoveryDynamicFragment discoveryDynamicFragment) {
        this.owner = discoveryDynamicFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(TopicTopListBean topicTopListBean) {
        this.owner.topics.clear();
        this.owner.topics.addAll(topicTopListBean.getData());
        this.owner.dynamicAdapter.notifyDataSetChanged();
        return null;
    }
}
