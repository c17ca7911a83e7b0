package com.ixvavel.sixninexiu.fragment;
import android.app.AlertDialog;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.adapter.ChatAdapter;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.PKBlackHouse;
import com.ixvavel.sixninexiu.bean.RedPacket;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.VoiceData;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.LiveConfig;
import com.ixvavel.sixninexiu.common.util.ActivityBannerManager;
import com.ixvavel.sixninexiu.common.util.ActivityUtils;
import com.ixvavel.sixninexiu.common.util.ApiRequester;
import com.ixvavel.sixninexiu.common.util.AudioManager2;
import com.ixvavel.sixninexiu.common.util.BaseAnchorView;
import com.ixvavel.sixninexiu.common.util.ChatGiftVersionCache;
import com.ixvavel.sixninexiu.common.util.ChatInputController;
import com.ixvavel.sixninexiu.common.util.CommonUtils;
import com.ixvavel.sixninexiu.common.util.ConfigManager;
import com.ixvavel.sixninexiu.common.util.EnterRoomBanner;
import com.ixvavel.sixninexiu.common.util.FloatEffectManager;
import com.ixvavel.sixninexiu.common.util.GiftDownloadHelper;
import com.ixvavel.sixninexiu.common.util.GiftHelper;
import com.ixvavel.sixninexiu.common.util.GiftListHolder;
import com.ixvavel.sixninexiu.common.util.HeaderEffectManager;
import com.ixvavel.sixninexiu.common.util.LiveGiftManager;
import com.ixvavel.sixninexiu.common.util.LiveGiftViewManager;
import com.ixvavel.sixninexiu.common.util.LivePkManager;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.LoverSectionManager;
import com.ixvavel.sixninexiu.common.util.OldUserReturnAnimator;
import com.ixvavel.sixninexiu.common.util.PKAnchorView;
import com.ixvavel.sixninexiu.common.util.PopupDialog;
import com.ixvavel.sixninexiu.common.util.RedPacketHelper;
import com.ixvavel.sixninexiu.common.util.RoomConnector;
import com.ixvavel.sixninexiu.common.util.RoomController;
import com.ixvavel.sixninexiu.common.util.RoomHeaderSvgaHelper;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.SeatHelper;
import com.ixvavel.sixninexiu.common.util.SummerUnionContestManager;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.view.ViewUtils;
import com.ixvavel.sixninexiu.common.util.WealthGradeDialog;
import com.ixvavel.sixninexiu.common.util.gift.CarEntryManager;
import com.ixvavel.sixninexiu.common.util.gift.GiftResourceCache;
import com.ixvavel.sixninexiu.preferences.LiveSettings;
import com.ixvavel.sixninexiu.thirdfunc.voice.MoreVoiceManager;
import com.ixvavel.sixninexiu.view.LiveRoomContributionUsersView;
import com.ixvavel.sixninexiu.view.MBLiveRoomFooterView;
import com.ixvavel.sixninexiu.view.QixiBloodArticleView;
import com.ixvavel.sixninexiu.view.QixiConfessionWallView;
import com.ixvavel.sixninexiu.view.ViewAnimations;
import com.ixvavel.sixninexiu.view.VoiceGameSvgManagerView;
import com.ixvavel.sixninexiu.view.XCDanmuView;
import com.ixvavel.sixninexiu.view.banner.live.BannerItem;
import com.ixvavel.sixninexiu.view.banner.live.BannerView;
import com.ixvavel.sixninexiu.view.banner.live.CountdownBannerItem;
import com.ixvavel.sixninexiu.view.dialog.MBLiveMoreDialog;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;
import java.util.LinkedList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 房间
 */
