/*
 * Binds a list of Dynamic posts into square-style feed rows. Each row shows the author name,
 * formatted time, credit-level icon, smiley-formatted text, a square first-photo thumbnail with a
 * photo count, and comment and like counters. Each bind picks one of three header states from
 * isplay and isfollow, and attaches click listeners built from the adapter and the post.
 * followAnchor and praiseDynamic send follow and praise requests with the signed-in user's token.
 * They hand the results to DynamicFollowCallback and DynamicPraiseCallback together with the views
 * those callbacks receive.
 */
package com.ixvavel.sixninexiu.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicPhotoInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.helper.DynamicHelper;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NetworkClient;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.DialogUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.SmileyParser;
import com.ixvavel.sixninexiu.common.util.TimeUtils2;
import com.ixvavel.sixninexiu.fragment.DynamicSquareFragment;

import java.util.List;

@SuppressLint("NewApi")
public class DynamicSquareAdapter extends BaseAdapter {
    private com.ixvavel.sixninexiu.common.util.SquareViewHelper sdHelper = new com.ixvavel.sixninexiu.common.util.SquareViewHelper();
    private Bundle bundle = new Bundle();

    DynamicSquareFragment squareFragment;
    Context context;
    private List<Dynamic> dynamics;
    private SmileyParser textFormatter;
    Dynamic currentDynamic;
    private int photoFrame;

    private DynamicHelper dynamicHelper;
    private PopupWindow popupWindow;
    private View popupAnchorView;

    private TextView attentionLayout;
    private View attentionIcon;
    private int dialogLayout;
    private TextView picNumText;
    private Dialog dialog;
    private TextView loveLayout;
    private View loveIconView;
    private View seePlayView;
    private TextView levelIcon;
    private TextView seePlayText;

    public DynamicSquareAdapter(Activity context, List<Dynamic> dynamics, SmileyParser textFormatter, DynamicSquareFragment squareFragment) {
        this.context = context;
        this.dynamics = dynamics;
        this.textFormatter = textFormatter;
        this.squareFragment = squareFragment;
        // Pixel width left after 20 dp of margin; for example, a 720 px screen at density 2 gives
        // 720 - 40 = 680.
        this.photoFrame = (AppGlobals.getScreenWidth(context) - (int) (20 * AppGlobals.getDensity(context)));
    }

    @Override
    public int getCount() {
        return dynamics.size();
    }

