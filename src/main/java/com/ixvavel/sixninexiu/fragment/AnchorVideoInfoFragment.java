/*
 * Builds the video page in onCreateView: it puts the player into the video frame, fills the header
 * from the passed VideoInfo and calls reloadData. reloadData starts two requests, and their
 * handlers feed the details that refreshGiftList then renders. The gift count comes from a popup
 * list or a number dialog; both write into selectedText, whose watcher keeps giftNum in step.
 * Comments are held in one list shared with AnchorVideoCommentAdapter. replyComment sets replyTo,
 * which submitComment and onCommentSuccess read before it is cleared. Every request carries the
 * current user's uid and token through userParams.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ijkplayer.widget.media.IjkVideoView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AnchorVideoCommentAdapter;
import com.ixvavel.sixninexiu.bean.AnchorVideoDetailsDatas;
import com.ixvavel.sixninexiu.bean.AnchorViedoComment;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ApiConstants;
import com.ixvavel.sixninexiu.common.util.AttentionHelper;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.view.ResizeLayout;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cz.msebera.android.httpclient.Header;

/**
 * An anchor's video page (argument "videoInfo", a VideoRoomBean.VideoInfo): the video with its
 * title and the anchor's bar over it (shown on a tap, hidden again after 3 s), follow, praise,
 * a row of gifts to send with a count, and the comments with an input to write or reply.
 * The details (gifts, video, anchor, comments) come from AnchorVideoResponseHandler, the barrage
 * lines from AnchorBarrageResponseHandler.
 */
public class AnchorVideoInfoFragment extends Fragment {
    /** The video's details (path not named in the code). */
    private static final String URL_VIDEO_DETAILS = "https://api.shortvideo.example/dynamic/videoshort/getVideoDetail";
    /** The video's barrage lines (path not named in the code). */
    private static final String URL_VIDEO_BARRAGES = "https://api.shortvideo.example/dynamic/videoshort/getBarrageList";
    /**
     * Adding and deleting a comment are POSTed; the like is sent as a GET.
     */
    private static final String URL_ADD_COMMENT = "https://api.shortvideo.example/dynamic/comment/addComment";
    private static final String URL_DEL_COMMENT = "https://api.shortvideo.example/dynamic/comment/delComment";
    private static final String URL_GIVE_LIKE = "https://api.shortvideo.example/dynamic/videoshort/giveLike";
    /** The counts offered for a gift; the first entry resets the count. */
    private static final String[] GIFT_COUNTS = {"取消", "1", "10", "66", "99", "188", "520", "1314"};

    /** A parent fragment that shows the comments too and reloads them after one is sent. */
    interface CommentHost {
        void refreshComments();
    }

    /** The video player; setUid names the video (the details' video id) it plays. */
    static class VideoPlayerView extends IjkVideoView {
        String uid;

        VideoPlayerView(Context context) {
            super(context);
        }

        void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * This is null when the argument is missing. reloadData, praise, sendGift and submitComment
     * then return early, so nothing is loaded or sent.
     */
    VideoRoomBean.VideoInfo videoData;
    /**
     * The details handler sets this. showDetails reads it without a null check, so refreshGiftList
     * is only valid after it has been set.
     */
    AnchorVideoDetailsDatas.AnchorVideoDetails anchorDetails;
    /**
     * Both this and anchor are copied out of anchorDetails in showDetails. This one decides
     * whether praise may send; anchor decides whether the follow button shows and what follow
     * targets.
     */
    AnchorVideoDetailsDatas.VideoDetail anchorDetailsInfo;
    AnchorVideoDetailsDatas.AnchorData anchor;
    List<String> barrages = new ArrayList<>();
    final List<GiftInfo> giftList = new ArrayList<>();
    /**
     * The same list object is given to the adapter and returned by getCommentList, so changes made
     * here are what the comment list shows.
     */
    private final List<AnchorViedoComment> comments = new ArrayList<>();
    /**
     * The comment being replied to; null means a top-level comment.
     */
    private AnchorViedoComment replyTo;

