/*
 * A ListView adapter over the items of one PKAddBlackListItemBean that shows each item's nickname
 * as a padded TextView row. Positions serve as item ids.
 */
package com.ixvavel.sixninexiu.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.bean.PKAddBlackListItemBean;
import com.ixvavel.sixninexiu.common.util.BlackListCallback;

/** The anchors on the PK blacklist, one name a row, in the PK panel's blacklist dialog. */
public class PKBlackListAdapter extends BaseAdapter {
    private final Context context;
    private final PKAddBlackListItemBean bean;

    public PKBlackListAdapter(Context context, PKAddBlackListItemBean bean, BlackListCallback panel) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        // The count and every item come straight from the bean's data list, so rows follow that
        // list's order.
        return bean.getData().size();
    }

    @Override
    public PKAddBlackListItemBean.Item getItem(int position) {
        return bean.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a TextView is reused as a row, because anything else passed in as convertView could
        // not hold the text.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // The padding is 12 dp converted to pixels by the screen density, so a density of 3 gives
        // 36 px on every side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setText(getItem(position).getNickname());
        return row;
    }
}
