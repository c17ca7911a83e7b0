package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

/**
 * The activity card of a jiMiao chat message. It loads the card (cover, count, whether it can
 * still be taken) for uni_key; the button then gives one to dstUid, or receives the card when
 * there is no dstUid. status 1 (own message, or already done) keeps the button disabled.
 */
public class ActivityJiMiaoCardDialog extends BaseDialog {

    public interface OnSubmitListener {
        void onSubmit(String uniKey);
    }

    Context mContext;
    private final String dstUid;
    private final String uniKey;
    private final int status;
    private OnSubmitListener onSubmitInterface;

    public ActivityJiMiaoCardDialog(Context context, String dstUid, String uniKey, int status) {
        super(context);
        this.mContext = context;
        this.dstUid = dstUid;
        this.uniKey = uniKey;
        this.status = status;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_activity_jimiao_card;
    }

    @Override
    protected void initDatas() {
        NSRequestParams params = new NSRequestParams();
        params.put("uni_key", uniKey);
        HttpClient.getInstance().request("https://api.app.example/activity/jimiao/getCardInfo", params, new JimiaoCardCallback(this));
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.btn_activity_jimiao_look).setOnClickListener(v -> {
            NSRequestParams params = new NSRequestParams();
            params.put("uni_key", uniKey);
            if (!TextUtils.isEmpty(dstUid)) params.put("dstuid", dstUid);
            HttpClient.getInstance().request(TextUtils.isEmpty(dstUid)
                    ? "https://api.app.example/activity/jimiao/receiveCard"
                    : "https://api.app.example/activity/jimiao/giveCard", params, new JiMiaoCardSubmitCallback(this));
        });
        findViewById(R.id.iv_jimiao_card_close).setOnClickListener(v -> dismiss());
    }

    public void setOnSubmitInterface(OnSubmitListener listener) {
        this.onSubmitInterface = listener;
    }

    public OnSubmitListener getOnSubmitInterface() {
        return onSubmitInterface;
    }

    public String getDstUid() {
        return dstUid;
    }

    public String getUniKey() {
        return uniKey;
    }

    public int getStatus() {
        return status;
    }
}