    GiftInfo selectedGift;
    /**
     * This is the selected gift's position in giftList, or -1 when none is selected.
     * refreshGiftList uses it to restore the selection after the row is rebuilt.
     */
    int selectedGiftIndex = -1;
    FrameLayout selectedGiftView;
    /**
     * The watcher on selectedText keeps this in step with the shown count; an empty text counts as
     * 1.
     */
    int giftNum = 1;
    /**
     * Holds the count last confirmed in the dialog, or 1 after resetSelection.
     */
    int selectedValue = 1;
    TextView selectedText;
    Dialog dialog;
    EditText countInput;

    VideoPlayerView playerView;
    View overlayView;
    View overlayLayout;
    View attentionView;
    ImageView praiseIcon;
    TextView praiseCountView;
    private LinearLayout giftContainer;
    private View inputPanel;
    EditText inputView;
    View clearView;
    AnchorVideoCommentAdapter commentAdapter;
    CommentHost hostFragment;
    /**
     * A single instance, so it can be removed before each repost and again when the view is
     * destroyed.
     */
    private final HideViewsRunnable hideViews = new HideViewsRunnable(this);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_anchor_video_info, container, false);
        // Without arguments, videoData stays null and only the static parts of the page are
        // filled.
        if (getArguments() != null) {
            videoData = (VideoRoomBean.VideoInfo) getArguments().getSerializable("videoInfo");
        }
        // A parent is kept only if it implements CommentHost; otherwise hostFragment stays null.
        if (getParentFragment() instanceof CommentHost) {
            hostFragment = (CommentHost) getParentFragment();
        }
        view.findViewById(R.id.left_btn).setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        ((TextView) view.findViewById(R.id.title)).setText("视频详情");
        ((ResizeLayout) view.findViewById(R.id.resize_layout)).setOnKeyboardShowListener(new KeyboardVisibilityListener(this));

