/*
 * Fills a ListView with fan-ranking rows built from AnchorFanDataBean entries. getView reuses a
 * recycled row when it is given one and rewrites rank, name, score and head image on it, so no
 * text from an earlier row carries over.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorFanDataBean;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/** A plain fans ranking: rank, avatar, name and total score; the user's own rows are marked. */
public class RankListAdapter extends BaseAdapter {
    private final Context context;
    private final List<AnchorFanDataBean> list;
    private final int rankType;

    public RankListAdapter(Context context, List<AnchorFanDataBean> list, int rankType) {
        this.context = context;
        this.list = list;
        this.rankType = rankType;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, which keeps getView from being called on it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Child views are looked up by id on every call rather than cached in a holder.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_rank_list, parent, false);
        // The user's own row (isCurrentRank) shows 我 in place of its number, and a null or empty
        // nickname becomes empty text rather than "null".
        AnchorFanDataBean bean = list.get(position);
        ((TextView) view.findViewById(R.id.tv_rank_num)).setText(bean.isCurrentRank() ? "我" : String.valueOf(bean.getRank()));
        ((TextView) view.findViewById(R.id.tv_rank_name)).setText(TextUtils.isEmpty(bean.getNickname()) ? "" : bean.getNickname());
        // The score falls back to "0" when the score info is null or its total is null or empty;
        // for example, a bean with no score info shows 0.
        String score = bean.getScoreInfo() == null ? null : bean.getScoreInfo().getTotal_score();
        ((TextView) view.findViewById(R.id.tv_rank_score)).setText(TextUtils.isEmpty(score) ? "0" : score);
        ImageLoader.displayHeadImage(context, bean.getHeadimage(), (ImageView) view.findViewById(R.id.iv_rank_head));
        return view;
    }
}
