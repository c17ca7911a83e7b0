/*
 * Applies the voice chaos PK status reply to VoiceChaosManager. The list state picks the step:
 * state 2 with time left shows the PK, state 3 shows the reward while reward_time is positive and
 * otherwise resets the PK, and any other state falls through to the info section. There, when
 * is_jinji is "1", the current box and count are cleared and, if seconds remain, a new countdown
 * starts. Replies for a destroyed manager and empty replies are ignored; failures are logged and
 * shown as a toast.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.VoiceChaosContentResult;
import com.ixvavel.sixninexiu.bean.VoiceChaosPkBaseBean;
import com.ixvavel.sixninexiu.bean.VoiceChaosPkBean;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;

import org.jetbrains.annotations.Nullable;

public final class VoiceChaosPkCallback extends ResponseCallback<VoiceChaosPkBaseBean> {
    final VoiceChaosManager manager;

    VoiceChaosPkCallback(VoiceChaosManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String url, @Nullable String responseString, @Nullable VoiceChaosPkBaseBean responseData) {
        VoiceChaosPkBean voiceChaosBean;
        if (!this.manager.isDestroyed()) {
            if (responseData != null) {
                voiceChaosBean = responseData.getData();
            } else {
                voiceChaosBean = null;
            }
            if (voiceChaosBean != null) {
                Handler handler;
                VoiceChaosContentResult data = voiceChaosBean.getList();
                String state = data.getState();
                // This switch on hashCode, with an equals check in each case, works like a string
                // switch: 50 and 51 are the hash codes of "2" and "3".
                switch (state.hashCode()) {
                    case 50:
                        if (state.equals("2")) {
                            // State 2 with no remaining time returns without reaching the info
                            // section.
                            if (data.getRemaintime() > 0) {
                                this.manager.setPkShowing(true);
                                this.manager.showPk(data);
                                return;
                            }
                            return;
                        }
                        break;
                    case 51:
                        if (state.equals("3")) {
                            if (data.getReward_time() > 0) {
                                this.manager.setPkShowing(true);
                                this.manager.showReward(data, false);
                                return;
                            }
                            // State 3 with no reward time left resets the PK instead of showing
                            // anything.
                            VoiceChaosManager.resetPk(this.manager);
                            return;
                        }
                        break;
                }
                // Reached only for states other than 2 and 3, including a hash match whose equals
                // check fails.
                if (TextUtils.equals("1", voiceChaosBean.getInfo().is_jinji())) {
                    VoiceChaosManager.setCurrentBox(this.manager, "");
                    VoiceChaosManager.setCurrentCount(this.manager, "");
                    if (voiceChaosBean.getInfo().getOver_second() > 0) {
                        handler = this.manager.getHandler();
                        if (handler != null) {
                            // Any queued message 1 is removed first, so no earlier-posted tick is
                            // still waiting when the new countdown starts.
                            handler.removeMessages(1);
                        }
                        this.manager.startCountdown(voiceChaosBean.getInfo().getOver_second());
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String throwable) {
        LogUtil.info("getVoiceChaosInfo ================ onFailure" + throwable);
        ToastUtil2.showMessage(throwable);
    }
}
