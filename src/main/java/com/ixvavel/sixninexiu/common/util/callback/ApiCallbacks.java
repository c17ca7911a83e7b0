/*
 * Groups single-method callback interfaces as static nested types of one holder class, which has
 * no state or logic of its own. Each interface hands back one kind of answer: a bare code, a code
 * with a message, a boolean, or a bean, some paired with an int status or a success flag.
 */
package com.ixvavel.sixninexiu.common.util.callback;

import com.ixvavel.sixninexiu.bean.AdvertiseInfo;
import com.ixvavel.sixninexiu.bean.AnchorDetailResult;
import com.ixvavel.sixninexiu.bean.AnchorFanListBean;
import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.bean.FamilyHonouyBean;
import com.ixvavel.sixninexiu.bean.InitRemindInfo;
import com.ixvavel.sixninexiu.bean.MBUserInfo;
import com.ixvavel.sixninexiu.bean.MBLive3V3DataInfo;
import com.ixvavel.sixninexiu.bean.MicroVideoAttentionBean;
import com.ixvavel.sixninexiu.bean.MicroVideoRecommendBean;
import com.ixvavel.sixninexiu.bean.PersonalInfoResult;
import com.ixvavel.sixninexiu.bean.RankingAnchorBean;
import com.ixvavel.sixninexiu.bean.UploadTokenResult;

import java.util.List;

/**
 * The answers of the app's API requests (AnchorRequestManager and its handlers). A null result
 * means the request failed.
 */
public class ApiCallbacks {

    /** A request's outcome code (1 = done). */
    public interface DataCallback {
        /**
         * Only the value 1 is given a meaning here; no other code is defined by this class.
         */
        void getData(int code);
    }

    /** A request's outcome code and the server's message. */
    public interface ResultListener {
        void getData(int code, String msg);
    }

    /** A yes / no state (e.g. whether the game centre has something new). */
    public interface StateCallback {
        void onResult(boolean state);
    }

    public interface MbUserInfoListener {
        /**
         * Under the class rule, a null info means the request failed.
         */
        void notifyMbUserInfo(MBUserInfo info);
    }

    public interface AnchorInfoListener {
        /**
         * A null anchorInfo means the request failed.
         */
        void notifyAnchorInfo(DynamicAnchorInfo anchorInfo);
    }

    /** The outcome of a room request (1 = there is something to show). */
    public interface OnResultListener {
        void onResult(int result);
    }

    public interface UploadTokenListener {
        /**
         * A null result means the token request failed.
         */
        void onUploadTokenResult(UploadTokenResult result);
    }

    public interface GuildGameListener {
        /**
         * The answer comes as a String; nothing here parses it, so the listener has to interpret
         * it.
         */
        void onGuildGameResult(String data);
    }

    public interface InitRemindListener {
        /**
         * A null info means the request failed.
         */
        void onInitRemindResult(InitRemindInfo info);
    }

    public interface LiveInfoListener {
        /**
         * A null info means the request failed.
         */
        void onLiveInfoResult(MBLive3V3DataInfo info);
    }

    public interface MessageNoticeListener {
        void onNoticeSetResult(String data);
    }

    public interface ShowListCallback {
        void onResult(MicroVideoRecommendBean result, int status);
    }

    public interface CommentListener {
        void onComment(CommentData data);
    }

    public interface AdvertiseLoadListener {
        /**
         * A null list means the request failed; an empty list is a separate case the listener has
         * to handle itself.
         */
        void onAdvertiseLoaded(List<AdvertiseInfo> advertiseInfoList);
    }

    public interface PersonalInfoListener {
        void getData(PersonalInfoResult result);
    }

    public interface FanListResultCallback {
        /**
         * The bean and the code arrive together, so the listener has to check both; a null bean
         * still means failure.
         */
        void onFanListLoaded(AnchorFanListBean.DataBean data, int code);
    }

    public interface MicroVideoResultCallback {
        void onListLoaded(MicroVideoAttentionBean bean, int code);
    }

    public interface HonourCallback {
        /**
         * The boolean comes with the bean, but a null bean is the failure case whatever the flag
         * says.
         */
        void onHonourLoaded(FamilyHonouyBean bean, boolean success);
    }

    public interface RankingListener {
        void onRankingLoaded(RankingAnchorBean bean, boolean success);
    }

    public interface ResultCallback {
        /**
         * The bean and the int status arrive together, and a null result still means failure.
         */
        void onCommentResult(AnchorDetailResult result, int status);
    }
}
