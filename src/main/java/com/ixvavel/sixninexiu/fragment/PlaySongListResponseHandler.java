/*
 * Async HTTP handler for the song list. It parses the raw body with Gson into a
 * PlaySongListResultInfo. On success or failure it stops the fragment's loading helper, hides the
 * empty view and pushes the data, or null on failure, into the fragment's song adapter. The
 * adapter is attached to the list on the first response and only given new data after that.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.PlaySongListResultInfo;
import com.ixvavel.sixninexiu.common.util.LogUtil;

import cz.msebera.android.httpclient.Header;

class PlaySongListResponseHandler extends BaseJsonHttpResponseHandler<PlaySongListResultInfo> {
    final SongRequestFragment fragment;

    PlaySongListResponseHandler(SongRequestFragment songRequestFragment) {
        this.fragment = songRequestFragment;
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String str, PlaySongListResultInfo playSongListResultInfo) {
        this.fragment.loadingHelper.stop();
        this.fragment.emptyView.setVisibility(View.GONE);
        // A body that failed to parse, or a code other than 200, leaves the adapter's data as it
        // was.
        if (playSongListResultInfo != null && playSongListResultInfo.getCode() == 200) {
            // A null adapter means this is the first response, so the data is set before the
            // adapter is attached; later responses only swap the data.
            if (this.fragment.listView.getAdapter() == null) {
                this.fragment.songAdapter.setData(playSongListResultInfo.getData());
                this.fragment.listView.setAdapter(this.fragment.songAdapter);
                return;
            }
            this.fragment.songAdapter.setData(playSongListResultInfo.getData());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected PlaySongListResultInfo parseResponse(String str, boolean z) throws Throwable {
        PlaySongListResultInfo playSongListResultInfo = null;
        LogUtil.debug(this.fragment.logTag, "rawJsonData=" + str);
        Gson create = new GsonBuilder().create();
        try {
            playSongListResultInfo = (PlaySongListResultInfo) create.fromJson(str, PlaySongListResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return playSongListResultInfo;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, Throwable th, String str, PlaySongListResultInfo playSongListResultInfo) {
        this.fragment.loadingHelper.stop();
        this.fragment.emptyView.setVisibility(View.GONE);
        if (this.fragment.listView.getAdapter() == null) {
            // On failure the adapter's data is cleared with null instead of keeping the previous
            // list.
            this.fragment.songAdapter.setData(null);
            this.fragment.listView.setAdapter(this.fragment.songAdapter);
            return;
        }
        this.fragment.songAdapter.setData(null);
    }
}
