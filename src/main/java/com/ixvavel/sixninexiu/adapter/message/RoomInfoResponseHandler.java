/*
 * Receives the reply to the room-info request made by SystemMessageAdapter.loadRoomInfo and opens
 * the room. parseResponse turns the raw body into an EnterRoomResultInfo with Gson, giving null
 * for malformed JSON. onSuccess then combines the room type from that reply with the room id kept
 * from the request, and hands both to RoomNavigator. Start and failure callbacks do nothing, so a
 * failed request opens nothing.
 */
package com.ixvavel.sixninexiu.adapter.message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.EnterRoomResultInfo;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import cz.msebera.android.httpclient.Header;

class RoomInfoResponseHandler extends BaseJsonHttpResponseHandler<EnterRoomResultInfo> {
    final SystemMessageAdapter adapter;
    final String roomId;

    RoomInfoResponseHandler(SystemMessageAdapter adapter, String roomId) {
        this.adapter = adapter;
        this.roomId = roomId;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, EnterRoomResultInfo response) {
        // Null here means the body did not parse in parseResponse, so a malformed reply leaves the
        // user where they are.
        if (response == null) {
            return;
        }
        int roomType = response.getData().getRoomType();
        AnchorInfo anchorInfo = new AnchorInfo();
        // The room id is the one passed in when the request was made, not a value read from the
        // reply.
        anchorInfo.setRid(roomId);
        anchorInfo.setRoomType(roomType);
        RoomNavigator.openRoom(adapter.context, anchorInfo);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, EnterRoomResultInfo errorResponse) {
    }

    /**
     * The HTTP library calls this for both success and failure bodies, and both are parsed the
     * same way here.
     */
    @Override
    protected EnterRoomResultInfo parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        Gson gson = new GsonBuilder().create();
        EnterRoomResultInfo info = null;
        try {
            info = gson.fromJson(rawJsonData, EnterRoomResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return info;
    }
}