        FrameLayout videoLayout = view.findViewById(R.id.fl_video);
        playerView = new VideoPlayerView(getContext());
        // The player is inserted at child index 1, above the frame's first child. Children that
        // come after it in the layout draw over the video.
        videoLayout.addView(playerView, 1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setOnClickListener(new AnchorVideoClickListener(this));
        overlayView = view.findViewById(R.id.tv_title);
        overlayLayout = view.findViewById(R.id.ll_anchor_info);
        attentionView = view.findViewById(R.id.tv_attention);
        attentionView.setOnClickListener(v -> {
            if (anchor != null) {
                AttentionHelper.follow(anchor.getUid(), new AnchorAttentionListener(this));
            }
        });
        praiseIcon = view.findViewById(R.id.iv_praise);
        praiseCountView = view.findViewById(R.id.tv_praise_count);
        praiseIcon.setOnClickListener(v -> praise());

        giftContainer = view.findViewById(R.id.ll_gifts);
        selectedText = view.findViewById(R.id.tv_gift_num);
        selectedText.setOnClickListener(this::showCountPopup);
        selectedText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty text gives 1; for example, "66" sets giftNum to 66.
                giftNum = TextUtils.isEmpty(s) ? 1 : Integer.parseInt(s.toString());
            }
        });
        view.findViewById(R.id.tv_gift_num_custom).setOnClickListener(v -> showCountDialog());
        view.findViewById(R.id.tv_send_gift).setOnClickListener(new AnchorInfoClickListener(this));

        ListView listView = view.findViewById(R.id.lv_comments);
        // The viewer owns the video when the two uids are equal. The adapter then gets mode 1,
        // otherwise 0.
        boolean ownVideo = videoData != null && AppGlobals.currentUser != null && videoData.getUid() == AppGlobals.currentUser.getUid();
        commentAdapter = new AnchorVideoCommentAdapter(this, getContext(), comments, ownVideo ? 1 : 0);
        listView.setAdapter(commentAdapter);

        inputPanel = view.findViewById(R.id.ll_input);
        inputView = view.findViewById(R.id.et_comment);
        clearView = view.findViewById(R.id.tv_clear);
        clearView.setOnClickListener(new AnchorVideoClearListener(this));
        view.findViewById(R.id.tv_write_comment).setOnClickListener(v -> replyComment(null));
        view.findViewById(R.id.tv_send_comment).setOnClickListener(v -> submitComment());

        if (videoData != null) {
            ((TextView) overlayView).setText(TextUtils.isEmpty(videoData.getVideo_title()) ? videoData.getActitle() : videoData.getVideo_title());
            ImageLoader.load(getContext(), videoData.getImageurl(), (ImageView) view.findViewById(R.id.iv_cover));
            ImageLoader.load(getContext(), videoData.getHeadimage(), (ImageView) view.findViewById(R.id.iv_head));
            ((TextView) view.findViewById(R.id.tv_name)).setText(videoData.getNickname());
            ((TextView) view.findViewById(R.id.tv_desc)).setText(videoData.getDesc());
            // Shows the summary's like count, so 12 becomes "12赞", until the details arrive.
            praiseCountView.setText(videoData.getUpnum() + "赞");
        }
        reloadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending hide is cancelled and the player released, so neither runs against a
        // destroyed view.
        playerView.removeCallbacks(hideViews);
        playerView.release(true);
    }

    /** Loads the video's details and its barrage lines. */
    void reloadData() {
        if (videoData == null) {
            return;
        }
        NSRequestParams params = userParams();
        // Both requests share these params: uid, token and videoid.
        params.put("videoid", String.valueOf(videoData.getVideoid()));
        HttpClient2.getInstance().get(URL_VIDEO_DETAILS, params, new AnchorVideoResponseHandler(this));
        HttpClient2.getInstance().get(URL_VIDEO_BARRAGES, params, new AnchorBarrageResponseHandler(this));
    }

    /**
     * Fills the gift row from giftList (keeping the selected gift's place), then the rest of the
     * page from the details AnchorVideoResponseHandler has just set.
     */
    void refreshGiftList() {
        // The row is rebuilt from scratch on each details answer, so the old cell views are
        // dropped and selectedGiftView is reset.
        giftContainer.removeAllViews();
        selectedGiftView = null;
        // Cell sizes are given in dp and converted to pixels. At density 2, for example, a cell's
        // label is 144 by 128 px.
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < giftList.size(); i++) {
            GiftInfo gift = giftList.get(i);
            FrameLayout cell = new FrameLayout(requireContext());
            cell.setBackgroundResource(R.drawable.shape_gift_rbtn_normal);
            TextView name = new TextView(requireContext());
            name.setGravity(Gravity.CENTER);
            name.setText(gift.getName() + "\n" + gift.getPrice());
            cell.addView(name, new FrameLayout.LayoutParams((int) (72 * density), (int) (64 * density)));
            cell.setOnClickListener(new GiftSelectClickListener(this, gift, cell));
            giftContainer.addView(cell);
            // The selection is restored by position: whatever gift now sits at selectedGiftIndex
            // becomes selected and is drawn pressed.
            if (i == selectedGiftIndex) {
                selectedGift = gift;
                selectedGiftView = cell;
                cell.setBackgroundResource(R.drawable.shape_gift_rbtn_press);
            }
        }
        // If the old index is past the end of the new list, or was -1, nothing is selected
        // afterwards.
        if (selectedGiftView == null) {
            selectedGift = null;
            selectedGiftIndex = -1;
        }
        showDetails();
    }

    private void showDetails() {
        anchorDetailsInfo = anchorDetails.getVideo();
        anchor = anchorDetails.getAnchor();
        // Follow shows only when the anchor is known, is not already followed, and is not the
        // viewer.
        attentionView.setVisibility(anchor != null && !anchor.isIsfans() && !isSelf(anchor.getUid()) ? View.VISIBLE : View.GONE);
        if (anchorDetailsInfo != null) {
            // The icon shows the liked state when praised is 1.
            praiseIcon.setImageResource(anchorDetailsInfo.getPraised() == 1 ? R.drawable.video_praise : R.drawable.freshnews_praise__icon_unselect);
            // Playback starts only when the details carry a video URL.
            if (!TextUtils.isEmpty(anchorDetailsInfo.getVideourl())) {
                playerView.setVideoPath(anchorDetailsInfo.getVideourl());
                playerView.start();
            }
        }
        // The comments are replaced by the details' list; a null list leaves them empty.
        comments.clear();
        comments.addAll(getDetailComments());
        commentAdapter.setData(comments);
        commentAdapter.notifyDataChanged();
    }

    private List<AnchorViedoComment> getDetailComments() {
        return anchorDetails.getCommentlist() != null ? anchorDetails.getCommentlist() : new ArrayList<>();
    }

    /** A tap on the video shows the title and the anchor's bar for 3 s. */
    void onInfoClick() {
        overlayView.setVisibility(View.VISIBLE);
        overlayLayout.setVisibility(View.VISIBLE);
        // Removing the hide before posting it again restarts the 3 s timer on each tap, rather
        // than letting an earlier tap hide the overlay early.
        playerView.removeCallbacks(hideViews);
        playerView.postDelayed(hideViews, 3000);
    }

    private void praise() {
        // Nothing is sent without details, or when the video is already liked (praised is 1).
        if (videoData == null || anchorDetailsInfo == null || anchorDetailsInfo.getPraised() == 1) {
            return;
        }
        NSRequestParams params = userParams();
        params.put("videoid", String.valueOf(videoData.getVideoid()));
        params.put("like", "1");
        HttpClient2.getInstance().get(URL_GIVE_LIKE, params, new VideoPraiseResponseHandler(this));
    }

    /** Sends num of gift to the video's anchor. */
    void sendGift(GiftInfo gift, int num) {
        if (videoData == null) {
            return;
        }
        NSRequestParams params = userParams();
        // dstuid is the video owner's uid, so the gift goes to the uploader with the video id
        // attached.
        params.put("dstuid", String.valueOf(videoData.getUid()));
        params.put("gid", String.valueOf(gift.getGid()));
        params.put("count", String.valueOf(num));
        params.put("videoid", String.valueOf(videoData.getVideoid()));
        HttpClient2.getInstance().post(ApiConstants.SEND_GIFT, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    // Code 200 shows a success toast and any other code shows the server's
                    // message. A body that cannot be parsed shows the data-error toast.
                    RoomNavigator.showToast(json.optInt("code") == 200 ? "赠送成功" : json.optString("message"));
                } catch (Exception e) {
                    RoomNavigator.showToast("服务器数据异常～");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                // On a network failure only a toast is shown; the count and the selection are
                // kept.
                RoomNavigator.showToast("网络连接失败，请重试");
            }
        });
    }

    private void showCountPopup(View anchorView) {
        ListView list = new ListView(requireContext());
        list.setBackgroundColor(0xFFFFFFFF);
        // The popup is 96 dp wide, sized to its rows, and made focusable by the last argument. Its
        // rows are the GIFT_COUNTS entries.
        PopupWindow popup = new PopupWindow(list, (int) (96 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        list.setAdapter(new TextItemAdapter(this, GIFT_COUNTS));
        list.setOnItemClickListener(new PopupItemClickListener(this, GIFT_COUNTS, popup));
        popup.showAsDropDown(anchorView);
    }

    /** A dialog to type any count (1 to 99999). */
    private void showCountDialog() {
        dialog = new Dialog(requireContext());
        View content = View.inflate(getContext(), R.layout.dialog_anchor_video_gift_num, null);
        countInput = content.findViewById(R.id.et_gift_num);
        countInput.addTextChangedListener(new NumberInputWatcher(this));
        content.findViewById(R.id.tv_gift_num_ok).setOnClickListener(v -> {
            // Only a non-empty number above zero is taken, and it updates both selectedValue and
            // the shown count. The dialog closes in every case.
            if (!TextUtils.isEmpty(countInput.getText()) && Integer.parseInt(countInput.getText().toString()) > 0) {
                selectedValue = Integer.parseInt(countInput.getText().toString());
                selectedText.setText(String.valueOf(selectedValue));
            }
            dialog.dismiss();
        });
        dialog.setContentView(content);
        dialog.show();
    }

    /** Back to a count of one. */
    void resetSelection() {
        selectedValue = 1;
        // Changing the text also sets giftNum back to 1, through the watcher on selectedText.
        selectedText.setText("1");
    }

    /** Opens the comment input, as a reply to comment when it is not null. */
    public void replyComment(AnchorViedoComment comment) {
        // replyTo stays until a comment is sent successfully, or until the next call replaces it.
        replyTo = comment;
        inputPanel.setVisibility(View.VISIBLE);
        clearView.setVisibility(View.VISIBLE);
        inputView.setHint(comment == null ? "说点什么…" : "回复 " + comment.getNickname());
        inputView.requestFocus();
    }

    void hideInputPanel() {
        inputPanel.setVisibility(View.GONE);
        // Hides the soft keyboard along with the panel, so the keyboard listener sees it close.
        ClickUtil.hideSoftInput(inputView);
    }

    private void submitComment() {
        String content = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(content) || videoData == null) {
            return;
        }
        NSRequestParams params = userParams();
        params.put("subid", String.valueOf(videoData.getVideoid()));
        params.put("content", content);
        // type 5 with subid ties the comment to this video. touid is added only when replying.
        params.put("type", "5");
        if (replyTo != null) {
            params.put("touid", replyTo.getUid());
        }
        HttpClient2.getInstance().post(URL_ADD_COMMENT, params, new CommentSubmitHandler(this));
    }

    /** The sent comment goes to the top of the list; the input closes. */
    void onCommentSuccess() {
        // Builds a local row from the current user and the input text, without reloading from the
        // server. The time is month-day and hour:minute.
        String nickname = AppGlobals.currentUser != null ? AppGlobals.currentUser.getNickname() : "";
        String head = AppGlobals.currentUser != null ? AppGlobals.currentUser.getHeadimage() : null;
        String uid = AppGlobals.currentUser != null ? String.valueOf(AppGlobals.currentUser.getUid()) : null;
        String time = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date());
        // This must run before the input is cleared and replyTo is nulled below, because both the
        // content and the reply nickname are read from them.
        comments.add(0, new AnchorViedoComment(uid, head, nickname, inputView.getText().toString().trim(), time,
                replyTo != null ? replyTo.getNickname() : null));
        replyTo = null;
        inputView.setText("");
        hideInputPanel();
    }

    /**
     * Returns the live list, not a copy, so callers see and change the shown comments.
     */
    List<AnchorViedoComment> getCommentList() {
        return comments;
    }

    /** Deletes a comment of the anchor's own video. */
    public void deleteComment(final AnchorViedoComment comment) {
        NSRequestParams params = userParams();
        // Deletes by the comment's id. The row is only removed locally after the server answers
        // code 200.
        params.put("id", comment.getId());
        HttpClient2.getInstance().post(URL_DEL_COMMENT, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    if (json.optInt("code") == 200) {
                        // The object is removed from the shared list, then the adapter is told to
                        // redraw.
                        comments.remove(comment);
                        commentAdapter.notifyDataChanged();
                    } else {
                        RoomNavigator.showToast(json.optString("message"));
                    }
                } catch (Exception e) {
                    RoomNavigator.showToast("服务器数据异常～");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                RoomNavigator.showToast("网络连接失败，请重试");
            }
        });
    }

    private static boolean isSelf(String uid) {
        // The viewer's uid is turned into a String before it is compared with the anchor's uid.
        return AppGlobals.currentUser != null && String.valueOf(AppGlobals.currentUser.getUid()).equals(uid);
    }

    private static NSRequestParams userParams() {
        NSRequestParams params = new NSRequestParams();
        // With no logged-in user the params are empty, so requests go out without uid or token.
        if (AppGlobals.currentUser != null) {
            params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
            params.put("token", AppGlobals.currentUser.getToken());
        }
        return params;
    }
}
