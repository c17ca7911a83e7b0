/*
 * Loads the robot chat configuration for the live player fragment. Gson parses the reply, and a
 * syntax error yields null. On code 200 the greeting list is handed to the chat adapter. The talk
 * list goes with it only when the fragment's sourceType is 0; otherwise null is passed in its
 * place. Failures and unparsed replies change nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.RobotManegerInfo;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

class RobotConfigHandler extends BaseJsonHttpResponseHandler<RobotManegerInfo> {

    final MBPlayLiveFragment fragment;

    RobotConfigHandler(MBPlayLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, Throwable arg2,
                          String arg3, RobotManegerInfo arg4) {

    }

    @Override
    public void onSuccess(int arg0, Header[] arg1, String arg2, RobotManegerInfo response) {
        // A null result from parseResponse, or any code other than 200, skips the update.
        if (response != null && response.getCode() == 200) {
            ArrayList<String> hellList = response.getData().getHellList();
            ArrayList<String> talkList = null;
            if (fragment.sourceType == 0) {
                talkList = response.getData().getTalkList();
            }
            if (fragment.chatAdapter != null) {
                // The adapter may not exist yet. In that case the fetched lists are dropped rather
                // than stored.
                fragment.chatAdapter.setRobotLists(hellList, talkList);
            }

        }
    }

    @Override
    protected RobotManegerInfo parseResponse(String arg0, boolean arg1)
            throws Throwable {
        Gson gson = new GsonBuilder().create();
        RobotManegerInfo robotInfo = null;
        try {
            // Only JsonSyntaxException is caught, and it produces null, which onSuccess ignores.
            robotInfo = gson.fromJson(arg0, RobotManegerInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return robotInfo;
    }
}
