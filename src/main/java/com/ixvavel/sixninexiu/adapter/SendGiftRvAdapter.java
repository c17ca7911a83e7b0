package com.ixvavel.sixninexiu.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * The users on the mic a gift can go to (gift panel of a multi-voice room): head image and mic
 * number, the number marked while the user is checked. Mic "0" is the host.
 */
public class SendGiftRvAdapter extends BaseQuickAdapter<MoreVoiceUserInfo, BaseViewHolder> {

    public SendGiftRvAdapter(int layoutResId, List<MoreVoiceUserInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreVoiceUserInfo item) {
        ImageLoader.displayImage(mContext, item.getHeadimage(), (ImageView) helper.getView(R.id.iv_send_mic_head));
        TextView micText = helper.getView(R.id.tv_send_mic_num);
        micText.setText(TextUtils.equals(item.getMicNum(), "0") ? "主" : item.getMicNum());
        micText.setBackgroundColor(Color.parseColor(item.isChecked() ? "#FF567B" : "#4DFFFFFF"));
    }
}
