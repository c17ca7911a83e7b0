/*
 * Drives the two-step animation of NewUserEggSvgDialog. When currentPlay is 0 the draw animation
 * has just ended, so currentPlay goes to 1 and playEggSvg runs again.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.view.VoiceGameSvgAction;

public final class NewUserEggSvgFinishListener extends VoiceGameSvgAction {
     final NewUserEggSvgDialog dialog;

    @Override
    public void onPlayEnd() {
        int temp = this.dialog.currentPlay;
        // Any nonzero currentPlay means the last animation ended; setting canFinish lets
        // NewUserEggSvgCloseListener dismiss the dialog.
        if (temp != 0) {
            this.dialog.canFinish = true;
            LogUtil.log("NewUserHelper : ", "播放结束 : 弹窗可关闭");
        } else {
            LogUtil.log("NewUserHelper : ", "扭蛋抽奖动画播放结束");
            NewUserEggSvgDialog temp2 = this.dialog;
            temp2.currentPlay = temp2.currentPlay + 1;
            this.dialog.playEggSvg();
        }

    }

    NewUserEggSvgFinishListener(NewUserEggSvgDialog dialog) {
        this.dialog = dialog;
    }
}
