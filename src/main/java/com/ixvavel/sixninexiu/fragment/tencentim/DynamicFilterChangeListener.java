package com.ixvavel.sixninexiu.fragment.tencentim;

import android.widget.RadioGroup;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.DynamicNoticeAdapter;
import com.ixvavel.sixninexiu.view.DynamicFilterDialog;

class DynamicFilterChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final DynamicFragment fragment;
    private final DynamicFilterDialog dialog;

    DynamicFilterChangeListener(DynamicFragment fragment, DynamicFilterDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        // "All" maps to filter 0, and the others to the filters MessageFetchCallback keeps for
        // them (like: text, comment: gift, share: reply). An unknown id sets no filter but still
        // dismisses the dialog.
        switch (checkId) {
            case R.id.rb_dynamic_all:
                fragment.loadMessages(0);
                break;
            case R.id.rb_dynamic_attention:
                fragment.loadMessages(DynamicNoticeAdapter.Companion.getActTypeNotice());
                break;
            case R.id.rb_dynamic_comment:
                fragment.loadMessages(DynamicNoticeAdapter.Companion.getActTypeGift());
                break;
            case R.id.rb_dynamic_like:
                fragment.loadMessages(DynamicNoticeAdapter.Companion.getActTypeText());
                break;
            case R.id.rb_dynamic_share:
                fragment.loadMessages(DynamicNoticeAdapter.Companion.getActTypeReply());
                break;
        }
        dialog.dismiss();
    }
}
