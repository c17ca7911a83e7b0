/*
 * Renders system messages whose content field is itself a JSON string, choosing between two
 * layouts per row. A message with an image but no text shows a single large picture, sized by
 * SystemMsgImageTarget and opened full size by ImageClickListener. A message with text shows a
 * bubble with an optional title and inner picture, sized by SystemMsgInnerImageTarget. When the
 * message has a link, the bubble's text ends in a coloured "click to view >" hint. Taps on the
 * bubble go to SystemMsgClickListener, which can call loadRoomInfo, whose reply
 * RoomInfoResponseHandler turns into an open room. The context field is shared with those helpers.
 */
package com.ixvavel.sixninexiu.adapter.message;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.IMSystemMessage;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.tencent.qcloud.tim.uikit.utils.TimeUtils;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONObject;

/**
 * 系统消息
 */
public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.SystemMessageViewHolder> {
    /**
     * Held by reference, so changes to the caller's list appear after a notify call.
     */
    private ArrayList<IMSystemMessage.DataBean.ListBean> messages;
    /**
     * Package-private because the click listeners, image targets and room handler use it to start
     * activities. ImageClickListener casts it to Activity.
     */
    Context context;
    private OnMessageClickListener listener;

    public SystemMessageAdapter(Context context, ArrayList<IMSystemMessage.DataBean.ListBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (messages != null && messages.size() > 0) {
            return messages.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public SystemMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new SystemMessageViewHolder(LayoutInflater.from(context).inflate(R.layout.im_system_message_item,parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SystemMessageViewHolder holder, int position) {

        IMSystemMessage.DataBean.ListBean bean = messages.get(position);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The message body is a JSON string. Every field below uses optString, which yields an
        // empty string for a missing key.
        String message = bean.getContent();
        try {
            // If the body is not valid JSON, the empty catch below skips the text, time and click
            // setup for this bind. The recycled views then keep what an earlier row set, and only
            // the padding at the end is applied.
            JSONObject extras = new JSONObject(message);
            String content = extras.optString("content");
            String link = extras.optString("url");
            String extraImg = extras.optString("img_url");
            String send_time = extras.optString("send_time");

            String bigImg = extras.optString("big_img_url");
            // There are three cases. With no text but an image, the full picture is shown. With
            // text, the bubble is shown. With neither, no visibility is changed and the holder
            // keeps its earlier state.
            if (TextUtils.isEmpty(content) && !TextUtils.isEmpty(extraImg)) {

                // The small link marker appears only when the message carries a URL.
                if (TextUtils.isEmpty(link)) {
                    holder.linkImage.setVisibility(View.GONE);
                } else {
                    holder.linkImage.setVisibility(View.VISIBLE);
                }

                holder.messageContainer.setVisibility(View.GONE);//图片背景结构不显示
                holder.image.setVisibility(View.VISIBLE);//单张的全屏图显示

                // The image is centre-cropped, then given 8-pixel rounded corners.
                // DiskCacheStrategy.ALL caches both the source and the transformed result on disk.
                RequestOptions  myOptions = new RequestOptions()
                        .transform(
                                new MultiTransformation<>(
                                        new CenterCrop()
                                        ,new RoundedCornersTransformation( 8, 0))).diskCacheStrategy(DiskCacheStrategy.ALL);
                holder.image.setTag(null);
                // The target's constructor takes (url, link), so here the big image URL goes into
                // url and the thumbnail URL into link. The target relies on that order.
                Glide.with(holder.image)
                        .load(extraImg)

                        .apply(myOptions)
                        .into(new SystemMsgImageTarget(this, bigImg, holder, extraImg));
            } else if (!TextUtils.isEmpty(content)) {

                holder.image.setVisibility(View.GONE);
                holder.messageContainer.setVisibility(View.VISIBLE);

                String titleShow = extras.optString("title_show");
                // Only "1" and "0" change the title. Any other value leaves its visibility as the
                // recycled view had it.
                if (TextUtils.equals("1", titleShow)) {
                    holder.titleText.setVisibility(View.VISIBLE);
                    holder.titleText.setText(extras.optString("title"));
                } else if (TextUtils.equals("0", titleShow)) {
                    holder.titleText.setVisibility(View.GONE);
                }
                // An empty string is what optString returns for a missing img_url, so this hides
                // the inner picture for messages without one.
                if ("".equals(extraImg)) {
                    holder.innerImage.setVisibility(View.GONE);
                } else {
                    holder.innerImage.setVisibility(View.VISIBLE);
                    RequestOptions  myOptions = new RequestOptions()
                            .transform(
                                    new MultiTransformation<>(
                                            new CenterCrop()
                                            , new RoundedCornersTransformation(8, 0))).diskCacheStrategy(DiskCacheStrategy.ALL);
                    holder.innerImage.setTag(null);
                    Glide.with(holder.innerImage)
                            .load(extraImg)
                            .apply(myOptions)
                            .into(new SystemMsgInnerImageTarget(this, holder));
                }
                // This appends the same value as content and is the first text in the builder, so
                // span offsets below start at 0.
                builder.append(extras.optString("content"));


                if (!TextUtils.isEmpty(link)) {
                    // The suffix is 8 characters. For content "Hi", length is 10: grey covers 0–3
                    // ("Hi" plus one space), pink covers 4–10 ("点击查看 >"), and index 3, the second
                    // space, has no span.
                    builder.append("  点击查看 >");
                    ForegroundColorSpan graySpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_333333));
                    ForegroundColorSpan pinkSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff567b));
                    builder.setSpan(graySpan, 0, builder.length() - 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    builder.setSpan(pinkSpan, builder.length() - 6, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    // The span covers the whole content.
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_333333)), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }

            // In the image-only case the builder is still empty, so this clears any text left from
            // a recycled row.
            holder.contentText.setText(builder);
            // send_time is in seconds, and TimeUtils takes milliseconds. An empty or non-numeric
            // value throws here, so the two click listeners below are not set for this bind.
            holder.timeText.setText(TimeUtils.getTime(Long.parseLong(send_time) * 1000));

            // The image tap gets the big image URL, while the bubble tap gets the link. The two
            // handlers use different fields of the same message.
            holder.image.setOnClickListener(new ImageClickListener(this, bigImg, holder));
            holder.messageContainer.setOnClickListener(new SystemMsgClickListener(this, bean, extras, link));
        } catch (Exception e) {

        }


        // Every row gets 25dp top padding, and the first row also gets 80dp bottom padding. The
        // else branch resets that bottom padding to 0, since a recycled holder may have been row
        // 0.
        if (position == 0) {
            holder.outerContainer.setPadding(0, SizeUtils.dp2px(25), 0, SizeUtils.dp2px(80));
        } else {
            holder.outerContainer.setPadding(0, SizeUtils.dp2px(25), 0, SizeUtils.dp2px(0));
        }
    }

    /**
     * image and innerImage are package-private because the image targets and ImageClickListener
     * reach into the holder directly.
     */
    static class SystemMessageViewHolder extends RecyclerView.ViewHolder {
        private final TextView contentText;
        final ImageView image;
        private final ImageView linkImage;
        final ImageView innerImage;
        private final ConstraintLayout messageContainer;
        private final ConstraintLayout outerContainer;
        private final TextView titleText;
        private final TextView timeText;

        public SystemMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_system_msg_content);
            innerImage = itemView.findViewById(R.id.iv_system_msg_pic_inner);
            image = itemView.findViewById(R.id.iv_system_msg_pic);
            linkImage = itemView.findViewById(R.id.iv_system_msg_pic_link);
            messageContainer = itemView.findViewById(R.id.cl_system_msg);
            outerContainer = itemView.findViewById(R.id.cl_system_msg_container);
            titleText = itemView.findViewById(R.id.tv_system_msg_title);
            timeText = itemView.findViewById(R.id.tv_system_msg_time);
        }
    }

    public interface OnMessageClickListener {
        void onMessageClick();
    }

    public void setListener(OnMessageClickListener listener) {
        this.listener = listener;
    }

    /*房间信息*/
    void loadRoomInfo(String rid) {
        // Called from SystemMsgClickListener when a link ends in a room id.
        // RoomInfoResponseHandler receives the same id and opens the room once the type is known.
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rid);
        String url = "https://api.live-app.example/v2/room_live/getRoomInfo";
        HttpClient2.getInstance().get(url, params, new RoomInfoResponseHandler(this, rid));
    }




}
