/*
 * Shows MV topics as vertical rows, each with a title, a total-count label and a horizontal inner
 * RecyclerView of that topic's videos. Every bind builds a new MvTopicVideoAdapter for the topic's
 * list and a count-click listener for the topic. All inner lists share one RecycledViewPool, so
 * video item views can move between topic rows. Each new row gets an EdgeSnapHelper that aligns
 * its scrolling to the start edge.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MvTopicBean;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.view.snap.EdgeSnapHelper;

import java.util.List;

public class MvTopicAdapter extends RecyclerView.Adapter<MvTopicAdapter.TopicViewHolder> {

    private List<MvTopicBean.Topic> topics;
    /**
     * Created once in the constructor and handed to every row's inner list.
     */
    private RecyclerView.RecycledViewPool sharedViewPool;
    private androidx.recyclerview.widget.SnapHelper snapHelper;
    Context context;

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return topics == null ? 0 : topics.size();
    }

    public MvTopicAdapter(List<MvTopicBean.Topic> topics, Context context) {
        this.topics = topics;
        this.context = context;
        sharedViewPool =  new RecyclerView.RecycledViewPool();
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        MvTopicBean.Topic topic = topics.get(position);
        List<VideoRoomBean.VideoInfo> videos = topic.getList();
        // Concatenating with "" turns the total into a string for setText; a raw int would be read
        // as a resource id.
        holder.countText.setText("" + topic.getTotal());
        holder.titleText.setText("" + topic.getActitle());
        // A new inner adapter is created on every bind, so a recycled row shows only the topic now
        // bound to it.
        MvTopicVideoAdapter adapter = new MvTopicVideoAdapter(videos, context);
        holder.videoRecyclerView.setAdapter(adapter);

        holder.countText.setOnClickListener(new MvTopicCountClickListener(this, topic));
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.mv_topic_list_item, null);
        TopicViewHolder holder = new TopicViewHolder(rowView);
        // Each new holder gets its own helper attached to its inner list; the field keeps only the
        // most recent one.
        snapHelper = new EdgeSnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(holder.videoRecyclerView);
        return holder;
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView countText;
        private RecyclerView videoRecyclerView;

        public TopicViewHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.itemTitle);
            countText = v.findViewById(R.id.tv_video_count);
            videoRecyclerView = v.findViewById(R.id.recycler_view_list);
            // Inner lists scroll horizontally and draw from the shared pool; item change
            // animations are turned off right after.
            videoRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            videoRecyclerView.setRecycledViewPool(sharedViewPool);
            ((SimpleItemAnimator)videoRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }
}
