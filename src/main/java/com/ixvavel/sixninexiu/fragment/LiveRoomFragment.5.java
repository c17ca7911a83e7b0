package com.ixvavel.sixninexiu.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.common.KeyboardHelper;
import com.ixvavel.sixninexiu.common.util.ActivityChangeHelper;
import com.ixvavel.sixninexiu.common.util.AnimationHost;
import com.ixvavel.sixninexiu.common.util.ApiRequester;
import com.ixvavel.sixninexiu.common.util.AttentionHelper;
import com.ixvavel.sixninexiu.common.util.AudioManager2;
import com.ixvavel.sixninexiu.common.util.BaseAnchorView;
import com.ixvavel.sixninexiu.common.util.ChatCacheManager;
import com.ixvavel.sixninexiu.common.util.ChatNameBar;
import com.ixvavel.sixninexiu.common.util.ConfigManager;
import com.ixvavel.sixninexiu.common.util.GiftPanel2;
import com.ixvavel.sixninexiu.common.util.GroupGiftController;
import com.ixvavel.sixninexiu.common.util.LiveGiftManager;
import com.ixvavel.sixninexiu.common.util.LiveGiftViewManager;
import com.ixvavel.sixninexiu.common.util.LiveMsgSvgaHelper;
import com.ixvavel.sixninexiu.common.util.LivePkManager;
import com.ixvavel.sixninexiu.common.util.LoverSectionManager;
import com.ixvavel.sixninexiu.common.util.MBInputDialogHelper;
import com.ixvavel.sixninexiu.common.util.OldUserReturnAnimator;
import com.ixvavel.sixninexiu.common.util.PKAnchorView;
import com.ixvavel.sixninexiu.common.util.PersonalDialogManager;
import com.ixvavel.sixninexiu.common.util.RedPacketHelper;
import com.ixvavel.sixninexiu.common.util.RoomController;
import com.ixvavel.sixninexiu.common.util.SeatHelper;
import com.ixvavel.sixninexiu.common.util.SeatManager;
import com.ixvavel.sixninexiu.common.util.SettingsManager;
import com.ixvavel.sixninexiu.common.util.SummerUnionContestManager;
import com.ixvavel.sixninexiu.common.util.SvgaAnimQueue;
import com.ixvavel.sixninexiu.common.util.TimeGiftUpgradeManager;
import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil;
import com.ixvavel.sixninexiu.common.util.gift.CarEntryManager;
import com.ixvavel.sixninexiu.common.util.gift.GiftHelper;
import com.ixvavel.sixninexiu.common.util.gift.GiftManager;
import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;
import com.ixvavel.sixninexiu.view.LockViewDialog;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.QixiConfessionWallView;
import com.ixvavel.sixninexiu.view.alphaVideo.VideoGiftView;
import com.ixvavel.sixninexiu.view.banner.live.BannerView;
import com.ixvavel.sixninexiu.view.dialog.BiddingServiceDescriptionDialog;

/**
 * Live room screen. On teardown it releases its own helpers and resets app-wide static state and
 * shared caches, so a later room starts from a clean state.
 */
public class LiveRoomFragment extends BaseFragment implements View.OnClickListener, BaseAnchorView, PKAnchorView, ActivityChangeHelper.ActivityChangeListener {

    public MBLiveRoomFooterView footerView;
    public RecyclerView recyclerView;
    BiddingServiceDescriptionDialog biddingDialog;
    MBInputDialogHelper inputDialogHelper;

    BannerView bannerView;
    ImageView chatHeightImage;

    private boolean audienceChatShown = false;
    private boolean chatShown = false;

    private KeyboardHelper liveEventManager;

    SummerUnionContestManager anchorHelper;
    final MessageHandler handler = new MessageHandler(this);
    protected ApiRequester inputHelper;
    private SeatHelper giftSendHelper;

    VideoGiftView alphaGiftView;

    private SvgaAnimQueue contributionManager;
    private TimeGiftUpgradeManager timeGiftUpgradeManager;
    private QixiConfessionWallView confessionWallView; //qixi
    LiveGiftManager giftManager;
    private AnimationHost luckyBagManager;

    private ChatNameBar audienceView;
    private GiftPanel2 giftPanel;
    private OldUserReturnAnimator effectManager;
    AttentionHelper attentionHandler;

    private LiveGiftViewManager giftViewManager;

    private SeatManager seatManager;

    private RedPacketHelper redPacketHelper;

    private ConfigManager configManager;
    private LivePkManager blackHouseHelper;
    private AudioManager2 aiHelper;

    private RoomController battleHelper;
    private LoverSectionManager chatHelper3;
    private CarEntryManager carManager;//座驾
    private GroupGiftController groupGiftController;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LockViewDialog.getInstance().unbind(recyclerView);

