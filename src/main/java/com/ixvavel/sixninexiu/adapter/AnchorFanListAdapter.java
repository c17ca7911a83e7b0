/*
 * Binds a ranked fan list (rank, avatar, nickname and five score counters) into a recycled
 * ListView row layout. listType is fixed per adapter: 0 gives the receive-gift label, a follow
 * button and clickable avatars, and any other value gives the send-gift label with neither. Rows
 * from position 3 onward whose headframe holds a real value use view type 1, which wraps the
 * avatar in a HeadBoxView that draws the frame. getView reuses the holder stored in the view's
 * tag, and per-row click listeners are rebuilt on every bind so they refer to the current bean.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorFanDataBean;
import com.ixvavel.sixninexiu.common.util.DensityUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.HeadBoxView;

import java.util.List;

public class AnchorFanListAdapter extends BaseAdapter {
    private List<AnchorFanDataBean> anchors;
    private int listType;
    /**
     * Package-private so the click listeners in this package can read it for navigation and
     * resources.
     */
    Context context;

    public AnchorFanListAdapter(Context context, List<AnchorFanDataBean> anchors, int listType) {
        this.context = context;
        this.anchors = anchors;
        this.listType = listType;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem, getItemViewType and getView index the list
        // without a null check.
        return anchors != null ? anchors.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return anchors.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types make ListView hand back only a recycled row of the same type, which is
        // what lets getView trust that a type 1 holder has a headBoxView.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 2 are always type 0. Later rows are type 1 only when headframe is
        // non-empty and is not the literal string "false" or "null". For example, position 3 with
        // frame "abc" is 1, while position 1 with the same frame is 0.
        if (position > 2 && (!TextUtils.isEmpty(anchors.get(position).getHeadframe()) && !anchors.get(position).getHeadframe().equals("false") && !anchors.get(position).getHeadframe().equals("null"))) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        int type = getItemViewType(position);
        AnchorFanViewHolder holder;
        final AnchorFanDataBean anchorInfo = anchors.get(position);
        if (view == null) {
            holder = new AnchorFanViewHolder();
            // Inflation and findViewById run only for a fresh row; a recycled row reuses the
            // holder from its tag.
            view = View.inflate(context, R.layout.item_for_mblive_anchor_list, null);
            if (type == 0) {
                holder.ivHead = (ImageView) view.findViewById(R.id.iv_head);
            } else {
                ImageView iv_head = (ImageView) view.findViewById(R.id.iv_head);
                holder.headBoxView = new HeadBoxView(context);
                // For type 1, the layout's avatar ImageView is handed to the HeadBoxView, and it
                // is later read back through getIv_head.
                holder.headBoxView.bindHeadView(iv_head);
            }
            holder.tvCurrentRank = (TextView) view.findViewById(R.id.tv_current_rank);
            holder.llTotal = (LinearLayout) view.findViewById(R.id.ll_total);
            holder.tvNum = (TextView) view.findViewById(R.id.tv_num);
            holder.tvType = (TextView) view.findViewById(R.id.tv_type);
            holder.ivHead = (ImageView) view.findViewById(R.id.iv_head);
            holder.tvAttention = (TextView) view.findViewById(R.id.tv_attention);
            holder.tvScoreNum = (TextView) view.findViewById(R.id.tv_score_num);
            holder.tvSpeakNum = (TextView) view.findViewById(R.id.tv_speak_num);
            holder.tvAttentionNum = (TextView) view.findViewById(R.id.tv_attention_num);
            holder.tvGiftsNum = (TextView) view.findViewById(R.id.tv_gifts_num);
            holder.tvIntegralNum = (TextView) view.findViewById(R.id.tv_integral_num);
            holder.tvName = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (AnchorFanViewHolder) view.getTag();
        }
        ImageView iv_head = type == 0 ? holder.ivHead : holder.headBoxView.getIv_head();
        if (type == 1) {
            holder.headBoxView.setHeadframe(anchorInfo.getHeadframe());
        }
        // Both branches set visibility, background, text colour and badge shape, so a recycled row
        // never keeps the highlight of the row it showed before.
        if (anchorInfo.isCurrentRank()) {
            holder.tvCurrentRank.setVisibility(View.VISIBLE);
            holder.llTotal.setBackgroundColor(ContextCompat.getColor(context,R.color.live_bg));
            holder.tvNum.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.tvNum.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_mblive_red_play));
        } else {
            holder.tvCurrentRank.setVisibility(View.GONE);
            holder.llTotal.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
            holder.tvNum.setTextColor(ContextCompat.getColor(context, R.color.hall_tab_selece_textcolor));
            holder.tvNum.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_mblive_gray_play));
        }
        //listType 0：收礼 其他：送礼
        if (listType == 0) {
            holder.tvType.setText("收礼");
        } else {
            holder.tvType.setText("送礼");
        }
        int num = anchorInfo.getRank();

        // Badge width grows with the digit count while height stays 16dp. Rank 42 gets 16dp, rank
        // 250 gets 21dp and rank 1200 gets 26dp.
        if (num < 100) {
            holder.tvNum.setWidth(DensityUtil.dip2px(context, 16.0F));
            holder.tvNum.setHeight(DensityUtil.dip2px(context, 16.0F));
        } else if (num < 1000) {
            holder.tvNum.setWidth(DensityUtil.dip2px(context, 21.0F));
            holder.tvNum.setHeight(DensityUtil.dip2px(context, 16.0F));
        } else {
            holder.tvNum.setWidth(DensityUtil.dip2px(context, 26.0F));
            holder.tvNum.setHeight(DensityUtil.dip2px(context, 16.0F));
        }

        holder.tvNum.setText(String.valueOf(num));
        ImageLoader.displayHeadImage(context, anchorInfo.getHeadimage(), iv_head);
        holder.tvName.setText(TextUtils.isEmpty(anchorInfo.getNickname()) ? "" : anchorInfo.getNickname());
        if (listType == 0) {
            boolean isfollow = anchorInfo.isIsfollow();
            // INVISIBLE rather than GONE keeps the follow button's space, so rows line up whether
            // or not the fan is followed.
            holder.tvAttention.setVisibility(isfollow ? View.INVISIBLE : View.VISIBLE);
        } else {
            holder.tvAttention.setVisibility(View.INVISIBLE);
        }
        AnchorFanDataBean.ScoreInfoBean info = anchorInfo.getScoreInfo();
        // Each empty score string, and a missing score object, shows as "0".
        if (info != null) {
            holder.tvScoreNum.setText(TextUtils.isEmpty(info.getUser_score()) ? "0" : info.getUser_score());
            holder.tvSpeakNum.setText(TextUtils.isEmpty(info.getChat_score()) ? "0" : info.getChat_score());
            holder.tvAttentionNum.setText(TextUtils.isEmpty(info.getFollow_score()) ? "0" : info.getFollow_score());
            holder.tvGiftsNum.setText(TextUtils.isEmpty(info.getGift_score()) ? "0" : info.getGift_score());
            holder.tvIntegralNum.setText(TextUtils.isEmpty(info.getTotal_score()) ? "0" : info.getTotal_score());
        } else {
            holder.tvScoreNum.setText(String.valueOf(0));
            holder.tvSpeakNum.setText(String.valueOf(0));
            holder.tvAttentionNum.setText(String.valueOf(0));
            holder.tvGiftsNum.setText(String.valueOf(0));
            holder.tvIntegralNum.setText(String.valueOf(0));
        }

        holder.tvAttention.setOnClickListener(new FanFollowClickListener(this, anchorInfo, holder));
        if (listType == 0) {
            iv_head.setOnClickListener(new AnchorFanClickListener(this, anchorInfo));
        }
        return view;
    }

    /**
     * Caches the row's child views. headBoxView is set only for type 1 rows.
     */
    class AnchorFanViewHolder {
        TextView tvCurrentRank;
        LinearLayout llTotal;
        TextView tvNum;//排名
        private TextView tvType;//收礼、送礼
        ImageView ivHead;//头像
        TextView tvName;//昵称
        TextView tvAttention;//关注
        TextView tvScoreNum;
        TextView tvSpeakNum;//发言
        TextView tvAttentionNum;//关注
        TextView tvGiftsNum;//礼物
        TextView tvIntegralNum;//积分
        HeadBoxView headBoxView;
    }
}
