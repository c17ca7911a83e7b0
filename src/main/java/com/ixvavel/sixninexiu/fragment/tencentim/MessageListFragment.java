/*
 * Shows the instant-messaging conversation list in a fragment and reacts to app broadcasts. These
 * broadcasts refresh the list, reinitialise it on logout or login, or delete a conversation with
 * its local messages. The view is inflated only when TUIKitImpl.isInitTimSDK is set, and
 * onViewCreated wires up children only if that inflation happened. The list is initialised with
 * msgType, taken from the "type" argument, in three cases: in onViewCreated when a login user
 * already exists, on the first login broadcast, or on every onResume for types other than 1.
 * setupConversationList caches the list layout used by refreshConversationList and the popup
 * actions. showPopupMenu builds the delete, pin and manage menu for one row.
 */
package com.ixvavel.sixninexiu.fragment.tencentim;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.thinkingdata.android.ScreenAutoTracker;

import com.ixvavel.miyu.R;
import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.activity.NsTConversationManagerActivity;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.constants.ChatConstants;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.common.util.ScreenUtils;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil;
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListFragment extends BaseBroadcastFragment implements ScreenAutoTracker {

    private ConversationLayout conversationLayout;
    private ConversationListLayout conversationListLayout;
    private final static String TAG = "T";
    private C2CChatManagerKit chatManagerKit;
    private View topView;
    private View titleLayout;
    private ImageView closeButton;
    /**
     * Replaced on each showPopupMenu call. The menu handlers read this field, so they dismiss
     * whichever popup was built last.
     */
    PopupWindow popupWindow;
    /**
     * Set once the list has been set up by onViewCreated or the login broadcast, so later login
     * broadcasts do nothing. onResume neither reads nor sets it.
     */
    private boolean loginSucceeded = false;

    /**
     * Invoked by the close button; it may stay null, in which case the tap does nothing.
     */
    private CloseListener closeListener;
    /**
     * Inflated at most once and then reused. It stays null while the IM SDK is not initialised.
     */
    private View contentView;

    /**
     * Looked up only when msgType is 1.
     */
    private View liveMessageLayout;

    public interface CloseListener {
        void onClose();
    }

    /**
     * Read from the "type" argument in onViewCreated. Value 1 shows the title bar and top view and
     * skips the reinitialisation in onResume; it stays 0 without arguments.
     */
    int msgType;

    /**
     * Broadcasts action_hide_mblive_chat with a ChatInfo built from the conversation. chat_type is
     * 4 when the conversation id is "700000" and 3 for any other id.
     */
    final void broadcastHideLiveChat(ConversationInfo info) {
        Bundle bundle = new Bundle();
        if (TextUtils.equals(info.getConversationId(), "700000"))
            bundle.putInt("chat_type", 4);
        else
            bundle.putInt("chat_type", 3);

        ChatInfo chatInfo = new ChatInfo();
        // Group conversations map to the Group type; every other conversation becomes C2C.
        chatInfo.setType(info.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
        chatInfo.setId(info.getId());
        chatInfo.setChatName(info.getTitle());
        bundle.putSerializable(ChatConstants.chatInfoKey(), chatInfo);

        BroadcastManager.getInstance().sendBroadcast("action_hide_mblive_chat", bundle);
    }

    /**
     * The type stored here becomes msgType when the view is created.
     */
    public static MessageListFragment newInstance(int type) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Rebinds the rows already in the adapter without reloading conversations. It does nothing
     * before setupConversationList has run or while the list has no adapter.
     */
    public void refreshConversationList() {
        if (conversationListLayout == null) {
            return;
        }
        if (conversationListLayout.getAdapter() == null) {
            return;
        }
        conversationListLayout.getAdapter().notifyDataSetChanged();
    }

    @Override
    public JSONObject getTrackProperties() {
        try {
            JSONObject properties = new JSONObject();
            properties.put("entrance_page_id", "News-01");
            properties.put("entrance_page_name", "消息_消息列表");
            return properties;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public void onReceive(String action, int msgType, Bundle extras) {
        super.onReceive(action, msgType, extras);
        if (action.equals("action_upload_allread")) {
            refreshConversationList();
        } else if (TextUtils.equals(action, "com.nineshow.logout")) {
            if (conversationLayout!=null){
                // Logout reinitialises the layout with the same msgType but does not call
                // setupConversationList again.
                conversationLayout.initDefault(this.msgType);
            }
        } else if (TextUtils.equals(action, "action_clear_friendrecord")) {
            // The conversationID extra names a C2C conversation. Its local messages are deleted
            // first, with the result passed to NoOpTimCallBack, and then the conversation itself
            // is removed.
            String friendId = extras.getString("conversationID");
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, friendId);
            conversation.deleteLocalMessage(new NoOpTimCallBack());
            //同时删除会话
            ConversationManagerKit.getInstance().deleteConversation(friendId, false);
        } else if(TextUtils.equals(action, "action_systemmessage_refresh")){
            //刷新页面
            if(PushContants.ISINLIVEROOM) {
                // The list is refreshed only while inside a live room and only after the IM SDK is
                // initialised.
                if (TUIKitImpl.isInitTimSDK) {
                    if (conversationLayout!=null){
                        conversationLayout.refreshConversation();
                    }
                }
            }
        } else if(TextUtils.equals(action, "ACTION_IM_LOGIN_SUCCEED")){
            // Only the first login broadcast acts. It initialises with msgType and attaches the list.
            if(!loginSucceeded){
                loginSucceeded = true;
                if (conversationLayout!=null){
                    conversationLayout.initDefault(this.msgType);
                    setupConversationList(getActivity(),conversationLayout);
                }
            }
        }
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Type 1 skips this. Every other type reinitialises the layout and reattaches the
        // listeners on each resume, whatever loginSucceeded holds.
        if(msgType!=1){
            if (conversationLayout!=null){
                conversationLayout.initDefault(msgType);
                setupConversationList(getActivity(),conversationLayout);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (contentView!=null){
            topView = contentView.findViewById(R.id.view_top);
            titleLayout = contentView.findViewById(com.ixvavel.sixninexiu.R.id.rl_title);
            closeButton = contentView.findViewById(com.ixvavel.sixninexiu.R.id.close_page_iv);
            conversationLayout = contentView.findViewById(com.ixvavel.sixninexiu.R.id.conversation_layout);
            Bundle bundle = getArguments();
            // With no arguments, msgType stays 0 and the title and top views keep their layout
            // visibility.
            if (bundle!=null){
                msgType = bundle.getInt("type");
                if (msgType==1){
                    titleLayout.setVisibility(View.VISIBLE);
                    liveMessageLayout = contentView.findViewById(com.ixvavel.sixninexiu.R.id.live_message_layout);
                    topView.setVisibility(View.VISIBLE);
                }else {
                    topView.setVisibility(View.GONE);
                    titleLayout.setVisibility(View.GONE);
                }
            }
            // The conversation layout's own title view is hidden for every type.
            conversationLayout.findViewById(com.ixvavel.sixninexiu.R.id.conversation_title).setVisibility(View.GONE);
            // A non-empty login user means the list can be set up now. Setting loginSucceeded
            // first keeps a later login broadcast from repeating the setup.
            if (!TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())){
                loginSucceeded = true;
                conversationLayout.initDefault(msgType);
                setupConversationList(getActivity(),conversationLayout);
            }

            closeButton.setOnClickListener(v -> {
                if(closeListener !=null){
                    closeListener.onClose();
                }
            });
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        super.setBroadcastFilter(filter);
        filter.addAction("action_upload_allread");
        filter.addAction("com.nineshow.logout");
        filter.addAction("action_clear_friendrecord");
        filter.addAction("action_clear_allrecord");
        filter.addAction("action_conversation_refersh");
        filter.addAction("action_systemmessage_refresh");
        filter.addAction("ACTION_IM_LOGIN_SUCCEED");
    }

    /**
     * Caches the layout's list in conversationListLayout and sets the item text sizes and a 40 dp
     * avatar radius. Item clicks and long clicks go to listeners that hold this fragment.
     */
    private void setupConversationList(final Context context, ConversationLayout conversationLayout){
        conversationListLayout = conversationLayout.getConversationList();
        conversationListLayout.setItemTopTextSize(16);
        conversationListLayout.setItemBottomTextSize(12);
        conversationListLayout.setItemDateTextSize(10);
        conversationListLayout.disableItemUnreadDot(false);
        conversationListLayout.setItemAvatarRadius(ClickUtil.dpToPx(context, 40.0F));
        conversationListLayout.setOnItemLongClickListener(new ItemLongClickListener(this));
        conversationListLayout.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        if (contentView==null){
            if (TUIKitImpl.isInitTimSDK){
                contentView = inflater.inflate(com.ixvavel.sixninexiu.R.layout.ns_tencentim_conversationlayout,null);
            }
        }
        return contentView;
    }

    /**
     * Opens ConversationActivity for the conversation with chat type 0 and an anchor flag from
     * isFriendAnchor. FLAG_ACTIVITY_NEW_TASK is added to the intent; nothing happens when the
     * fragment has no activity.
     */
    void startConversationActivity(ConversationInfo conversationInfo){
        if(getActivity() == null){
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(conversationInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        Intent intent = new Intent(getActivity(), ConversationActivity.class);
        intent.putExtra(ChatConstants.chatInfoKey(), chatInfo);
        intent.putExtra(ChatConstants.chatTypeKey(), 0);
        intent.putExtra(ChatConstants.anchorKey(),isFriendAnchor(conversationInfo));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    /**
     * Returns true only when the last message's final element is a custom element whose data
     * contains "isAnchor" and parses as JSON with isFriend equal to "1" or "2". A missing last
     * message, a non-custom element, or invalid JSON all return false.
     */
    private boolean isFriendAnchor(ConversationInfo conversationInfo) {
        if(conversationInfo.getLastMessage() == null) {
            return false;
        }
        int count = conversationInfo.getLastMessage().getTIMMessage().getElementCount();
        // The last element: with 3 elements, the one at index 2.
        if (count > 0) {
            count = count - 1;
        }
        TIMElem timElem = conversationInfo.getLastMessage().getTIMMessage().getElement(count);
        if (null != timElem && timElem instanceof TIMCustomElem) {
            TIMCustomElem timCustomElem = (TIMCustomElem) timElem;
            if (timCustomElem == null) {
                return false;
            }
            // The custom data bytes are decoded with the platform default charset.
            String jsonData = new String(timCustomElem.getData());
            if (!jsonData.contains("isAnchor")) {
                return false;
            }
            Log.d("Other", "data = " + jsonData);
            JSONObject json = null;
            try {
                json = new JSONObject(jsonData);
                // optString returns "" when isFriend is absent, so that case returns false.
                String isfriend = json.optString("isFriend");
                return TextUtils.equals(isfriend, "2") || TextUtils.equals(isfriend, "1");
            } catch (JSONException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Builds a focusable popup one third of the screen wide for the conversation at position. pos
     * 0 selects the top-delete background with a 45 dp pin row and a 40 dp delete row; any other
     * pos uses the bottom background and swaps those heights.
     */
    public void showPopupMenu(final int position, final ConversationInfo info, int pos) {
        if (getActivity() == null) {
            return;
        }

        View view = LayoutInflater.from(getActivity()).inflate(com.ixvavel.sixninexiu.R.layout.layout_ns_popup, null);
        popupWindow = new PopupWindow(view, ScreenUtil.getScreenWidth(getActivity()) / 3, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000000));
        LinearLayout ll_pop = view.findViewById(com.ixvavel.sixninexiu.R.id.ll_pop);
        TextView tv_delete = view.findViewById(com.ixvavel.sixninexiu.R.id.tv_delete);
        TextView tv_top = view.findViewById(com.ixvavel.sixninexiu.R.id.tv_top);
        TextView tv_manager = view.findViewById(com.ixvavel.sixninexiu.R.id.tv_manager);

        // The manage entry is hidden while inside a live room.
        if (PushContants.ISINLIVEROOM) {
            ViewVisibilityUtil.hide(tv_manager);
        }

        ll_pop.setBackgroundResource(pos == 0 ? com.ixvavel.sixninexiu.R.drawable.message_top_delete : com.ixvavel.sixninexiu.R.drawable.message_bottom_delete);
        if (pos == 0) {
            ScreenUtils.setSize(tv_top, -1, ScreenUtils.dpToPx(getActivity(), 45.0F));
            ScreenUtils.setSize(tv_delete, -1, ScreenUtils.dpToPx(getActivity(), 40.0F));
        } else {
            ScreenUtils.setSize(tv_delete, -1, ScreenUtils.dpToPx(getActivity(), 45.0F));
            ScreenUtils.setSize(tv_top, -1, ScreenUtils.dpToPx(getActivity(), 40.0F));
        }
        tv_top.setText(info.isTop() ? "取消置顶" : "置顶");
        tv_delete.setOnClickListener(v -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // Delete dismisses the popup and then asks for confirmation. Only callback value 2
            // deletes the local C2C messages and removes the row at position.
            com.tencent.qcloud.tim.uikit.component.dialog.CurrencyDialog messageDlg = com.tencent.qcloud.tim.uikit.component.dialog.CurrencyDialog.create(getActivity());
            messageDlg.show();
            messageDlg.setTitleText("删除后，将清空该聊天的消息记录")
                    .setCurrencyText("删除")
                    .setOnClickCallback(value -> {
                        if (value == 2) {
                            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C,info.getId());
                            conversation.deleteLocalMessage(new NoOpTimCallBack());
                            conversationLayout.deleteConversation(position, info);
                        }
                    });
        });

        tv_top.setOnClickListener(v -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // The pin state is flipped first. The toast text and row background then follow
            // info.isTop() as read afterwards.
            ConversationManagerKit.getInstance().setConversationTop(info.getId(), !info.isTop());
            ToastUtil.toastShortMessage(info.isTop() ? "置顶成功" : "取消置顶成功");
            //置顶刷新
            if (conversationListLayout.getLayoutManager()!=null){
                View view1 = conversationListLayout.getLayoutManager().findViewByPosition(position);
                if (view1!=null){
                    RelativeLayout left_conversation = null;
                    try {
                        left_conversation = view1.findViewById(com.ixvavel.sixninexiu.R.id.item_left);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if (left_conversation!=null){
                        if (info.isTop()){
                            left_conversation.setBackgroundResource(com.ixvavel.sixninexiu.R.color.grey_3);
                        }else {
                            left_conversation.setBackgroundResource(com.ixvavel.sixninexiu.R.color.white);
                        }
                    }
                }
            }
        });

        tv_manager.setOnClickListener(v -> {
            // Records the tracking event and starts the manager screen with the cached list
            // layout. The popup is dismissed after the launch.
            EventTracker.track("999112");
            //进入管理组或者管理群
            NsTConversationManagerActivity.Companion.start(getActivity(), conversationListLayout);
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

        });
    }

    public void setOnCloseListener(CloseListener listener){
        this.closeListener = listener;
    }

}
