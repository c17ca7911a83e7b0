/*
 * Callback that replaces the fragment's topic list with the received bean's data and tells the
 * adapter to redraw. Clearing first means each response replaces the list rather than adding to
 * it, and it returns null instead of Unit.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.TopicTopListBean;
import com.ixvavel.sixninexiu.common.util.LogUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class TopicListCallback2 implements Function1<TopicTopListBean, Unit> {
   final PhotoShareFragment fragment;

   TopicListCallback2(PhotoShareFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public Unit invoke(TopicTopListBean bean) {
      this.fragment.topicList.clear();
      this.fragment.topicList.addAll(bean.getData());
      this.fragment.topicListAdapter.notifyDataSetChanged();

      LogUtil.log("topic 隐藏");
      return null;
   }
}
