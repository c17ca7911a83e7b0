/*
 * Binds a list of Dynamic posts to list rows and handles the actions a row offers: praise,
 * comments, sharing, photo viewing and short-video playback. getView inflates or reuses a
 * ViewHolder and records every new holder in holders. It picks a layout by post type: 0 and 1 are
 * text with photos, 4 is a JSON system message, 10 is a short video, and any other type is plain
 * text. Comment lines go through setCommentText and the two manage-level span helpers, and each
 * row's listener objects call back into the adapter. One shared IjkVideoViewNew is moved between
 * rows by playVideo. videoFullScreen and photoAlbum hold any open viewer, and handleBack closes
 * that viewer before finishing the activity.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ijkplayer.widget.media.IjkVideoViewNew;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity;
import com.ixvavel.sixninexiu.activity.VideoShowActivity;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicCommentSimple;
import com.ixvavel.sixninexiu.bean.DynamicPhotoInfo;
import com.ixvavel.sixninexiu.bean.DynamicSystemMsg;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.DisplayUtil;
import com.ixvavel.sixninexiu.common.util.EmoticonParser;
import com.ixvavel.sixninexiu.common.util.ImageLoaderUtil;
import com.ixvavel.sixninexiu.common.util.LevelIconUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.NavigationBarUtil;
import com.ixvavel.sixninexiu.common.util.PhotoAlbumUtils;
import com.ixvavel.sixninexiu.common.util.TimeFormatUtil;
import com.ixvavel.sixninexiu.common.util.VideoFullScreenHelper;
import com.ixvavel.sixninexiu.view.AutoSplitGraidView;
import com.ixvavel.sixninexiu.view.LevelImageSpan;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;

import java.util.ArrayList;
import java.util.List;

public class DynamicListAdapter2 extends BaseAdapter {
	/**
	 * Kept by reference, not copied. getView writes back into its items: short-video posts without
	 * photos get a one-item photo list.
	 */
	List<Dynamic> dynamics;
	Context context;
	/**
	 * Minimum row count; getCount applies the same value as the literal 6.
	 */
	private final int minItemCount = 6;
	/**
	 * Placeholder tags expected in the comment format strings. Their lengths (13 and 15
	 * characters) are used as offsets when a tag is removed from the builder or covered by a level
	 * icon span.
	 */
	private String manageLevelTag = "[managelevel]";
	private String toManageLevelTag = "[tomanagelevel]";
	private int manageLevelTagLength = manageLevelTag.length();
	private EmoticonParser emoticonParser;
	private int toManageLevelTagLength = toManageLevelTag.length();
	/**
	 * Scratch builder, replaced on each bind before it is passed to the emoticon parser.
	 */
	private SpannableStringBuilder contentBuilder;
	Dynamic currentDynamic;
	boolean isFollowNow;
	/**
	 * When false, the live indicator and the fan-count text are hidden on every row.
	 */
	private boolean isFollow;
	/**
	 * Every ViewHolder this adapter has created, in creation order. playVideo and getView walk it
	 * to pull the shared player out of whichever row holds it and to reset every play icon.
	 */
	private ArrayList<ViewHolder> holders = new ArrayList<ViewHolder>();
	/**
	 * Non-null while a full-screen video is open. playVideo ignores calls while it is set, and
	 * handleBack exits it first.
	 */
	VideoFullScreenHelper videoFullScreen;
	/**
	 * Set when the photo viewer opens; handleBack closes it if no full-screen video is open.
	 */
	PhotoAlbumUtils photoAlbum;
	RelativeLayout photoRootView = null;
	/**
	 * The single player shared by all rows. It is created only when the constructor gets a live,
	 * non-finishing context, and it is moved into one row's rlIjkBox at a time.
	 */
	IjkVideoViewNew videoView;
	FrameLayout contentFrame;// 透明界面的内容布局，用于添加放大查看的布局
	int fullScreenFlag = 0;// 在透明界面中添加了放大查看的布局时为1

	/**
	 * The context is cast to Activity here, in the click listeners and in handleBack, so it must
	 * be an Activity.
	 */
	public DynamicListAdapter2(Context context, List<Dynamic> dynamics, EmoticonParser emoticonParser, boolean isfollownow,
			boolean isfollow) {
		this.dynamics = dynamics;
		this.context = context;
		this.isFollow = isfollow;
		this.emoticonParser = emoticonParser;
		this.isFollowNow = isfollownow;
		if (context!=null && !((Activity)context).isFinishing()) {
			videoView = new IjkVideoViewNew(context);
		}


	}

	/**
	 * Reports at least six rows, so a short list still fills the screen. For example, two posts
	 * give 6 rows, and getView hides positions 2 to 5. With a null list, the ternary returns 6
	 * before dynamics.size() would be reached.
	 */
	@Override
	public int getCount() {
		int size = 0;
		if (dynamics != null) {
			size = dynamics.size();
		}
		return size < 6 ? 6 : dynamics.size();
	}

	/**
	 * Valid only for positions below the real list size; padding rows added by getCount have no
	 * item.
	 */
	@Override
	public Object getItem(int position) {
		return dynamics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Binds one row. Shared views are reset on every branch because rows are recycled between post
	 * types. Type 10 posts are first bound as plain text and are then reworked by setupShortVideo
	 * at the end.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder AnthorInfo = null;
		if (convertView == null) {
			AnthorInfo = new ViewHolder();
			// First use of this row: inflate it and cache every child view in a new holder, so
			// later binds skip findViewById.
			convertView = View.inflate(context, R.layout.dynamic_list_item_v2, null);
			AnthorInfo.itemRoot = convertView;
			AnthorInfo.llAnchorInfo = (LinearLayout) convertView.findViewById(R.id.ll_anchor_info);
			AnthorInfo.tvLongPhoto = convertView.findViewById(R.id.tv_longpoto);
			AnthorInfo.ivHeadPortrait = (ImageView) convertView.findViewById(R.id.ahthor_head_portrait);
			AnthorInfo.tvAnchorName = (TextView) convertView.findViewById(R.id.tv_anthor_name);
			AnthorInfo.ivAnchorLevel = (ImageView) convertView.findViewById(R.id.anthor_level);
			AnthorInfo.tvSendTime = (TextView) convertView.findViewById(com.ixvavel.miyu.R.id.tv_dynamic_sendTime);
			AnthorInfo.flSystemIcon = (FrameLayout) convertView.findViewById(R.id.fl_system_icon);
			AnthorInfo.ivSystemAnchorIcon = (ImageView) convertView.findViewById(com.ixvavel.miyu.R.id.iv_dynamic_anchor_icon);
			AnthorInfo.ivSystemTag = (ImageView) convertView.findViewById(com.ixvavel.miyu.R.id.iv_system_tag);

			AnthorInfo.llTextAndImage = (LinearLayout) convertView.findViewById(R.id.ll_dynamic_textAndImage);
			AnthorInfo.llTextAndImageText = (LinearLayout) convertView.findViewById(R.id.ll_dynamic_textAndImage_text);
			AnthorInfo.tvTextAndImageText = (TextView) convertView.findViewById(R.id.tv_dynamic_textAndImage_text);
			AnthorInfo.tvTextAndImageMore = (TextView) convertView.findViewById(R.id.tv_textAndImage_more);
			AnthorInfo.flTextAndImageImage = (FrameLayout) convertView.findViewById(R.id.fl_textAndImage_image);

			AnthorInfo.rlDynamicText = (RelativeLayout) convertView.findViewById(R.id.rl_dynamic_text);
			AnthorInfo.tvDynamicText = (TextView) convertView.findViewById(com.ixvavel.miyu.R.id.tv_dynamic_text);

			AnthorInfo.llDynamicComment = (LinearLayout) convertView.findViewById(R.id.ll_dynamic_comment);
			AnthorInfo.tvComment01 = (TextView) convertView.findViewById(R.id.dynamic_comment_01);
			AnthorInfo.tvComment02 = (TextView) convertView.findViewById(R.id.dynamic_comment_02);
			AnthorInfo.tvComment03 = (TextView) convertView.findViewById(R.id.dynamic_comment_03);
			AnthorInfo.tvCommentMore = (TextView) convertView.findViewById(R.id.dynamic_comment_more);

			AnthorInfo.tvLoveNum = (TextView) convertView.findViewById(R.id.love_num);
			AnthorInfo.tvCommentNum = (TextView) convertView.findViewById(R.id.comment_num);
			AnthorInfo.llLove = (LinearLayout) convertView.findViewById(R.id.ll_freshnews_love);
			AnthorInfo.ivLove = (ImageView) convertView.findViewById(R.id.love_iv);
			AnthorInfo.llFreshnewsComment = (LinearLayout) convertView.findViewById(R.id.ll_freshnews_comment);
			AnthorInfo.llReport = (LinearLayout) convertView.findViewById(R.id.ll_freshnews_report);

			AnthorInfo.ivAttention = (ImageView) convertView.findViewById(R.id.iv_attention_btn);
			AnthorInfo.ivTool = (ImageView) convertView.findViewById(R.id.iv_tool_btn);
			AnthorInfo.rlTool = (RelativeLayout) convertView.findViewById(R.id.rl_tool_btn);
			AnthorInfo.tvConcern = (TextView) convertView.findViewById(R.id.tv_concern);

			AnthorInfo.llVideoBottom = convertView.findViewById(R.id.ll_video_bom_btn);
			AnthorInfo.tvRoll = (TextView) convertView.findViewById(R.id.tv_roll);
			AnthorInfo.ivVideoSwitch = (ImageView) convertView.findViewById(R.id.iv_video_switch);
			AnthorInfo.llVideoSwitch = (View) convertView.findViewById(R.id.ll_video_switch);
			AnthorInfo.cdIjkPlayer = (View) convertView.findViewById(R.id.cd_ijkPlayer);
			AnthorInfo.rlIjkBox = (RelativeLayout) convertView.findViewById(R.id.rl_ijk_box);

			// The holder is tagged for reuse and also added to holders, so playVideo can reach
			// every row, including rows that are off screen.
			convertView.setTag(AnthorInfo);
			holders.add(AnthorInfo);

		} else {
			AnthorInfo = (ViewHolder) convertView.getTag();
		}

		// Set before the padding check, so padding rows also get a tool listener.
		AnthorInfo.rlTool.setOnClickListener(new ToolButtonClickListener(this, position));

		// Positions past the data are padding rows. They stay in the layout invisibly and keep
		// their old content.
		if (dynamics.size() <= position) {
			convertView.setVisibility(View.INVISIBLE);
			return convertView;
		} else {
			convertView.setVisibility(View.VISIBLE);
		}

		// A short video with no photo list gets a single synthetic photo entry from its thumbnail,
		// id and URL. The entry is written into the Dynamic, so later binds take the else branch
		// and isVideo becomes false for this post.
		Dynamic mDynamic = dynamics.get(position);
		// 判断是否存在短视频走照片的流程
		if (mDynamic.getShortvideo() != null && mDynamic.getPhoto() == null) {
			List<DynamicPhotoInfo> p = new ArrayList<DynamicPhotoInfo>();
			DynamicPhotoInfo info = new DynamicPhotoInfo();
			info.setPhotothumburl(mDynamic.getShortvideo().getVideoImage());
			info.setVideo(true);
			info.setVideoid(mDynamic.getShortvideo().getVideoid());
			info.setVideoUrl(mDynamic.getShortvideo().getVideoUrl());
			p.add(info);
			mDynamic.setPhoto(p);
			AnthorInfo.isVideo = true;
		} else {
			AnthorInfo.isVideo = false;
		}

		// The avatar is reloaded only when its URL differs from the one tagged on the view. The
		// name and level are set in the same branch, so a recycled row whose tag already matches
		// keeps its current name and level.
		if (mDynamic.getInfo() != null) {
			if (AnthorInfo.ivHeadPortrait.getTag() == null
					|| !AnthorInfo.ivHeadPortrait.getTag().equals(mDynamic.getInfo().getHeadimage())) {
				ImageLoaderUtil.displayHeadImage(context, mDynamic.getInfo().getHeadimage(), AnthorInfo.ivHeadPortrait);
				AnthorInfo.tvAnchorName.setText(mDynamic.getInfo().getNickname());
				AnthorInfo.ivAnchorLevel.setImageDrawable(context.getResources().getDrawable(LevelIconUtil.getCreditLevelIcon(mDynamic.getInfo().getCreditLevel())));
				AnthorInfo.ivHeadPortrait.setTag(mDynamic.getInfo().getHeadimage());
			}
		} else {
			// A post without author info clears the avatar tag, so the next bind with info reloads
			// the image.
			ImageLoaderUtil.displayHeadImage(context, "", AnthorInfo.ivHeadPortrait);
			AnthorInfo.tvAnchorName.setText("");
			AnthorInfo.ivHeadPortrait.setTag(null);
		}

		AnthorInfo.tvSendTime.setText(TimeFormatUtil.formatDynamicTime(mDynamic.getAddtime()));// 时间
		// Hidden by default; only the single tall-photo case below shows it again.
		AnthorInfo.tvLongPhoto.setVisibility(View.INVISIBLE);
		// 判断是否系统消息
		if (mDynamic.getType() == 0 || mDynamic.getType() == 1) {
			// Types 0 and 1 use the text-and-image layout. isVideo is forced to false here, even
			// for the synthetic video entry.
			AnthorInfo.isVideo = false;
			AnthorInfo.llVideoBottom.setVisibility(View.GONE);
			AnthorInfo.rlDynamicText.setVisibility(View.GONE);
			AnthorInfo.llTextAndImage.setVisibility(View.VISIBLE);
			// The text listener is re-attached on each bind, so it always refers to the post now
			// shown.
			AnthorInfo.tvTextAndImageText.setOnClickListener(new ContentTextClickListener(this, mDynamic));
			if (!TextUtils.isEmpty(mDynamic.getContent())) {//文字
				AnthorInfo.llTextAndImageText.setVisibility(View.VISIBLE);
				contentBuilder = new SpannableStringBuilder(mDynamic.getContent());
				AnthorInfo.tvTextAndImageText.setText(emoticonParser.parse(contentBuilder));

				// The "more" button is always hidden on this path; its listener is still attached.
				AnthorInfo.tvTextAndImageMore.setVisibility(View.GONE);
				AnthorInfo.tvTextAndImageMore.setOnClickListener(new MoreTextClickListener(this, mDynamic));
			} else {
				AnthorInfo.llTextAndImageText.setVisibility(View.GONE);
				// Without text, the image area gets a click listener instead.
				AnthorInfo.flTextAndImageImage.setOnClickListener(new ImageAreaClickListener(this, mDynamic));
			}
			if (mDynamic.getPhoto() != null && mDynamic.getPhoto().size() > 0) {//照片
				AnthorInfo.flTextAndImageImage.setVisibility(View.VISIBLE);
				// Starts at full screen width; the single-photo branch below replaces it.
				ViewGroup.LayoutParams ps = AnthorInfo.flTextAndImageImage.getLayoutParams();
				ps.width = AppGlobals.getScreenWidth(context);
				// One photo is sized by its thumbnail shape. Landscape (w > h1) gets 461x300 dip
				// halved, so 230.5x150 dip. The second test can only match when w == h1 and both
				// are non-zero, giving a 200 dip square. Portrait images and zero sizes get
				// 150x200 dip.
				if (1 == mDynamic.getPhoto().size()) {
					int w = mDynamic.getPhoto().get(0).getThumbw();
					int h1 = mDynamic.getPhoto().get(0).getThumbh();
					if (w > h1) {
						ps.height = DisplayUtil.dip2px(context, 300.f) / 2;
						ps.width = DisplayUtil.dip2px(context, 461.f) / 2;
					} else if (w >= h1 && h1 != 0 && w != 0) {
						ps.height = DisplayUtil.dip2px(context, 200.f);
						ps.width = DisplayUtil.dip2px(context, 200.f);
					} else {
						ps.height = DisplayUtil.dip2px(context, 400.f) / 2;
						ps.width = DisplayUtil.dip2px(context, 300.f) / 2;

						// Integer division: 200x1000 gives 5, which shows the long-photo marker;
						// 300x1000 gives 3, which does not. The w > 0 test avoids division by
						// zero.
						if (w > 0 && h1 / w > 3) {
							AnthorInfo.tvLongPhoto.setVisibility(View.VISIBLE);
							RelativeLayout.LayoutParams ps1 = (RelativeLayout.LayoutParams) AnthorInfo.tvLongPhoto.getLayoutParams();
							ps1.setMargins(DisplayUtil.dip2px(context, 235.f) / 2, DisplayUtil.dip2px(context, 350.f) / 2, 0, 0);
							AnthorInfo.tvLongPhoto.setLayoutParams(ps1);
						} else {
							AnthorInfo.tvLongPhoto.setVisibility(View.INVISIBLE);
						}
					}
				} else if (2 == mDynamic.getPhoto().size()) {
					// Grid heights use the screen width minus 20 dip. On a 1080 px screen at
					// density 3, that is 1020 px: 2 photos give 510 (half), 3 give 340 (one row of
					// thirds), 4 to 6 give 680 (two rows), and 7 or more give 1020.
					ps.height = (AppGlobals.getScreenWidth(context) - DisplayUtil.dip2px(context, 20.f)) * 2 / 4;
				} else if (2 < mDynamic.getPhoto().size() && 3 >= mDynamic.getPhoto().size()) {
					ps.height = (AppGlobals.getScreenWidth(context) - DisplayUtil.dip2px(context, 20.f)) / 3;
				} else if (3 < mDynamic.getPhoto().size() && 6 >= mDynamic.getPhoto().size()) {
					ps.height = (AppGlobals.getScreenWidth(context) - DisplayUtil.dip2px(context, 20.f)) * 2 / 3;
				} else if (6 < mDynamic.getPhoto().size()) {
					ps.height = (AppGlobals.getScreenWidth(context) - DisplayUtil.dip2px(context, 20.f));
				}
				AnthorInfo.flTextAndImageImage.setLayoutParams(ps);
				// The recycled frame may still hold the previous post's grid, so it is emptied
				// before the new grid is added.
				AnthorInfo.flTextAndImageImage.removeAllViews();
				AutoSplitGraidView info2 = createPhotoLayout(dynamics.get(position), AnthorInfo);
				AnthorInfo.flTextAndImageImage.addView(info2);
			} else {
				AnthorInfo.flTextAndImageImage.setVisibility(View.GONE);
			}
		} else if (mDynamic.getType() == 4) {// 系统消息
			AnthorInfo.llVideoBottom.setVisibility(View.GONE);
			AnthorInfo.llTextAndImage.setVisibility(View.GONE);
			AnthorInfo.rlDynamicText.setVisibility(View.VISIBLE);

			Gson gson = new GsonBuilder().create();
			DynamicSystemMsg systemMsg = null;
			try {
				systemMsg = gson.fromJson(mDynamic.getContent(), DynamicSystemMsg.class);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}

			if (null != systemMsg) {
				if (1 == systemMsg.getType()) {// 等级提升

					AnthorInfo.flSystemIcon.setVisibility(View.VISIBLE);
					// As with the author avatar, the head image is reloaded only when the
					// head URL differs from the one already shown in this row.
					if (AnthorInfo.ivSystemAnchorIcon.getTag() == null || !AnthorInfo.ivSystemAnchorIcon.getTag().equals(mDynamic.getInfo().getHeadimage())) {
						ImageLoaderUtil.displayHeadImage(context, mDynamic.getInfo().getHeadimage(), AnthorInfo.ivSystemAnchorIcon);
						AnthorInfo.ivSystemAnchorIcon.setTag(mDynamic.getInfo().getHeadimage());
					}

						// For a level-up message, the level number is found in the message text
						// and a space is inserted before it. A LevelImageSpan then runs from the
						// number's first occurrence to the end of the string. Example: "Reached
						// 12" becomes "Reached  12", and the span covers indexes 9 to 11. The
						// message is expected to contain the level digits.
						AnthorInfo.ivSystemTag.setImageResource(R.drawable.system_msg_leveup);
						String levelString = "" + systemMsg.getLevel();
						String oldString = systemMsg.getContent();
						String newString = oldString.replace(levelString, " " + levelString);// 为图标腾出位置

						int index = newString.indexOf(levelString);

						SpannableStringBuilder VF4 = new SpannableStringBuilder(newString);
						LevelImageSpan ac = new LevelImageSpan(context, LevelIconUtil.getCreditLevelIcon(systemMsg.getLevel()), 0);
						VF4.setSpan(ac, index, newString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						AnthorInfo.tvDynamicText.setText(VF4);

				} else if (2 == systemMsg.getType()) {// 守护

					AnthorInfo.llVideoBottom.setVisibility(View.GONE);
					AnthorInfo.flSystemIcon.setVisibility(View.VISIBLE);
					// For guard messages the avatar tag is compared but not updated. The head URL
					// is taken from getInfo(), so these messages need author info.
					if (AnthorInfo.ivSystemAnchorIcon.getTag() == null || !AnthorInfo.ivSystemAnchorIcon.getTag().equals(mDynamic.getInfo().getHeadimage())) {
						ImageLoaderUtil.displayHeadImage(context, mDynamic.getInfo().getHeadimage(), AnthorInfo.ivSystemAnchorIcon);
					}
						AnthorInfo.ivSystemTag.setImageResource(R.drawable.system_msg_guard);
						AnthorInfo.tvDynamicText.setText(systemMsg.getContent());

				} else {// 其他类型的系统消息
					// Other system-message subtypes show only their text, with the avatar frame
					// hidden.
					AnthorInfo.llVideoBottom.setVisibility(View.GONE);
					AnthorInfo.flSystemIcon.setVisibility(View.GONE);
					AnthorInfo.tvDynamicText.setText(systemMsg.getContent());
				}

			} else {
				AnthorInfo.llVideoBottom.setVisibility(View.GONE);
				AnthorInfo.flSystemIcon.setVisibility(View.GONE);
				AnthorInfo.tvDynamicText.setText("");
			}

			AnthorInfo.rlDynamicText.setOnClickListener(new SystemMessageClickListener(this, mDynamic));
		} else { // 其他类型只显示文字
			// Plain-text fallback, with emoticons parsed. Type 10 passes through here before
			// setupShortVideo switches the row to the text-and-image layout.
			AnthorInfo.llTextAndImage.setVisibility(View.GONE);
			AnthorInfo.rlDynamicText.setVisibility(View.VISIBLE);
			AnthorInfo.flSystemIcon.setVisibility(View.GONE);
			contentBuilder = new SpannableStringBuilder(mDynamic.getContent());
			AnthorInfo.tvDynamicText.setText(emoticonParser.parse(contentBuilder));
		}

		// 评论
		if (mDynamic != null && mDynamic.getComment() != null && mDynamic.getComment().size() > 0) {
			// Every branch hides the comment container and each comment line. The first one to
			// three comments are still formatted into their text views by setCommentText, and more
			// than three uses the same three views.
			AnthorInfo.llDynamicComment.setVisibility(View.GONE);
			if (1 == mDynamic.getComment().size()) { //1条评论
				AnthorInfo.tvComment01.setVisibility(View.GONE);
				AnthorInfo.tvComment02.setVisibility(View.GONE);
				AnthorInfo.tvComment03.setVisibility(View.GONE);
				AnthorInfo.tvCommentMore.setVisibility(View.GONE);
				setCommentText(mDynamic.getComment().get(0), AnthorInfo.tvComment01);
			} else if (2 == mDynamic.getComment().size()) { //2条评论
				AnthorInfo.tvComment01.setVisibility(View.GONE);
				AnthorInfo.tvComment02.setVisibility(View.GONE);
				AnthorInfo.tvComment03.setVisibility(View.GONE);
				AnthorInfo.tvCommentMore.setVisibility(View.GONE);
				setCommentText(mDynamic.getComment().get(0), AnthorInfo.tvComment01);
				setCommentText(mDynamic.getComment().get(1), AnthorInfo.tvComment02);
			} else if (3 == mDynamic.getComment().size()) { //3条评论
				AnthorInfo.tvComment01.setVisibility(View.GONE);
				AnthorInfo.tvComment02.setVisibility(View.GONE);
				AnthorInfo.tvComment03.setVisibility(View.GONE);
				setCommentText(mDynamic.getComment().get(0), AnthorInfo.tvComment01);
				setCommentText(mDynamic.getComment().get(1), AnthorInfo.tvComment02);
				setCommentText(mDynamic.getComment().get(2), AnthorInfo.tvComment03);
			} else if (3 < mDynamic.getComment().size()) { //大于3条评论
				AnthorInfo.tvComment01.setVisibility(View.GONE);
				AnthorInfo.tvComment02.setVisibility(View.GONE);
				AnthorInfo.tvComment03.setVisibility(View.GONE);
				setCommentText(mDynamic.getComment().get(0), AnthorInfo.tvComment01);
				setCommentText(mDynamic.getComment().get(1), AnthorInfo.tvComment02);
				setCommentText(mDynamic.getComment().get(2), AnthorInfo.tvComment03);
				AnthorInfo.tvCommentMore.setVisibility(View.GONE);
			}
		} else {
			AnthorInfo.llDynamicComment.setVisibility(View.GONE);
		}

		// Below API 16, setBackground does not exist, so the older setBackgroundDrawable is used
		// there.
		if (mDynamic.getIspraise() == 1) {// 判断是否已经点过赞
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				AnthorInfo.ivLove.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.adapter_dynamic_like_ok_icon));
			} else {
				AnthorInfo.ivLove.setBackground(context.getResources().getDrawable(R.drawable.adapter_dynamic_like_ok_icon));
			}
		} else {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				AnthorInfo.ivLove.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.adapter_dynamic_like_icon));
			} else {
				AnthorInfo.ivLove.setBackground(context.getResources().getDrawable(R.drawable.adapter_dynamic_like_icon));
			}
		}

		// A count of zero or less shows a text label in place of the number; the comment count
		// below follows the same rule.
		if (mDynamic.getUpnum() > 0) {
			AnthorInfo.tvLoveNum.setText(mDynamic.getUpnum() + "");
		} else {
			AnthorInfo.tvLoveNum.setText("喜欢");
		}

		if (mDynamic.getReplynum() > 0) {
			AnthorInfo.tvCommentNum.setText(mDynamic.getReplynum() + "");
		} else {
			AnthorInfo.tvCommentNum.setText("评论");
		}

		// The listeners are rebuilt on each bind so they capture this post and this holder, not
		// the post a recycled row showed before.
		AnthorInfo.tvCommentMore.setOnClickListener(new MoreCommentClickListener(this, mDynamic));

		AnthorInfo.llLove.setOnClickListener(new PraiseClickListener(this, mDynamic, AnthorInfo));

		AnthorInfo.llFreshnewsComment.setOnClickListener(new CommentClickListener(this, mDynamic));

		AnthorInfo.llReport.setOnClickListener(new ReportClickListener(this, position, AnthorInfo));

		AnthorInfo.llAnchorInfo.setOnClickListener(new AnchorInfoClickListener(this, mDynamic));

		// The live indicator depends on isplay == 1, but the isFollow check after it overrides it,
		// so rows show it only in follow mode.
		if (mDynamic.getIsplay() == 1) {
			AnthorInfo.ivAttention.setVisibility(View.VISIBLE);
			ImageLoaderUtil.displayResource(context, R.drawable.attention_list_live, AnthorInfo.ivAttention);
		} else {
			AnthorInfo.ivAttention.setVisibility(View.GONE);
		}

		if (!isFollow) {
			AnthorInfo.ivAttention.setVisibility(View.GONE);
		}
		// Without author info, tvRoll keeps whatever name the recycled row had.
		if (null != mDynamic.getInfo()) {
			AnthorInfo.tvRoll.setText(mDynamic.getInfo().getNickname());
		}


		if (isFollow) {
			AnthorInfo.tvConcern.setText(mDynamic.getFanscount() + "关注");
			AnthorInfo.tvConcern.setVisibility(View.VISIBLE);
		} else {
			AnthorInfo.tvConcern.setVisibility(View.GONE);
		}

		// Each bind detaches the shared player from every row's box, so binding any row stops the
		// player from showing inline anywhere.
		for (int i = 0; i < holders.size(); i++) {
			holders.get(i).rlIjkBox.removeAllViews();
		}


		if (mDynamic.getType() == 10) {
			setupShortVideo(AnthorInfo,position,mDynamic);
		}

		return convertView;
	}

	 

	/**
	 * Returns currentDynamic; this class does not assign it.
	 */
	public Dynamic getCurrentDynamic() {
		return currentDynamic;
	}

	/**
	 * Handles the reply-target tag. The index is found in the unmodified string s. If the sender's
	 * tag was removed from the builder (manage type 0), the builder is 13 characters shorter
	 * before this point, so the index shifts left. Example: a tag at 20 in s is at 7 in the
	 * builder. A target without rank has its 15-character tag deleted and returns 0; otherwise the
	 * tag is covered by a level icon span and 16 is returned.
	 */
	public int applyToManageLevelSpan(String s, DynamicCommentSimple comment,
                 SpannableStringBuilder builder) {
		int StartIndex = s.indexOf(toManageLevelTag);
		// 发送者的标签已被移除时，位置向前偏移
		if (0 == getManageType(comment)) {
			StartIndex = StartIndex - manageLevelTagLength;
		}
		int maxlneth = toManageLevelTagLength + StartIndex;
		if (0 == getToManageType(comment)) {

			if (builder != null) {
				builder.replace(StartIndex, maxlneth, "");
			}
			return 0;

		} else {
			int lvl = LevelIconUtil.getManageLevelIcon(getToManageType(comment));
			LevelImageSpan ac = new LevelImageSpan(context,lvl,0);
			builder.setSpan(ac,
					StartIndex, maxlneth,
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			return toManageLevelTagLength + 1;
		}

	}

	// 供独立的监听类调用分享
	static void showShareDialog(DynamicListAdapter2 adapter, Activity activity, Dynamic dynamic, ViewHolder holder) {
		adapter.shareDynamic(activity, dynamic, holder);
	}

	/**
	 * Ranks the reply target: 1 if it has a non-zero guard id, else 2 if it is the owner, else 0.
	 * A guard id takes precedence over ownership, and 0 means no icon.
	 */
	private int getToManageType(DynamicCommentSimple comment) {
		int toisOwner = 0;
		if (1 == comment.getToisowner()) {
			toisOwner = 2;
		}

		int type = 0;
		if (comment.getToguardgid() == 0) {
			type = toisOwner;
		} else if (comment.getToguardgid() != 0) {
			type = 1;
		}

		return type;
	}

	/**
	 * Switches a type 10 row to the video layout, showing the post text above the video. The frame
	 * is the screen width / 1.6 wide and 1.7 times that high. On a 1080 px screen that is 675x1147
	 * px, and the bottom bar is 668 px wide.
	 */
	private void setupShortVideo(final ViewHolder AnthorInfo, final int position, final Dynamic mDynamic) {

		if (dynamics.get(position).getShortvideo() != null) {


			if (!TextUtils.isEmpty(mDynamic.getContent())) {
				AnthorInfo.llTextAndImageText.setVisibility(View.VISIBLE);
				contentBuilder = new SpannableStringBuilder(mDynamic.getContent());
				AnthorInfo.tvTextAndImageText.setText(emoticonParser.parse(contentBuilder));
				AnthorInfo.tvTextAndImageMore.setVisibility(View.GONE);
				// The text's "more" button stays hidden here too; its listener is still replaced
				// with the video variant.
				AnthorInfo.tvTextAndImageMore.setOnClickListener(new VideoMoreTextClickListener(this));
			} else {
				AnthorInfo.llTextAndImageText.setVisibility(View.GONE);
			}

			// Attached whether or not the text block is visible.
			AnthorInfo.tvTextAndImageText.setOnClickListener(new VideoContentTextClickListener(this, mDynamic));

			AnthorInfo.rlDynamicText.setVisibility(View.GONE);
			AnthorInfo.llTextAndImage.setVisibility(View.VISIBLE);
			AnthorInfo.flTextAndImageImage.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams ps = AnthorInfo.flTextAndImageImage.getLayoutParams();
			ps.width = (int) (AppGlobals.getScreenWidth(context) / 1.6);
			ps.height = (int) (AppGlobals.getScreenWidth(context) / 1.6 * 1.7);

			AnthorInfo.flTextAndImageImage.setLayoutParams(ps);
			AnthorInfo.llVideoBottom.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams ps4 = AnthorInfo.llVideoBottom.getLayoutParams();
			ps4.width = (int) ((AppGlobals.getScreenWidth(context) / 1.6) - 7);

			AnthorInfo.llVideoBottom.setLayoutParams(ps4);
			AnthorInfo.tvRoll.setSelected(true);
			// The switch button and the player area each get their own listener object, bound to
			// this holder and post.
			AnthorInfo.llVideoSwitch.setOnClickListener(new VideoSwitchClickListener(this, AnthorInfo, mDynamic));

			AnthorInfo.cdIjkPlayer.setOnClickListener(new VideoPlayerClickListener(this, AnthorInfo, mDynamic));


			AnthorInfo.flTextAndImageImage.setLayoutParams(ps);
			// The frame is emptied before adding the new grid, which holds the single thumbnail
			// entry for the video.
			AnthorInfo.flTextAndImageImage.removeAllViews();
			AutoSplitGraidView photo = createPhotoLayout(dynamics.get(position), AnthorInfo);
			AnthorInfo.flTextAndImageImage.addView(photo);
		} else {
			AnthorInfo.llVideoBottom.setVisibility(View.GONE);
		}


	}

	/**
	 * Plays a post's short video. The activity name is cut from the context's default toString,
	 * the text between the last '.' and '@'. For example, "com.x.activity.SubPageActivity@1a2b"
	 * gives "SubPageActivity". Any other activity opens VideoShowActivity with this one video and
	 * returns, so inline and full-screen playback below happen only in SubPageActivity.
	 */
	final void playVideo(ViewHolder holder, Dynamic entity, Boolean isfullscreen, Boolean isSubPageEnd) {
		String  baseCont=context.toString();
		String baseName =baseCont.substring(baseCont.lastIndexOf(".")+1,baseCont.indexOf("@"));
		if(!baseName.equals("SubPageActivity")){
			VideoRoomBean.VideoInfo info = new  VideoRoomBean.VideoInfo();

			// The video id string must be numeric; otherwise parseInt throws
			// NumberFormatException.
			info.setVideoid(Integer.parseInt(entity.getShortvideo().getVideoid()));
			info.setVideourl(entity.getShortvideo().getVideoUrl());
			ArrayList<VideoRoomBean.VideoInfo> lisinfos = new ArrayList<>();
			lisinfos.add(info);
			VideoShowActivity.start(context,"0", lisinfos);
			return;
		}

		// While a full-screen video is open, further play requests are ignored.
		if (videoFullScreen != null) {
			return;
		}

		// The player holds the proxy cache URL, not the original, so every comparison below maps
		// the post's URL through the same proxy first.
		HttpProxyCacheServer k=	NineShowApplication.getProxy();
		videoView.setBackgroundColor(Color.parseColor("#000000"));

		// Full-screen request: a new stream is loaded only when a different video or none is
		// loaded. After that, the player is detached from every row's box, including the one it
		// was just added to. DynamicVideoFullScreen then receives the free player and this row's
		// frame.
		if (isfullscreen) {
			if ((!TextUtils.isEmpty(entity.getShortvideo().getVideoUrl()) && !TextUtils.isEmpty(videoView.getVideoPath()) && !(videoView.getVideoPath().equals(k
					.getProxyUrl(entity.getShortvideo().getVideoUrl())))) || (TextUtils.isEmpty(videoView.getVideoPath()) && (!TextUtils.isEmpty((entity.getShortvideo().getVideoUrl()))))) {
				videoView.release(true);

				for (int i = 0; i < holders.size(); i++) {
					//将所有控件都移除并重置按钮
					holders.get(i).rlIjkBox.removeAllViews();
					holders.get(i).ivVideoSwitch.setBackgroundResource(R.drawable.dynamic_playend_ico);
				}

				holder.rlIjkBox.addView(videoView);
				ViewGroup.LayoutParams ps = videoView.getLayoutParams();
				// Inline size: the video frame width from setupShortVideo minus 6 px, with the
				// same 1.7 height ratio.
				ps.width = (int) (AppGlobals.getScreenWidth(context) / 1.6 - 6);
				ps.height = (int) (AppGlobals.getScreenWidth(context) / 1.6 * 1.7);
				videoView.setLayoutParams(ps);
				holder.ivVideoSwitch.setBackgroundResource(R.drawable.dynamic_playing_ico);
				holder.cdIjkPlayer.setVisibility(View.VISIBLE);

				String str = k
						.getProxyUrl(entity
								.getShortvideo()
								.getVideoUrl());
				videoView.setVideoPath(str);
				videoView.requestFocus();
				videoView.start();
			}

			//选中后将其他全停止
			for (int i = 0; i < holders.size(); i++) {
				//将所有控件都移除并重置按钮
				holders.get(i).rlIjkBox.removeAllViews();
				holders.get(i).ivVideoSwitch.setBackgroundResource(R.drawable.dynamic_playend_ico);
			}
			if (!baseName.equals("SubPageActivity")) {
				return;
			}
			//进入全屏翻转
			RelativeLayout rootView = (RelativeLayout) ((SubPageActivity) context).getRootView();
			videoFullScreen = new DynamicVideoFullScreen(this, holder.flTextAndImageImage, rootView, holder.rlIjkBox, videoView, context, entity, holder);
		} else {

			//点击暂停或播放
			if (!(TextUtils.isEmpty(videoView.getVideoPath())) && videoView.getVideoPath().equals(k
					.getProxyUrl(entity.getShortvideo().getVideoUrl()))) {
				if (videoView.isPlaying()) {
					holder.ivVideoSwitch.setBackgroundResource(R.drawable.dynamic_playend_ico);
					videoView.pauseVideo();
				} else {
					holder.ivVideoSwitch.setBackgroundResource(R.drawable.dynamic_playing_ico);
					videoView.start();
				}
			} else {
				//重新设定
				videoView.release(true);

				for (int i = 0; i < holders.size(); i++) {
					//将所有控件都移除并重置按钮
					holders.get(i).rlIjkBox.removeAllViews();
					holders.get(i).ivVideoSwitch.setBackgroundResource(R.drawable.dynamic_playend_ico);
				}

				holder.rlIjkBox.addView(videoView);
				ViewGroup.LayoutParams ps = videoView.getLayoutParams();
				ps.width = (int) (AppGlobals.getScreenWidth(context) / 1.6 - 6);
				ps.height = (int) (AppGlobals.getScreenWidth(context) / 1.6 * 1.7);
				videoView.setLayoutParams(ps);
				holder.ivVideoSwitch.setBackgroundResource(R.drawable.dynamic_playing_ico);
				holder.cdIjkPlayer.setVisibility(View.VISIBLE);
				String str = k
						.getProxyUrl(entity
								.getShortvideo()
								.getVideoUrl());
				videoView.setVideoPath(str);
				videoView.requestFocus();
				videoView.start();

				videoView.setOnCompletionListener(new VideoCompletionListener(this, holder));
			}
		}
	}

	/**
	 * Formats one comment line. With a non-zero, numeric target uid it uses the reply format
	 * string, which carries both manage tags. Otherwise it uses the single-author format. Offsets
	 * depend on the sender tag being removed (0) or kept (13), as returned by
	 * applyManageLevelSpan.
	 */
	private void setCommentText(DynamicCommentSimple comment, TextView name) {
		String nickname = "";
		if (!TextUtils.isEmpty(comment.getNickname())) {
			nickname = comment.getNickname();
		}

		SpannableStringBuilder VF4 = null;
		if (!TextUtils.isEmpty(comment.getTouid())
				&& Integer.parseInt(comment.getTouid()) != 0) {
			String rpl = context.getString(R.string.dynamic_comment_02, nickname,
					comment.getTonickname(), comment.getContent());
			VF4 = new SpannableStringBuilder(rpl);

			// The sender tag is handled first, because applyToManageLevelSpan needs to know
			// whether it was removed so it can shift its own index.
			int StartIndex = applyManageLevelSpan(rpl, comment, VF4);

			if (!TextUtils.isEmpty(comment.getNickname())) {
				// Start of the target nickname: tag offset + nickname length + 5. Example: a kept
				// tag (13) and the nickname "Ann" (3) give 21. Without a nickname the start is the
				// tag offset + 5.
				StartIndex += comment.getNickname().length() + 5;
				VF4.setSpan(new ForegroundColorSpan(context.getResources()
								.getColor(R.color.text_color_title_2)), 0,
						comment.getNickname().length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			} else {
				StartIndex = StartIndex + 5;
			}

			// The return value is not used. This call only removes or replaces the target tag in
			// VF4.
			applyToManageLevelSpan(rpl, comment, VF4);

			VF4.setSpan(new ForegroundColorSpan(context.getResources().getColor(
							R.color.text_color_title_2)), 0, nickname.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			if (!TextUtils.isEmpty(comment.getTonickname())) {
				VF4.setSpan(new ForegroundColorSpan(context.getResources()
								.getColor(R.color.text_color_title_2)),
						StartIndex,
						comment.getTonickname().length() + StartIndex,
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		} else {
			String rpl = context.getString(R.string.dynamic_comment_01, nickname,
					comment.getContent());
			VF4 = new SpannableStringBuilder(rpl);

			// Single-author line: from index 0 up to tag offset + nickname length + 3 is colored.
			// Example: a removed tag (0) and "Ann" color indexes 0 to 6.
			int StartIndex = applyManageLevelSpan(rpl, comment, VF4);

			if (!TextUtils.isEmpty(comment.getNickname())) {
				StartIndex += comment.getNickname().length();
			}

			StartIndex += 3;

			VF4.setSpan(new ForegroundColorSpan(context.getResources().getColor(
							R.color.text_color_title_2)), 0, StartIndex,
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}

		// Emoticons are parsed last, after every span offset has been applied to the plain text.
		name.setText(emoticonParser.parse(VF4));
	}

	/**
	 * Handles the sender tag. Manage type 0 deletes the 13-character tag and returns 0. Otherwise
	 * the tag is covered by a level icon span and 13 is returned. The format string is expected to
	 * contain the tag.
	 */
	public int applyManageLevelSpan(String s, DynamicCommentSimple comment,
                 SpannableStringBuilder builder) {
		int StartIndex = s.indexOf(manageLevelTag);
		int maxlneth = StartIndex + manageLevelTagLength;
		if (0 == getManageType(comment)) {
			builder.replace(StartIndex, maxlneth, "");
			return 0;
		} else {
			//图片标签（消息前加标签）
			int lvl = LevelIconUtil.getManageLevelIcon(getManageType(comment));
			LevelImageSpan ac = new LevelImageSpan(context,lvl,0);

			builder.setSpan(ac,
					StartIndex, maxlneth,
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		}

		return manageLevelTagLength;
	}

	/**
	 * Ranks the comment sender the same way as getToManageType ranks the target: guard 1, owner 2,
	 * none 0.
	 */
	private int getManageType(DynamicCommentSimple comment) {
		int isOwner = 0;
		if (1 == comment.getIsowner()) {
			isOwner = 2;
		}

		int type = 0;
		if (comment.getGuardgid() == 0) {
			type = isOwner;
		} else if (comment.getGuardgid() != 0) {
			type = 1;
		}

		return type;
	}

	/**
	 * Builds the photo grid, with one inflated item per photo. The same mImageViewList is handed
	 * to every click listener. Since it is filled during the loop, each listener sees all image
	 * views by the time it is clicked.
	 */
	private AutoSplitGraidView createPhotoLayout(Dynamic dynamic, final ViewHolder t) {
		ArrayList<ImageView> mImageViewList = new ArrayList<ImageView>();
		final AutoSplitGraidView photoLayout = new AutoSplitGraidView(context);
		photoLayout.setVideo(dynamic.getShortvideo() != null);

		if (1 == dynamic.getPhoto().size()) {
			DynamicPhotoInfo photo = dynamic.getPhoto().get(0);
			photoLayout.setSingleImageSize(photo.getThumbw(), photo.getThumbh(), dynamic.getShortvideo() != null);
		}

		photoLayout.setGraidCount(dynamic.getPhoto().size());
		for (int i = 0; i < dynamic.getPhoto().size(); i++) {
			View itemView = View.inflate(context, R.layout.dynamic_image_item, null);
			ImageView photoIm = (ImageView) itemView.findViewById(R.id.iv_item);
			if (dynamic.getPhoto().size() > 1 && dynamic.getShortvideo() == null) {
				// Multi-photo grids without video get fixed pixel padding around each item.
				itemView.setPadding(5, 8, 5, 0);
			}
			ViewGroup.LayoutParams ps = photoIm.getLayoutParams();
			// Items follow the grid's shape. A single non-video photo is 150x200 dip. Two photos
			// are half the screen width minus 70 px each, with a height of half the grid base. A
			// three-column size is used only without video. A video item keeps its sizes from the
			// layout file.
			if (1 == dynamic.getPhoto().size() && dynamic.getShortvideo() == null) {
				ps.height = DisplayUtil.dip2px(context, 400.f) / 2;
				ps.width = DisplayUtil.dip2px(context, 300.f) / 2;
			} else if (2 == dynamic.getPhoto().size()) {
				ps.height = (AppGlobals.getScreenWidth(context) - DisplayUtil.dip2px(context, 20.f)) * 2 / 4;
				ps.width = (AppGlobals.getScreenWidth(context) - 70) / 2;
			} else if (dynamic.getShortvideo() == null) {
				ps.height = (AppGlobals.getScreenWidth(context) - DisplayUtil.dip2px(context, 20.f)) / 3;
				ps.width = (AppGlobals.getScreenWidth(context) - 70) / 3;
			}
			photoIm.setLayoutParams(ps);
			mImageViewList.add(photoIm);
			photoIm.setOnClickListener(new PhotoClickListener(t, dynamic, i, photoIm, mImageViewList));

			photoLayout.addView(itemView);
			// Video thumbnails and photos use different placeholder images while loading.
			if (dynamic.getShortvideo() == null) {
				ImageLoaderUtil.displayImage(context, dynamic.getPhoto().get(i).getPhotothumburl(), photoIm, R.drawable.anthor_moren_item);
			} else {
				ImageLoaderUtil.displayImage(context, dynamic.getPhoto().get(i).getPhotothumburl(), photoIm, R.drawable.anthor_moren);
			}
		}
		return photoLayout;
	}

	/**
	 * Sends a praise request for the post id, adding the token only when a user is logged in.
	 * PraiseResponseHandler receives the count and icon views so it can update the row.
	 */
	public void addPraise(Dynamic dynamic, TextView loveNum, ImageView loveIcon) {
		NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
		client.setURLEncodingEnabled(false);
		NSRequestParams params = new NSRequestParams();
		params.put("subid", dynamic.getDynamicid());
		UserBase userBase = AppGlobals.currentUser;
		if (userBase != null) {
			params.put("token", userBase.getToken());
		}
		client.request("https://api.live-service.example/dynamic/praise/addPraise", params,
				new PraiseResponseHandler(this, dynamic, loveNum, loveIcon));
	}

	/**
	 * Handles a tap on one grid image. Video entries open full-screen playback. Photo entries open
	 * the large-image viewer at the tapped index.
	 */
	class PhotoClickListener implements View.OnClickListener {

		private Dynamic dynamic;
		private View clickedView;
		public int position;
		public List<DynamicPhotoInfo> photos;
		private ArrayList<ImageView> imageViews;
		private ViewHolder holder;

		public PhotoClickListener(ViewHolder t, Dynamic d, int i, View c, ArrayList<ImageView> mImageList) {
			this.position = i;
			this.photos = d.getPhoto();
			this.clickedView = c;
			this.dynamic = d;
			this.imageViews = mImageList;
			this.holder = t;
		}

		@Override
		@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
		public void onClick(View view) {
			// Only the first entry is checked; a video post has exactly one entry, the synthetic
			// one built in getView.
			if (photos.get(0).getVideo()) {
				playVideo(holder, dynamic, true, false);
			} else {
				// Large-image URLs are built by replacing each "_s." with "_b." in the thumbnail
				// URL, keeping the original photo order so indexes match position.
				ArrayList<String> photourl = new ArrayList<String>();
				for (int i = 0; i < photos.size(); i++) {
					String url = photos.get(i).getPhotothumburl();
					LogUtil.d("DynamicListAdapter----","--------photothumburl----ssssss---"+url);
					String replaceUrl = url.replace("_s.", "_b.");
					if (!replaceUrl.contains("_s.")) {
						LogUtil.d("DynamicListAdapter----","--------replaceUrl----bbbbb---"+replaceUrl);
						photourl.add(replaceUrl);
					}
				}

				((Activity) context).overridePendingTransition(0, 0);
				String s = photos.get(position).getPhotothumburl();
				s = s.replace("_s.", "_b.");
				//判断存在的布局，再设置放大查看布局
				String  baseCont=context.toString();
				String baseName =baseCont.substring(baseCont.lastIndexOf(".")+1,baseCont.indexOf("@"));
				if(baseName.equals("SubPageActivity")){
					photoRootView = (RelativeLayout) ((SubPageActivity) context).getRootView();
				}
				else if (baseName.equals("MainTabActivity")){
					photoRootView =  (RelativeLayout) ((MainTabActivity) context).getRootView();
				}
				else{
					//透明界面
					contentFrame = (FrameLayout) ((ViewGroup) ((TranslucentSubPageActivity) context)
							.findViewById(android.R.id.content)).getChildAt(0);
					photoRootView = new RelativeLayout(context);
					contentFrame.addView(photoRootView);
					ViewGroup.LayoutParams lidPs = photoRootView.getLayoutParams();

					// With a navigation bar, the layout's height is set to the screen height plus
					// the bar's height; otherwise only its width is set, to the screen width.
					if (NavigationBarUtil.hasNavigationBar((Context) context)) {
						lidPs.height = AppGlobals.getScreenHeight((Context) context)
								+ DisplayUtil.getNavigationBarHeight(context);
					} else {

						lidPs.width = AppGlobals.getScreenWidth(context);
					}
					photoRootView.setLayoutParams(lidPs);
					fullScreenFlag = 1;
				}

				// The viewer receives the grid's image views, the tapped index and the large-image
				// URLs.
				photoAlbum = new DynamicPhotoAlbum(this, imageViews, photoRootView, context, position, 1, photourl, null);
			}
		}
	}

	/**
	 * One holder per inflated row, reused across every post type that row later shows.
	 */
	class ViewHolder {
		public LinearLayout
				llAnchorInfo;// 主播信息布局
		public ImageView
				ivHeadPortrait; // 作者头像
		public TextView
				tvAnchorName; // 作者姓名
		public ImageView
				ivAnchorLevel; // 作者等级
		public TextView
				tvSendTime; // 动态发送时间
		public LinearLayout
				llTextAndImage; // 动态有文字或者图片的布局
		public LinearLayout
				llTextAndImageText; // 有图片有文字时的文字布局
		public TextView
				tvTextAndImageText; // 文字
		public TextView
				tvTextAndImageMore; // 文字的更多按钮
		public FrameLayout
				flTextAndImageImage; // 有图片的时候显示图片
		public RelativeLayout
				rlDynamicText; // 没有图片只有文字的布局
		public TextView
				tvDynamicText; // 文字
		public LinearLayout
				llDynamicComment; // 评论的所有布局
		public TextView
				tvComment01; // 第一条评论
		public TextView
				tvComment02; // 第二条评论
		public TextView
				tvComment03; // 第三条评论
		public TextView
				tvCommentMore; // 更多评论
		public TextView
				tvLoveNum; // 喜欢的数量
		public TextView
				tvCommentNum; // 回复的数量
		public LinearLayout
				llLove; // 喜欢的布局
		public LinearLayout
				llFreshnewsComment; // 评论的布局
		public LinearLayout
				llReport; // 举报的布局
		public ImageView
				ivLove;//喜欢按钮
		public FrameLayout
				flSystemIcon;//系统消息头像布局
		public ImageView
				ivSystemAnchorIcon;//系统消息头像
		public ImageView
				ivSystemTag;//系统消息图标
		public ImageView
				ivAttention;//直播状态

		public ImageView
				ivTool; // 更多工具的按钮
		public TextView
				tvConcern; // 好友关注文字
		public View
				llVideoBottom;//底部视频按钮
		public TextView
				tvRoll;//视频的name
		public ImageView
				ivVideoSwitch;//播放状态按钮
		public View
				llVideoSwitch;//视频开关
		public View
				cdIjkPlayer;//播放器区域
		public View
				tvLongPhoto; // 长图标记
		/**
		 * Starts false for each new holder; getView does not reset it when the row is rebound.
		 */
		public Boolean
				isPraising = false;
		/**
		 * Set by getView: true only for a synthetic video photo entry, and cleared again for types
		 * 0 and 1.
		 */
		public Boolean
				isVideo;//是否是视频
		public RelativeLayout
				rlIjkBox;//添加IjkVideoView
		public RelativeLayout
				rlTool;//更多按钮
		public View
				itemRoot; // 最上层布局

	}

	/**
	 * 分享的Dialog
	 *
	 * @param activity
	 */
	private void shareDynamic(final Activity activity, final Dynamic mDynamic,
                    final ViewHolder AnthorInfo) {
		// The shared text is whatever the visible post text view currently shows. The image is the
		// first photo's thumbnail, or null without photos.
		final String content = AnthorInfo.rlDynamicText.getVisibility() == View.VISIBLE ? AnthorInfo.tvDynamicText.getText().toString()
				: (AnthorInfo.llTextAndImageText.getVisibility() == View.VISIBLE ? AnthorInfo.tvTextAndImageText.getText().toString() : "");
		// The first photo's thumbnail, or null when the post has no photo list, an empty one, or a
		// null first entry.
		String imageUrl = null;
		if (mDynamic.getPhoto() != null && mDynamic.getPhoto().size() != 0 && mDynamic.getPhoto().get(0) != null) {
			imageUrl = mDynamic.getPhoto().get(0).getPhotothumburl();
		}

		ShareResultListener shareResultListener = new ShareResultListener(this);

		// Channel keys, in display order. The same list goes to the grid adapter and the item
		// click listener, so a clicked index maps to the matching key.
		List<String> shares = new ArrayList<>();
		shares.add("wx_frend");
		shares.add("wx_circle");
		shares.add("wb");
		shares.add("qq_frend");
		shares.add("qq_zone");

		final ShareAlerDialog mShareDialog = new ShareAlerDialog(activity, R.style.share_dialog);

		// The window's size, gravity, content view and animation are applied after show(). The
		// dialog fills the screen width and is 190.5 dip high at the bottom.
		mShareDialog.show();
		mShareDialog.getWindow().setLayout(AppGlobals.getScreenWidth(activity), DisplayUtil.dip2px(activity, 190.5f));
		mShareDialog.setCanceledOnTouchOutside(true);

		Window window = mShareDialog.getWindow();
		View view = LayoutInflater.from(activity).inflate(R.layout.ns_share_dialog, null);
		window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
		window.setContentView(view);
		window.setWindowAnimations(R.style.bottomAnimation); // 添加动画

		GridView gridView = (GridView) view.findViewById(R.id.gv_share);
		TextView tv_share_cache = (TextView) view.findViewById(R.id.tv_share_cache);

		gridView.setAdapter(new ShareGridAdapter(activity, shares));
		gridView.setOnItemClickListener(new ShareItemClickListener(this, mShareDialog, shares, mDynamic, imageUrl, shareResultListener, content));

		tv_share_cache.setOnClickListener(new ShareCacheClickListener(this, mShareDialog));

	}

	/**
	 * Back handling in priority order: exit full-screen video, else close the photo viewer, else
	 * finish the activity unless it is already finishing.
	 */
	public void handleBack() {
		if (videoFullScreen != null) {
			videoFullScreen.exit();
		} else if (photoAlbum != null) {
			photoAlbum.close();
		} else {
			if (((Activity) context).isFinishing()) {
				return;
			}
			((Activity) context).finish();
		}
	}
}
