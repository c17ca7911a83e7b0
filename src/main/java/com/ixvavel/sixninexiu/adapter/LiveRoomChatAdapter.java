/*
 * Backs the live-room chat list: a RecyclerView adapter that keeps an ordered list of ChatMessage
 * rows and draws each one as styled text built from spans. New messages arrive through
 * addOrReplaceMessage or addMessage, which trim the list once it passes 180 rows and run each
 * message through applyWelcome and applyRandomTip before storing it and notifying the view.
 * onBindViewHolder picks a branch by message id and fills a resource template. For rows that show
 * a sender, that template has bracketed tokens such as [level] or [vip]; replaceBadgeTag and
 * replaceTagPlaceholders strip the tokens that do not apply, and applyNameSpans, setNameSpansAt or
 * setEnterRoomSpans lay image spans over the rest. Those helpers share a set of small LruCaches of
 * spans and the loveUid field, which setRoomInfo seeds and bound rows update. Clickable spans and
 * listeners send taps to room entry, web pages, games, login, registration, payment and user
 * profile dialogs.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.RegisterActivity;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.Badge;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.bean.UserCustomLevel;
import com.ixvavel.sixninexiu.block.MonitorTextView;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.util.AdDataRepository;
import com.ixvavel.sixninexiu.common.util.BaseAnchorView;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.DensityUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.PersonalDialogManager;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.SmileyParser;
import com.ixvavel.sixninexiu.common.util.ViewVisibilityUtil;
import com.ixvavel.sixninexiu.common.util.gift.GiftManager;
import com.ixvavel.sixninexiu.common.util.gift.GiftResourceCache;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.login.LoginActivity;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.thirdfunc.navigation.Navigator;
import com.ixvavel.sixninexiu.view.BitmapMemoryCache;
import com.ixvavel.sixninexiu.view.LevelImageSpan;
import com.ixvavel.sixninexiu.view.LockViewDialog;
import com.ixvavel.sixninexiu.view.NumberBadgeSpan;
import com.ixvavel.sixninexiu.view.ViewUtils;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveRoomChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType. onCreateViewHolder inflates the pass-check layout
     * with a ReceiveViewHolder only for TYPE_PASS_CHECK; TYPE_NORMAL and TYPE_PICTURE both get the
     * ordinary chat layout and a ChatViewHolder, so the picture type differs only in the value
     * RecyclerView uses to pool holders.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_PICTURE = 2;
    private static final int TYPE_PASS_CHECK = 3;
    private static final List<Integer> normalViewTypes = new ArrayList<>(
            Arrays.asList(TYPE_NORMAL, TYPE_PICTURE));

    ChatItemClickListener listener;
    private Function3<Integer, Integer, ChatMessage, Unit> chatCallback;
    /**
     * Room the chat belongs to, null until setRoomInfo is called. The gift branch and RoomLinkSpan
     * check it for null, but the follow branch of message id 34 calls it directly, so setRoomInfo
     * has to run before such rows are bound.
     */
    RoomInfo roomInfo;
    /**
     * Bracketed tokens that appear in the resource templates. removeHiddenTags and
     * replaceTagPlaceholders delete the ones a message does not qualify for, together with the
     * space after them. The span helpers then find each remaining token with indexOf and lay an
     * image span across exactly its characters, so the token text is what the icon draws over.
     * badgeTag is the only one that changes: replaceBadgeTag lengthens it for each message.
     */
    private String levelTag = "[level]";
    private String vipTag = "[vip]";
    private String guardTag = "[guard]";
    private String loveTag = "[love]";
    private String rankTag = "[rank]";
    private String badgeTag = "[badge]";
    private String operatorTag = "[yunying]";
    private String anchorTag = "[anchor]";
    private String managerTag = "[manage]";
    /**
     * Counts processed 1100 messages. applyRandomTip can turn one into a random tip only while
     * this counter is between 5 and 11, so tips can appear only among the early entrance greetings
     * of the adapter's life.
     */
    private int welcomeCounter = 0;
    /**
     * Number of tips shown so far; the <= 4 check lets at most five through for the life of the
     * adapter.
     */
    private int randomTipCounter = 0;
    boolean isLiveSetting = false;
    /**
     * Greeting and tip pools that setWelcomeTexts replaces. pickWelcomeText and pickRandomTip draw
     * from them uniformly and return null while they are empty.
     */
    private ArrayList<String> welcomeTexts = new ArrayList<>();
    private ArrayList<String> randomTexts = new ArrayList<>();
    /**
     * Shared generator for the random 0–3 level that applyRandomTip gives each 1100 message; the
     * two pickers build their own Random on each call.
     */
    private Random random = new Random();
    /**
     * Uid, as a decimal string, of the room's top true-love fan; empty means unknown. setRoomInfo
     * or setLoveUid seeds it, and binding gift and entrance rows rewrites it. Long.parseLong is
     * applied to it, so a non-empty value must be numeric.
     */
    private String loveUid = "";
    /**
     * Wall-clock millis of the last custom-level refresh request in setUserLevelIcon, used to keep
     * those requests at least 10000 ms apart.
     */
    private long lastLevelRequestTime = 0;
    Activity activity;
    /**
     * Passed unchanged to RoomNavigator.enterRoom when a room link is tapped.
     */
    private int entryType;
    private boolean isNickNoticeEnabled;
    /**
     * Rows in display order, oldest first; an index in this list is the adapter position.
     * trimBuffer is scratch space that trimMessages reuses to hold the kept tail while the list is
     * cleared.
     */
    private List<ChatMessage> messages;
    private List<ChatMessage> trimBuffer;
    private SmileyParser textHelper;
    private BaseAnchorView roomHolder;
    private PersonalDialogManager userInfoHelper;

    /**
     * Span caches. Each one holds at most 10 entries, because LruCache counts entries unless
     * sizeOf is overridden. A cached span object is set on many builders at once, so one decoded
     * bitmap serves every row that shows the same icon; after eviction the next miss decodes it
     * again.
     */
    private android.util.LruCache<String, LevelImageSpan> giftIconCache;
    private android.util.LruCache<Integer, LevelImageSpan> badgeCache;
    private android.util.LruCache<String, LevelImageSpan> loveBadgeCache;
    private android.util.LruCache<String, LevelImageSpan> userLevelCache;
    private android.util.LruCache<Integer, LevelImageSpan> carIconCache;
    /**
     * Maps a love badge drawable id to the title last drawn onto it, so setLoveBadge can tell
     * whether a cached drawn badge still shows the right text.
     */
    private android.util.LruCache<Integer, String> loveTitleCache;
    private android.util.LruCache<Integer, LevelImageSpan> operatorIconCache;
    private android.util.LruCache<Integer, LevelImageSpan> tabIconCache;
    private android.util.LruCache<Integer, LevelImageSpan> anchorIconCache;
    private android.util.LruCache<Integer, LevelImageSpan> managerIconCache;
    /**
     * Keyed by the account tag text itself, that is the prefix followed by the short account id.
     */
    private android.util.LruCache<String, NumberBadgeSpan> numberBadgeCache;

    /**
     * Only stores its arguments and builds empty state. roomInfo stays null until setRoomInfo, and
     * the welcome pools stay empty until setWelcomeTexts.
     */
    public LiveRoomChatAdapter(Activity activity, BaseAnchorView roomHolder, boolean isLiveSetting, int entryType, boolean isNickNoticeEnabled) {
        this.isLiveSetting = isLiveSetting;
        this.activity = activity;
        this.entryType = entryType;
        this.isNickNoticeEnabled = isNickNoticeEnabled;
        this.messages = new ArrayList<>();
        this.trimBuffer = new ArrayList<>();
        this.textHelper = SmileyParser.getInstance();
        this.roomHolder = roomHolder;
        this.userInfoHelper = new PersonalDialogManager();
        this.giftIconCache = new android.util.LruCache<>(10);
        this.badgeCache = new android.util.LruCache<>(10);
        this.loveBadgeCache = new android.util.LruCache<>(10);
        this.userLevelCache = new android.util.LruCache<>(10);
        this.carIconCache = new android.util.LruCache<>(10);
        this.loveTitleCache = new android.util.LruCache<>(10);
        this.operatorIconCache = new android.util.LruCache<>(10);
        this.tabIconCache = new android.util.LruCache<>(10);
        this.anchorIconCache = new android.util.LruCache<>(10);
        this.managerIconCache = new android.util.LruCache<>(10);
        this.numberBadgeCache = new android.util.LruCache<>(10);
    }

    /**
     * Runs applyRandomTip first, which only touches 1100 messages, then fills in the greeting for
     * 1001 entrance messages. The server's enterMsg wins; otherwise an existing welcome is kept;
     * otherwise the text is chosen by wealth level: above 20, 11 to 20, or 10 and below. For
     * example a 1001 message with no enterMsg or welcome and wealth level 15 gets the middle
     * string. The same object is returned, so callers store the result directly.
     */
    private ChatMessage applyWelcome(ChatMessage message) {
        applyRandomTip(message);
        if (message.getMsgId() == 1001) {
            if (!TextUtils.isEmpty(message.getEnterMsg())) {
                message.setWelcome(message.getEnterMsg());
            } else if(TextUtils.isEmpty(message.getWelcome())) {
                if(message.getWealthlevel() > 20) {
                    message.setWelcome(AppGlobals.appContext.getString(R.string.chat_enter_room_new_rich_more));
                } else if(message.getWealthlevel() > 10){
                    message.setWelcome(AppGlobals.appContext.getString(R.string.chat_enter_room_new_rich));
                } else {
                    message.setWelcome(AppGlobals.appContext.getString(R.string.chat_enter_room_new_poor));
                }
            }
        }
        return message;
    }

    /**
     * Turns an occasional 1100 message into a random tip, otherwise fills in its welcome text,
     * and gives it a random low level.
     */
    private ChatMessage applyRandomTip(ChatMessage message) {
        if (message == null || message.getMsgId() != 1100) {
            return message;
        }

        // A tip is chosen when the counter is exactly 5, or equals a fresh draw from 5 to 11,
        // while fewer than five tips have been shown and the tip pool is non-empty. At counter 7,
        // for instance, the chance is one in seven; once the counter passes 11 neither test can
        // match. pickRandomTip is called twice, so the text used can differ from the one tested;
        // the test only proves the pool is non-empty.
        if ((welcomeCounter == 5 || (new Random().nextInt(7) + 5) == welcomeCounter) && randomTipCounter <= 4 && !TextUtils.isEmpty(pickRandomTip())) {
            randomTipCounter++;
            message.setContent(pickRandomTip());
            // Relabelled as -33, so getItemViewType and onBindViewHolder treat it as a public chat
            // line. Emoji id -1 keeps it on the plain text path. isWelcomeOrTip no longer matches
            // it, so addOrReplaceMessage will not overwrite it.
            message.setMsgId(-33);
            message.setEmojiId(-1);
            welcomeCounter++;

        } else {
            // Greeting order: any welcome already set is kept, else one is drawn from the pool,
            // else a fixed literal is used.
            if (TextUtils.isEmpty(message.getWelcome())) {
                if (TextUtils.isEmpty(pickWelcomeText())) {
                    message.setWelcome("进入房间");
                } else {
                    message.setWelcome(pickWelcomeText());
                }
            }
            welcomeCounter++;
        }

        // Both levels are overwritten with a value from 0 to 3, tips included. Because isLowWealth
        // accepts 5 and below, every 1100 entrance added through addMessage or addOrReplaceMessage
        // counts as low wealth, which lets the next entrance replace it.
        int randomLevel = random.nextInt(4);
        message.setSrclevel(randomLevel);
        message.setWealthlevel(randomLevel);
        return message;
    }

    /**
     * Lays one badge image over start..end of the builder. The bitmap is decoded once per drawable
     * id, and the span is reused from tabIconCache after that. An out-of-range start or end makes
     * setSpan throw IndexOutOfBoundsException, which is only printed, and the token text stays
     * visible.
     */
    public void setTabIcon(SpannableStringBuilder spannableBuilder, int drawableId, int start, int end) {
        LogUtil.debugTag("tabchar","drawableId ="+ drawableId);
        try {
            if (tabIconCache.get(drawableId) == null) {
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                        drawableId);
                LevelImageSpan imageSpan = new LevelImageSpan(activity, bitmap);
                spannableBuilder.setSpan(imageSpan,start, end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tabIconCache.put(drawableId, imageSpan);
            } else {
                spannableBuilder.setSpan(tabIconCache.get(drawableId), start, end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the dice or rock-paper-scissors result icon on the last character of content. Binding
     * passes a label that ends in '.', so the dot is what the icon covers. Emotion types other
     * than 1 and 2 leave the builder unchanged.
     */
    public void setEmotionSpan(String content, ChatMessage message,
                                SpannableStringBuilder spannableBuilder) {
        try {
            if (message.getEmotionType()==1) {
                setIconSpan(spannableBuilder, getDiceIconRes(message),
                        content.length() - 1, content.length());
            } else if (message.getEmotionType() == 2) {
                setIconSpan(spannableBuilder, getMorraIconRes(message),
                        content.length() - 1, content.length());
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same decode-once pattern as setTabIcon, but stored in operatorIconCache, which the operator
     * badge also uses. Entries are keyed by drawable id, so the dice and morra icons and the
     * operator icon sit under different keys.
     */
    public void setIconSpan(SpannableStringBuilder spannableBuilder, int drawableId, int start, int end) {
        try {
            if (operatorIconCache.get(drawableId) == null) {
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                        drawableId);
                LevelImageSpan imageSpan = new LevelImageSpan(activity, bitmap);
                spannableBuilder.setSpan(imageSpan,start, end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                operatorIconCache.put(drawableId, imageSpan);
            } else {
                spannableBuilder.setSpan(operatorIconCache.get(drawableId), start, end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * A message is shown as anonymous if it carries a stealth card, if its nickname is the fixed
     * 神秘人 literal, or if its content starts with that literal. Bind branches set that nickname
     * when the stealth card is 1, so later calls agree with earlier ones.
     */
    public boolean isStealth(ChatMessage message){
        if (message.getStealthCard()  == 1 || "神秘人".equals(message.getNickname()) || (message.getContent() != null && message.getContent().startsWith("神秘人"))) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * Entrance (1001) and auto-greeting (1100) messages; addOrReplaceMessage uses this to decide
     * whether a new row may overwrite the last one.
     */
    private boolean isWelcomeOrTip(ChatMessage message){
        return message.getMsgId() == 1001 || message.getMsgId() == 1100;
    }

    public void onExit() {
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * 从骰子的结果中获取图片
     * @param message
     * @return
     */
    private int getDiceIconRes(ChatMessage message) {
        // Maps dice results 0–5 to the drawables for faces 1–6; any other result yields -1.
        int iconId = -1;
        switch (message.getEmotionResult()){
            case 0:
                iconId = R.drawable.phiz_dice_1_icon;
                break;
            case 1:
                iconId = R.drawable.phiz_dice_2_icon;
                break;
            case 2:
                iconId = R.drawable.phiz_dice_3_icon;
                break;
            case 3:
                iconId = R.drawable.phiz_dice_4_icon;
                break;
            case 4:
                iconId = R.drawable.phiz_dice_5_icon;
                break;
            case 5:
                iconId = R.drawable.phiz_dice_6_icon;
                break;
        }
        return iconId;
    }


    /**
     * 从猜拳的结果中获取图片
     * @param message
     * @return
     */
    public int getMorraIconRes(ChatMessage message) {
        // Results 0, 1 and 2 map to the cloth, scissors and stone drawables; anything else yields
        // -1.
        int iconId = -1;
        switch (message.getEmotionResult()){
            case 0:
                iconId = R.drawable.phiz_morra_cloth_icon;
                break;
            case 1:
                iconId = R.drawable.phiz_morra_scissor_icon;
                break;
            case 2:
                iconId = R.drawable.phiz_morra_stone_icon;
                break;
        }
        return iconId;
    }


    /**
     * Builds the short-account badge text. An account id of 1 to 7 characters becomes the 靓号
     * prefix followed by the id, so id 8888 gives 靓号8888. An 8-character id, an empty id, or the
     * anonymous nickname gives an empty string. Callers treat empty as no badge, and they also
     * search templates for the returned text to find where the badge sits.
     */
    private String getAccountTag(ChatMessage message){
        String accountid = message.getAccountid();
        if (!TextUtils.isEmpty(accountid) && !TextUtils.equals("神秘人", message.getNickname())) {
            if (accountid.length() >= 1 && accountid.length() <= 7) {
                return "靓号" + accountid;
            }
        }
        return "";
    }

    /**
     * Positions past the end fall back to TYPE_NORMAL rather than throwing. Ids 3 and -33 become
     * TYPE_PICTURE only when the content holds an '<img style=' fragment and the room type is 8;
     * roomHolder.getRoomInfo() must be non-null for that check. Id -34 is the pass-check row, and
     * every other case is TYPE_NORMAL.
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= messages.size()) {
            return TYPE_NORMAL;
        }
        ChatMessage message = messages.get(position);
        if (message.getMsgId() == 3 || message.getMsgId() == -33) {
            if (!TextUtils.isEmpty(message.getContent())) {
                if (message.getContent().indexOf("<img style=") != -1) {
                    int roomType = roomHolder.getRoomInfo().getRoomType();
                    if (roomType == 8) {
                        return TYPE_PICTURE;
                    }
                }
            }
            if (message.getEmojiId() != -1) {
                return TYPE_NORMAL;
            }
        }else if (message.getMsgId() == -34 ){
            return TYPE_PASS_CHECK;
        }

        return TYPE_NORMAL;
    }

    /**
     * Binds by message id. Every chat branch writes contentText, and some also fill spanText with
     * the sender's name line. Holders are recycled, so visibility, colour and movement method are
     * reset first to keep state from the previous row out of this one.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        // Pass-check rows use their own layout and return before any chat binding. The click opens
        // the game whose version in the room list is equal to a probe with game id "9999". If none
        // is equal, the tap does nothing.
        if (itemType == TYPE_PASS_CHECK && holder instanceof ReceiveViewHolder) {
            ((ReceiveViewHolder) holder).receiveButton.setOnClickListener(v -> {
                List<Version> versionList = GameCenterHelper.getRoomVersionListData();
                Version checkVersion = new Version();
                checkVersion.setGameId("9999");
                int checkIndex = versionList.indexOf(checkVersion);
                if (checkIndex < 0) {
                    return;
                }
                checkVersion = versionList.get(checkIndex);
                GameCenterHelper.onClick(this.activity, checkVersion, roomInfo, GameCenterHelper.GAME_TYPE_LIVE, true);
            });
            return;
        }


        if (this.messages != null && this.messages.size() <= position && itemType == TYPE_NORMAL) {
            LogUtil.print("chat IndexOutOfBoundsException");
            ((ChatViewHolder) holder).contentText.setVisibility(View.GONE);
        }

        ChatMessage message = this.messages.get(position);
        ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
        // The follow button and the name line start hidden and the content starts visible; only
        // branches that need them turn them back on.
        ViewVisibilityUtil.hide(chatViewHolder.followTooText);
        ViewVisibilityUtil.hide(chatViewHolder.spanText);
        ViewVisibilityUtil.show(chatViewHolder.contentText);
        // 使超链接可用
        chatViewHolder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // Without LinkMovementMethod, the ClickableSpans in either view are drawn but never
        // receive taps.
        chatViewHolder.spanText.setMovementMethod(LinkMovementMethod.getInstance());

        // Default content colour. Most branches override it, so it only holds for those that do
        // not, such as the gift rows.
        chatViewHolder.contentText.setTextColor(this.activity.getResources().getColor(
                R.color.mb_live_chat_msg));

        // Bubble background and padding are applied before the text, so a branch can still replace
        // the background afterwards, as the gift branch does.
        loadChatBubble(message,chatViewHolder);

        switch (message.getMsgId()) {
            // Ids -9 and -8 are system notices: -9 wraps the content in the announcement template,
            // while -8 shows it as is. A whole-row RoomLinkSpan is added for a rid other than
            // empty or "0"; otherwise an ActivityLinkSpan is added when a URL is present.
            case -9:
            case -8: {
                chatViewHolder.contentText.setTextColor(this.activity.getResources().getColor(
                        R.color.mb_live_chat_system_default));
                String content7;
                if (message.getMsgId() == -9) {
                    content7 = activity.getString(R.string.mb_live_chat_item_text_public,
                            "房间公告：", message.getContent());
                } else {
                    content7 = message.getContent();
                }

                SpannableStringBuilder builder = new SpannableStringBuilder(content7);
                // Type "248" puts a fixed image over the single character at offset 5 of the built
                // text.
                if (message.getType().equals("248")) {
                    LevelImageSpan tvCommentPicSpan = new LevelImageSpan(
                            this.activity, R.drawable.mb_chat_share_caidan);
                    builder.setSpan(tvCommentPicSpan,
                            5,
                            6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(message.getRid()) &&
                        !"0".equals(message.getRid())) {
                    RoomLinkSpan temp = new RoomLinkSpan(
                            message.getRid(), message.getIsplay(), message.getRoomType());
                    builder.setSpan(temp, 0,
                            content7.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                } else if (!TextUtils.isEmpty(message.getActivityUrl())) {
                    ActivityLinkSpan temp = new ActivityLinkSpan(message.getActivityUrl());
                    builder.setSpan(temp, 0, content7.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                chatViewHolder.contentText.setText(builder);
                break;
            }
            // Link offsets here are fixed. ActionLinkSpan type 2 (payment, or login first when
            // signed out) covers characters 77 and 78, so the content must be at least 79
            // characters long; no try surrounds these setSpan calls.
            case -4:
            case -2: {
                chatViewHolder.contentText.setTextColor(this.activity.getResources().getColor(
                        R.color.mb_live_chat_system_default));
                SpannableStringBuilder builder = new SpannableStringBuilder(message.getContent());
                builder.setSpan(new ActionLinkSpan(2),
                        77, 79, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                chatViewHolder.contentText.setText(builder);
                break;
            }
            // Same fixed-offset scheme: characters 56–57 open registration and 59–60 open login,
            // and for -1 only, 109–110 open payment. So -1 content must reach 111 characters and
            // -3 content 61.
            case -3:
            case -1: {
                chatViewHolder.contentText.setTextColor(this.activity.getResources().getColor(
                        R.color.mb_live_chat_system_default));
                SpannableStringBuilder string = new SpannableStringBuilder(message.getContent());
                string.setSpan(new ActionLinkSpan(0),
                        56, 58,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                string.setSpan(new ActionLinkSpan(1),
                        59, 61,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                if (-1 == message.getMsgId()) {
                    string.setSpan(new ActionLinkSpan(2),
                            109, 111,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                chatViewHolder.contentText.setText(string);
                break;
            }
            // Gift-like rows: 8 is a catalogue gift, while 11, 23, 1008 and 1010 use fixed heart,
            // sofa or flower drawables. The name line goes into spanText and the gift sentence
            // into contentText.
            case 8:
            case 11:
            case 23:
            case 61:
            case 1008:
            case 1010: {
                // A first-ranked fan whose loveRep is 0 or 1 becomes the tracked top fan; later
                // name spans compare against loveUid.
                if (message.getLoveFansPointsRank() == 1 && (message.getLoveRep() == 1 || message.getLoveRep() == 0)) {
                    loveUid = "" + message.getUid();
                }
                echoText(message.getNickname());
                chatViewHolder.spanText.setVisibility(View.VISIBLE);
                chatViewHolder.contentText.setVisibility(View.VISIBLE);
                String nameStr = replaceTagPlaceholders(replaceBadgeTag(message, activity.getString(
                        R.string.mb_live_chat_lager_glory,
                        echoText(message.getNickname()), getAccountTag(message))), message);
                SpannableStringBuilder nameBuilder = new SpannableStringBuilder(nameStr);
                setNameSpan(nameStr, message, nameBuilder, false);
                chatViewHolder.spanText.setText(nameBuilder);

                String giftName = message.getGiftCount() + "个" + message.getGiftName();
                String tmp;
                SpannableStringBuilder builder;
                // When the recipient is the room's anchor, the shorter template is used; otherwise
                // the recipient's name is included. In both cases the first occurrence of
                // 'count个name' is coloured.
                if (roomInfo != null && TextUtils.equals("" + roomInfo.getArtistuid(),
                        "" + message.getDstuid())) {
                    tmp = activity.getString(R.string.mb_live_chat_gift_1, giftName);
                    builder = new SpannableStringBuilder(tmp);
                    int start6 = tmp.indexOf(giftName);
                    int end6 = start6 + giftName.length();
                    builder.setSpan(
                            new ForegroundColorSpan(activity.getResources().getColor(
                                    R.color.mb_live_chat_gift)), start6, end6,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    tmp = activity.getString(R.string.mb_live_chat_gift_2, message.getDstusername(), giftName);
                    builder = new SpannableStringBuilder(tmp);
                    int start6 = tmp.indexOf(giftName);
                    int end6 = start6 + giftName.length();
                    builder.setSpan(
                            new ForegroundColorSpan(activity.getResources().getColor(
                                    R.color.mb_live_chat_gift)), start6, end6,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                // The two anniversary box descriptions get their own background and a '(desc)'
                // suffix. Every other gift row gets the plain chat background, which replaces the
                // one loadChatBubble set.
                if(!TextUtils.equals(message.getAct_desc(),"周年金盒") && !TextUtils.equals(message.getAct_desc(),"周年银盒")) {
                    chatViewHolder.chatContainer.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_chat_bg));
                }else{
                    tmp += ("("+ message.getAct_desc() + ")");
                    builder.append("("+ message.getAct_desc() + ")");
                    chatViewHolder.chatContainer.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_chat_blind_box_bg));
                }
                // Two trailing spaces are appended to both the string copy and the builder, and
                // the icon goes on the last one. If tmp is 20 characters long before this step, it
                // becomes 22 long and the icon spans 21 to 22. tmp is extended in step with the
                // builder so its length gives these offsets.
                tmp += "  ";
                builder.append("  ");
                int startPos;
                startPos = tmp.length() - 1;
                int endPos = tmp.length();
                if (message.getMsgId() == 8) {
                    builder.setSpan(GiftManager.Companion.getInstance().getGiftSpan(activity,
                            message.getGid() + ""), startPos, endPos,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (message.getMsgId() == 11) {
                    // Fixed-drawable icons are cached in giftIconCache under the drawable id
                    // turned into a string, because that cache has String keys.
                    if (this.giftIconCache.get(R.drawable.ns_live_chat_sendheart + "") == null) {
                        LevelImageSpan str2 = new LevelImageSpan(this.activity, R.drawable.ns_live_chat_sendheart, 1);
                        builder.setSpan(str2, startPos, endPos,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        this.giftIconCache.put(R.drawable.ns_live_chat_sendheart + "", str2);// 添到缓存
                    }else {
                        builder.setSpan(this.giftIconCache.get(R.drawable.ns_live_chat_sendheart + ""), startPos, endPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } else if (message.getMsgId() == 23) {
                    if (this.giftIconCache.get(R.drawable.ns_live_chat_sendsofa + "") == null) {
                        LevelImageSpan str2 = new LevelImageSpan(this.activity, R.drawable.ns_live_chat_sendsofa, 1);
                        builder.setSpan(str2, startPos, endPos,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        this.giftIconCache.put(R.drawable.ns_live_chat_sendsofa + "", str2);// 添到缓存
                    }else {
                        builder.setSpan(this.giftIconCache.get(R.drawable.ns_live_chat_sendsofa + ""), startPos, endPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } else if (message.getMsgId() == 1008) {
                    if (this.giftIconCache.get(R.drawable.pic_gift_flower_chat + "") == null) {
                        LevelImageSpan str2 = new LevelImageSpan(this.activity, R.drawable.pic_gift_flower_chat, 1);
                        builder.setSpan(str2, startPos, endPos,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        this.giftIconCache.put(R.drawable.pic_gift_flower_chat + "", str2);// 添到缓存
                    }else {
                        builder.setSpan(this.giftIconCache.get(R.drawable.pic_gift_flower_chat + ""), startPos, endPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } else if (message.getMsgId() == 1010) {
                    if (this.giftIconCache.get(R.drawable.pic_gift_flower_chat + "") == null) {
                        LevelImageSpan str2 = new LevelImageSpan(this.activity, R.drawable.pic_gift_flower_chat, 1);
                        builder.setSpan(str2, startPos, endPos,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        this.giftIconCache.put(R.drawable.pic_gift_flower_chat + "", str2);// 添到缓存
                    }else {
                        builder.setSpan(this.giftIconCache.get(R.drawable.pic_gift_flower_chat + ""), startPos, endPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                chatViewHolder.contentText.setText(builder);
                break;
            }
            // Prize-win line. tmp1 ends with a space, and the gift icon covers that space (end2-1
            // to end2). The price colour runs two characters past the number: a price of 500 found
            // at 30 is coloured from 30 to 35.
            case 9: {
                chatViewHolder.contentText.setTextColor(this.activity.getResources().getColor(
                        R.color.mb_live_chat_system_default));

                String tmp1 = message.getGiftCount() + "个" + message.getGiftName() + " ";
                String tmp2 = activity.getString(R.string.live_chat_win_prize_text_2,
                        message.getNickname(), tmp1, "" + message.getWin_price());

                SpannableStringBuilder builder = new SpannableStringBuilder(tmp2);
                int start2 = tmp2.indexOf(tmp1);
                int end2 = start2 + tmp1.length();
                builder.setSpan(
                        new ForegroundColorSpan(activity.getResources().getColor(
                                R.color.mb_live_chat_gift)), start2, end2,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(GiftManager.Companion.getInstance().getGiftSpan(activity,
                        message.getGid() + ""), end2-1, end2,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                int start3 = tmp2.indexOf(message.getWin_price() + "");
                int end3 = start3 + String.valueOf(message.getWin_price()).length();
                builder.setSpan(
                        new ForegroundColorSpan(activity.getResources().getColor(
                                R.color.mb_live_chat_gift)), start3, end3 + 2,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                chatViewHolder.contentText.setText(builder);
                break;
            }
            // Game reward rows for ids 26, 74, 1013 and, through the final else, 78. Each reward
            // is joined as 'N个name' followed by two spaces; setEggRewardSpans later puts that
            // gift's icon on the first space after each name.
            case 26:
            case 74:
            case 78:
            case 1013: {
                chatViewHolder.contentText.setTextColor(this.activity.getResources().getColor(
                        R.color.mb_live_chat_system_default));
                StringBuffer stringBuffer = new StringBuffer();

                List<GiftInfo> rewardList = message.getEggRewardList();
                if (rewardList != null && rewardList.size() > 0) {
                    for (int i = 0; i < rewardList.size(); i++) {
                        if (i == rewardList.size() - 1) {
                            stringBuffer.append(rewardList.get(i).getNum() + "个"
                                    + rewardList.get(i).getName() + "  ");
                        } else {
                            stringBuffer.append(rewardList.get(i).getNum() + "个"
                                    + rewardList.get(i).getName() + "  ");
                        }
                    }
                }

                String egg_game;
                String egg_surfix;
                if (message.getMsgId() == 26) {
                        egg_game = "砸金蛋";
                        egg_surfix = " 周二砸蛋日";
                } else if (message.getMsgId() == 74) {
                        egg_game = "蓄力飞镖";
                        egg_surfix = " ";
                } else if (message.getMsgId() == 1013) {
                        egg_game = "皇家靶场";
                        egg_surfix = " 周五打靶日";
                } else {
                        egg_game = "大航海";
                        egg_surfix = " 周三航海日";
                }
                SpannableStringBuilder builder;
                // With a lucky award, the award text plus a space is passed as the last template
                // argument, and it is located backwards from the first '】'. For a 4-character
                // award string with '】' at 30, the award is coloured over 25 to 29 and its gift
                // icon sits on the space at 29.
                if (message.getAwardCount() > 0) {
                    String str2 = message.getAwardCount() + "个" + message.getAwardGiftName();
                    String tmp3 = activity.getString(R.string.live_chat_game_award_lucky,
                            message.getNickname(), egg_game, stringBuffer, egg_surfix,
                            str2 + " ");

                    builder = new SpannableStringBuilder(tmp3);
                    int start3 = tmp3.indexOf(egg_game);
                    int end3 = start3 + egg_game.length();
                    builder.setSpan(
                            new ForegroundColorSpan(activity.getResources().getColor(
                                    R.color.mb_live_chat_gift)), start3, end3,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    setEggRewardSpans(builder, rewardList, tmp3);

                    int start4 = tmp3.indexOf("】") - str2.length() - 1;
                    int end4 = start4 + str2.length();
                    builder.setSpan(
                            new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gift)),
                            start4, end4,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    setGiftSpan(builder, message.getGid() + "", tmp3.indexOf("】")-1);
                } else {
                    String tem2 = activity.getString(R.string.live_chat_game_award,
                            message.getNickname(), egg_game, stringBuffer);

                    builder = new SpannableStringBuilder(tem2);
                    int start5 = tem2.indexOf(egg_game);
                    int end5 = start5 + egg_game.length();
                    builder.setSpan(
                            new ForegroundColorSpan(activity.getResources().getColor(
                                    R.color.mb_live_chat_gift)), start5, end5,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    setEggRewardSpans(builder, rewardList, tem2);
                }
                chatViewHolder.contentText.setText(builder);
                break;
            }
            // Level-up notice. A '.' is passed as the last template argument and replaced by the
            // level icon found with indexOf, so the icon lands on the first '.' in the text.
            case 27: {
                chatViewHolder.contentText.setTextColor(this.activity.getResources().getColor(
                        R.color.mb_live_chat_system_default));
                message.getGoodTime().length();
                String nickname = message.getNickname();
                // Anonymous upgrades show the real name only to the user who upgraded.
                if (message.getStealthState() == 1) {
                    if(AppGlobals.currentUser != null && TextUtils.equals("" + AppGlobals.currentUser.getUid(), "" + message.getUid())) {
                        nickname = AppGlobals.currentUser.getNickname();
                    } else {
                        nickname = "神秘人";
                    }
                }
                int levelType;
                // Identity "1" ranks by credit and draws a credit icon (type 0); everyone else
                // ranks by wealth (type 1). The computed level is written back onto the message.
                if(TextUtils.equals(message.getIdentity(), "1")){
                    message.setSrclevel(RoomNavigator.getCreditLevel("" + message.getCredit()));
                    levelType = 0;
                } else {
                    message.setSrclevel(RoomNavigator.getWealthLevel(Long.valueOf(message.getWealth())));
                    levelType = 1;
                }
                String upgradeText = activity.getString(R.string.live_chat_grade_upgrade_new,
                        nickname, ".");
                SpannableStringBuilder builder = new SpannableStringBuilder(upgradeText);

                try {
                    int pos = upgradeText.indexOf(".");
                    setUserLevelIcon(builder, levelType, message.getSrclevel(), pos, pos+1, "" + message.getUid());
                }catch (Exception e){
                    e.printStackTrace();
                }

                chatViewHolder.contentText.setText(builder);
                break;
            }
            case 1000: {
                chatViewHolder.contentText.setTextColor(this.activity.getResources().getColor(
                        R.color.mb_live_chat_system_default));

                String content = message.getContent();
                SpannableStringBuilder builder = new SpannableStringBuilder(content);
                chatViewHolder.contentText.setText(builder);
                break;
            }
            // Entrance rows: 1001, and 1100 greetings that were not turned into tips. The text is
            // assembled from a prefix, the name, the account tag, the vehicle or source, the
            // greeting and the newcomer token. Placeholders are then filtered and replaced by
            // icons.
            case 1100:
            case 1001: {
                if (message.getStealthCard() == 1) {
                    message.setNickname("神秘人");
                }
                chatViewHolder.contentText.setTextColor(this.activity.getResources().getColor(R.color.white));
                if (message.getLoveFansPointsRank() == 1 && (message.getLoveRep() == 1 || message.getLoveRep() == 0)) {
                    loveUid = "" + message.getUid();
                }
                // The same user arriving with loveRep 2 loses top-fan status. loveUid must be
                // numeric here, because Long.parseLong is applied to it.
                if (!TextUtils.isEmpty(loveUid) && Long.parseLong(loveUid) == message.getUid() && message.getLoveRep() == 2) {
                    loveUid = "";
                }
                String welcome;
                String levelTips;
                String carTips = "";
                String newTips = "";
                if (message.getStealthCard() != 1) {
                    // The prefix is the first match in this order: IP location, then city (both
                    // only for wealth 10 and below with location display allowed), guard ids
                    // 90001–90004, top fan, love-points rank 10 or more, follower. For example a
                    // wealth-12 user with guard id 90003 gets the guardian prefix, while a
                    // wealth-8 user with a non-empty IP location gets the location instead, even
                    // if they have a guard.
                    if (message.getWealthlevel() <= 10
                            && !ConfigPrefs.getInstance().isHideLocation().booleanValue()
                            && !TextUtils.isEmpty(message.getIplocation())) {
                        levelTips = message.getIplocation() + "的";
                    } else if (message.getWealthlevel() <= 10
                            && !ConfigPrefs.getInstance().isHideLocation().booleanValue()
                            && !TextUtils.isEmpty(message.getCity())) {
                        levelTips = message.getCity() + "的";
                    } else if (message.getGuardId() == 90001 || message.getGuardId() == 90002
                            || message.getGuardId() == 90003 || message.getGuardId() == 90004) {
                        levelTips = "守护神 ";
                    } else if (TextUtils.equals(loveUid, String.valueOf(message.getUid()))) {
                        levelTips = "头号粉丝 ";
                    } else if (message.getLoveFansPointsRank() >= 10) {
                        levelTips = "真爱粉 ";
                    } else if (message.getIsfollow() == 1) {
                        levelTips = "粉丝 ";
                    } else {
                        levelTips = "";
                    }
                    // Car ids from 2000000 up name the vehicle. Otherwise a wealth level of 13 or
                    // less with a known source shows where the user came from. setEnterRoomSpans
                    // later finds these pieces with indexOf to style them.
                    if (message.getCarId() >= 2000000) {
                        carTips = "驾驶着" + message.getCarName();
                    } else if (message.getWealthlevel() <= 13 && !TextUtils.isEmpty(message.getEnterfrom())) {
                        carTips = "从 " + message.getEnterfrom() + " ";
                    }
                    // Newcomer token, which setEnterRoomSpans replaces with an icon.
                    if (message.getIsnew() == 1) {
                        newTips = "[9xiu_xr]";
                    }
                    welcome = message.getWelcome();
                } else {
                    // Anonymous entrants get a fixed greeting, no prefix, and no vehicle or source
                    // text.
                    welcome = "来了";
                    levelTips = "";
                }
                String enterText;
                // Identity "2" marks an anchor and selects the anchor template; both templates
                // take the same six arguments.
                if (TextUtils.equals(message.getSrcidentity(), "2")) {
                    enterText = activity.getString(R.string.mb_play_live_enter_room_nomal_anchor,
                            levelTips, message.getNickname(), getAccountTag(message), carTips, welcome, newTips);
                } else {
                    enterText = activity.getString(R.string.mb_play_live_enter_room_nomal_user,
                            levelTips, message.getNickname(), getAccountTag(message), carTips, welcome, newTips);
                }
                // If filtering the placeholders throws, builder is still null and setText leaves
                // the row empty.
                SpannableStringBuilder builder = null;
                try {
                    String value = replaceTagPlaceholders(replaceBadgeTag(message, enterText), message);
                    builder = new SpannableStringBuilder(value);
                    setEnterRoomSpans(value, message, builder, levelTips, carTips, message.getEnterfrom(), newTips);
                } catch (Exception e) {
                    // a failed span pass still shows whatever text was built
                }
                chatViewHolder.contentText.setText(builder);
                if (isNickNoticeEnabled) {
                    echoText(message.getNickname());
                }
                break;
            }
            // Public chat (3) and tips turned into chat (-33). The content colour comes from
            // getNameColor and reflects guard or VIP status.
            case -33:
            case 3: {
                LogUtil.debug("MESSAGE_PUBLIC_CHAT   " + message);
                if(message.getStealthCard() == 1){
                    message.setNickname("神秘人");
                }
                chatViewHolder.spanText.setVisibility(View.VISIBLE);
                chatViewHolder.contentText.setVisibility(View.VISIBLE);
                int nameColor = getNameColor(message);
                chatViewHolder.contentText.setTextColor(nameColor);
                // Emotion messages with type 1 or 2 replace the content with a label ending in
                // '.', which setEmotionSpan covers with the result icon. For other emotion types
                // the raw content is shown.
                if (message.getEmotionId() != -1) {

                    String str1 = replaceTagPlaceholders(replaceBadgeTag(message, activity.getString(
                            R.string.mb_live_chat_lager_glory,
                            echoText(message.getNickname()), getAccountTag(message))), message);

                    SpannableStringBuilder builder = new SpannableStringBuilder(str1);
                    setNameSpan(str1, message, builder,false);
                    chatViewHolder.spanText.setText(builder);

                    String innerStr = message.getContent();
                    if(message.getEmotionType() == 1){ //说骰子 显示结果
                        innerStr = "骰子结果:  .";
                    }else if(message.getEmotionType() == 2){ //石头剪刀布
                        innerStr = "猜拳结果:  .";
                    }

                    SpannableStringBuilder insideBuilder = new SpannableStringBuilder(innerStr);

                    setEmotionSpan(innerStr,message,insideBuilder);
                    chatViewHolder.contentText.setText(insideBuilder);
                } else {
                    String tmp2 = message.getContent();
                    String nameStr = activity.getString(
                            R.string.mb_live_chat_lager_glory,
                            echoText(message.getNickname()), getAccountTag(message));
                    boolean isColorName = false;
                    // A directed message (dstuid above 0) gets an '@target ' prefix before smiley
                    // parsing.
                    if (message.getDstuid() > 0L) {
                        tmp2 = "@" + message.getDstusername() + " " + tmp2;
                        isColorName = true;
                    }
                    String str1 = replaceTagPlaceholders(replaceBadgeTag(message, nameStr), message);
                    SpannableStringBuilder builder = new SpannableStringBuilder(str1);
                    setNameSpan(str1, message,builder,isColorName);
                    chatViewHolder.spanText.setText(builder);
                    chatViewHolder.contentText.setText(textHelper.parse(tmp2));
                }
                echoText(message.getNickname());
                break;
            }
            // Id 34 carries several kinds of notice, tried in order: content containing 关注了 uses
            // the follow template, content containing 分享了 uses the share template, then the type
            // string is checked, and a generic system notice comes last. Each handled kind breaks
            // out of the switch.
            case 34: {
                chatViewHolder.contentText.setTextColor(this.activity.getResources().getColor(
                        R.color.mb_live_chat_system_default));
                if (message.getContent().contains("关注了")) {
                    if (message.getStealthCard() == 1) {
                        message.setNickname("神秘人");
                    }
                    echoText(message.getNickname());
                    String followText = replaceTagPlaceholders(activity.getString(R.string.mb_live_chat_item_follow,
                            getAccountTag(message), message.getNickname(), message.getAnchorNickname()), message);
                    SpannableStringBuilder builder = new SpannableStringBuilder(followText);
                    // setNameSpansAt returns one past the end of the last token it handled, which
                    // is where the nickname starts in this template. A [level] token at 0 ends at
                    // 7, so the name span starts at 8.
                    int nameStart = setNameSpansAt(followText, message, builder, 0);
                    builder.setSpan(new UserNameSpan(message.getNickname(), message,
                                    ContextCompat.getColor(activity, R.color.mb_live_chat_user_name_2)),
                            nameStart, message.getNickname().length() + nameStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (!TextUtils.isEmpty(message.getAnchorNickname())) {
                        int anchorStart = followText.indexOf(message.getAnchorNickname());
                        builder.setSpan(new UserNameSpan(message.getAnchorNickname(), message,
                                        ContextCompat.getColor(activity, R.color.mb_live_chat_user_name_2)),
                                anchorStart, message.getAnchorNickname().length() + anchorStart,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    chatViewHolder.contentText.setText(builder);

                    // Because && binds tighter than ||, this reads as (signed in and is the
                    // anchor) or (signed in and is the follower). Either case marks the room as
                    // followed, so the follow-too button stays hidden.
                    if (AppGlobals.currentUser != null && roomInfo.getArtistuid() == AppGlobals.currentUser.getUid()
                            || AppGlobals.currentUser != null && message.getUid() == AppGlobals.currentUser.getUid()) {
                        roomInfo.setIsfollow(true);
                    }

                    // The follow-too button is offered only while the room is not marked as
                    // followed.
                    if (!roomInfo.isfollow()) {
                        chatViewHolder.followTooText.setVisibility(View.VISIBLE);
                        chatViewHolder.followTooText.setOnClickListener(new FollowClickListener(this, chatViewHolder));
                    } else {
                        chatViewHolder.followTooText.setVisibility(View.GONE);
                    }
                    break;
                }
                if (message.getContent().contains("分享了")) {
                    if (message.getStealthCard() == 1) {
                        message.setNickname("神秘人");
                    }
                    String shareText = replaceTagPlaceholders(activity.getString(R.string.mb_live_chat_item_share,
                            getAccountTag(message), message.getNickname()), message);
                    SpannableStringBuilder builder = new SpannableStringBuilder(shareText);
                    int nameStart = setNameSpansAt(shareText, message, builder, 0);
                    builder.setSpan(new UserNameSpan(message.getNickname(), message,
                                    ContextCompat.getColor(activity, R.color.mb_live_chat_user_name_2)),
                            nameStart, message.getNickname().length() + nameStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    chatViewHolder.contentText.setText(builder);
                    break;
                }
                // An empty type is raw system text. The first getTime().length() characters take
                // the description colour, and the whole row can link to a room or a web page. A
                // game link is added over the same range when a game id other than "0" is present.
                if (TextUtils.isEmpty(message.getType())) {
                    String tmp11 = message.getContent();
                    SpannableStringBuilder builder = new SpannableStringBuilder(tmp11);
                    int length10_1 = message.getTime().length();
                    builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(
                            R.color.live_chat_description)), 0,
                            length10_1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    if (!TextUtils.isEmpty(message.getRid()) && !TextUtils.equals(message.getRid(), "0")) {
                        RoomLinkSpan temp = new RoomLinkSpan(
                                message.getRid(), message.getIsplay(), message.getRoomType());
                        builder.setSpan(temp,0,
                                tmp11.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }else if(!TextUtils.isEmpty(message.getActivityUrl())){//活页网页跳转
                        ActivityLinkSpan temp = new ActivityLinkSpan(message.getActivityUrl());
                        builder.setSpan(temp, 0, tmp11.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    if(!TextUtils.isEmpty(message.getGame_id()) && !TextUtils.equals(message.getGame_id(),"0")){
                        GameLinkSpan temp = new GameLinkSpan(message.getGame_id());
                        builder.setSpan(temp, 0, tmp11.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    chatViewHolder.contentText.setText(builder);
                    break;
                }
                String type = message.getType();
                // Type "1" uses the small red packet template. Types 2, 3 and 5 use the red packet
                // template with a room link over the whole row, whatever the rid is.
                if (TextUtils.equals("1", type)) {
                    chatViewHolder.contentText.setTextColor(this.activity.getResources().getColor(
                            R.color.mb_chat_live_notify));
                    String tmp12 = activity.getString(R.string.live_chat_small_red,
                            message.getNickname(),
                            message.getGiftName());

                    SpannableStringBuilder builder = new SpannableStringBuilder(tmp12);
                    chatViewHolder.contentText.setText(builder);
                    break;
                }
                if (TextUtils.equals("2", type) || TextUtils.equals("3", type)
                        ||TextUtils.equals("5", type)) {
                    chatViewHolder.contentText.setTextColor(this.activity.getResources().getColor(
                            R.color.mb_chat_live_notify));
                    String tmp17 = activity.getString(R.string.live_chat_red,
                            message.getNickname(),
                            message.getDstusername(),
                            message.getGiftName());
                    SpannableStringBuilder builder = new SpannableStringBuilder(tmp17);
                    int len = tmp17.length();
                    RoomLinkSpan temp = new RoomLinkSpan(
                            message.getRid(), message.getIsplay(), message.getRoomType());
                    builder.setSpan(temp,0,
                            len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    chatViewHolder.contentText.setText(builder);
                    break;
                }
                // Type "4" wraps the content in the timed system template and links the whole row
                // to its room.
                if (TextUtils.equals("4", type)) {
                    String tmp17 = activity.getString(R.string.live_chat_item_text_public,
                            message.getTime(),
                            "【系统消息】" , message.getContent());

                    SpannableStringBuilder builder = new SpannableStringBuilder(tmp17);
                    int length17 = 0;
                    builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(
                                    R.color.live_chat_description)), 0,
                            length17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new RoomLinkSpan(
                                    message.getRid(), message.getIsplay(), message.getRoomType()), 0,
                            tmp17.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    if (!TextUtils.isEmpty(message.getRid()) && !"0".equals(message.getRid())) {
                        RoomLinkSpan temp = new RoomLinkSpan(
                                message.getRid(), message.getIsplay(), message.getRoomType());
                        builder.setSpan(temp,0,
                                tmp17.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }else if(!TextUtils.isEmpty(message.getActivityUrl())){//活页网页跳转
                        ActivityLinkSpan temp = new ActivityLinkSpan(message.getActivityUrl());
                        builder.setSpan(temp, 0, tmp17.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    chatViewHolder.contentText.setText(builder);
                    break;
                }
                // Types "6", "7" and "-19" show the content directly with a room link. Types 6 and
                // -19 do so only when the content is non-empty; otherwise they fall through to the
                // generic notice below.
                if(TextUtils.equals("6",type) && !TextUtils.isEmpty(message.getContent())){
                    String tmp17 = message.getContent();
                    SpannableStringBuilder builder = new SpannableStringBuilder(tmp17);
                    int length17 = tmp17.length();
                    builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(
                            R.color.live_chat_description)), 0,
                            length17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    if (!"0".equals(message.getRid())) {
                        RoomLinkSpan temp = new RoomLinkSpan(
                                message.getRid(), message.getIsplay(), message.getRoomType());
                        builder.setSpan(temp,0,
                                tmp17.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    chatViewHolder.contentText.setText(builder);
                    break;
                }
                if(TextUtils.equals("7",type)){
                    chatViewHolder.contentText.setTextColor(this.activity.getResources().getColor(
                            R.color.mb_chat_live_notify));
                    SpannableStringBuilder builder2 = new SpannableStringBuilder(message.getContent());
                    int len = message.getContent().length();
                    RoomLinkSpan temp = new RoomLinkSpan(
                            message.getRid(), message.getIsplay(), message.getRoomType());
                    builder2.setSpan(temp,0,
                            len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    chatViewHolder.contentText.setText(builder2);
                    break;
                }
                if(TextUtils.equals("-19", type) && !TextUtils.isEmpty(message.getContent())){
                    chatViewHolder.contentText.setTextColor(this.activity.getResources().getColor(
                            R.color.mb_chat_live_notify));
                    String tmp17 = message.getContent();
                    SpannableStringBuilder builder = new SpannableStringBuilder(tmp17);
                    if (!"0".equals(message.getRid())) {
                        RoomLinkSpan temp = new RoomLinkSpan(
                                message.getRid(), message.getIsplay(), message.getRoomType());
                        builder.setSpan(temp,0,
                                tmp17.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    chatViewHolder.contentText.setText(builder);
                    break;
                }

                // Fallback for any other type: the content is shown as a system message and linked
                // to its room or web page, as in the notices above.
                String tmp15 = activity.getString(R.string.mb_live_chat_item_text_public,
                        "系统消息：", message.getContent());

                SpannableStringBuilder builder = new SpannableStringBuilder(tmp15);
                int length15 = message.getTime().length();
                builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(
                                R.color.live_chat_description)), 0,
                        length15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                //房间跳转链接
                if (!TextUtils.isEmpty(message.getRid()) && !"0".equals(message.getRid())) {
                    RoomLinkSpan temp = new RoomLinkSpan(
                            message.getRid(), message.getIsplay(), message.getRoomType());
                    builder.setSpan(temp,0,
                            tmp15.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }else if(!TextUtils.isEmpty(message.getActivityUrl())) { //跳转网页
                    ActivityLinkSpan temp = new ActivityLinkSpan(message.getActivityUrl());
                    builder.setSpan(temp, 0, tmp15.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                chatViewHolder.contentText.setText(builder);
                break;
            }
            // Football game reward. The 4 in start + 4 is the length of the 动感足球 label. giftStr
            // ends in a space that receives the gift icon: a count of 3 with a 2-character name
            // gives a 5-character giftStr, and if it is found at 12, 12 to 17 is coloured and the
            // icon goes on 16. With a lucky award, a second icon goes before the first '】'.
            case 90: {
                chatViewHolder.contentText.setTextColor(this.activity.getResources().getColor(
                        R.color.mb_live_chat_system_default));
                SpannableStringBuilder builder;
                if (message.getAwardCount() > 0) {
                    String giftStr = message.getGiftCount() + "个" + message.getGiftName() + " ";
                    String tmp = activity.getString(R.string.live_chat_game_award_lucky,
                            message.getNickname(),
                            "动感足球", giftStr, "周四足球日",
                            message.getAwardCount() + "个" + message.getAwardGiftName() + " ");

                    builder = new SpannableStringBuilder(tmp);
                    int start = tmp.indexOf("动感足球");
                    builder.setSpan(
                            new ForegroundColorSpan(activity.getResources().getColor(
                                    R.color.mb_live_chat_gift)), start, start + 4,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    int start1 = tmp.indexOf(giftStr);
                    int end1 = start1 + giftStr.length();
                    builder.setSpan(
                            new ForegroundColorSpan(activity.getResources().getColor(
                                    R.color.mb_live_chat_gift)), start1, end1,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    setGiftSpanAt(builder, message.getGid() + "", end1-1);
                    int start2 = tmp.lastIndexOf(giftStr);
                    int end2 = start2 + giftStr.length();
                    builder.setSpan(
                            new ForegroundColorSpan(activity.getResources().getColor(
                                    R.color.mb_live_chat_gift)), start2, end2,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    setGiftSpan(builder, message.getGid() + "", tmp.indexOf("】")-1);
                } else {
                    String giftStr = message.getGiftCount() + "个" + message.getGiftName() + " ";
                    String tmp = activity.getString(R.string.live_chat_game_award, message.getNickname(),
                            "动感足球", giftStr);
                    builder = new SpannableStringBuilder(tmp);
                    int start = tmp.indexOf("动感足球");
                    builder.setSpan(
                            new ForegroundColorSpan(activity.getResources().getColor(
                                    R.color.mb_live_chat_gift)), start, start + 4,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    int start1 = tmp.indexOf(giftStr);
                    int end1 = start1 + giftStr.length();
                    builder.setSpan(
                            new ForegroundColorSpan(activity.getResources().getColor(
                                    R.color.mb_live_chat_gift)), start1, end1,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    setGiftSpanAt(builder, message.getGid() + "", end1-1);
                }
                chatViewHolder.contentText.setText(builder);
                break;
            }
            // Voice co-host notices: type 0 is an application, type 1 with result 6 or 7 is a
            // connection or a failed one, and type 21 is a disconnection. getVoiceLianMaiInfo must
            // be non-null. Anything else hides the content view, and the visibility reset at the
            // top of the next bind undoes that.
            case 212: {
                int type = message.getVoiceLianMaiInfo().type;
                String voiceText;
                if (type == 0) {
                    voiceText = activity.getString(R.string.mb_voice_audience_send_apply,
                            message.getVoiceLianMaiInfo().srcNickname);
                } else if (type == 1) {
                    if (message.getVoiceLianMaiInfo().actRes == 6) {
                        voiceText = activity.getString(R.string.mb_voice_audience_connected,
                                message.getVoiceLianMaiInfo().srcNickname);
                    } else if (message.getVoiceLianMaiInfo().actRes == 7) {
                        voiceText = activity.getString(R.string.mb_voice_audience_connected_eror,
                                message.getVoiceLianMaiInfo().srcNickname);
                    } else {
                        voiceText = "";
                    }
                } else if (type == 21) {
                    voiceText = activity.getString(R.string.mb_voice_audience_disconnected,
                            message.getVoiceLianMaiInfo().srcNickname);
                } else {
                    voiceText = "";
                }
                if (!TextUtils.isEmpty(voiceText)) {
                    chatViewHolder.contentText.setTextColor(this.activity.getResources().getColor(
                            R.color.mb_live_chat_system_default));
                    chatViewHolder.contentText.setText(voiceText);
                } else {
                    chatViewHolder.contentText.setText("");
                    chatViewHolder.contentText.setVisibility(View.GONE);
                }
                break;
            }
            // Generic game reward that names the game from the message; the gift icon sits on the
            // trailing space of 'count个name '.
            case 335: {
                chatViewHolder.contentText.setTextColor(this.activity.getResources().getColor(
                        R.color.mb_live_chat_system_default));

                String str = message.getGiftCount() + "个" + message.getGiftName() + " ";
                String tmp = activity.getString(R.string.live_chat_game_award, message.getNickname(),
                        message.getGameName(), str);
                SpannableStringBuilder builder = new SpannableStringBuilder(tmp);
                int start = tmp.indexOf(message.getGameName());
                int end = start + message.getGameName().length();
                builder.setSpan(
                        new ForegroundColorSpan(activity.getResources().getColor(
                                R.color.mb_live_chat_gift)), start, end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                int start1 = tmp.indexOf(str);
                int end1 = start1 + str.length();
                builder.setSpan(
                        new ForegroundColorSpan(activity.getResources().getColor(
                                R.color.mb_live_chat_gift)), start1, end1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                setGiftSpanAt(builder, message.getGid() + "", end1-1);
                chatViewHolder.contentText.setText(builder);
                break;
            }
            case 14: {// 14 设置管理员
                chatViewHolder.contentText.setTextColor(this.activity.getResources().getColor(
                        R.color.mb_live_chat_system_default));
                String content1 = activity.getString(R.string.mb_live_chat_item_set_manager,
                        message.getDstusername());
                SpannableStringBuilder builder = new SpannableStringBuilder(content1);
                chatViewHolder.contentText.setText(builder);
                break;
            }
            case 15: {// 15 解除管理员
                chatViewHolder.contentText.setTextColor(this.activity.getResources().getColor(
                        R.color.mb_live_chat_system_default));
                String content2 = activity.getString(R.string.mb_live_chat_item_cancel_manager,
                        message.getDstusername());
                SpannableStringBuilder builder = new SpannableStringBuilder(content2);
                chatViewHolder.contentText.setText(builder);
                break;
            }
            case 16: {//16禁言
                chatViewHolder.contentText.setTextColor(this.activity.getResources().getColor(
                        R.color.mb_live_chat_system_default));
                String content3;
                UserBase userBase1 = AppGlobals.currentUser;
                // The affected user sees 你 instead of their own name.
                if(userBase1 != null && userBase1.getUid() == message.getDstuid()){
                    content3 = activity.getString(R.string.mb_live_chat_item_banspeak, "你");
                }else{
                    content3 = activity.getString(R.string.mb_live_chat_item_banspeak,
                        message.getDstusername());
                }

                SpannableStringBuilder builder = new SpannableStringBuilder(content3);
                chatViewHolder.contentText.setText(builder);
                break;
            }
            case 17: {//17解禁
                chatViewHolder.contentText.setTextColor(this.activity.getResources().getColor(
                        R.color.mb_live_chat_system_default));
                String content4;
                UserBase userBase2 = AppGlobals.currentUser;
                if(userBase2 != null && userBase2.getUid() == message.getDstuid()){
                    content4 = activity.getString(R.string.mb_live_chat_item_recoverspeak, "你");
                }else{
                    content4 = activity.getString(R.string.mb_live_chat_item_recoverspeak,
                            message.getDstusername());
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(content4);
                chatViewHolder.contentText.setText(builder);
                break;
            }
            case 18: {//18踢出房间
                chatViewHolder.contentText.setTextColor(this.activity.getResources().getColor(
                        R.color.mb_live_chat_system_default));
                String content5 = activity.getString(R.string.mb_live_chat_item_kick,
                        message.getDstusername());
                SpannableStringBuilder builder = new SpannableStringBuilder(content5);
                chatViewHolder.contentText.setText(builder);
                break;
            }
            // Unknown ids bind as an empty row rather than keeping the previous row's text.
            default:
                chatViewHolder.contentText.setText("");
                break;
        }
        // Runs after any chat branch on the final content text; pass-check rows returned earlier
        // and skip it.
        LockViewDialog.getInstance().process(chatViewHolder.contentText);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_PASS_CHECK) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.mb_item_liveroom_passcheck,parent,false);
            return new ReceiveViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.mb_item_liveroom_chat,parent,false);
            return new ChatViewHolder(itemView);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Recycled chat rows pass their container to LockViewDialog.process; pass-check holders
        // are left alone.
        if (holder instanceof ChatViewHolder) {
            ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
            LockViewDialog.getInstance().process(chatViewHolder.chatContainer);
        }
    }

    /**
     * Only asks GiftResourceCache to load the resource for the id. setEnterRoomSpans calls it with
     * a car id when the car image file is not on disk.
     */
    private void playGiftEffect(String giftId) {
        GiftResourceCache.Companion
                .getInstance().load(giftId);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift whenever trimMessages drops rows or
        // addMessagesFromJson inserts above existing ones.
        return position;
    }



    /**
     * Link to an in-room game. Taps inside the double-click window are ignored; otherwise every
     * entry in the room's version list whose game id matches is opened through GameCenterHelper.
     * It is drawn underlined in the system-notice colour.
     */
    class GameLinkSpan extends ClickableSpan {
        private String gameId;

        public GameLinkSpan(String gameId){
            this.gameId = gameId;
        }

        @Override
        public void onClick(View view) {
            if (RoomNavigator.isFastDoubleClick()) {
                return;
            }

            List<Version> versionList = GameCenterHelper.getRoomVersionListData();
            for (Version version : versionList) {
                if (TextUtils.equals(version.getGameId(), gameId)) {
                    GameCenterHelper.onClick(activity, version, roomInfo, GameCenterHelper.GAME_TYPE_LIVE, true);
                }
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(activity.getResources().getColor(
                    R.color.mb_live_chat_system_default));
            ds.setUnderlineText(true);
        }
    }

    /**
     * Link to a web page. A URL containing the fixed redirect address first closes the live room
     * when the host is MBLiveRoomActivity, then goes to Navigator.open. Any other URL opens
     * AdvertiseActivity with the URL in the "url" extra.
     */
    class ActivityLinkSpan extends ClickableSpan{

        private String url;

        public ActivityLinkSpan(String url){
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            LogUtil.debug("ActivityLink onClick " + url );
            if(url.contains("https://g.liveroom.example/redirect.html")){
                if(activity instanceof MBLiveRoomActivity){
                    ((MBLiveRoomActivity) activity).finish();
                }
                Navigator.open(activity, url);
            }else{
                Intent intent = new Intent(activity, AdvertiseActivity.class);
                intent.putExtra("url", url);
                activity.startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(activity.getResources().getColor(
                    R.color.mb_live_chat_system_default));
            ds.setUnderlineText(true);
        }
    }

    /**
     * Link to another room. Taps do nothing while signed out, or when the rid is the current
     * room's.
     */
    class RoomLinkSpan extends ClickableSpan {
        private String rid;
        private String isPlay;
        private int roomType;

        public RoomLinkSpan(String rid, String isPlay, int roomType){
            this.rid = rid;
            this.isPlay = isPlay;
            this.roomType = roomType;
        }

        @Override
        public void onClick(View view) {
            if (AppGlobals.currentUser == null) return;
            if (roomInfo != null) {
                if (TextUtils.equals(rid,""+roomInfo.getRid())) {
                    return;
                }
            }

            // Room 99001 is always entered as room type 2. The field itself is changed, so the
            // span keeps that type for later taps.
            if("99001".equals("" + rid)){ //跳转特定直播间
                roomType = 2;
            }

            RoomNavigator.enterRoom(activity, entryType, roomType, rid, 1, "");
        }

        /**
         * Keeps the link colour that ClickableSpan applies but removes its underline.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Caps the list: once it holds more than 180 rows, rows 0 to 159 are dropped and the rest are
     * kept, so 181 rows become 21. It runs before each addMessage append, so that path never grows
     * the list beyond 181. The whole list is re-notified because the removed range starts at 0 and
     * every position shifts.
     */
    public void trimMessages() {
        LogUtil.debug("消息过多，消息数量="+messages.size());
        if(messages.size() > 180){
            LogUtil.debug("消息过多，删除一部分");
            trimBuffer.clear();
            for(int i = 160; i < messages.size(); i++){
                trimBuffer.add(messages.get(i));
            }
            messages.clear();
            messages.addAll(trimBuffer);
            notifyDataSetChanged();
        }
    }

    /**
     * Entrance and greeting rows collapse. If both the new message and the last row are 1001 or
     * 1100, and the last row's wealth level is 5 or below, the last row is replaced in place
     * instead of a new one being appended. A wealthier entrance stays visible, and the next one is
     * appended after it. The replace path skips trimMessages; the size stays the same.
     */
    public void addOrReplaceMessage(ChatMessage message) {
        if(isWelcomeOrTip(message)){
            if(messages.size() > 0){
                if(isWelcomeOrTip(messages.get(messages.size() - 1))){
                    if(isLowWealth(messages.get(messages.size() - 1))){
                        messages.remove(messages.size() - 1);
                        messages.add(applyWelcome(message));
                        notifyItemChanged(messages.size()-1);
                        return;
                    }
                }
            }
        }
        addMessage(message);
    }

    private boolean isLowWealth(ChatMessage chatMessage){
        return chatMessage.getWealthlevel() <= 5;
    }

    /**
     * Also seeds loveUid from the room's top true-love entry; roomInfo must not be null.
     */
    public void setRoomInfo(RoomInfo roomInfo){
        this.roomInfo = roomInfo;
        loveUid = roomInfo.getTruelove_numberone();
    }

    /**
     * Trimming first means getItemCount() - 1 is the new row's position in the trimmed list when
     * the insert is notified.
     */
    public void addMessage(ChatMessage message) {
        trimMessages();
        messages.add(applyWelcome(message));
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * pos must be a valid index; List.remove throws otherwise.
     */
    public void removeMessage(int pos){
        messages.remove(pos);
        notifyItemRemoved(pos);
    }

    /**
     * Only the car, badge and gift caches are cleared; the others keep their spans.
     */
    public void clearCaches(){
        this.carIconCache.evictAll();
        this.badgeCache.evictAll();
        this.giftIconCache.evictAll();
    }

    /**
     * Parses each JSON object into a ChatMessage and inserts it at pos. Every insert uses the same
     * index, so the array ends up reversed: [A, B, C] inserted at 0 becomes C, B, A. When the list
     * is empty, the first row goes to 0 whatever pos is. These rows skip applyWelcome and
     * trimming. pos must not exceed the list size, because only JSONException is caught. A JSON
     * error stops the loop but keeps the rows already inserted, and the full refresh still runs.
     */
    public void addMessagesFromJson(JSONArray jsonArray, int pos) {
        if(jsonArray == null || jsonArray.length() <= 0 || pos < 0){ return; }
        try {
            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ChatMessage message = new ChatMessage();
                message.parseChatJson(jsonObject);
                if(messages.isEmpty()){
                    messages.add(0, message);
                } else {
                    messages.add(pos, message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        notifyDataSetChanged();

    }

    /**
     * Guard styling applies only to visible users with a positive guard id.
     */
    public boolean hasGuard(ChatMessage message) {
        return !isStealth(message) && (message.getGuardId() > 0);
    }

    /**
     * Guard ids 90001 and 90002 form the normal tier and 90003 and 90004 the higher tier. These
     * four are also the only ids for which replaceTagPlaceholders keeps the guard token.
     */
    public boolean isNormalGuard(int gid) {
        return gid == 90001 || gid == 90002;
    }

    public boolean isHigherGuard(int gid) {
        return gid == 90003 || gid == 90004;
    }

    /**
     * Colour for a public chat line. Guards are split by tier and by guard level 1–3, 4–6 or 7–9,
     * with a tier colour for any other level; guard 90003 at level 5 gets the higher 4–6 colour. A
     * positive guard id outside the four known ones returns white without reaching the VIP check.
     * Non-guards in a VIP seat get the VIP colour.
     */
    private int getNameColor(ChatMessage message) {
        if (hasGuard(message)) {
            if (isNormalGuard(message.getGuardId())) {
                if (message.getGuardLevel() >= 1 && message.getGuardLevel() <= 3) {
                    return ContextCompat.getColor(activity, R.color.mb_liveroom_chat_guard_normal_1_3);
                } else if (message.getGuardLevel() >= 4 && message.getGuardLevel() <= 6) {
                    return ContextCompat.getColor(activity, R.color.mb_liveroom_chat_guard_normal_4_6);
                } else if (message.getGuardLevel() >= 7 && message.getGuardLevel() <= 9) {
                    return ContextCompat.getColor(activity, R.color.mb_liveroom_chat_guard_normal_7_9);
                } else {
                    return ContextCompat.getColor(activity, R.color.mb_liveroom_chat_guard_normal);
                }
            } else if (isHigherGuard(message.getGuardId())) {
                if (message.getGuardLevel() >= 1 && message.getGuardLevel() <= 3) {
                    return ContextCompat.getColor(activity, R.color.mb_liveroom_chat_guard_higher_1_3);
                } else if (message.getGuardLevel() >= 4 && message.getGuardLevel() <= 6) {
                    return ContextCompat.getColor(activity, R.color.mb_liveroom_chat_guard_higher_4_6);
                } else if (message.getGuardLevel() >= 7 && message.getGuardLevel() <= 9) {
                    return ContextCompat.getColor(activity, R.color.mb_liveroom_chat_guard_higher_7_9);
                } else {
                    return ContextCompat.getColor(activity, R.color.mb_liveroom_chat_guard_higher);
                }
            }
        } else if ((message.getIsVipSeat() == 1)) {
            return ContextCompat.getColor(activity, R.color.mb_liveroom_chat_vip_higher);
        }

        return ContextCompat.getColor(activity, R.color.white);
    }

    /**
     * Overrides the top-fan uid; the value must be empty or numeric.
     */
    public void setLoveUid(String loveUid){
        this.loveUid = loveUid;
    }

    /**
     * Places the love badge over start..end. Ordinary fans get a badge with their title and love
     * level drawn on it, while the leader gets the plain drawable. Spans are cached under
     * 'drawableId_level', and loveTitleCache records the title last drawn for that drawable id, so
     * a hit is reused only when the titles match. With '123_5' cached for title A, a user with the
     * same badge and level but title B gets a fresh bitmap that replaces both entries.
     */
    public void setLoveBadge(SpannableStringBuilder spannableBuilder,
                             ChatMessage item, int start, int end, boolean isLoveLeader) {

        try {

            LogUtil.debugTag("reallove","isLoveLeader="+isLoveLeader);
            int drawableId = RoomNavigator.getLoveBadgeRes(item.getLoveLevel(),item.getSrcLoveBadge(), isLoveLeader,item.getLoveTagStyle());
            LogUtil.debugTag("reallove", "drawableId=" + drawableId);
            String tempId = drawableId+"_"+item.getLoveLevel();
            if (loveBadgeCache.get(tempId) == null) {
                Bitmap bitmap ;
                if (!isLoveLeader)
                    bitmap = drawBadgeBitmap(activity, drawableId, item.getSrcLoveTitle(),item.getLoveLevel());
                else
                    bitmap = BitmapFactory.decodeResource(activity.getResources(),
                            drawableId);
                // drawBadgeBitmap returns null on failure; nothing is then set or cached, and the
                // token text shows.
                if (bitmap != null) {
                    LevelImageSpan imageSpan = new LevelImageSpan(activity, bitmap);
                    spannableBuilder.setSpan(imageSpan,start, end,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    loveBadgeCache.put(tempId, imageSpan);
                    loveTitleCache.put(drawableId,item.getSrcLoveTitle());//key,title
                }
            } else {
                //如何区分title是否一样
                String tempTitle = loveTitleCache.get(drawableId);
                if(tempTitle.equals(item.getSrcLoveTitle())){
                    spannableBuilder.setSpan(loveBadgeCache.get(tempId), start, end,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }else {
                    Bitmap bitmap;
                    if (!isLoveLeader)
                        bitmap = drawBadgeBitmap(activity, drawableId, item.getSrcLoveTitle(),item.getLoveLevel());
                    else
                        bitmap = BitmapFactory.decodeResource(activity.getResources(),
                                drawableId);
                    if (bitmap != null) {
                        LevelImageSpan imageSpan = new LevelImageSpan(activity, bitmap);
                        spannableBuilder.setSpan(imageSpan, start, end,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        loveBadgeCache.put(tempId, imageSpan);
                        loveTitleCache.put(drawableId, item.getSrcLoveTitle());//key,title
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the base drawable into a mutable bitmap and paints the title and the level number on
     * it. Positions use a grid of height/23 and width/82 units. The title starts 33 width units
     * in, pushed right by 9 height units for English, numeric or two-character titles and by 13
     * for one-character titles; longer titles start at 33. Returns null if anything throws, for
     * example on a null title.
     */
    public Bitmap drawBadgeBitmap(Context context, int baseId, String text, int level){
        try {
            Resources resources = context.getResources();
            float scale = resources.getDisplayMetrics().density;
            Bitmap bitmap = BitmapFactory.decodeResource(resources, baseId);
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // resource bitmaps are imutable,
            // so we need to convert it to mutable one
            bitmap = bitmap.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bitmap);
            // new antialised Paint
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            // text size in pixels
            textPaint.setTextSize((int) (8 * scale));
            Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            double unitH = bitmap.getHeight()/23.0;
            double unitW = bitmap.getWidth()/82.0;

            // For a 164×46 bitmap, unitW and unitH are both 2 and baseY is 23 - 4 = 19. A
            // one-character title is then drawn at x = 66 + 26 + 1 = 93, with its baseline at 20
            // plus half the text height.
            double baseY = bitmap.getHeight()/2 - 2*unitH;
            if(RoomNavigator.isEnglishTitle(text)){
                canvas.drawText(text, (float)(unitW*33 + 9*unitH) + 1,(float)(bounds.height()/2 + baseY + 1) , textPaint);
            } else if(RoomNavigator.isNumberTitle(text)){
                canvas.drawText(text, (float)(unitW*33 + 9*unitH) + 1,(float)(bounds.height()/2 + baseY + 1) , textPaint);
            } else if(text.length() == 1){
                canvas.drawText(text, (float)(unitW*33 + 13*unitH) + 1,(float)(bounds.height()/2 + baseY + 1) , textPaint);
            } else if(text.length() == 2){
                canvas.drawText(text, (float)(unitW*33 + 9*unitH) + 1,(float)(bounds.height()/2 + baseY + 1) , textPaint);
            } else {
                canvas.drawText(text, (float)(unitW*33) + 1,(float)(bounds.height()/2 + baseY + 1) , textPaint);
            }
            // The second pass reuses the paint at 6 × density pixels, in bold sans-serif with a
            // faint shadow, and draws the level number 12 dp from the left.
            textPaint.setTextSize((int) (scale * 6.0F));
            textPaint.setShadowLayer(1, 1, 1, Color.parseColor("#33000000"));
            textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF,Typeface.BOLD));
            canvas.drawText(String.valueOf(level),DensityUtil.dip2px(context,12.0F),(float)(baseY + bounds.height())  , textPaint);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Styles an entrance line. setNameSpansAt with type 1 places the icons but leaves the account
     * tag to the end of this method. Its return value plus the prefix length plus one separator
     * gives the nickname start: if the last handled token ends at 7 the return is 8, and a
     * 3-character prefix puts the name at 12.
     */
    public void setEnterRoomSpans(String value, ChatMessage message, SpannableStringBuilder spannableBuilder, String level, String carTips, String fromName,String newTips){
        int start2 = setNameSpansAt(value, message, spannableBuilder, 1) + level.length() + 1;
        if(message.getNickname() != null){
            int end2 = start2 + message.getNickname().length();
            try {
                spannableBuilder.setSpan(
                        new UserNameSpan(message.getNickname(),message,ContextCompat.getColor(activity,R.color.mb_live_chat_user_name_2)),
                        start2, end2,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // A car id from 2000000 up is shown as the car image over the car name when a cached file
        // named after the id exists. Otherwise the name is coloured and the resource load is
        // requested.
        if (!TextUtils.isEmpty(carTips) && message.getCarId() >= 2000000) {
            File file = RoomNavigator.getImageCacheDir(activity);
            File cacheFile = new File(file, "/car" + message.getCarId());
            try {
                int start4 = value.indexOf(message.getCarName());//name start
                if (cacheFile.exists()) {
                    // Car spans are cached by car id; the bitmap is decoded from disk only on a
                    // miss.
                    if (carIconCache.get(message.getCarId()) == null) {
                        Bitmap bitmap = ImageLoader.decodeFile(cacheFile);
                        LevelImageSpan imageSpan = new LevelImageSpan(activity, bitmap, 1);
                        spannableBuilder.setSpan(imageSpan, start4, start4 + message.getCarName().length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        carIconCache.put(message.getCarId(), imageSpan);
                    } else {
                        spannableBuilder.setSpan(carIconCache.get(message.getCarId()),
                                start4, start4 + message.getCarName().length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    if(start4 >= 0) {
                        spannableBuilder.setSpan(
                                new ForegroundColorSpan(activity.getResources().getColor(R.color.live_chat_nickname_red)),
                                start4, start4 + message.getCarName().length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                   playGiftEffect(message.getCarId()+"");
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }else if (!TextUtils.isEmpty(carTips)) {
            // Without a car, carTips holds the source text, which is coloured where it first
            // appears.
            try {
                int start4 = value.indexOf(message.getEnterfrom());//name start
                if(start4 >= 0) {
                    spannableBuilder.setSpan(
                            new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_user_name_2)),
                            start4, start4 + message.getEnterfrom().length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        // The newcomer token gets a new icon span each time; it is not cached.
        if (!TextUtils.isEmpty(newTips)) {
            int start5 = value.indexOf(newTips);
            spannableBuilder.setSpan(new LevelImageSpan(activity, R.drawable.icon_public_chat_newer),
                    start5, start5 + newTips.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The account badge is placed here rather than in setNameSpansAt, because type 1 skips it
        // there.
        String endStr = getAccountTag(message);
        if(!TextUtils.isEmpty(endStr) && value.contains(endStr)){
            int start = value.indexOf(endStr);// 当前数字账号首地址
            int end = start + endStr.length();

            NumberBadgeSpan numberBadgeSpan = numberBadgeCache.get(endStr);

            if (numberBadgeSpan == null) {
                numberBadgeSpan = new NumberBadgeSpan(activity,
                        R.color.mb_liveroom_lianghao_color,
                        R.color.mb_liveroom_lianghao_bg_color, endStr);
                numberBadgeCache.put(endStr, numberBadgeSpan);
            }
            spannableBuilder.setSpan(numberBadgeSpan,
                    start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

    }

    /**
     * Places icons for the tokens present in value, in the order operator, love, VIP, anchor,
     * rank, level. It returns one past the end of the last token it handled, and callers use that
     * as the nickname start, which assumes the tokens come before the name. Anonymous users get
     * only the mystery level icon, from 0 to the end of [level]. Type 0 also places the account
     * tag badge here.
     */
    public int setNameSpansAt(String value, ChatMessage message, SpannableStringBuilder spannableBuilder, int type){
        int start2;
        String endStr;
        if(isStealth(message)){

            start2 = value.indexOf(levelTag) + levelTag.length();// 用户名+等级的图标的字长
            setUserLevelIcon(spannableBuilder, -1, message.getSrclevel(), 0, start2, ""+message.getUid());

        }else {

            if(type == 0 && !TextUtils.isEmpty(endStr = getAccountTag(message)) && value.contains(endStr)) {
                int start = value.indexOf(endStr);// 当前数字账号首地址
                start2 = start + endStr.length();

                NumberBadgeSpan numberBadgeSpan = numberBadgeCache.get(endStr);

                if (numberBadgeSpan == null) {
                    numberBadgeSpan = new NumberBadgeSpan(activity,
                            R.color.mb_liveroom_lianghao_color,
                            R.color.mb_liveroom_lianghao_bg_color, endStr);
                    numberBadgeCache.put(endStr, numberBadgeSpan);
                }
                spannableBuilder.setSpan(numberBadgeSpan,
                        start, start2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                start2 = 0;
            }

            if (value.contains(operatorTag)) {//添加运营标志徽章
                int start = value.indexOf(operatorTag);// 当前运营标志开始首地址
                start2 = start + operatorTag.length();// 当前运营标志开始首地址 + 当前运营标志字长
                if (operatorIconCache.get(R.drawable.chat_operator_icon) == null) {
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                            R.drawable.chat_operator_icon);
                    LevelImageSpan imageSpan = new LevelImageSpan(activity, bitmap);
                    spannableBuilder.setSpan(imageSpan,start, start2,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    operatorIconCache.put(R.drawable.chat_operator_icon, imageSpan);
                } else {
                    spannableBuilder.setSpan(operatorIconCache.get(R.drawable.chat_operator_icon), start, start2,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }

            if (value.contains(loveTag)) {//添加真爱徽章
                int start = value.indexOf(loveTag);// 当前真爱标志开始首地址
                start2 = start + loveTag.length();// 当前真爱标志结束首地址
                LogUtil.debug("json  ->" + loveUid + "------" + message.getUid());
                int isLoveLeader;
                // Leader state is worked out once and cached on the message as 1 or 0; -1 means
                // not yet decided. A user is the leader when first-ranked with a loveRep other
                // than 2, or when the room is known and loveUid names them.
                if (message.getLoveLeaderState() == -1) {
                    isLoveLeader = (message.getLoveFansPointsRank() == 1 && message.getLoveRep() != 2) || (roomInfo != null && (!TextUtils.isEmpty(loveUid) && Long.parseLong(loveUid) == message.getUid())) ? 1 : 0;
                    message.setLoveLeaderState(isLoveLeader);
                } else if (message.getLoveLeaderState() == 1) {
                    isLoveLeader = 1;
                } else {
                    isLoveLeader = 0;
                }

                setLoveBadge(spannableBuilder, message,
                        start, start2,isLoveLeader == 1);
            }

            if(value.contains(vipTag)){
                int start6 = value.indexOf(vipTag);// vip等级的icon判断
                start2 = start6 + vipTag.length();
                setVipIcon(spannableBuilder,message.getVipId(),start6,start2);
            }

            if(value.contains(anchorTag)){
                int start7 = value.indexOf(anchorTag);// 主播等级的icon判断
                start2 = start7 + anchorTag.length();

                if (anchorIconCache.get(R.drawable.ns_live_chat_anchor_tag) == null) {
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                            R.drawable.ns_live_chat_anchor_tag);
                    LevelImageSpan imageSpan = new LevelImageSpan(activity, bitmap);
                    spannableBuilder.setSpan(imageSpan,start7, start2,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    anchorIconCache.put(R.drawable.ns_live_chat_anchor_tag, imageSpan);
                } else {
                    spannableBuilder.setSpan(anchorIconCache.get(R.drawable.ns_live_chat_anchor_tag), start7, start2,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }

            if(value.contains(rankTag)){
                int start3 = value.indexOf(rankTag);// 等级的icon判断
                start2 = start3 + rankTag.length();

                setLevelBadge(spannableBuilder, message.getDan(), message.getGrade(), message.getStar(),start3, start2);
            }

            if(value.contains(levelTag)){
                int start4 = value.indexOf(levelTag);// 用户等级的icon判断
                start2 = start4 + levelTag.length();
                // Anchors (identity "2") show a credit icon, and their credit level is computed
                // when it is 0 or less. Others show a wealth icon, with the level computed from
                // srcwealth when it is -1.
                if(TextUtils.equals(message.getSrcidentity(), "2")){
                    if(message.getCreditlevel() <= 0){
                        message.setCreditlevel(RoomNavigator.getCreditLevel(message.getCredit()));
                    }
                    setUserLevelIcon(spannableBuilder, 0, message.getCreditlevel(), start4, start2, ""+message.getUid());
                } else {
                    if(message.getSrclevel() == -1){
                        // With both level and wealth at -1 there is no level to show, and 1 is
                        // returned. Text that went through removeHiddenTags has no [level] in that
                        // case, so this only matters for other text.
                        if(message.getSrcwealth().doubleValue() == -1.0) {
                            return 1;
                        }
                        message.setSrclevel(RoomNavigator.getWealthLevel(Long.valueOf((long) message.getSrcwealth().doubleValue())));
                    }
                    setUserLevelIcon(spannableBuilder, 1, message.getSrclevel(), start4, start2, ""+message.getUid());
                }
            }
        }
        return start2 + 1;
    }

    /**
     * Drops tokens the message does not qualify for, each together with its following space. The
     * operator token stays only when the sender's identity is "3" and the sender is visible. The
     * VIP token stays only for VIP ids 800001–800004. [level] is dropped without its space, and
     * only when both level and wealth are -1, so getSrcwealth must not return null.
     */
    public String removeHiddenTags(String input, ChatMessage message) {
        String result = input;
        if (TextUtils.isEmpty(message.getSrcidentity()) || !message.getSrcidentity().equals("3") || isStealth(message)) {
            result = input.replace(operatorTag + " ", "");
        }
        if (message.getVipId() != 800001 && message.getVipId() != 800002 && message.getVipId() != 800003 && message.getVipId() != 800004) {
            result = result.replace(vipTag + " ", "");
        }
        if (message.getSrclevel() == -1 && message.getSrcwealth().doubleValue() == -1.0) {
            result = result.replace(levelTag, "");
        }
        return result;
    }

    /**
     * resId 0 means the VIP id has no icon, and nothing is set. badgeCache also holds guard and
     * rank badges; its keys are drawable ids, so the three kinds share it without clashing.
     */
    public void setVipIcon(SpannableStringBuilder spannableBuilder, long vipId, int start6, int endIndex6){
        try {
            int resId = RoomNavigator.getVipIconRes(vipId);
            if (resId == 0) return;

            if (badgeCache.get(resId) == null) {
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),resId);
                LevelImageSpan imageSpan = new LevelImageSpan(activity, bitmap);
                spannableBuilder.setSpan(imageSpan,start6, endIndex6,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                badgeCache.put(resId, imageSpan);
            } else {
                spannableBuilder.setSpan(badgeCache.get(resId), start6, endIndex6,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
    /**
     * Guard badge chosen by guard id and level, cached in badgeCache in the same way as the VIP
     * icon.
     */
    public void setFansBadge(SpannableStringBuilder spannableBuilder, long guardType, int guardLevel, int start, int end){
        try {

            int resId = RoomNavigator.getGuardIconRes(guardType,guardLevel);

            if (badgeCache.get(resId) == null) {
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),resId);
                LevelImageSpan imageSpan = new LevelImageSpan(activity, bitmap);
                spannableBuilder.setSpan(imageSpan,start, end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                badgeCache.put(resId, imageSpan);
            } else {
                spannableBuilder.setSpan(badgeCache.get(resId), start, end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rank badge from dan, grade and star. replaceTagPlaceholders removes [rank] when this lookup
     * gives -1, so bound text keeps the token only when an icon exists.
     */
    public void setLevelBadge(SpannableStringBuilder spannableBuilder, int stage, int level, int star, int start, int end){
        try {
            int baseId = RoomNavigator.getRankIconRes(stage,level,star);
            if (badgeCache.get(baseId) == null) {
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),baseId);
                LevelImageSpan imageSpan = new LevelImageSpan(activity, bitmap);
                spannableBuilder.setSpan(imageSpan,start, end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                badgeCache.put(baseId, imageSpan);
            } else {
                spannableBuilder.setSpan(badgeCache.get(baseId), start, end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Level icon over start5..end5: type -1 is the mystery icon, 0 a credit icon, and 1 a wealth
     * icon looked up by name. The cache key joins uid, grade and drawable id as text, so uid 100,
     * grade 35 and id 7 give '100357'. The uid is part of the key because grades above 31 can have
     * a per-user image. For those, the image URL comes from the user's custom level and is looked
     * up in a memory cache, then on disk, then loaded and downloaded in the background.
     */
    public void setUserLevelIcon(SpannableStringBuilder spannableBuilder, int type, int grade, int start5,
                                 int end5, String uid) {
        try {
            int userLevelId = 0;
            if(type == -1){
                userLevelId = R.drawable.mystery_level_icon;
            }else if (type == 0) {
                userLevelId = RoomNavigator.getCreditLevelIconRes(grade);
            } else if (type == 1) {
                userLevelId = getLevelDrawableId(activity,grade);
            }

            String tempId = uid + grade + userLevelId;
            String url = "";
            UserCustomLevel customLevel = null;
            String suffix = "";
            // suffix runs from the URL's last '/' up to its last '.', so '…/lv/gold.png' gives
            // '/gold'. A URL without a '.' after its last '/' makes substring throw; the
            // IndexOutOfBoundsException catch absorbs it, and no icon is set.
            if (grade > 31 && type == 1) {
                customLevel = RoomNavigator.getUserCustomLevel(uid);
                if(customLevel != null) {
                    url = customLevel.getLevelUrl();
                    suffix = url.substring(url.lastIndexOf("/"), url.lastIndexOf("."));
                    File sdcard = RoomNavigator.getImageCacheDir(activity);
                    // When the file is missing, any cached span is dropped so this bind rebuilds
                    // it. If the URL does not contain the grade number, the custom data is
                    // requested again, at most once per 10000 ms.
                    if (!new File(sdcard, "/high_grade_" + suffix).exists()) {
                        userLevelCache.remove(tempId);
                        if (!url.contains(String.valueOf(grade)) && System.currentTimeMillis() - lastLevelRequestTime > 10000L) {
                            lastLevelRequestTime = System.currentTimeMillis();
                            AdDataRepository.Companion.getInstance().request(null);
                        }
                    }
                }
            }

            // On a miss the default drawable is decoded first and used as the fallback passed to
            // the application class's loadLevelBitmap.
            if (userLevelCache.get(tempId) == null) {
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), userLevelId);
                if(customLevel != null) {
                    if (BitmapMemoryCache.getInstance().contains(url)) {//判断该页是否命中
                        bitmap = BitmapMemoryCache.getInstance().get(url);
                    }else{//未被命中
                        File sdcard = RoomNavigator.getImageCacheDir(activity);
                        File cachefile = new File(sdcard, "/high_grade_" + suffix);
                        if (cachefile.exists()) {
                            bitmap = ImageLoader.decodeFile(cachefile);
                            if (bitmap == null) {
                                bitmap = NineShowApplication.loadLevelBitmap(activity, url, bitmap);
                            }
                        } else {
                            bitmap = NineShowApplication.loadLevelBitmap(activity, url, bitmap);
                            downloadInBackground(url, "high_grade_" + suffix);
                        }
                        // The resolved bitmap is stored in the memory cache under the URL, so
                        // later misses for that URL skip the disk and the network.
                        BitmapMemoryCache.getInstance().put(url,bitmap);
                    }
                }
                LevelImageSpan imageSpan = new LevelImageSpan(activity, NineShowApplication.scaleLevelBitmap(activity, bitmap));
                spannableBuilder.setSpan(imageSpan, start5, end5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                userLevelCache.put(tempId, imageSpan);
            } else {
                spannableBuilder.setSpan(userLevelCache.get(tempId), start5, end5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a new thread for each call, running LevelImageDownloadTask with the URL and file
     * name.
     */
    private void downloadInBackground(final String imgUrl, final String fileName) {
        if (activity == null) {
            return;
        }
        new Thread(new LevelImageDownloadTask(this, imgUrl, fileName)).start();
    }

    /**
     * Both gift helpers put the gift's span on the single character at the given index. Failures
     * are printed, and the builder is returned without that span.
     */
    private SpannableStringBuilder setGiftSpan(SpannableStringBuilder spannableBuilder, String mGiftId, int start9) {
        try {

            spannableBuilder.setSpan(GiftManager.Companion.getInstance().getGiftSpan(activity,
                    mGiftId), start9, start9 + 1,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }catch (Exception e){
            e.printStackTrace();
        }
        return spannableBuilder;
    }

    private SpannableStringBuilder setGiftSpanAt(SpannableStringBuilder spannableBuilder, String mGiftId, int end9) {
        try {
            spannableBuilder.setSpan(GiftManager.Companion.getInstance().getGiftSpan(activity, mGiftId), end9, end9 + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }catch (Exception e){
            e.printStackTrace();
        }
        return spannableBuilder;
    }

    /**
     * For each reward, colours the first 'N个name' occurrence in str and sets its gift icon on the
     * character right after the first occurrence of the name; in the joined reward text that
     * character is the first of two spaces. Any exception, including one from a null list, stops
     * the loop and keeps the spans already set.
     */
    private SpannableStringBuilder setEggRewardSpans(SpannableStringBuilder spannableBuilder, List<GiftInfo> list, String str) {
        try {
            for (GiftInfo info : list) {
                String tmp = info.getNum() + "个" + info.getName();
                int start = str.indexOf(tmp);// 当前礼物首地址
                int len = tmp.length();
                spannableBuilder.setSpan(
                        new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gift)),
                        start, start + len,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                String gid = info.getGid() + "";
                int end = str.indexOf(info.getName()) + info.getName().length();// 单个礼物名称尾地址
                spannableBuilder.setSpan(GiftManager.Companion.getInstance().getGiftSpan(activity, gid),
                        end, end + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return spannableBuilder;
    }

    /**
     * Lengthens the [badge] token so it has one character per badge: with more than 7 badges it
     * gets size - 7 '&' characters, so 9 badges give '[badge]&&', 9 characters long. The result is
     * stored in badgeTag, which replaceTagPlaceholders and applyNameSpans then use, so this has to
     * run first on the same message, as the bind code does.
     */
    private String replaceBadgeTag(ChatMessage message, String value){
        if(message == null){
            return value;
        }
        if(message.getBadge() == null){
            return value;
        }

        String tag = "[badge]";
        try{
            if(message.getBadge().size() > 0){
                for(int i = 0; i < message.getBadge().size() - 7; i++){
                    tag = tag + "&";
                }
            }else {
                tag = "[badge]";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        badgeTag = tag;
        return value.replace("[badge]",tag);
    }

    /**
     * Applies removeHiddenTags, then removes the guard, love, rank, anchor, manager and badge
     * tokens the message does not qualify for, each with its trailing space. Love is removed when
     * the love level is 0, or when the sender has no love badge and is not the tracked top fan.
     * Rank is removed if dan or grade is 0 or no icon exists.
     */
    public String replaceTagPlaceholders(String value, ChatMessage message) {
        String result = removeHiddenTags(value, message);
        if (message.getGuardId() != 90001 && (message.getGuardId() != 90002) && (message.getGuardId() != 90003)
                && (message.getGuardId() != 90004)) {
            result = result.replace(guardTag + " ", "");
        }

        if (message.getLoveLevel() == 0) {
            result = result.replace(loveTag + " ", "");
        }

        if(message.getDan() == 0 || message.getGrade() == 0 || RoomNavigator.getRankIconRes(message.getDan(), message.getGrade(), message.getStar()) == -1){
            result = result.replace(rankTag + " ", "");
        }

        if(message.getSrcLoveBadge() == 0 && !TextUtils.equals(loveUid, String.valueOf(message.getUid())) ){
            result = result.replace(loveTag + " ","");
        }

        if (!TextUtils.equals(message.getSrcidentity(), "2")) {
            result = result.replace(anchorTag + " ", "");
        }

        if(message.getManagerLevel() == 0){
            result = result.replace(managerTag + " ", "");
        }

        // For entrance and greeting rows the badge token is removed with its space; elsewhere only
        // the token itself is removed.
        if(message.getBadge() == null || message.getBadge().size() < 1 || isStealth(message)){
            if(message.getMsgId() == 1001 || message.getMsgId() == 1100){
                result = result.replace(badgeTag + " ", "");
            }else {
                result = result.replace(badgeTag, "");
            }
        }

        result.replaceAll("  "," ");

        return result;

    }

    /**
     * Looks up the drawable named user_level_ followed by grade + 1, so grade 10 uses
     * user_level_11. getIdentifier returns 0 when no such drawable exists.
     */
    private int getLevelDrawableId(Context context, int grade){
        int resId = context.getResources().getIdentifier(
                "user_level_" + (grade + 1), "drawable",
                context.getPackageName());
        return resId;
    }

    /**
     * Name line for chat rows. Icons come first via applyNameSpans, then a clickable name span
     * from 0 over the nickname plus one more character, which relies on the template starting with
     * the nickname. A null nickname ends in the NullPointerException catch, with the icons set but
     * no name span.
     */
    public void setNameSpan(String value, ChatMessage message, SpannableStringBuilder spannableBuilder, boolean isColorName) {

        try {

            applyNameSpans(value,message,spannableBuilder);

            String nickname = echoText(message.getNickname());

            int start = 0;
            int end = nickname.length() + 1;
            spannableBuilder.setSpan(
                    new UserNameSpan(message.getNickname(), message, ContextCompat.getColor(activity, R.color.mb_live_chat_user_name_2)),
                    start, end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like setNameSpansAt, but for name lines where the nickname comes first, and it also handles
     * guard, manager and badge tokens. The order is account, operator, guard, anchor, manager,
     * level, rank, VIP, love, badge. Anonymous users get the mystery level icon from after the
     * name to the end of the text. The return value is one past the end of the last token handled,
     * or 1 when the level is unknown.
     */
    public int applyNameSpans(String value, ChatMessage message, SpannableStringBuilder spannableBuilder) {
        int start2;
        String endStr;
        if(isStealth(message)){

            String nickname = echoText(message.getNickname());
            int levelStart = nickname.length() + 1;
            start2 = value.length();
            setUserLevelIcon(spannableBuilder, -1, message.getSrclevel(), levelStart, start2, ""+message.getUid());

        }else {

            int badgeIndex = 0;
            endStr = getAccountTag(message);
            if (!TextUtils.isEmpty(endStr) && value.contains(endStr)) {
                int start = value.indexOf(endStr);// 当前数字账号首地址
                start2 = start + endStr.length();

                NumberBadgeSpan numberBadgeSpan = numberBadgeCache.get(endStr);

                if (numberBadgeSpan == null) {
                    numberBadgeSpan = new NumberBadgeSpan(activity,
                            R.color.mb_liveroom_lianghao_color,
                            R.color.mb_liveroom_lianghao_bg_color, endStr);
                    numberBadgeCache.put(endStr, numberBadgeSpan);
                }
                spannableBuilder.setSpan(numberBadgeSpan,
                        start, start2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                start2 = 0;
            }

            if (value.contains(operatorTag)) {//添加运营标志徽章
                int start = value.indexOf(operatorTag);// 当前运营标志开始首地址
                start2 = start + operatorTag.length();// 当前运营标志开始首地址 + 当前运营标志字长
                if (operatorIconCache.get(R.drawable.chat_operator_icon) == null) {
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                            R.drawable.chat_operator_icon);
                    LevelImageSpan imageSpan = new LevelImageSpan(activity, bitmap);
                    spannableBuilder.setSpan(imageSpan,start, start2,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    operatorIconCache.put(R.drawable.chat_operator_icon, imageSpan);
                } else {
                    spannableBuilder.setSpan(operatorIconCache.get(R.drawable.chat_operator_icon), start, start2,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }

            if (value.contains(guardTag)) {//添加守护徽章
                int start = value.indexOf(guardTag);
                start2 = start + guardTag.length();

                setFansBadge(spannableBuilder,message.getGuardId(),message.getGuardLevel(),start,start2);
            }

            if(value.contains(anchorTag)){
                int start7 = value.indexOf(anchorTag);// 主播等级的icon判断
                start2 = start7 + anchorTag.length();

                if (anchorIconCache.get(R.drawable.ns_live_chat_anchor_tag) == null) {
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                            R.drawable.ns_live_chat_anchor_tag);
                    LevelImageSpan imageSpan = new LevelImageSpan(activity, bitmap);
                    spannableBuilder.setSpan(imageSpan,start7, start2,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    anchorIconCache.put(R.drawable.ns_live_chat_anchor_tag, imageSpan);
                } else {
                    spannableBuilder.setSpan(anchorIconCache.get(R.drawable.ns_live_chat_anchor_tag), start7, start2,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }

            if(value.contains(managerTag)){
                int start8 = value.indexOf(managerTag);// 管理员标志
                start2 = start8 + managerTag.length();

                if (managerIconCache.get(R.drawable.ns_live_audience_user_manager) == null) {
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                            R.drawable.ns_live_audience_user_manager);
                    LevelImageSpan imageSpan = new LevelImageSpan(activity, bitmap);
                    spannableBuilder.setSpan(imageSpan,start8, start2,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    managerIconCache.put(R.drawable.ns_live_audience_user_manager, imageSpan);
                } else {
                    spannableBuilder.setSpan(managerIconCache.get(R.drawable.ns_live_audience_user_manager), start8, start2,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }

            if(value.contains(levelTag)){
                int start4 = value.indexOf(levelTag);// 用户等级的icon判断
                start2 = start4 + levelTag.length();
                if(TextUtils.equals(message.getSrcidentity(), "2")){
                    if(message.getCreditlevel() <= 0){
                        message.setCreditlevel(RoomNavigator.getCreditLevel(message.getCredit()));
                    }
                    setUserLevelIcon(spannableBuilder, 0, message.getCreditlevel(), start4, start2, ""+message.getUid());
                } else {
                    if(message.getSrclevel() == -1){
                        if(message.getSrcwealth().doubleValue() == -1.0) {
                            return 1;
                        }
                        message.setSrclevel(RoomNavigator.getWealthLevel(Long.valueOf((long) message.getSrcwealth().doubleValue())));
                    }
                    setUserLevelIcon(spannableBuilder, 1, message.getSrclevel(), start4, start2, ""+message.getUid());
                }
            }

            if(value.contains(rankTag)){
                int start3 = value.indexOf(rankTag);// 等级的icon判断
                start2 = start3 + rankTag.length();

                setLevelBadge(spannableBuilder, message.getDan(), message.getGrade(), message.getStar(),start3, start2);
            }

            if(value.contains(vipTag)){
                int start6 = value.indexOf(vipTag);// vip等级的icon判断
                start2 = start6 + vipTag.length();
                setVipIcon(spannableBuilder,(long) message.getVipId(),start6,start2);
            }

            if (value.contains(loveTag)) {//添加真爱徽章
                int start = value.indexOf(loveTag);// 当前真爱标志开始首地址
                start2 = start + loveTag.length();// 当前真爱标志结束首地址
                LogUtil.debug("json  ->" + loveUid + "------" + message.getUid());
                int isLoveLeader;
                if (message.getLoveLeaderState() == -1) {
                    isLoveLeader = (message.getLoveFansPointsRank() == 1 && message.getLoveRep() != 2) || (roomInfo != null && (!TextUtils.isEmpty(loveUid) && Long.parseLong(loveUid) == message.getUid())) ? 1 : 0;
                    message.setLoveLeaderState(isLoveLeader);
                } else if (message.getLoveLeaderState() == 1) {
                    isLoveLeader = 1;
                } else {
                    isLoveLeader = 0;
                }

                setLoveBadge(spannableBuilder, message,
                        start, start2,isLoveLeader == 1);

            }

            // The count is capped at the token length, so no more badges are drawn than the token
            // has characters. With 3 badges and a 7-character token at 10, the badges cover 10–11,
            // 11–12 and 12–17. A badge without an icon (-1) is skipped, and its characters stay
            // visible.
            if (value.contains(badgeTag) && message.getBadge() != null) {
                // each badge takes one character of the placeholder, the last one the rest of it
                int start = value.indexOf(badgeTag);
                int count = message.getBadge().size() > badgeTag.length() ? badgeTag.length() : message.getBadge().size();
                for (; badgeIndex < count; badgeIndex++) {
                    int badgeRes = RoomNavigator.getBadgeIconRes(((Badge) message.getBadge().get(badgeIndex)).getId());
                    if (badgeRes != -1) {
                        int badgeStart = start + badgeIndex;
                        start2 = badgeIndex == message.getBadge().size() - 1
                                ? badgeTag.length() - badgeIndex + badgeStart : badgeStart + 1;
                        setTabIcon(spannableBuilder, badgeRes, badgeStart, start2);
                    }
                }
            }

        }

        return start2 + 1;
    }



    public void setChatItemClickListener(ChatItemClickListener listener){
        this.listener = listener;
    }

    /**
     * welcomeTexts must not be null; randomTexts may be null, which leaves the tip pool empty.
     * Both lists are copied into the adapter's own lists.
     */
    public void setWelcomeTexts(ArrayList<String> welcomeTexts, ArrayList<String> randomTexts){
        this.welcomeTexts.clear();
        this.randomTexts.clear();
        this.welcomeTexts.addAll(welcomeTexts);
        if(randomTexts != null) {
            this.randomTexts.addAll(randomTexts);
        }
    }

    private String pickWelcomeText(){
        if(welcomeTexts == null || welcomeTexts.size() == 0){
            return null;
        }
        int rand = new Random().nextInt(welcomeTexts.size());
        return welcomeTexts.get(rand);
    }

    private String pickRandomTip(){
        if(randomTexts == null || randomTexts.size() == 0){
            return null;
        }
        int rand = new Random().nextInt(randomTexts.size());
        return randomTexts.get(rand);
    }

    /**
     * Returns its argument unchanged.
     */
    private String echoText(String text) {
        return text;
    }

    public interface ChatItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Handles taps on a sender name when attached as a click listener; setData must be called
     * first with the tapped name and the message. Signed-out users get a login toast, and empty
     * names and fast repeats are ignored.
     */
    public class UserNameClickListener implements View.OnClickListener{

        private String tag;
        private ChatMessage message;

        public void setData(String tag, ChatMessage message){
            this.tag = tag;
            this.message = message;
        }

        @Override
        public void onClick(View v) {
            String userName = tag;
            if (AppGlobals.currentUser == null) {
                       RoomNavigator.showToast(activity,AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
                       return;
            }else if (TextUtils.isEmpty(userName)) {
                return;
            }else if(ClickUtil.isFastClick()){
                return;
            }

            // A message without a target (dstuid 0) opens the sender's card, while one with a
            // target opens the action dialog. uid is built from a long, so only the "0" test can
            // match here.
            String uid = "" + message.getDstuid();
            if (TextUtils.isEmpty(uid) || "0".equals(uid)) {
                uid = String.valueOf(message.getUid());
                openUserCard(uid, userName);
            } else {

                UserBase srcUser;
                UserBase dstUser;
                // When the current user sent the message, the roles are swapped so the dialog's
                // first name is the other party.
                if (message.getUid() == AppGlobals.currentUser.getUid()) {
                    srcUser = new UserBase(message.getDstuid(), message.getDstusername());
                    dstUser = new UserBase(message.getUid(), message.getNickname());
                } else {
                    srcUser = new UserBase(message.getUid(), message.getNickname());
                    dstUser = new UserBase(message.getDstuid(), message.getDstusername());
                }
                showUserActionDialog(activity, srcUser, dstUser);

            }
        }
    }

    /**
     * Clickable nickname inside the text. The uid is found by matching the shown name against the
     * sender's or the target's name; a name matching neither passes an empty uid to openUserCard.
     */
    class UserNameSpan extends ClickableSpan {

        private String nickname;
        private ChatMessage message;
        private int nameColor;

        public UserNameSpan(String nickname, ChatMessage message, int color) {
            this.nickname = nickname;
            this.message = message;
            this.nameColor = color;
        }

        @Override
        public void onClick(View widget) {
            String userName = nickname;
            if (AppGlobals.currentUser == null) {
                RoomNavigator.showToast(activity,AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
                return;
            }else if (TextUtils.isEmpty(userName)) {
                return;
            }else if(ClickUtil.isFastClick()){
                return;
            }

            String uid = "";
            if (TextUtils.equals(nickname,message.getNickname())){
                uid = String.valueOf(message.getUid());
            }else if (TextUtils.equals(nickname,message.getDstusername())){
                uid = String.valueOf(message.getDstuid());
            }

            openUserCard(uid, userName);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(nameColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Opens the profile dialog. When the current user is the anchor, tapping the anchor's own uid
     * shows the anchor card and any other uid shows a user card, both with role argument 1. For
     * viewers the role argument is 2 for managers and 3 otherwise. AppGlobals.currentUser must be
     * non-null, which both callers check first.
     */
    public void openUserCard(String uid, String name){
        if (this.userInfoHelper == null) {
            this.userInfoHelper = new PersonalDialogManager();
        }

        if(AppGlobals.currentUser.getUid() == roomHolder.getRoomInfo().getArtistuid()){ //主播视角

            if (!TextUtils.isEmpty(uid) && uid.equals(roomHolder.getRoomInfo().getArtistuid() + "")) {
                PersonalDialogManager.getBroadcastRegistry().showPersonalDialog(activity, roomHolder, new UserBean(null, null, roomHolder.getRoomInfo(), 1, 4, 1));
            }else {
                PersonalDialogManager.getBroadcastRegistry().showPersonalDialog(activity, roomHolder, new UserBean(null, new UserBase(RoomNavigator.parseUid(uid), name), roomHolder.getRoomInfo(), 1, 5, 1));
            }
        }else{//用户视角

            if (!TextUtils.isEmpty(uid) && uid.equals(roomHolder.getRoomInfo().getArtistuid() + "")) {
                PersonalDialogManager.getBroadcastRegistry().showPersonalDialog(activity, roomHolder, new UserBean(null, null, roomHolder.getRoomInfo(), 1, 4,
                        AppGlobals.currentUser.getManagerLevel()>0?2:3 ));
            }else {
                PersonalDialogManager.getBroadcastRegistry().showPersonalDialog(activity, roomHolder,new UserBean(null, new UserBase(RoomNavigator.parseUid(uid), name), roomHolder.getRoomInfo(), 1, 5,
                        AppGlobals.currentUser.getManagerLevel()>0?2:3 ));
            }
        }

    }

    /**
     * Shows the bottom dialog naming the source user and the target, or 我 when the target is the
     * current user; UserActionCallback receives both users.
     */
    private void showUserActionDialog(Context context, UserBase srcUser, UserBase dstUser) {
        if(context == null || srcUser == null || dstUser == null || AppGlobals.currentUser == null){
            return;
        }

        CurrencyBottomDialog.create(context)
                .setText(srcUser.getNickname(), dstUser.getUid() == AppGlobals.currentUser.getUid() ? "我" : dstUser.getNickname())
                .setOnClickCallback(new UserActionCallback(this, srcUser, dstUser));
    }

    /**
     * Inline action link. Type 0 opens registration and type 1 opens login, both started for a
     * result with request codes 0 and 1. Type 2 opens payment for the current room, or login first
     * when signed out. roomHolder.getRoomId() must parse as an int.
     */
    class ActionLinkSpan extends ClickableSpan {

        private int type;

        public ActionLinkSpan(int type){
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            if(ClickUtil.isFastClick()){
                return;
            }
            switch (type){
                case 0:
                    Intent toRegister = new Intent(activity, RegisterActivity.class);
                    toRegister.putExtra("isfromliveroom", true);
                    roomHolder.getContext().startActivityForResult(toRegister, 0);
                    break;
                case 1:
                    Intent toLogin = new Intent(activity, LoginActivity.class);
                    toLogin.putExtra("isfromliveroom", true);
                    roomHolder.getContext().startActivityForResult(toLogin, 1);
                    break;
                case 2:
                    if (AppGlobals.currentUser == null) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("isfromliveroom", true);
                        roomHolder.getContext().startActivityForResult(intent, 1);
                        return;
                    }

                    Intent zhifuZhongxin = new Intent(activity, ZhiFuActivity.class);
                    zhifuZhongxin.putExtra("rid", Integer.parseInt(roomHolder.getRoomId()));
                    roomHolder.getContext().startActivity(zhifuZhongxin);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(activity.getResources().getColor(R.color.public_selece_textcolor));
            ds.setUnderlineText(false);
        }
    }

    public void addChatCallbackListener(Function3<Integer, Integer, ChatMessage, Unit> chatCallback){
        this.chatCallback = chatCallback;
    }

    public Function3<Integer, Integer, ChatMessage, Unit> getChatCallback(){
        return this.chatCallback;
    }

    /**
     * Holds the pass-check receive button; onBindViewHolder sets its click handler on each bind.
     */
    public class ReceiveViewHolder extends RecyclerView.ViewHolder {

        public RoundTextView receiveButton;

        public ReceiveViewHolder(@NonNull View itemView) {
            super(itemView);
            receiveButton = itemView.findViewById(R.id.receive);
        }
    }

    /**
     * Holds the chat row views; each holder has its own UserNameClickListener.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout bubbleLayout;
        public ImageView leftIcon;
        public ImageView rightIcon;
        public UserNameClickListener clickListener = new UserNameClickListener();
        public ConstraintLayout itemContainer;
        public TextView spanText;
        public MonitorTextView contentText;
        public TextView followTooText;
        public LinearLayout chatContainer;
        public ConstraintLayout wrapContainer;

        public ChatViewHolder(@NonNull View itemView) {

            super(itemView);

            itemContainer = itemView.findViewById(R.id.chatItemContainer);
            spanText = itemView.findViewById(R.id.tv_span);

            contentText = itemView.findViewById(com.ixvavel.miyu.R.id.tv_content);
            followTooText = itemView.findViewById(R.id.tv_follow_too);
            chatContainer = itemView.findViewById(R.id.ll_chat_container);
            wrapContainer = itemView.findViewById(R.id.chatWrapContainer);
        }
    }

    /**
     * Picks the bubble for a row. Public chat (3 or -33) with at least five bubble image paths
     * uses those images: the first is loaded as a drawable with a margin, the others as bitmaps
     * scaled by scale. Every other row gets the default padding and background, and the five
     * children are cleared so images from a recycled row do not stay.
     */
    private void loadChatBubble(ChatMessage chatMessage, ChatViewHolder viewHolder){
        LogUtil.debug("loadChatBubble ==========" +ViewUtils.dp2px(activity,1));
        LogUtil.debug("loadChatBubble ==========" +chatMessage.getMsgId() +"========="+ chatMessage.getContent());
        if ((chatMessage.getMsgId() == 3 || chatMessage.getMsgId() == -33) && chatMessage.getChat_path() != null && chatMessage.getChat_path().size() >= 5) {

            // scale is round(density) / 2 clamped to 1.0–1.5: density 2.75 rounds to 3 and gives
            // 1.5, density 2 gives 1.0, and density 1 gives 0.5, which is raised to 1.0.
            float scale = Math.max(Math.min(Math.round(com.blankj.utilcode.util.ScreenUtils.getScreenDensity()) / 2.0F, 1.5F), 1.0F);

            // margin grows with scale and is 0 at scale 1; with dp2px(3) at 9 px and scale 1.5 it
            // is (int) 4.5 = 4.
            int margin = (int) (ViewUtils.dp2px(activity, 3) * (scale - 1.0F));
            viewHolder.itemContainer.setPadding(ViewUtils.dp2px(activity,3), ViewUtils.dp2px(activity,3),
                    ViewUtils.dp2px(activity,3), ViewUtils.dp2px(activity,3));
            viewHolder.chatContainer.setBackground(null);

            for (int pos = 0; pos < chatMessage.getChat_path().size(); pos++) {

                ImageView imageView = (ImageView) viewHolder.wrapContainer.getChildAt(pos);
                if (!TextUtils.isEmpty((String) chatMessage.getChat_path().get(pos))) {
                    String filePath = (String) chatMessage.getChat_path().get(pos);
                    if(viewHolder.wrapContainer.getChildAt(pos) instanceof ImageView) {

                        // Returns early when the activity is finishing, before Glide.with is
                        // called on it.
                        if(activity == null || activity.isFinishing()){return;}

                        if (pos != 0) {
                            // The path is set as the view's tag before loading, and
                            // BubbleBitmapTarget receives the same path.
                            imageView.setTag(filePath);
                            com.bumptech.glide.Glide.with(activity).asBitmap().load(filePath)
                                    .into(new BubbleBitmapTarget(this, imageView, filePath, scale));
                        }else{
                            ((ViewGroup.MarginLayoutParams) imageView.getLayoutParams()).setMargins(margin, margin, margin, margin);
                            com.bumptech.glide.Glide.with(activity).asDrawable().load(filePath)
                                    .into(new BubbleDrawableTarget(this, imageView));
                        }
                    }
                } else {
                    imageView.setImageDrawable(null);
                }
            }
        }else{
            viewHolder.itemContainer.setPadding(ViewUtils.dp2px(activity,4), ViewUtils.dp2px(activity,5),
                    ViewUtils.dp2px(activity,4), ViewUtils.dp2px(activity,5));
            viewHolder.chatContainer.setBackgroundResource(R.drawable.shape_chat_bg);

            // Child 0 holds the bubble background, and children 1–4 are image views cleared here.
            for (int pos = 0; pos < 5; pos++) {
                if(pos == 0) {
                    viewHolder.wrapContainer.getChildAt(pos).setBackground(null);
                }else if(viewHolder.wrapContainer.getChildAt(pos) instanceof ImageView){
                    ImageView imageView = (ImageView) viewHolder.wrapContainer.getChildAt(pos);
                    imageView.setImageDrawable(null);
                }
            }
        }
    }
}
