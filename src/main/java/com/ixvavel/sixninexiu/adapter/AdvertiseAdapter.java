/*
 * Shows each advert's picture as a RecyclerView row and turns a tap into a room lookup. Binding
 * loads the advert's focus picture; the click handler drops rapid repeat taps, then sends a GET
 * with the advert's link as parameter "rid" and gives the response to EnterRoomCallback2, together
 * with this adapter and the same room id. The adapter keeps the list it was given rather than a
 * copy, so it reads whatever that list holds at bind time.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * Advertisement pictures that lead into a live room: the room id is the advert's link; a tap
 * looks the room up (its type) and enters it (EnterRoomCallback2).
 */
public class AdvertiseAdapter extends RecyclerView.Adapter<AdvertiseAdapter.Holder> {
    /**
     * Room-info endpoint queried on each accepted tap, with the room id as "rid".
     */
    static final String URL_ROOM_INFO = "https://api.liveapp.example/v2/room_live/getRoomInfo";

    /**
     * Not private, unlike the list, so code outside this class in the package can read it.
     */
    final Context context;
    private final List<AdvertiseInfo> ads;

    public AdvertiseAdapter(Context context, List<AdvertiseInfo> ads) {
        this.context = context;
        this.ads = ads;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_advertise, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final AdvertiseInfo ad = ads.get(position);
        ImageLoader.load(context, ad.getFocus_pic_url(), holder.picture);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps return here before any request is built, so one burst sends a
                // single lookup.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // The advert's link field holds the room id itself, not a page address, and is
                // sent unchanged as "rid".
                String roomId = ad.getFocus_link_url();
                NSRequestParams params = new NSRequestParams();
                params.put("rid", roomId);
                HttpClient.getInstance().get(URL_ROOM_INFO, params, new EnterRoomCallback2(AdvertiseAdapter.this, roomId));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return ads == null ? 0 : ads.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView picture;

        Holder(View view) {
            super(view);
            picture = view.findViewById(R.id.iv_advertise);
        }
    }
}
