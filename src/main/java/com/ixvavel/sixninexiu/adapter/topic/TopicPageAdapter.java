/*
 * Binds a list of Topic items to inflated rows that show the title wrapped in "#" and the number
 * of dynamics. A tap packs the tapped Topic as a Parcelable into a Bundle and starts
 * SubPageActivity with that Bundle and the TopicDetailFragment class. A null list gives an empty
 * adapter rather than an error.
 */
package com.ixvavel.sixninexiu.adapter.topic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.Topic;
import com.ixvavel.sixninexiu.fragment.topic.TopicDetailFragment;

import java.util.List;

/**
 * One page of the dynamics' topic row: the topics as "#title#" with their number of dynamics; a tap
 * opens the topic's page (TopicDetailFragment).
 */
public class TopicPageAdapter extends RecyclerView.Adapter<TopicPageAdapter.TopicHolder> {
    private final Context context;
    private final List<Topic> topics;

    public TopicPageAdapter(Context context, List<Topic> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public TopicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false with parent gives the row the parent's layout params without attaching it,
        // since RecyclerView attaches rows itself.
        return new TopicHolder(LayoutInflater.from(context).inflate(R.layout.item_dynamic_topic_page, parent, false));
    }

    @Override
    public void onBindViewHolder(TopicHolder holder, int position) {
        Topic topic = topics.get(position);
        // For a topic titled 旅行 with a total of 12, the row reads "#旅行#" and "12条动态".
        holder.title.setText("#" + topic.getTitle() + "#");
        holder.total.setText(topic.getTotal() + "条动态");
        // The lambda captures this bind's topic, and each bind replaces the listener, so a
        // recycled row opens its current topic.
        holder.itemView.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putParcelable(TopicDetailFragment.KEY_TOPIC, topic);
            SubPageActivity.start(context, args, TopicDetailFragment.class);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to read from it.
        return topics == null ? 0 : topics.size();
    }

    static class TopicHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView total;

        TopicHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_topic_title);
            total = itemView.findViewById(R.id.tv_topic_total);
        }
    }
}
