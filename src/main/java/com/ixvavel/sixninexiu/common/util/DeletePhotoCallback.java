package com.ixvavel.sixninexiu.common.util;

import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Answer of deleting the photo on the current page: on code 200 the page leaves the viewer (which
 * closes when none is left), else the answer's message is shown.
 */
class DeletePhotoCallback extends TextHttpResponseHandler {
    final PhotoAlbumUtils owner;

    DeletePhotoCallback(PhotoAlbumUtils owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String body) {
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (Exception e) {
            RoomNavigator.showToast("删除失败");
            return;
        }
        if (json.optInt("code") != 200) {
            RoomNavigator.showToast(json.optString("message", "删除失败"));
            return;
        }
        if (owner.position < owner.anchorPhotos.size()) {
            owner.anchorPhotos.remove(owner.position);
        }
        if (owner.anchorPhotos.isEmpty()) {
            owner.close();
            return;
        }
        if (owner.position >= owner.anchorPhotos.size()) {
            owner.position = owner.anchorPhotos.size() - 1;
        }
        owner.pagerAdapter.notifyDataSetChanged();
        owner.updateIndex();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
        RoomNavigator.showToast("删除失败");
    }
}
