package com.ixvavel.sixninexiu.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.DynamicTwoTitleBean;
import com.ixvavel.sixninexiu.viewholder.BaseBadgeViewHolder;

import java.util.List;

/**
 * The sub-tab titles of a discovery page, in one horizontal row; the selected title is drawn in
 * the selected colour and bold. A tap goes to the OnTitleClickListener, which selects it.
 */
public class DiscoveryTitleAdapter extends BaseListAdapter<DynamicTwoTitleBean> {

    private int selectedPosition;

    public void setItems(List<DynamicTwoTitleBean> items) {
        setData(items);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_discovery_title;
    }

    @Override
    public BaseBadgeViewHolder createViewHolder(View view, int viewType) {
        return new BaseBadgeViewHolder(view);
    }

    @Override
    public void bindViewHolder(BaseBadgeViewHolder holder, int position) {
        TextView title = holder.itemView.findViewById(R.id.tv_title);
        boolean selected = position == selectedPosition;
        title.setText(dataList.get(position).getName());
        title.setTextColor(title.getResources().getColor(selected ? R.color.hall_indcator_select : R.color.hall_indcator_unselect));
        title.getPaint().setFakeBoldText(selected);
    }
}
