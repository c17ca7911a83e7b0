package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FamilyMemberInfo;
import com.ixvavel.sixninexiu.bean.FamilyMemberResult;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** A family's members: the honoured ones first (when shown), then the others, avatar and name. */
public class FamilyMemberAdapter extends BaseAdapter {
    private final Activity activity;
    private final boolean showHonor;
    private List<FamilyMemberInfo> honorList = new ArrayList<>();
    private List<FamilyMemberInfo> memberList = new ArrayList<>();

    public FamilyMemberAdapter(Activity activity, FamilyMemberResult result, boolean showHonor) {
        this.activity = activity;
        this.showHonor = showHonor;
        if (result != null && result.getData() != null) {
            if (result.getData().getHonor() != null) honorList = result.getData().getHonor();
            if (result.getData().getMember() != null) memberList = result.getData().getMember();
        }
    }

    public List<FamilyMemberInfo> getMemberList() {
        return memberList;
    }

    public List<FamilyMemberInfo> getHonorList() {
        return honorList;
    }

    public void setMembers(List<FamilyMemberInfo> members) {
        memberList = members == null ? new ArrayList<>() : members;
    }

    public void setData(List<FamilyMemberInfo> members) {
        setMembers(members);
    }

    public void updateMembers(List<FamilyMemberInfo> members) {
        setMembers(members);
        notifyDataSetChanged();
    }

    public void addHonorList(List<FamilyMemberInfo> honors) {
        honorList.addAll(honors);
        notifyDataSetChanged();
    }

    public void addMemberList(List<FamilyMemberInfo> members) {
        memberList.addAll(members);
        notifyDataSetChanged();
    }

    private int honorCount() {
        return showHonor ? honorList.size() : 0;
    }

    @Override
    public int getCount() {
        return honorCount() + memberList.size();
    }

    @Override
    public FamilyMemberInfo getItem(int position) {
        int honors = honorCount();
        return position < honors ? honorList.get(position) : memberList.get(position - honors);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_family_member, parent, false);
        FamilyMemberInfo info = getItem(position);
        ((TextView) view.findViewById(R.id.tv_member_name)).setText(info.getNickname());
        ((TextView) view.findViewById(R.id.tv_member_tag)).setText(position < honorCount() ? "荣誉成员" : "");
        ImageLoader.load(activity, info.getHeadimage(), (ImageView) view.findViewById(R.id.iv_member_head));
        return view;
    }
}