        LiveMsgSvgaHelper.INSTANCE.setEnabled(false);
        // These statics live in the application, not in this fragment, so they keep their values
        // after the view is gone unless they are reset here.
        NineShowApplication.liveRoomDestroyed = true;
        PersonalDialogManager.getBroadcastRegistry().release();
        SettingsManager.INSTANCE.release();

        AppGlobals.liveRoomState = 0;

        if (attentionHandler != null) {
            // Only stopped here. The same handler is released and cleared further down, after the
            // gift managers.
            attentionHandler.stop();
        }

        if (alphaGiftView != null) {
            alphaGiftView.release();
        }

        if (liveEventManager != null) {
            liveEventManager.release();
        }

        if (bannerView != null) {
            bannerView.release();
        }

        if (handler != null) {
            // A null token removes every pending callback and message, so none can reach this
            // fragment after its view is destroyed.
            handler.removeCallbacksAndMessages(null);
        }

        if (inputHelper != null) {
            inputHelper.release();
            inputHelper = null;
        }
        if (seatManager != null) {
            seatManager.release();
        }
        // Static field, so it is reset whether or not inputHelper existed.
        ApiRequester.state = 0;
        if (aiHelper != null) {
            aiHelper.release();
            aiHelper = null;
        }
        if (battleHelper != null) {
            battleHelper.release();
            battleHelper = null;
        }
        if (giftSendHelper != null) {
            giftSendHelper.release();
            giftSendHelper = null;
        }
        if (contributionManager != null) {
            contributionManager.release();
        }
        if (chatHelper3 != null) {
            chatHelper3.release();
            chatHelper3 = null;
        }
        if (timeGiftUpgradeManager != null) {
            timeGiftUpgradeManager.release();
            timeGiftUpgradeManager = null;
        }
        if (effectManager != null) {
            effectManager.release();
            effectManager = null;
        }
        if (luckyBagManager != null) {
            luckyBagManager.release();
            luckyBagManager = null;
        }
        if (anchorHelper != null) {
            anchorHelper.release();
            anchorHelper = null;
        }
        if (carManager != null) {//座驾销毁
            carManager.release();
            carManager = null;

        }

        if (confessionWallView != null) { // 七夕表白墙
            confessionWallView.release();
            confessionWallView = null;
        }

        if (groupGiftController != null) {
            groupGiftController.release();
            groupGiftController = null;
        }
        if (giftViewManager != null) {
            giftViewManager.release();
            giftViewManager = null;
        }
        if (AppGlobals.currentUser != null) {
            // The shared user object outlives this room, so its seat flag is set back to 0 here.
            AppGlobals.currentUser.setIsVipSeat(0);
        }

        if (giftManager != null) {
            giftManager.release();
            giftManager = null;
        }

        if (attentionHandler != null) {
            attentionHandler.release();
            attentionHandler = null;
        }

        if (blackHouseHelper != null) {
            blackHouseHelper.release();
            blackHouseHelper = null;
        }

        if(configManager != null){
            configManager.release();
            configManager = null;
        }
        if(redPacketHelper != null){
            redPacketHelper.release();
        }


        // Only dismissed while showing, so a dialog that was never opened or is already closed is
        // left alone.
        if (biddingDialog != null && biddingDialog.isShowing()) {
            biddingDialog.dismiss();
        }

        PersonalDialogManager.getBroadcastRegistry().release();
        // Shared singleton caches are cleared last, after every helper that might still touch them
        // has been released.
        GiftManager.Companion.getInstance().clear();
        GiftHelper.Companion.getInstance().clear();
        ChatCacheManager.getInstance().clear();
        // Closes the games activity opened from this room, so it does not stay open once the room
        // is gone.
        NineShowApplication.getInstance().finishActivity(LiveRoomGamesActivity.class);
    }

    /**
     * Back handling goes in order: the input layout, then consumeBackPress, then the gift panel,
     * then the audience view. Returning true stops the host from handling the key. Returning false
     * lets it act, and every non-back key returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If goneInputLayout returns true, the footer and mic views are restored and the key
            // is consumed.
            if (inputDialogHelper != null && inputDialogHelper.goneInputLayout()) {
                ViewVisibilityUtil.updateVisibility(footerView);
                showMicViews();
                return true;
            }
            if (consumeBackPress()) {
                return true;
            }
            if (chatShown) {
                // Inside this branch the toggle always sets the flag to false.
                chatShown = !chatShown;
                if (giftPanel != null) {
                    giftPanel.dismiss();
                }
            }
            // This check still runs after the gift panel branch, so one back press can close both.
            if (audienceChatShown) {
                audienceChatShown = !audienceChatShown;
                if (audienceView != null) {
                    audienceView.dismiss();
                }
                return true;
            }
        }
        return false;
    }

}
