/*
 * Shows dynamic notices taken from a single C2C IM conversation. onActivityCreated marks that
 * conversation and the locally saved notice as read, then calls initViews. initViews binds the
 * title bar, list and filter popup and starts the first load with loadMessages(0). loadMessages
 * clears the list, shows a loading state and asks the IM SDK for recent messages, which
 * MessageFetchCallback receives together with the notify type. loadDynamicDetail fetches one
 * dynamic by ID, and its reply goes to AnchorDynamicDetailHandler.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.thinkingdata.android.ScreenAutoTracker;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.DynamicNoticeAdapter;
import com.ixvavel.sixninexiu.bean.DynamicNoticeInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.JsonUtil;
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment;
import com.ixvavel.sixninexiu.view.DynamicFilterDialog;
import com.ixvavel.sixninexiu.view.StateView;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.NoticeEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DynamicFragment extends BaseBroadcastFragment implements ScreenAutoTracker {
    private TextView titleView;
    ImageView rightIcon;
    StateView stateView;
    private RecyclerView recyclerView;

    DynamicNoticeAdapter adapter;
    /**
     * Given to the adapter in initViews, and later cleared in place rather than replaced by
     * loadMessages.
     */
    ArrayList<DynamicNoticeInfo> dynamicList = new ArrayList<>();
    /**
     * Used only to mark the notice conversation read; loadMessages fetches its own handle for the
     * same peer.
     */
    private TIMConversation conversation;
    private HttpClient2 httpClient;

/*************************************************初始化控件**********************************************************************/

    /**
     * 初始化PopupWindow控件
     */
    private void initPopupMenu() {
        // Inflated without a parent; this single view backs the dialog and also supplies the radio
        // group below, so both listeners act on the same popup.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_dynamic_notice_type, null, false);
        DynamicFilterDialog filterDialog = new DynamicFilterDialog(contentView);
        rightIcon.setOnClickListener(new ShowPopupClickListener(this, filterDialog));


        RadioGroup radioGroup = (RadioGroup) contentView.findViewById(R.id.rg_dynamic);
        // "All" is checked before the listener is attached, so this initial selection does not
        // trigger a filter change.
        radioGroup.check(R.id.rb_dynamic_all);
        radioGroup.setOnCheckedChangeListener(new DynamicFilterChangeListener(this, filterDialog));
    }


    /**
     * Requires initViews to have run, because stateView is used immediately; notifyType is passed
     * unchanged to the fetch callback.
     */
    final void loadMessages(int notifyType) {
        this.dynamicList.clear();
        this.stateView.showLoading();
        // Same conversation peer "500000" that onActivityCreated marks as read.
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "500000");
        // Asks for at most 50 messages; a null last message makes the fetch start from the newest
        // one.
        conversation.getMessage(50, null, new MessageFetchCallback(this, conversation, notifyType));
    }


    /*************************************************统计模块**********************************************************************/
    @Override
    public JSONObject getTrackProperties() {
        // Returns the fixed page ID and name for tracking; if building the JSON throws, null is
        // returned instead.
        try {
            JSONObject obj = new JSONObject();
            obj.put("entrance_page_id", "News-02");
            obj.put("entrance_page_name", "消息_对话页");
            return obj;
        } catch (
                Exception e) {
        }
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        final List<String> avatarUrls = new ArrayList<>();
        this.httpClient = HttpClient2.getInstance();
        // 将通知会话标记为已读
        this.conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "500000");
        this.conversation.setReadMessage(null, new EmptyTimCallBack(this));
        // Sent as soon as the read request is issued, without waiting for EmptyTimCallBack to
        // report success.
        BroadcastManager.getInstance().sendEvent("action_upload_interactiveread", 1048581, null);

        // 本地保存的通知也置为已读
        String value = ConfigPrefs.getInstance().getTencentInteractive();
        // Only when a notice was saved: the stored JSON is parsed, flagged as read and written
        // back under the same preference.
        if (!TextUtils.isEmpty(value)) {
            NoticeEvent noticeEvent = JsonUtil.fromJson(value, NoticeEvent.class);
            noticeEvent.setRead(true);
            ConfigPrefs.getInstance().setTencentInteractive(JsonUtil.toJson(noticeEvent));
        }

        // getView() is non-null here because onCreateView has already returned the content view.
        initViews(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViews(View view) {
        // These IDs come from other R classes; if the inflated layout lacks them, findViewById
        // returns null and the calls below throw.
        titleView = view.findViewById(androidx.media.R.id.title);
        rightIcon = view.findViewById(com.ixvavel.miyu.R.id.iv_right);

        recyclerView = view.findViewById(R.id.rv_dynamic_notice);
        stateView = (StateView) view.findViewById(com.ixvavel.miyu.R.id.sv_state_view);

        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(R.drawable.icon_dynamic_notice_type);
        titleView.setText("动态消息");

        // Must come after rightIcon is looked up, since the popup's click listener is attached to
        // it.
        initPopupMenu();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new DynamicNoticeAdapter(getContext(), dynamicList);
        recyclerView.setAdapter(adapter);

        // The adapter and click handler are set before loadMessages so the first results have a
        // list to fill.
        adapter.setOnItemClickListener(new DynamicNoticeClickCallback(this));

        loadMessages(0);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ns_dynamic_notice_layout, null);
    }


    /**
     * 加载单条动态信息
     *
     * @param dynamic_id 动态ID
     */
    final void loadDynamicDetail(final long dynamic_id) {
        // Returns early while the fragment is detached, so no request is sent.
        if (getActivity() == null)
            return;
        NSRequestParams params = new NSRequestParams();
        params.put("id", dynamic_id);
        UserBase userBase = AppGlobals.currentUser;
        // When no user is logged in, the request goes out without a token.
        if (userBase != null) {
            params.put("token", userBase.getToken());
        }
        // The handler is given the same ID so the reply can be matched to the requested dynamic.
        httpClient.get("https://api.app.example/dynamic/dynamic/getDynamicDetail", params, new AnchorDynamicDetailHandler(this, dynamic_id));
    }

    @Override
    public String getScreenUrl() {
        return null;
    }
}