public class LiveRoomFragment extends BaseFragment implements View.OnClickListener,
		BaseAnchorView, PKAnchorView, ActivityBannerManager.ActivityChangeListener {

	static final String TAG;

	public static final int MSG_CHECK_BALANCE = 2;
	public static final int MODE_LANDSCAPE = 0X05;
	/**
	 * Sent through handler with a 5000 ms delay to show the love tip.
	 */
	public static final int MSG_LOVE_TIP = 3;
	private static final int CHAT_PAGE_SIZE = 16;

	public RoomInfo roomInfo;
	public MBLiveFragment liveFragment;
	public View rootView;

	private ImageView bgImage;
	private View chatContainerView;
	private View rescueView;
	ChatAdapter chatAdapter;
	private AlertDialog alertDialog;

	int roomType;
	String roomId;
	private int isHost;

	public MBLiveRoomFooterView footerView;

	public boolean isFullScreen = false;

	private boolean hasGameRedPoint = false;
	boolean taskCompleted = false;
	/**
	 * Once set, it stops red packet dialogs from being created and is passed to the love-tip
	 * check.
	 */
	private boolean flagEa = false;
	private boolean destroyed = false;
	/**
	 * Holds the star key from the last nature-type-1 message; it is empty until one arrives.
	 */
	public String pendingUrl = "";
	/**
	 * Landscape suppresses most overlays: gift effects, red packets, rescue view changes, entry
	 * and car animations.
	 */
	private boolean isLandscape = false;
	private FrameLayout containerLayout2;
	private PopupDialog audioPlayer;

	/**
	 * Last is_pk value from a PK status message; 0 until one arrives.
	 */
	int lianMaiState = 0;
	private LiveGiftViewManager giftViewManager;
	private XCDanmuView danmuView;
	public LiveRoomContributionUsersView contributionUsersView;
	BannerView bannerView;
	/**
	 * Banner items; those of type -1 are ActivityInformation and updated in place by id.
	 */
	LinkedList<BannerItem> bannerQueue = new LinkedList<>();
	public LiveSettings appConfigHelper;
	private ConfigManager bannerHelper;
	private HeaderEffectManager headerEffectManager;

	private MBLiveMoreDialog moreDialog; //更多弹窗

	public ChatInputController muteState;

	private RedPacketHelper broadcastController;

	private LivePkManager blackHouseHelper;

	private VoiceGameSvgManagerView voiceGameSvgView, voicePkSvgView;

	private EnterRoomBanner enterAnimController;

	private CarEntryManager carManager;

	LiveGiftManager giftPanel;

	private SVGAImageView giftSvgView;

	private SVGAImageView giftFlySvgView;

	GiftHelper attentionHandler;

	private SeatHelper giftSendHelper;

	private RoomHeaderSvgaHelper headerSvgaHelper;

	private FloatEffectManager floatEffectManager;

	private WealthGradeDialog wealthGradeDialog;

	MoreVoiceManager connectStatus;

	/**
	 * Index where cached chat history was last inserted; -1 until the first insertion.
	 */
	int lastMicIndex = -1;

	/**
	 * Chat history waiting to be inserted when an entry message arrives; it is cleared once
	 * inserted.
	 */
	JSONArray jsonData = null;

	private OldUserReturnAnimator effectManager;

	private QixiConfessionWallView confessionWallView;

	private QixiBloodArticleView bloodArticleView;

	private AudioManager2 aiHelper;

	private RoomController battleHelper;

	private LoverSectionManager chatHelper3;

	protected ApiRequester inputHelper;

	SummerUnionContestManager anchorHelper;

	private Random random;

	final GiftListHolder giftListHolder = new GiftListHolder(AppGlobals.appContext, "nslive");

	final MessageHandler handler = new MessageHandler(this);

	/**
	 * 处理长连接发送来的回调消息
	 */
	public void dispatchMessage(Message msg, ChatMessage chatMessage) {
		switch (msg.what) {
			case 80000: {
				if (chatMessage == null) {
					return;
				}
				// 隐身卡进场：只插入缓存的聊天记录
				if (chatMessage.getMsgId() == 1001 && chatMessage.getStealthCard() == 1) {
					if (chatAdapter != null) {
						lastMicIndex = chatAdapter.getItemCount();
						// jsonData is set to null right after insertion, so a cached history batch
						// is inserted at most once.
						if (jsonData != null) {
							chatAdapter.insertMessages(jsonData, lastMicIndex);
							jsonData = null;
							scrollToLastItem();
						}
					}
					return;
				}

				// Every message is routed to the chat list except 1001 entries whose uid is below
				// 10000000. Those unrouted entries still reach case 1001 below for their effects.
				if (chatMessage.getMsgId() != 1001 || chatMessage.getUid() >= 10000000L) {
					routeMessage(chatMessage);

					// For the user's own visible entry, the cache goes in at itemCount - 1, one
					// slot before the end. With 10 items it lands at index 9. The stealth path
					// above uses itemCount (index 10), because nothing was routed there.
					if (chatMessage.getMsgId() == 1001 && AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == chatMessage.getUid()) {
						LiveConfig.instance.setLoveTagStyle(chatMessage.getLoveTagStyle());
						if (chatAdapter != null) {
							lastMicIndex = chatAdapter.getItemCount() - 1;
							if (jsonData != null) {
								chatAdapter.insertMessages(jsonData, lastMicIndex);
								jsonData = null;
								scrollToLastItem();
							}
						}
					}
				}

				// A return inside any case below ends the method. Nothing runs after this inner
				// switch, so return and break have the same effect here.
				switch (chatMessage.getMsgId()) {
					case 8:
					case 1010: {
						LogUtil.logInfo("gift", "\u9001\u793c\u6d88\u606f---------------");
						// Gift ids for which isSpecialGiftId is true skip everything in this case:
						// the effects, the hot price and the resource download.
						if (isSpecialGiftId(chatMessage.getGid())) {
							break;
						}
						if (appConfigHelper.isGiftEffectOn()) {
							if (giftViewManager != null) {
								LogUtil.logWithTag("MBLiveGiftViewNewManager", "\u6dfb\u52a0\u5230\u6d88\u606f\u961f\u5217  chatMsg = " + giftViewManager.getMessageQueue().prepare(chatMessage));
								giftViewManager.getMessageQueue().add(chatMessage);
								handleVoiceMessage(giftViewManager.getMessageQueue().prepare(chatMessage));
							}
							if (roomInfo != null && floatEffectManager != null && roomInfo.getRoomType() != 8 && roomInfo.getRoomType() != 10 && !isLandscape) {
								// The float effect is sized to the screen width and three quarters
								// of it. For example, a 1080 px wide screen gives 1080 x 810. It
								// is never shown in room types 8 and 10 or in landscape.
								floatEffectManager.showGiftEffect(chatMessage, AppGlobals.getScreenWidth(getActivity()), AppGlobals.getScreenWidth(getActivity()) * 3 / 4);
							}
						}
						// The hot price is always stored. It is pushed to the header for room
						// types 8, 10 and 19, and again when the gift goes to the room's artist
						// and is not one of the three excluded gids. So one message can push the
						// same value twice.
						if (roomInfo != null) {
							roomInfo.setHotprice(chatMessage.getHotprice());
						}
						if (roomInfo != null && (roomInfo.getRoomType() == 8 || roomInfo.getRoomType() == 10 || roomInfo.getRoomType() == 19)) {
							if (attentionHandler != null) {
								attentionHandler.updateHotPrice(roomInfo.getHotprice());
							}
						}
						if (chatMessage.getDstuid() == roomInfo.getArtistuid() && chatMessage.getGid() != 2000084 && chatMessage.getGid() != 2000085 && chatMessage.getGid() != 2000086) {
							if (attentionHandler != null) {
								attentionHandler.updateHotPrice(roomInfo.getHotprice());
							}
						}
						// A gid of 0 carries no gift resource. The cache file is named
						// "mgift<gid>_<version>" inside the gift cache dir; gid 3001 with version
						// "5" gives mgift3001_5. File(parent, child) joins the two even though the
						// child starts with "/".
						if (chatMessage.getGid() != 0) {
							String makeUrl = ChatGiftVersionCache.Companion.getInstance().getVersion("" + chatMessage.getGid());
							File file = RoomNavigator.getGiftCacheDir();
							File cacheFile = new File(file, "/mgift" + chatMessage.getGid() + "_" + makeUrl);
							GiftResourceCache.Companion.getInstance().download(cacheFile, "" + chatMessage.getGid(), makeUrl);
						}
						break;
					}
					case 9:
						// Lucky effects need a multiplier of at least 500 and the lucky-effect
						// setting on. The multiplier travels to showLuckyGift in the gid field of
						// a fresh message, with source type 1.
						if (chatMessage.getWin_beishu() >= 500 && appConfigHelper.isLuckyEffectOn() && floatEffectManager != null) {
							ChatMessage chatMessage1 = new ChatMessage();
							chatMessage1.setGid(chatMessage.getWin_beishu());
							chatMessage1.setSource_type(1);
							floatEffectManager.showLuckyGift(chatMessage1);
						}
						break;
					case 35:
						break;
					case 36:
						if (giftPanel != null) {
							giftPanel.updateGiftCount(chatMessage.getGid(), chatMessage.getGiftCount());
						}
						break;
					case 49:
						// On_off 0 means the room is closed. The user sees a toast, the sounds
						// room list is told to refresh, and the room is left. Other values do
						// nothing.
						if (chatMessage.getOn_off() == 0) {
							ToastUtil2.show(getActivity(), "\u623f\u95f4\u5df2\u5173\u95ed");
							BroadcastManager.getInstance().sendAction("action_sounds_room_list");
							leaveRoom();
						}
						break;
					case 45:
					case 50:
						BroadcastManager.getInstance().sendAction("action_sounds_room_list");
						break;
					case 62:
						if (chatMessage.getInVoiceLive() == 1) {
							if (liveFragment != null) {
								liveFragment.enterVoiceRoom(chatMessage.getInRid());
							}
						}
						break;
					case 63:
						// NatureType 2 hides the aiHelper view. Type 1 stores the star key in
						// pendingUrl before showing it. Any other type is ignored.
						if (chatMessage.getNatureType() == 2) {
							if (aiHelper != null) {
								aiHelper.hide();
							}
						} else if (chatMessage.getNatureType() == 1) {
							pendingUrl = chatMessage.getStarKey();
							if (aiHelper != null) {
								aiHelper.show();
							}
						}
						break;
					case 81:
						// Only the user's own dan, and only a rise, is recorded. It goes onto
						// blackHouseHelper with danChanged set; AppGlobals.currentUser is not changed
						// here.
						if (AppGlobals.currentUser != null && chatMessage.getUid() == AppGlobals.currentUser
								.getUid() && AppGlobals.currentUser.getDan() < chatMessage.getDan()) {
							if (blackHouseHelper != null) {
								blackHouseHelper.danLevel = chatMessage.getDan();
								blackHouseHelper.danChanged = true;
							}
						}
						break;
					case 82:
						if (blackHouseHelper != null) {
							blackHouseHelper.startCountdown(10);
						}
						break;
					case 221:
					case 222:
						if (battleHelper != null) {
							battleHelper.onMessage(chatMessage);
						}
						break;
					case 2: {
						JSONObject jsonObj = chatMessage.getJsonObj();
						if (jsonObj == null) {
							return;
						}
						int total = jsonObj.optInt("roomcount");
						// optInt yields 0 when "roomcount" is missing, so a missing or
						// non-positive count leaves the stored user count as it was. The activity
						// must still be alive.
						if (total > 0 && attentionHandler != null && getActivity() != null && !getActivity().isFinishing()) {
							roomInfo.setUsercount(total);
							attentionHandler.updateUserCount(roomInfo.getUsercount(), roomInfo.getRoomType());
						}
						// The anchor-left toast is shown only when the anchor's own uid sends
						// this. Rooms "666" and "999" and room type 19 are excluded.
						if (!TextUtils.isEmpty(roomId) && !roomId.equals("666") && !roomId.equals("999") && roomInfo != null
								&& chatMessage.getUid() == roomInfo.getArtistuid() && roomInfo.getRoomType() != 19) {
							RoomNavigator.showToast("\u4e3b\u64ad\u4e0b\u64ad\u4e86\uff0c\u53bb\u522b\u7684\u623f\u95f4\u770b\u770b\u5427\u3002");
						}
						break;
					}
					case 11:
						if (!isLandscape) {
							setChatState(chatMessage.getGiftCount());
						}
						break;
					case 12: // 喇叭
						if (broadcastController != null) {
							broadcastController.show(chatMessage);
						}
						break;
					case 13: // 弹幕
						showDanmu2(chatMessage);
						if (attentionHandler != null) {
							attentionHandler.updateHotPrice(roomInfo.getHotprice());
						}
						break;
					case 14: {
						UserBase mUserInfo1 = AppGlobals.currentUser;
						if (mUserInfo1 != null && mUserInfo1.getUid() == Long.valueOf(chatMessage.getDstuid()).longValue()) {
							AppGlobals.currentUser.setManagerLevel(1);
						}
						break;
					}
					case 15: {
						UserBase mUserInfo2 = AppGlobals.currentUser;
						if (mUserInfo2 != null && mUserInfo2.getUid() == Long.valueOf(chatMessage.getDstuid()).longValue()) {
							AppGlobals.currentUser.setManagerLevel(0);
						}
						break;
					}
					case 16: { // 禁言
						UserBase mUserInfo3 = AppGlobals.currentUser;
						if (mUserInfo3 != null && mUserInfo3.getUid() == chatMessage.getDstuid()) {
							RoomNavigator.showToast("\u60a8\u88ab\u7981\u8a00");
							// muteState is written without a null check, so it must exist before
							// case 16 or 17 arrives.
							muteState.isMuted = true;
						}
						break;
					}
					case 17: { // 解禁
						UserBase mUserInfo4 = AppGlobals.currentUser;
						if (mUserInfo4 != null && mUserInfo4.getUid() == chatMessage.getDstuid()) {
							RoomNavigator.showToast("\u60a8\u88ab\u89e3\u9664\u7981\u8a00");
							muteState.isMuted = false;
						}
						break;
					}
					case 18: // 踢出房间
						// When the user is kicked, a link-room mic session with a link room id
						// other than -1 is disconnected first. The exit itself runs 800 ms later
						// through handler.
						if (CommonUtils.isSelf(chatMessage.getDstuid())) {
							if (ActivityUtils.isLinkRoom(roomType)) {
								if (connectStatus != null && connectStatus.getLinkRoomId() != -1)
									RoomConnector.disconnect(roomId);
							}
							RoomNavigator.showToast("\u60a8\u88ab\u8e22\u51fa\u623f\u95f4");
							handler.postDelayed(new KickOutRunnable(this), 800L);
						}
						break;
					case 19: { // 关闭房间
						int code = chatMessage.getCode();
						// Code 200 is ignored. Code 2 and every other code both leave the room;
						// only the toast text differs.
						if (code != 200) {
							if (code == 2) {
								ToastUtil2.show(getActivity(), "\u60a8\u7684\u5e10\u53f7\u5728\u5176\u4ed6\u5730\u65b9\u767b\u5f55\u4e86\uff0c\u76f4\u64ad\u95f4\u8fde\u63a5\u5df2\u65ad\u5f00\u3002");
								leaveRoom();
							} else {
								ToastUtil2.show(getActivity(), "\u8d26\u53f7\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55   code = " + code);
								leaveRoom();
							}
						}
						break;
					}
					case 21:
					case 41:
					case 56:
						break;
					case 31:
						if (roomInfo != null) {
							roomInfo.setFans_count(chatMessage.getAttCount());
						}
						if (getActivity() != null && !getActivity().isFinishing() && chatMessage.getAttCount() > 0) {
							if (attentionHandler != null) {
								attentionHandler.updateUserCount(roomInfo.getUsercount(), roomInfo.getRoomType());
							}
						}
						break;
					case 59:
						if (roomInfo != null)
							roomInfo.setSendType(chatMessage.getSendType());
						break;
					case 71: // 发红包
						if (!isLandscape) {
							RedPacket redbag = new RedPacket();
							redbag.setRedbag_downtime(chatMessage.getRedbag_downtime());
							redbag.setRedbag_key(chatMessage.getRedbag_key());
							redbag.setRedbag_count(chatMessage.getRedbag_count());
							redbag.setRedbag_status(chatMessage.getRedbag_status());
							// The first red packet creates the PopupDialog from roomInfo with the
							// packet attached, but not once destroyed is set. Later packets only
							// update it. Red packets are ignored in landscape.
							if (audioPlayer == null) {
								if (!destroyed) {
									roomInfo.setRedbag(redbag);
									audioPlayer = new PopupDialog(getActivity(), containerLayout2, roomInfo);
								}
							} else {
								audioPlayer.updateRedPacket(redbag);
							}
						}
						break;
					case 79:
						if (roomInfo.getRoomType() != 8 && roomInfo.getRoomType() != 10) {
							if (bannerView != null) {
								bannerView.setVisibility(View.VISIBLE);
								// Queue items of type -1 are ActivityInformation, and the cast
								// relies on that. Matching is by id, and the view is refreshed
								// once per match.
								for (BannerItem item : bannerQueue) {
									if (item.getType() == -1) {
										ActivityInformation info = (ActivityInformation) item;
										if (info.getId() == chatMessage.getId()) {
											info.setId(chatMessage.getId());
											info.setActivity_type(chatMessage.getActivity_type());
											info.setCurGeneration(chatMessage.getCurGeneration());
											info.setOpenType(chatMessage.getOpenType());
											info.setPosterbg(chatMessage.getPosterbg());
											info.setPosterurl(chatMessage.getPosterurl());
											info.setTotalGeneration(chatMessage.getTotalGeneration());
											bannerView.refresh();
										}
									}
								}
							}
						}
						break;
					case 135: {
						if (bannerView == null) {
							return;
						}
						Long anchoruseCardDownTime = chatMessage.getAnchoruseCardDownTime();
						int cardType = chatMessage.getCard_type();
						if (anchoruseCardDownTime > 0L) {
							bannerView.setVisibility(View.VISIBLE);
							String tip = "";
							if (cardType == 1) {
								tip = AppGlobals.appContext.getResources().getString(com.ixvavel.sixninexiu.R.string.contenttalent_singtip);
							} else if (cardType == 2) {
								tip = AppGlobals.appContext.getResources().getString(com.ixvavel.sixninexiu.R.string.contenttalent_dancetip);
							} else if (cardType == 3) {
								tip = AppGlobals.appContext.getResources().getString(com.ixvavel.sixninexiu.R.string.contenttalent_gametip);
							}
							// The countdown arrives in milliseconds and the banner takes seconds;
							// 90000 ms becomes 90. Card types other than 1 to 3 give an empty
							// title.
							CountdownBannerItem bannerItem = new CountdownBannerItem(3, anchoruseCardDownTime / 1000L);
							bannerItem.setTitle(tip);
							UserBase userBase = AppGlobals.currentUser;
							// For returning old users with a non-empty queue, the card banner goes
							// in at index 1, so the current first banner stays first. Otherwise it
							// becomes the first.
							if (userBase != null && userBase.getIs_old_user() > 0 && bannerQueue.size() > 0) {
								bannerQueue.add(1, bannerItem);
							} else {
								bannerQueue.addFirst(bannerItem);
							}
							bannerView.refresh();
						}
						break;
					}
					case 201:
						if (chatMessage.getType().equals("1")) {
							ToastUtil2.showShort(getActivity(), "\u89e3\u6551\u6210\u529f");
						}
						if (alertDialog != null && alertDialog.isShowing()) {
							alertDialog.cancel();
							ToastUtil2.showShort(getActivity(), "\u89e3\u6551\u6210\u529f");
						}
						if (!isLandscape) {
							if (rescueView != null) {
								rescueView.setVisibility(View.GONE);
							}
						}
						break;
					case 210: {
						VoiceData audoData = chatMessage.getAudoData();
						if (roomInfo != null && audoData != null && (roomType == 19 || roomType == 18)) {
							// ApiRequester is built lazily on the first voice-data message, only
							// in room types 18 and 19, and the background image is hidden. Later
							// messages reuse it, setting the data and refreshing.
							if (inputHelper == null && footerView != null) {
								inputHelper = new ApiRequester(getActivity(), chatContainerView, voiceGameSvgView, voicePkSvgView, footerView.getVoiceHeartIcon(), footerView.getVoicePkIcon(), roomInfo, false);
								inputHelper.setListener(this);
								if (roomType == 18) {
									ViewUtils.setVisibility(bgImage, View.GONE);
									inputHelper.setRoomType(18);
								} else if (roomType == 19) {
									ViewUtils.setVisibility(bgImage, View.GONE);
									inputHelper.setRoomType(19);
								}
								inputHelper.setVoiceData(audoData);
							} else {
								inputHelper.setVoiceData(audoData);
								inputHelper.refresh();
							}

							// The topic is sent only when isSend is 1. The more panel is toggled
							// on every voice-data message that gets here.
							if (audoData.getIsSend() == 1)
								sendTopicMessage(audoData);
							toggleMorePanel();
						}
						break;
					}
					case 212:
						if (chatMessage.getVoiceLianMaiInfo() == null) {
							return;
						}
						handleVoiceMessage(chatMessage);
						if (inputHelper != null) {
							inputHelper.updateLinkMic(chatMessage);
							inputHelper.onLinkMicMessage(chatMessage);
						}
						break;
					case 219:
						if (aiHelper != null) {
							aiHelper.updateScore(chatMessage.getScoreBean());
						}
						break;
					case 240:
						if (chatMessage.getLiveTaskBean() != null && chatMessage.getLiveTaskBean().getCode() == 200
								&& chatMessage.getLiveTaskBean().getData() != null) {
							// Task status 2 counts as completed. The more dialog is refreshed with
							// the bean even when it failed the checks above.
							taskCompleted = chatMessage.getLiveTaskBean().getData().getStatus() == 2;
							updateTaskRedPoint();
						}
						if (moreDialog != null) {
							moreDialog.refreshTaskState(chatMessage.getLiveTaskBean());
						}
						break;
					case 336:
						if (getActivity() != null) {
							try {
								((MBLiveRoomActivity) getActivity()).setLiveRoomBg(-1, chatMessage.getUrl());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						break;
					case 406: // 贡献榜
						if (chatMessage.getContributionTopUserList() != null && contributionUsersView != null) {
							if (chatMessage.getContributionTopUserList().getType() == 1
									&& chatMessage.getContributionTopUserList().getData() != null
									&& !chatMessage.getContributionTopUserList().getData().isEmpty()) {
								contributionUsersView.setTopUsers(chatMessage.getContributionTopUserList());
							} else {
								// When no usable top list arrives, the list is requested again
								// after a random delay of 0 to 1999 ms. random must be set before
								// message 406 arrives.
								contributionUsersView.postDelayed(() -> contributionUsersView.requestTopUsers((long) roomInfo.getRid()), random.nextInt(2000));
							}
						}
						break;
					case 407:
						// The game red point is on only when type is exactly "1"; a null type
						// turns it off.
						hasGameRedPoint = TextUtils.equals(chatMessage.getType(), "1");
						updateGameRedPoint("9999", hasGameRedPoint);
						break;
					case 408:
						if (chatMessage != null && chatAdapter != null) {
							// Message 408 is copied into a new chat item with msgId 34. The list
							// scrolls to the end even when nothing was added.
							ChatMessage mChatMessage = new ChatMessage();
							mChatMessage.setContent(chatMessage.getContent());
							mChatMessage.setRoomType(chatMessage.getRoomType());
							mChatMessage.setRid(chatMessage.getRid());
							mChatMessage.setType(chatMessage.getType());
							mChatMessage.setMsgId(34);
							chatAdapter.addMessage(mChatMessage);
						}
						scrollToLastItem();
						break;
					case 410:
						updateGameRedPoint("10001", true);
						break;
					case 421:
						if (chatMessage.getWealthGradeResult() != null && getActivity() != null && !getActivity().isFinishing()) {
							// The wealth-grade dialog is created once and keeps the first anchor
							// view it is given.
							if (wealthGradeDialog == null) {
								wealthGradeDialog = WealthGradeDialog.create(getActivity());
							}
							if (rootView != null && wealthGradeDialog.getAnchorView() == null) {
								wealthGradeDialog.setAnchorView(rootView);
							}
							if (!TextUtils.isEmpty(roomId)) {
								wealthGradeDialog.setRoomId(roomId);
							}
							wealthGradeDialog.showResult(chatMessage.getWealthGradeResult());
						}
						break;
					case 450:
						if (isLandscape) {
							break;
						}
						if (ActivityUtils.isLinkRoom(roomType)) {
							if (connectStatus != null && connectStatus.getLinkRoomId() != -1)
								RoomConnector.disconnect(roomId);
						}
						// With is_all_kick 0, the room is left only if the rid names this room.
						// Any other value leaves the room regardless of rid.
						if (chatMessage.getIs_all_kick() == 0) {
							if (roomInfo != null && TextUtils.equals(String.valueOf(roomInfo.getRid()), chatMessage.getRid())) {
								exitRoom(chatMessage.getMessage());
							}
						} else {
							exitRoom(chatMessage.getMessage());
						}
						break;
					case 451:
						// The countdown dialog is shown only when the target rid differs from the
						// current room.
						if (!isLandscape && !TextUtils.equals(chatMessage.getRid(), roomId)) {
							showCountdownDialog(chatMessage.getMessage(), chatMessage.getIs_force(), chatMessage.getRid(), chatMessage.getTimer_num());
						}
						break;
					case 500:
						if (anchorHelper != null) {
							anchorHelper.updateContest(chatMessage.getSummerUnionContestLiveBean());
						}
						break;
					case 501:
						if (chatHelper3 != null) {
							chatHelper3.updateGuildGame(chatMessage.getActiveGuildGameResult());
						}
						break;
					case 505: // 老用户回归
						if (effectManager != null && chatMessage.getOldUserReturnBean() != null) {
							effectManager.show(chatMessage.getOldUserReturnBean());
						}
						break;
					case 515:
						if (chatMessage.getQiXiBloodArticleBean() == null) {
							return;
						}
						// Qixi content is hidden in room type 5 and in rooms "999" and "666". The
						// blood article is also hidden in room type 19.
						if (roomType != 5 && !TextUtils.equals(roomId, "999") && !TextUtils.equals(roomId, "666")) {
							if (bloodArticleView != null && roomType != 19) {
								bloodArticleView.showArticle(chatMessage.getQiXiBloodArticleBean());
							}
						}
						break;
					case 516:
						if (roomType != 5 && !TextUtils.equals(roomId, "999") && !TextUtils.equals(roomId, "666")) {
							if (confessionWallView != null) {
								confessionWallView.showWall(chatMessage.getQiXiConfessionWallBean());
							}
						}
						break;
					case 518:
						break;
					case 521:
						if (roomType == 19) {
							if (inputHelper != null)
								inputHelper.onGameMessage(chatMessage);
						}
						break;
					case 1001: { // 进场心跳
						if (roomInfo == null) {
							return;
						}
						UserBase mUserInfo = AppGlobals.currentUser;
						// The user's own entry refreshes the global profile; the wealth level is
						// derived from the wealth value. A love tip is shown when the score is
						// exactly 20 and the love level is 0.
						if (mUserInfo != null && mUserInfo.getUid() == chatMessage.getUid()) {
							AppGlobals.currentUser.setWealthlevel(RoomNavigator.getWealthLevel(Long.valueOf(chatMessage.getWealth())));
							AppGlobals.currentUser.setWealth(chatMessage.getWealth());
							AppGlobals.currentUser.setManagerLevel(chatMessage.getManagerLevel());
							AppGlobals.currentUser.setDan(chatMessage.getDan());
							AppGlobals.currentUser.setGrade(chatMessage.getGrade());
							AppGlobals.currentUser.setStar(chatMessage.getStar());
							AppGlobals.currentUser.setIdentity(chatMessage.getSrcidentity());

							roomInfo.setLoveLevel(chatMessage.getLoveLevel());
							roomInfo.setScore(chatMessage.getScore());
							roomInfo.setGuardId(chatMessage.getGuardId());
							roomInfo.setGuardLevel(chatMessage.getGuardLevel());
							if (roomInfo.getScore() == 20L && roomInfo.getLoveLevel() == 0) {
								if (attentionHandler != null)
									attentionHandler.showLoveTip();
							}
						}

						if (!TextUtils.isEmpty(chatMessage.getSpecialId()) && !isLandscape
								&& getActivity() != null && !getActivity().isFinishing()) {
							// Each special entry builds a new SeatHelper, replacing the previous
							// reference.
							giftSendHelper = SeatHelper.with(giftSvgView);
							giftSendHelper.play(chatMessage);
						}
						if (enterAnimController != null && !isLandscape)
							enterAnimController.show(chatMessage);

						String car_download_url = GiftDownloadHelper.instance.getResourceUrl("" +
								chatMessage.getCarId(), 3);
						// A car entry needs a non-stealth entry, a resolved type-3 resource url
						// for the car id, a logged-in user and portrait mode.
						if (!isLandscape && chatMessage.getStealthCard() != 1 && !TextUtils.isEmpty(car_download_url)
								&& AppGlobals.currentUser != null) {
							if (carManager != null)
								carManager.showEntry(chatMessage);
						}

						if (chatMessage.getRoomcount() > 0 && attentionHandler != null
								&& getActivity() != null && !getActivity().isFinishing()) {
							roomInfo.setUsercount(chatMessage.getRoomcount());
							attentionHandler.updateUserCount(roomInfo.getUsercount(), roomInfo.getRoomType());
						}
						if (chatMessage.getUid() < 10000000L) {
							return;
						}
						break;
					}
					case 1006: //成就通知
						if (roomInfo != null) {
							LogUtil.log("MESSAGE_ACHIEVE_EFFECT----- show");
							floatEffectManager.showAchievement(chatMessage);
						}
						break;
					case 1008: {
						// This handles 1008 the same way as 8 and 1010, except that no
						// special-gift check is made first.
						if (appConfigHelper.isGiftEffectOn()) {
							if (giftViewManager != null) {
								LogUtil.logWithTag("MBLiveGiftViewNewManager", "\u6dfb\u52a0\u5230\u6d88\u606f\u961f\u5217  chatMsg = " + giftViewManager.getMessageQueue().prepare(chatMessage));
								giftViewManager.getMessageQueue().add(chatMessage);
								handleVoiceMessage(giftViewManager.getMessageQueue().prepare(chatMessage));
							}
							if (roomInfo != null && floatEffectManager != null && roomInfo.getRoomType() != 8 && roomInfo.getRoomType() != 10 && !isLandscape) {
								floatEffectManager.showGiftEffect(chatMessage, AppGlobals.getScreenWidth(getActivity()), AppGlobals.getScreenWidth(getActivity()) * 3 / 4);
							}
						}
						if (roomInfo != null) {
							roomInfo.setHotprice(chatMessage.getHotprice());
						}
						if (roomInfo != null && (roomInfo.getRoomType() == 8 || roomInfo.getRoomType() == 10 || roomInfo.getRoomType() == 19)) {
							if (attentionHandler != null) {
								attentionHandler.updateHotPrice(roomInfo.getHotprice());
							}
						}
						if (chatMessage.getDstuid() == roomInfo.getArtistuid() && chatMessage.getGid() != 2000084 && chatMessage.getGid() != 2000085 && chatMessage.getGid() != 2000086) {
							if (attentionHandler != null) {
								attentionHandler.updateHotPrice(roomInfo.getHotprice());
							}
						}
						if (chatMessage.getGid() != 0) {
							String makeUrl = ChatGiftVersionCache.Companion.getInstance().getVersion("" + chatMessage.getGid());
							File file = RoomNavigator.getGiftCacheDir();
							File cacheFile = new File(file, "/mgift" + chatMessage.getGid() + "_" + makeUrl);
							GiftResourceCache.Companion.getInstance().download(cacheFile, "" + chatMessage.getGid(), makeUrl);
						}
						break;
					}
					case 1009:
						refreshGiftPanel(true);
						break;
					case 1100:
						if (chatMessage.getRoomcount() > 0 && attentionHandler != null
								&& getActivity() != null && !getActivity().isFinishing()) {
							roomInfo.setUsercount(chatMessage.getRoomcount());
							attentionHandler.updateUserCount(roomInfo.getUsercount(), roomInfo.getRoomType());
						}
						break;
					case 1101: { // 房间人数
						JSONObject jsonObj = chatMessage.getJsonObj();
						if (jsonObj == null) {
							return;
						}
						int total = jsonObj.optInt("roomcount");
						if (total > 0 && attentionHandler != null && getActivity() != null && !getActivity().isFinishing()) {
							roomInfo.setUsercount(total);
							attentionHandler.updateUserCount(roomInfo.getUsercount(), roomInfo.getRoomType());
						}
						break;
					}
					case 3001:
						if (chatMessage.getCode() == 8 || chatMessage.getCode() == 1) {
							ToastUtil2.show(getActivity(), "\u60a8\u5df2\u7ecf\u88ab\u7981\u8a00\u4e86\u3002");
						}
						break;
					case 4001: {
						int code = chatMessage.getCode();
						switch (code) {
							case 1:
								ToastUtil2.show(getActivity(), "\u60a8\u5df2\u88ab\u7981\u8a00!");
								break;
							case 2:
								ToastUtil2.show(getActivity(), "\u53d1\u9001\u5931\u8d25\uff0c\u53d1\u9001\u5185\u5bb9\u7591\u4f3c\u5e7f\u544a!");
								break;
							case 3:
								RoomNavigator.showConfirmDialog(getActivity(), "\u786e\u5b9a", "\u53d6\u6d88",
										"\u5bf9\u65b9\u5df2\u88ab\u60a8\u62c9\u9ed1\uff0c\u662f\u5426\u5c06\u5176\u4ece\u9ed1\u540d\u5355\u5185\u79fb\u51fa\uff1f",
										1, new BlacklistConfirmListener(this));
								break;
							case 4:
								ToastUtil2.show(getActivity(), "\u4f60\u5df2\u88ab\u5bf9\u65b9\u62c9\u9ed1\uff01");
								break;
							case 8:
								ToastUtil2.show(getActivity(), "\u53d1\u9001\u5931\u8d25\uff0c\u53d1\u9001\u5185\u5bb9\u5305\u542b\u654f\u611f\u8bcd\uff01");
								break;
							default:
								ToastUtil2.show(getActivity(), "\u804a\u5929\u4fe1\u606f\u5f02\u5e38\uff01code = " + chatMessage.getCode());
								break;
						}
						break;
					}
					case 4310:
						ToastUtil2.show("\u5df2\u9001\u51fa10\u4e2a\u795e\u4ed9\u6c34");
						if (!isLandscape) {
							if (rescueView != null) {
								ViewAnimations.play(rescueView);
							}
						}
						break;
					case 24:
						if (AppGlobals.currentUser != null && chatMessage.getUpdateUsers() != null && giftPanel != null) {
							for (UserBase base : chatMessage.getUpdateUsers()) {
								if (AppGlobals.currentUser.getUid() == base.getUid() && giftPanel != null) {
									AppGlobals.currentUser.setMoney(base.getMoney());
									AppGlobals.currentUser.setTokencoin(base.getTokencoin());
									giftPanel.refreshBalance();
								}
							}
						}
						break;
					case 25:
						if (isSpecialGiftId(chatMessage.getGid())) {
							return;
						}
						if (chatMessage.getRoomheader() == 1) {
							if (headerEffectManager != null) {
								headerEffectManager.show(chatMessage);
							}
						} else if (chatMessage.getRoomheader() == 518) {
							if (!TextUtils.isEmpty(chatMessage.getSpecialId()) && !isLandscape && getActivity() != null
									&& giftFlySvgView != null && !getActivity().isFinishing() && roomInfo != null) {
								headerSvgaHelper = RoomHeaderSvgaHelper.create(getActivity(), giftFlySvgView, roomInfo);
								headerSvgaHelper.play(chatMessage);
							}
						} else {
							if (bannerHelper != null) {
								bannerHelper.show(chatMessage);
							}
						}
						break;
					case 26:
						break;
					case 46: {
						LogUtil.log("up ---------");
						// The stream url is the line-down base plus the flow name. Without a flow,
						// the anchor rid is used instead; base "L/" and rid 456 give "L/456".
						String streamUrl = TextUtils.isEmpty(chatMessage.getVideo_flow())
								? chatMessage.getVideo_linedown() + chatMessage.getAnchorRid()
								: chatMessage.getVideo_linedown() + chatMessage.getVideo_flow();
						if (aiHelper != null && !isLandscape && roomInfo.getRoomType() == 8) {
							aiHelper.show();
						}
						liveFragment.playVoiceStream("" + chatMessage.getAnchorRid(), chatMessage.getVideo_linedown(), streamUrl, chatMessage.getVideo_line());
						liveFragment.updatePlayerView(isFullScreen, bgImage, true);
						BroadcastManager.getInstance().sendAction("action_sounds_room_list");
						if (giftPanel != null) {
							giftPanel.setLinkUser(chatMessage.getUid(), chatMessage.getNickname());
						}
						loadAnchorInfo("" + chatMessage.getAnchorRid());
						break;
					}
					case 47:
						if (roomInfo != null && roomInfo.getVoiceMicInfo() != null && !TextUtils.isEmpty(chatMessage.getRid())
								&& Integer.parseInt(chatMessage.getRid()) == roomInfo.getVoiceMicInfo().getMicRid()) {
							loadAnchorInfo("" + roomInfo.getRid());
							liveFragment.stopVoiceStream();
						}
						BroadcastManager.getInstance().sendAction("action_sounds_room_list");
						break;
					case 94: // PK状态
						// Is_pk 1 and 3 update the PK data. Is_pk 2 ends the PK: clear the
						// fragment's data, show the result, then request the room status again.
						if (chatMessage.getIs_pk() == 1) {
							if (blackHouseHelper != null) {
								blackHouseHelper.updatePkData(chatMessage.getmPkData());
							}
						} else if (chatMessage.getIs_pk() == 2) {
							if (blackHouseHelper != null) {
								blackHouseHelper.finishPk();
							}
							liveFragment.setPkData(null);
							if (blackHouseHelper != null) {
								blackHouseHelper.setPkResult(chatMessage.getPkresult());
								blackHouseHelper.showPkResult(chatMessage, this);
							}
							requestRoomStatus(roomId);
						} else if (chatMessage.getIs_pk() == 3) {
							if (blackHouseHelper != null) {
								blackHouseHelper.updatePkData(chatMessage.getmPkData());
							}
						}
						// The raw is_pk value is kept for every message, including values not
						// handled above.
						lianMaiState = chatMessage.getIs_pk();
						break;
					case 95:
						if (blackHouseHelper != null) {
							blackHouseHelper.startCountdown(chatMessage.getTimer_num());
						}
						break;
					case 96:
						if (blackHouseHelper != null) {
							blackHouseHelper.updatePkPrice("" + chatMessage.getPkPriceAnchorUid(), chatMessage.getPkPrice(), chatMessage.getUserReward());
						}
						break;
					case 97: // 小黑屋
						// Save types 1 and 2 are rescues. The black-house flag is cleared only if
						// the saved rid is this room, but the helper hears about every rescue.
						if (chatMessage.getSaveType() == 1 || chatMessage.getSaveType() == 2) {
							if (TextUtils.isEmpty(chatMessage.getSaveRid())) {
								return;
							}
							if (chatMessage.getSaveRid().equals("" + roomInfo.getRid())) {
								roomInfo.setBlackHouse(0);
								roomInfo.setBhouse(null);
							}
							if (blackHouseHelper != null) {
								blackHouseHelper.onRescued("" + chatMessage.getSaveRid());
							}
							if (isAdded() && attentionHandler != null) {
								attentionHandler.updateBlackHouse(roomInfo);
							}
						} else if (chatMessage.getSaveType() == 3 || chatMessage.getSaveType() == 4) {
							PKBlackHouse bhouse = chatMessage.getBhouse();
							// Save types 3 and 4 carry a black-house record. Status "1" sets the
							// flag, and anything else clears it.
							if ("1".equals(bhouse.getStatus())) {
								roomInfo.setBlackHouse(1);
							} else {
								roomInfo.setBlackHouse(0);
							}
							roomInfo.setBhouse(bhouse);
							if (isAdded() && attentionHandler != null) {
								attentionHandler.updateBlackHouse(roomInfo);
							}
						}
						break;
					case 98:
						if (chatMessage.getWin_beishu() >= 500 && appConfigHelper.isLuckyEffectOn()) {
							floatEffectManager.showWinEffect(chatMessage);
						}
						// A hot price of 0 or less leaves the header untouched.
						if (chatMessage.getHotprice() > 0L) {
							if (attentionHandler != null) {
								attentionHandler.updateHotPrice(chatMessage.getHotprice());
							}
						}
						break;
					case 99: // 升级心跳（更新等级和小心值）
						// Love tips apply to signed rooms only. The tip is posted as MSG_LOVE_TIP
						// after 5000 ms; otherwise a positive love level is stored.
						if (roomInfo.getSigned() == 1) {
							if (chatMessage.getScore() == 20L && chatMessage.getLoveLevel() == 0) {
								if (attentionHandler != null && attentionHandler.shouldShowLoveTip(destroyed)) {
									handler.sendEmptyMessageDelayed(3, 5000L);
								}
							} else if (chatMessage.getLoveLevel() > 0) {
								roomInfo.setLoveLevel(chatMessage.getLoveLevel());
							}
						}
						break;
					default:
						break;
				}
				break;
			}
			case 80001:
				// Resends the topic held in roomInfo, if any.
				if (roomInfo != null && roomInfo.getAudoData() != null) {
					sendTopicMessage(roomInfo.getAudoData());
				}
				break;
			case 80004: {
				// Chat connection loss is shown as a local chat notice with msgId 1000, passed
				// through the normal routing.
				ChatMessage message = new ChatMessage();
				message.setMsgId(1000);
				message.setContent("\u804a\u5929\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25\uff0c\u6b63\u5728\u91cd\u65b0\u8fde\u63a5...");
				routeMessage(message);
				break;
			}
			default:
				break;
		}
	}
}
