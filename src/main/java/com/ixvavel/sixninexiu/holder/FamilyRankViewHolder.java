/*
 * Shows one family in a rank list. The constructor looks up the four views once, and bind fills
 * them from the family at the given position in the list. The row number is the position counted
 * from 1.
 */
package com.ixvavel.sixninexiu.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Family;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.viewholder.BaseBadgeViewHolder;

import java.util.List;

/** A family rank row: place, logo, name and member count. */
public class FamilyRankViewHolder extends BaseBadgeViewHolder {
    private final TextView rankView;
    private final ImageView logoView;
    private final TextView nameView;
    private final TextView memberView;

    public FamilyRankViewHolder(View itemView) {
        super(itemView);
        rankView = itemView.findViewById(R.id.tv_family_rank);
        logoView = itemView.findViewById(R.id.iv_family_logo);
        nameView = itemView.findViewById(R.id.tv_family_name);
        memberView = itemView.findViewById(R.id.tv_family_members);
    }

    /**
     * position must be a valid index into list. It is used both to fetch the family and to number
     * the row.
     */
    public void bind(List<Family> list, int position) {
        Family family = list.get(position);
        rankView.setText(String.valueOf(position + 1));
        ImageLoader.load(itemView.getContext(), family.getLogo(), logoView);
        nameView.setText(family.getName());
        // The count gets a 人 suffix, so 12 members shows as "12人".
        memberView.setText(family.getMembernum() + "人");
    }
}
