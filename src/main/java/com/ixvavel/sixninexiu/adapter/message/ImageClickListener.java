/*
 * Opens the full-size image viewer when a system message's image is tapped, passing the image view
 * to the viewer. A blank URL makes the tap do nothing.
 */
package com.ixvavel.sixninexiu.adapter.message;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.activity.ImageContentActivity;

class ImageClickListener implements View.OnClickListener {
    final SystemMessageAdapter adapter;
    final String url;
    final SystemMessageAdapter.SystemMessageViewHolder holder;

    ImageClickListener(SystemMessageAdapter adapter, String url, SystemMessageAdapter.SystemMessageViewHolder holder) {
        this.adapter = adapter;
        this.url = url;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The URL comes from JSONObject.optString, which gives an empty string rather than null
        // for a missing key, so trim is reached with a string.
        if (!TextUtils.isEmpty(url.trim())) {
            // The adapter's context is cast here, so it must be an Activity.
            ImageContentActivity.Companion.startActivity((Activity) adapter.context, url, holder.image);
        }
    }
}