    @Override
    public Object getItem(int position) {
        return dynamics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when one is offered, and otherwise inflates dynamic_square_list_item and
     * caches its children in a DynamicViewHolder tag. It then rebinds every view from the post at
     * this position. Each visibility is set in both branches of its check, so recycled rows carry
     * no leftover visibility.
     */
    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        final Dynamic temp = dynamics.get(position);
        DynamicViewHolder dynamicViewHolder;
        View rowView;
        if (convertView == null) {
            dynamicViewHolder = new DynamicViewHolder();
            rowView = View.inflate(context, R.layout.dynamic_square_list_item, null);
            dynamicViewHolder.ownerName = (TextView) rowView.findViewById(R.id.owner_name);
            dynamicViewHolder.timeText = (TextView) rowView.findViewById(R.id.freshnews_time);
            dynamicViewHolder.levelIcon = (ImageView) rowView.findViewById(R.id.anchor_level);
            dynamicViewHolder.attentionNumLayout = (LinearLayout) rowView.findViewById(R.id.attention_num_ll);
            dynamicViewHolder.attentionNumLine = rowView.findViewById(R.id.attention_num_line);
            dynamicViewHolder.attentionNum = (TextView) rowView.findViewById(R.id.tv_attention_num);
            dynamicViewHolder.attentionIcon = (ImageView) rowView.findViewById(R.id.attention_iv);
            dynamicViewHolder.seePlayText = (TextView) rowView.findViewById(R.id.see_play_tv);
            dynamicViewHolder.describeText = (TextView) rowView.findViewById(R.id.tv_freshnews_describe);
            dynamicViewHolder.lookMoreText = (TextView) rowView.findViewById(R.id.look_more_describe);
            dynamicViewHolder.anchorInfoLayout = (RelativeLayout) rowView.findViewById(R.id.anchor_info_rl);
            dynamicViewHolder.photoFrame = (FrameLayout) rowView.findViewById(R.id.fl_freshnews_icon);
            dynamicViewHolder.photoIcon = (ImageView) rowView.findViewById(R.id.iv_freshnews_icon);
            dynamicViewHolder.picNumText = (TextView) rowView.findViewById(R.id.pic_num);
            dynamicViewHolder.commentLayout = (LinearLayout) rowView.findViewById(R.id.ll_freshnews_comment);
            dynamicViewHolder.commentNum = (TextView) rowView.findViewById(R.id.comment_num);
            dynamicViewHolder.loveLayout = (LinearLayout) rowView.findViewById(R.id.ll_freshnews_love);
            dynamicViewHolder.loveIcon = (ImageView) rowView.findViewById(R.id.love_iv);
            dynamicViewHolder.loveNum = (TextView) rowView.findViewById(R.id.love_num);
            rowView.setTag(dynamicViewHolder);
        } else {
            rowView = convertView;
            dynamicViewHolder = (DynamicViewHolder) rowView.getTag();
        }
        // The author's nickname and credit level both come from the post's getInfo().
        dynamicViewHolder.ownerName.setText(temp.getInfo().getNickname());
        dynamicViewHolder.timeText.setText(TimeUtils2.formatTime(temp.getAddtime()) + "");
        DialogUtil.setLevelIcon(temp.getInfo().getCreditLevel() + "", dynamicViewHolder.levelIcon);
        // Empty content hides the description view, so no blank text line is left in the row.
        if (!TextUtils.isEmpty(temp.getContent())) {
            dynamicViewHolder.describeText.setVisibility(View.VISIBLE);
            SpannableStringBuilder content = new SpannableStringBuilder(temp.getContent());
            dynamicViewHolder.describeText.setText(textFormatter.formatSmileys(content));
        } else {
            dynamicViewHolder.describeText.setVisibility(View.GONE);
        }
        // The look-more link is hidden on every bind, though it still receives a click listener
        // below.
        dynamicViewHolder.lookMoreText.setVisibility(View.GONE);

        // Header state: isplay 1 shows the see-play link whatever isfollow is. Otherwise isfollow
        // 0 shows the follow box with the fan count, for example 25 fans reads "25人". Any other
        // isfollow hides both.
        if (temp.getIsplay() == 1) {
            dynamicViewHolder.seePlayText.setVisibility(View.VISIBLE);
            dynamicViewHolder.attentionNumLayout.setVisibility(View.GONE);
            dynamicViewHolder.seePlayText.setOnClickListener(new DynamicSeePlayClickListener(this, temp));
        } else if (temp.getIsfollow() == 0) {
            dynamicViewHolder.attentionNumLayout.setVisibility(View.VISIBLE);
            dynamicViewHolder.seePlayText.setVisibility(View.GONE);
            dynamicViewHolder.attentionNum.setText(temp.getFanscount() + "人");
            dynamicViewHolder.attentionNumLayout.setOnClickListener(new DynamicFollowClickListener(this, temp, dynamicViewHolder));
        } else {
            dynamicViewHolder.attentionNumLayout.setVisibility(View.GONE);
            dynamicViewHolder.seePlayText.setVisibility(View.GONE);
        }

        // An empty photo list hides the whole photo frame; only the first photo is shown as the
        // thumbnail.
        if (temp.getPhoto().size() > 0) {
            dynamicViewHolder.photoFrame.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams para;
            para = dynamicViewHolder.photoIcon.getLayoutParams();
            // The thumbnail is forced square at screen width minus 20 dp; for example, 1080 px at
            // density 3 gives roughly 1020 x 1020.
            para.width = AppGlobals.getScreenWidth(context) - ClickUtil.dip2px(context, 20.0F);
            para.height = para.width;
            dynamicViewHolder.photoIcon.setLayoutParams(para);
            // The tag holds the first thumbnail URL; the thumbnail is loaded, and the tag rewritten,
            // only when it differs from the one this item carries.
            if (dynamicViewHolder.photoIcon.getTag() == null || !dynamicViewHolder.photoIcon.getTag().equals(((DynamicPhotoInfo) temp.getPhoto().get(0)).getPhotothumburl())) {
                dynamicViewHolder.photoIcon.setTag(((DynamicPhotoInfo) temp.getPhoto().get(0)).getPhotothumburl());
                ImageLoader.displayImage(context, ((DynamicPhotoInfo) temp.getPhoto().get(0)).getPhotothumburl(), dynamicViewHolder.photoIcon);
            }
        } else {
            dynamicViewHolder.photoFrame.setVisibility(View.GONE);
        }

        // The photo count badge appears only with two or more photos; for example, three photos
        // reads "3图".
        if (temp.getPhoto().size() > 1) {
            dynamicViewHolder.picNumText.setVisibility(View.VISIBLE);
            dynamicViewHolder.picNumText.setText(temp.getPhoto().size() + "图");
            dynamicViewHolder.picNumText.setVisibility(View.VISIBLE);
        } else {
            dynamicViewHolder.picNumText.setVisibility(View.GONE);
        }
        // ispraise 1 shows the selected praise drawable and any other value the unselected one.
        // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
        if (temp.getIspraise() == 1) {
            if (Build.VERSION.SDK_INT < 16) {
                dynamicViewHolder.loveIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.freshnews_praise__icon_select));
            } else {
                dynamicViewHolder.loveIcon.setBackground(context.getResources().getDrawable(R.drawable.freshnews_praise__icon_select));
            }
        } else {
            if (Build.VERSION.SDK_INT < 16) {
                dynamicViewHolder.loveIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.freshnews_praise__icon_unselect));
            } else {
                dynamicViewHolder.loveIcon.setBackground(context.getResources().getDrawable(R.drawable.freshnews_praise__icon_unselect));
            }
        }
        // Listeners are rebuilt on every bind so recycled rows act on the post they now display;
        // the praise and follow listeners also receive the holder.
        dynamicViewHolder.loveLayout.setOnClickListener(new DynamicPraiseClickListener(this, temp, dynamicViewHolder));

        dynamicViewHolder.describeText.setOnClickListener(new DynamicDescribeClickListener(this, temp));
        dynamicViewHolder.lookMoreText.setOnClickListener(new DynamicLookMoreClickListener(this, temp));
        dynamicViewHolder.commentLayout.setOnClickListener(new DynamicCommentClickListener(this, temp));
        dynamicViewHolder.anchorInfoLayout.setOnClickListener(new DynamicAnchorInfoClickListener(this, temp));
        dynamicViewHolder.photoIcon.setOnClickListener(new SquarePhotoClickListener(this, temp));
        // Zero counts show the text labels instead of the number.
        if (temp.getReplynum() == 0) {
            dynamicViewHolder.commentNum.setText("评论");
        } else {
            dynamicViewHolder.commentNum.setText(temp.getReplynum() + "");
        }
        if (temp.getUpnum() == 0) {
            dynamicViewHolder.loveNum.setText("喜欢");
        } else {
            dynamicViewHolder.loveNum.setText(temp.getUpnum() + "");
        }

        return rowView;
    }

    /**
     * Returns the package-visible currentDynamic field; nothing in this class assigns it.
     */
    public Dynamic getCurrentDynamic() {
        return currentDynamic;
    }

    /**
     * Sends a follow request for the post author's uid with an identify flag and, when signed in,
     * the user's token. The result goes to DynamicFollowCallback with the post and the follow-box
     * views passed in.
     */
    final void followAnchor(Dynamic dynamic, TextView attentionNum, ImageView attentionIcon, LinearLayout attentionLayout, View attentionLine) {
        NetworkClient client = NetworkClient.getInstance();

        // URL encoding is switched off on the client instance before this request is built.
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("followuid", dynamic.getInfo().getUid());
        String followState = dynamic.getIsfollow() + "";
        LogUtil.debug("sch", "temp=" + followState);
        // identify is 1 when isfollow is 0 and 2 for any other value; for example, isfollow 0
        // becomes "0", which equals "0", so 1 is sent.
        params.put("identify", TextUtils.equals("0", dynamic.getIsfollow() + "") ? 1 : 2);
        UserBase user = AppGlobals.currentUser;
        // The token is added only when a user is signed in; otherwise the request goes without it.
        if (user != null) {
            params.put("token", user.getToken());
        }
        client.request("https://api.live.example/user/subscribeFollow", params, new DynamicFollowCallback(this, dynamic, attentionNum, attentionIcon, attentionLayout, attentionLine));
    }

    /**
     * Sends a praise request keyed by the post's dynamic id, adding the token only when signed in.
     * DynamicPraiseCallback receives the post and the like count and icon views.
     */
    public void praiseDynamic(final Dynamic temp, final TextView love_num, final ImageView love_icon) {
        NetworkClient client = NetworkClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();

        params.put("subid", temp.getDynamicid());

        UserBase user = AppGlobals.currentUser;
        if (user != null) {
            params.put("token", user.getToken());
        }

        client.request("https://api.live.example/dynamic/praise/addPraise", params, new DynamicPraiseCallback(this, temp, love_num, love_icon));
    }

    /**
     * Caches one row's child views, found once when the row is inflated and stored as its tag.
     */
    class DynamicViewHolder {
        TextView ownerName;
        TextView timeText;
        TextView commentNum;
        TextView loveNum;
        TextView describeText;
        ImageView loveIcon;
        LinearLayout attentionNumLayout;
        ImageView attentionIcon;
        View attentionNumLine;
        LinearLayout loveLayout;
        ImageView photoIcon;
        ImageView levelIcon;
        TextView attentionNum;
        LinearLayout commentLayout;
        TextView lookMoreText;
        RelativeLayout anchorInfoLayout;
        TextView seePlayText;
        TextView picNumText;
        FrameLayout photoFrame;
    }
}
