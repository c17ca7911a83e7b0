/*
 * Binds the video part of a dynamic feed item and opens a player when it is tapped. bindContent
 * shows the cover, duration and container only when the dynamic has a shortvideo. It replaces the
 * dynamic's photo list with one video entry built from that video, loads its cover rounded by 6dp,
 * and attaches a VideoClickListener. playVideo records the click and starts VideoShowActivity with
 * a one-item video list.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.VideoShowActivity
import com.ixvavel.sixninexiu.audio.DynamicVoicePlayer
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.DynamicPhotoInfo
import com.ixvavel.sixninexiu.bean.VideoRoomBean
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.RoomNavigator
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.view.ViewUtils

class VideoDynamicViewHolder(view:View):BaseDynamicViewHolder(view) {
    override fun getVariableLayout(): Int {
        return R.layout.item_dynamic_video
    }

    override fun initVariableViews() {

    }
    fun playVideo(context: Context, dynamic: Dynamic?){
        if(dynamic == null){
            ToastUtil2.show("未获取到视频信息，请刷新后重试！")
            return
        }
        // A dynamicid of 0 is treated as absent and is not reported.
        if(dynamic.dynamicid != 0L){
            DynamicVoicePlayer.onDynamicClick(dynamic.dynamicid)
        }
        //从toString()中截取当前页面的类名
        var listActivitName = context.toString()
        // Keeps the text between the last dot and the first "@" of the context's default toString;
        // for example, "com.x.SubPageActivity@1a2b" gives "SubPageActivity".
        listActivitName = listActivitName.substring(listActivitName.lastIndexOf(".") + 1,listActivitName.indexOf("@"))
        // Playback does not start from that screen, though the click was already counted above.
        if(listActivitName == "SubPageActivity") return
        if(dynamic.shortvideo != null){
            var videoData = VideoRoomBean.VideoInfo()
            videoData.videoid = dynamic.shortvideo.videoid.toInt()
            videoData.videourl = dynamic.shortvideo.videoUrl
            // A missing info or uid gives -1; a uid string that is not numeric makes toLong throw
            // NumberFormatException.
            videoData.uid = dynamic.info?.uid?.toLong() ?: -1
            videoData.headimage = dynamic.info?.headimage
            val videoDataList = mutableListOf<VideoRoomBean.VideoInfo>()
            videoDataList.add(videoData)
            VideoShowActivity.start(context,"0", 4,videoDataList)
        }
    }

    override fun bindContent(context: Context,dynamicInfo: Dynamic, position: Int) {
        if(dynamicInfo.shortvideo != null){
            ViewUtils.setVisible(itemView.findViewById<ImageView>(R.id.item_dynamic_iv_video_cover),true)
            ViewUtils.setVisible(itemView.findViewById<TextView>(R.id.item_dynamic_tv_video_time),true)
            ViewUtils.setVisible(itemView.findViewById<ConstraintLayout>(R.id.item_dynamic_video_container),true)
            itemView.findViewById<TextView>(R.id.item_dynamic_tv_video_time).text = RoomNavigator.formatDuration(RoomNavigator.parseDuration(dynamicInfo.shortvideo.duration).toInt())
            val networkVideoDataList = mutableListOf<DynamicPhotoInfo>()
            DynamicPhotoInfo().also {
                it.photothumburl = dynamicInfo.shortvideo.videoImage
                it.setVideo(true)
                it.videoid = dynamicInfo.shortvideo.videoid
                it.videoUrl = dynamicInfo.shortvideo.videoUrl
                networkVideoDataList.add(it)
                // This assignment overwrites any photos the dynamic had, so the cover loaded below
                // always comes from this video entry.
                dynamicInfo.photo = networkVideoDataList
            }
            dynamicInfo.photo?.run {
                if(dynamicInfo.photo.isNotEmpty()) ImageLoader.displayRoundedImage(
                    context,
                    dynamicInfo.photo[0].photothumburl,
                    itemView.findViewById<ImageView>(R.id.item_dynamic_iv_video_cover),
                    R.drawable.anthor_moren,
                    com.blankj.utilcode.util.SizeUtils.dp2px(6f)
                )
            }
            // The listener holds this holder, the context and this dynamic, and each bind replaces
            // it.
            itemView.findViewById<ConstraintLayout>(R.id.item_dynamic_video_container).setOnClickListener(VideoClickListener(this,context,dynamicInfo))
        }else{
            // Hiding these views for a dynamic with no video keeps a recycled holder from showing
            // an earlier item's cover.
            ViewUtils.setVisible(itemView.findViewById<ImageView>(R.id.item_dynamic_iv_video_cover),false)
            ViewUtils.setVisible(itemView.findViewById<TextView>(R.id.item_dynamic_tv_video_time),false)
            ViewUtils.setVisible(itemView.findViewById<ConstraintLayout>(R.id.item_dynamic_video_container),false)
        }
    }
}
