/*
 * Holds three label groups and keeps the picked labels in three lists: mLabelsInterest holds every
 * pick, and the other two split the picks by group. onCreate seeds these lists from each label's
 * isSelect flag, fills the three group views and the picked row, and registers one click listener
 * per group. setPrompt, removeDatas, the set*Datas refills, setListDatas and setLabelNum are the
 * package-visible steps that keep the views and lists in step after each tap.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.view.LabelsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picking one's personal labels from three groups (my labels, often watched, favourite food). The
 * picked ones show at the top with their count; at most MAX_LABELS can be picked.
 */
public class PersonalLabelDialog extends Dialog {
    /**
     * The cap counts picks across all three groups together, because setPrompt checks the size of
     * mLabelsInterest.
     */
    static final int MAX_LABELS = 5;

    final List<LabelBean> mMyLabels;
    final List<LabelBean> mWatchLabels;
    final List<LabelBean> mEatLabels;
    /** Every picked label, in picking order. */
    final List<LabelBean> mLabelsInterest = new ArrayList<>();
    /** The picked labels of the "my labels" group. */
    final List<LabelBean> mLabelsDatas = new ArrayList<>();
    /** The picked labels of the watch and food groups. */
    final List<LabelBean> mInterestDatas = new ArrayList<>();
    ScrollView mScrollView;
    private TextView mLabelNum;
    private LabelsView mSelectedView;
    private LabelsView mMyLabelsView;
    private LabelsView mWatchLabelsView;
    private LabelsView mEatLabelsView;
    private final PersonalLabelTextProvider textProvider = new PersonalLabelTextProvider(this);

    public PersonalLabelDialog(Context context, List<LabelBean> myLabels, List<LabelBean> watchLabels, List<LabelBean> eatLabels) {
        super(context);
        // Null groups become empty lists, so the seeding loops and fill simply do nothing for
        // them.
        mMyLabels = myLabels != null ? myLabels : new ArrayList<LabelBean>();
        mWatchLabels = watchLabels != null ? watchLabels : new ArrayList<LabelBean>();
        mEatLabels = eatLabels != null ? eatLabels : new ArrayList<LabelBean>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_personal_label);
        mScrollView = findViewById(R.id.sv_label);
        mLabelNum = findViewById(R.id.tv_label_num);
        mSelectedView = findViewById(R.id.lv_label_selected);
        mMyLabelsView = findViewById(R.id.lv_label_my);
        mWatchLabelsView = findViewById(R.id.lv_label_watch);
        mEatLabelsView = findViewById(R.id.lv_label_eat);
        // Seeds the pick lists group by group from labels already flagged as selected. No cap
        // applies here, so more than MAX_LABELS preselected labels are all kept; only new picks go
        // through setPrompt.
        for (LabelBean label : mMyLabels) {
            if (label.isSelect()) {
                mLabelsInterest.add(label);
                mLabelsDatas.add(label);
            }
        }
        for (LabelBean label : mWatchLabels) {
            if (label.isSelect()) {
                mLabelsInterest.add(label);
                mInterestDatas.add(label);
            }
        }
        for (LabelBean label : mEatLabels) {
            if (label.isSelect()) {
                mLabelsInterest.add(label);
                mInterestDatas.add(label);
            }
        }
        // Passing true registers the click listeners once. Later refills should pass false so no
        // extra listeners are added.
        setLabelDatas(true);
        setWatchDatas(true);
        setEatDatas(true);
        setListDatas();
        setLabelNum();
    }

    /** True (and a hint) when a label is to be picked while MAX_LABELS are picked already. */
    boolean setPrompt(boolean selected) {
        // For example, with five labels picked, a tap on an unpicked label (selected false) shows
        // the hint and returns true. A tap on a picked label returns false, so that label can
        // still be removed.
        if (!selected && mLabelsInterest.size() >= MAX_LABELS) {
            ToastUtil2.show(getContext(), "最多选择" + MAX_LABELS + "个标签");
            return true;
        }
        return false;
    }

    void removeDatas(LabelBean label) {
        // Removes the label from all three lists. A list that does not hold it is left unchanged,
        // so the caller does not need to know which group the label came from.
        mLabelsInterest.remove(label);
        mLabelsDatas.remove(label);
        mInterestDatas.remove(label);
    }

    void setLabelNum() {
        // For example, three picks show "3/5".
        mLabelNum.setText(mLabelsInterest.size() + "/" + MAX_LABELS);
    }

    /** Shows the picked labels at the top. */
    void setListDatas() {
        mSelectedView.setLabels(mLabelsInterest, textProvider);
    }

    void setLabelDatas(boolean first) {
        fill(mMyLabelsView, mMyLabels);
        if (first) {
            mMyLabelsView.setOnLabelClickListener(new MyLabelClickListener(this));
        }
    }

    void setWatchDatas(boolean first) {
        fill(mWatchLabelsView, mWatchLabels);
        if (first) {
            mWatchLabelsView.setOnLabelClickListener(new WatchLabelClickListener(this));
        }
    }

    void setEatDatas(boolean first) {
        fill(mEatLabelsView, mEatLabels);
        if (first) {
            mEatLabelsView.setOnLabelClickListener(new EatLabelClickListener(this));
        }
    }

    private void fill(LabelsView view, List<LabelBean> labels) {
        view.setLabels(labels, textProvider);
        for (int i = 0; i < labels.size(); i++) {
            // Relies on the view having one child per label, in list order, after setLabels. Each
            // highlight follows that label's isSelect flag, not the pick lists.
            view.getChildAt(i).setSelected(labels.get(i).isSelect());
        }
    }
}
