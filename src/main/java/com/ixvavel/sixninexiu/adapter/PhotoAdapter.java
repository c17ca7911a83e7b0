/*
 * Backs a photo strip of URLs. An empty or null URL draws a built-in add icon instead of loading
 * anything. The item at selectedPosition and any add slot are drawn fully opaque, the rest at half
 * alpha. Changing the data or the selection rebinds the whole strip. A tap reports the tapped
 * row's current position and URL to the listener, if one is set.
 */
package com.ixvavel.sixninexiu.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo strip of a user's home page: one square per image URL, the selected one fully opaque;
 * an empty URL is the "add photo" slot.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, String url);
    }

    private List<String> data = new ArrayList<>();
    /**
     * Starts at 0, so the first photo is highlighted until a position is set.
     */
    private int selectedPosition;
    private OnItemClickListener listener;

    public void setData(List<String> data) {
        // A null list becomes an empty one, so getItemCount and bind never read a null list.
        this.data = data != null ? data : new ArrayList<String>();
        notifyDataSetChanged();
    }

    public List<String> getData() {
        return data;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /** The banner moved to this page. */
    public void setCurrentPosition(int position) {
        // Moves the highlight the same way a direct selection does.
        setSelectedPosition(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final PhotoHolder holder, int position) {
        String url = data.get(position);
        if (TextUtils.isEmpty(url)) {
            holder.image.setImageResource(android.R.drawable.ic_input_add);
        } else {
            // The 0 and 8 are passed through to ImageLoader's rounded loader as they are.
            ImageLoader.loadRoundedImage(holder.itemView.getContext(), url, holder.image, 0, 8);
        }
        // For example, with selectedPosition 2, position 2 is drawn at 1, position 0 with a URL at
        // 0.5, and an empty slot at 1 whatever the selection.
        holder.image.setAlpha(position == selectedPosition || TextUtils.isEmpty(url) ? 1f : 0.5f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, since the holder may now sit at another position. NO_POSITION
                // means it is being removed, so the tap is ignored. The URL comes from the current
                // list.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(pos, data.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        PhotoHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_personal_photo);
        }
    }
}
