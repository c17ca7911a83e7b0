/*
 * Receives the user-info reply for a PersonalCenterFragment and copies it into the global
 * AppGlobals.currentUser. The body is parsed twice, as a JSONObject for the raw code and with Gson
 * into UserInfoResult, and any exception hands the body to the owner's loginHelper. Two reply
 * codes return early without touching the user. Otherwise every field is copied, the stealth view
 * is refreshed and the IM profile is synced. Unless an early return happens, both success and
 * failure end with refreshAll on the owner, but only while the fragment is still added.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserInfoResult;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.tencentim.ImManager;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class UserInfoResponseHandler extends TextHttpResponseHandler {
    final PersonalCenterFragment owner;

    UserInfoResponseHandler(PersonalCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        // isAdded keeps refreshAll from running on a fragment that was detached while the request
        // ran.
        if (this.owner.isAdded()) {
            this.owner.refreshAll();
        }

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        // A null body skips parsing but still falls through to refreshAll.
        if (response != null) {
            Gson gson = new Gson();

            try {
                // JSONObject throws on a body that is not a JSON object, sending it to the catch
                // block before Gson runs.
                JSONObject json = new JSONObject(response);
                UserInfoResult result = (UserInfoResult)gson.fromJson(response, UserInfoResult.class);
                // A null result or null data skips every update but still reaches refreshAll.
                if (result != null && result.getData() != null) {
                    // Code 4101 only updates the stored token, or shows a toast if the token is
                    // empty. It then returns without calling refreshAll.
                    if (result.getCode() == 4101) {
                        if (!TextUtils.isEmpty(result.getData().getToken())) {
                            NineShowApplication.accountManager.updateToken(result.getData().getToken());
                        } else {
                            ToastUtil2.show(AppGlobals.appContext, "token服务器异常");
                        }

                        return;
                    }

                    // Code 5201 is read from the raw JSON rather than from result.getCode(); it
                    // also returns before refreshAll.
                    if (json.optInt("code") == 5201) {
                        return;
                    }

                    // Every copied field is overwritten from the reply, except avatarUrl120, which
                    // keeps its old value when the reply's headimage120 is empty.
                    UserBase data = result.getData();
                    AppGlobals.currentUser.setMoney(data.getMoney());
                    AppGlobals.currentUser.setWealth(data.getWealth());
                    AppGlobals.currentUser.setTokencoin(data.getTokencoin());
                    AppGlobals.currentUser.setNextlevelvalues(data.getNextlevelvalues());
                    AppGlobals.currentUser.setNickname(data.getNickname());
                    if (!TextUtils.isEmpty(data.getHeadimage120())) {
                        AppGlobals.currentUser.setAvatarUrl120(data.getHeadimage120());
                    }

                    AppGlobals.currentUser.setStealthState(data.getStealthState());
                    AppGlobals.currentUser.setStealthDueTime(data.getStealthDueTime());
                    AppGlobals.currentUser.setWealthlevel(data.getWealthlevel());
                    AppGlobals.currentUser.setHeadframe(data.getHeadframe());
                    AppGlobals.currentUser.setRid(data.getRid());
                    AppGlobals.currentUser.setIs_anchor(data.getIs_anchor());
                    AppGlobals.currentUser.setVipId(data.getVipId());
                    AppGlobals.currentUser.setPhone(data.getPhone());
                    AppGlobals.currentUser.setIsCharge(data.getIsCharge());
                    AppGlobals.currentUser.setIsCert(data.getIsCert());
                    AppGlobals.currentUser.setFansNum(data.getFansNum());
                    AppGlobals.currentUser.setFollowNum(data.getFollowNum());
                    AppGlobals.currentUser.setUnread_looked(data.getUnread_looked());
                    AppGlobals.currentUser.setTaskStatus(data.getTaskStatus());
                    AppGlobals.currentUser.setHasBuyOneAr(data.getHasBuyOneAr());
                    AppGlobals.currentUser.setIs_old_user(data.getIs_old_user());
                    AppGlobals.currentUser.setTask_num(data.getTask_num());
                    AppGlobals.currentUser.setRoomType(data.getRoomType());
                    AppGlobals.currentUser.setWealthleveltoppath(data.getWealthleveltoppath());
                    AppGlobals.currentUser.certify_status = data.certify_status;
                    AppGlobals.currentUser.setIsOneBag(data.getIsOneBag());
                    // showGiftIdent is stored on the application class rather than on the user
                    // object.
                    NineShowApplication.showGiftIdent = data.getShow_gift_ident();
                    AppGlobals.currentUser.setManageHost(data.isManageHost());
                    AppGlobals.currentUser.setRequest_bind(data.getRequest_bind());
                    AppGlobals.currentUser.setAge(data.getAge());
                    AppGlobals.currentUser.setFriend_count(data.getFriend_count());
                    AppGlobals.currentUser.setAccountid(data.getAccountid());
                    AppGlobals.currentUser.setIsPerfectLooked(data.getIsPerfectLooked());
                    // The stealth view and the IM profile are updated only after all fields are
                    // set, so both see the new values.
                    this.owner.refreshStealthView();
                    ImManager.syncSelfProfile();
                }
            } catch (Exception e) {
                if (this.owner.loginHelper != null) {
                    this.owner.loginHelper.handleErrorBody(this.owner.getActivity(), response);
                }
            }
        }

        LogUtil.log("getTheUserInfo", "info load complete");
        if (this.owner.isAdded()) {
            this.owner.refreshAll();
        }

    }
}
