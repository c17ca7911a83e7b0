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

/**
 * Copies the fetched profile into the global user and refreshes the personal center.
 */
class UserInfoResponseHandler extends TextHttpResponseHandler {
    final PersonalCenterFragment owner;

    UserInfoResponseHandler(PersonalCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
        // The fragment may already be detached when the request ends.
        if (this.owner.isAdded()) {
            this.owner.refreshAll();
        }

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        // The page refreshes at the end if the fragment is still added. The exceptions are codes
        // 4101 and 5201, which return early without a refresh.
        if (response != null) {
            Gson gson = new Gson();

            try {
                // The response is parsed twice: JSONObject for the raw code, Gson for the typed
                // data. Either parse failure goes to the catch block.
                JSONObject json = new JSONObject(response);
                UserInfoResult result = (UserInfoResult)gson.fromJson(response, UserInfoResult.class);
                if (result != null && result.getData() != null) {
                    // Code 4101 carries a new token. Only the token is stored, and an empty token
                    // shows an error toast instead.
                    if (result.getCode() == 4101) {
                        if (!TextUtils.isEmpty(result.getData().getToken())) {
                            NineShowApplication.tokenManager.updateToken(result.getData().getToken());
                        } else {
                            ToastUtil2.show(AppGlobals.context, "token服务器异常");
                        }

                        return;
                    }

                    // Code 5201 is read from the raw JSON and leaves every user field untouched.
                    if (json.optInt("code") == 5201) {
                        return;
                    }

                    UserBase data = result.getData();
                    AppGlobals.user.setMoney(data.getMoney());
                    AppGlobals.user.setWealth(data.getWealth());
                    AppGlobals.user.setTokencoin(data.getTokencoin());
                    AppGlobals.user.setNextlevelvalues(data.getNextlevelvalues());
                    AppGlobals.user.setNickname(data.getNickname());
                    // An empty avatar keeps the current one. The other fields are overwritten even
                    // when empty.
                    if (!TextUtils.isEmpty(data.getHeadimage120())) {
                        AppGlobals.user.setAvatarUrl120(data.getHeadimage120());
                    }

                    AppGlobals.user.setStealthState(data.getStealthState());
                    AppGlobals.user.setStealthDueTime(data.getStealthDueTime());
                    AppGlobals.user.setWealthlevel(data.getWealthlevel());
                    AppGlobals.user.setHeadframe(data.getHeadframe());
                    AppGlobals.user.setRid(data.getRid());
                    AppGlobals.user.setIs_anchor(data.getIs_anchor());
                    AppGlobals.user.setVipId(data.getVipId());
                    AppGlobals.user.setPhone(data.getPhone());
                    AppGlobals.user.setIsCharge(data.getIsCharge());
                    AppGlobals.user.setIsCert(data.getIsCert());
                    AppGlobals.user.setFansNum(data.getFansNum());
                    AppGlobals.user.setFollowNum(data.getFollowNum());
                    AppGlobals.user.setUnread_looked(data.getUnread_looked());
                    AppGlobals.user.setTaskStatus(data.getTaskStatus());
                    AppGlobals.user.setHasBuyOneAr(data.getHasBuyOneAr());
                    AppGlobals.user.setIs_old_user(data.getIs_old_user());
                    AppGlobals.user.setTask_num(data.getTask_num());
                    AppGlobals.user.setRoomType(data.getRoomType());
                    AppGlobals.user.setWealthleveltoppath(data.getWealthleveltoppath());
                    AppGlobals.user.certify_status = data.certify_status;
                    AppGlobals.user.setIsOneBag(data.getIsOneBag());
                    // This value is stored on the application, not on the user.
                    NineShowApplication.showGiftIdent = data.getShow_gift_ident();
                    AppGlobals.user.setManageHost(data.isManageHost());
                    AppGlobals.user.setRequest_bind(data.getRequest_bind());
                    AppGlobals.user.setAge(data.getAge());
                    AppGlobals.user.setFriend_count(data.getFriend_count());
                    AppGlobals.user.setAccountid(data.getAccountid());
                    AppGlobals.user.setIsPerfectLooked(data.getIsPerfectLooked());
                    this.owner.refreshStealthView();
                    // The profile is synced only after every field above is set.
                    ImManager.syncSelfProfile();
                }
            } catch (Exception e) {
                // With no loginHelper, the exception is dropped and only the final refresh runs.
                if (this.owner.loginHelper != null) {
                    this.owner.loginHelper.handleInvalidResponse(this.owner.getActivity(), response);
                }
            }
        }

        LogUtil.log("getTheUserInfo", "info load complete");
        if (this.owner.isAdded()) {
            this.owner.refreshAll();
        }

    }
}
