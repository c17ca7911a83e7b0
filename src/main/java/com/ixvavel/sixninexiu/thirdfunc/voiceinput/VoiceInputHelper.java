/*
 * Opens a bottom voice-input dialog as soon as the helper is constructed. init creates a cloud
 * recognizer, hands it and the anchor settings to a VoiceBottomDialog, configures it for Chinese
 * JSON results, and shows the dialog. handleResult joins partial texts by their sn value and
 * pushes the joined text into the dialog. The same results map is also passed to the dialog
 * through setHashMap. Call destroy to cancel and release the recognizer.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.BaseAnchorView;
import com.zhongrun.nineshow_base.utils.CachePathUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 语音输入辅助类
 * <p>
 */

public class VoiceInputHelper {
    private VoiceBottomDialog dialog;
    private HashMap<String, String> results;
    private BaseAnchorView settings;
    Activity activity;

    private String engineType = SpeechConstant.TYPE_CLOUD;

    public VoiceInputHelper(Activity activity, BaseAnchorView settings) {
        this.activity = activity;
        this.settings = settings;
        init();
    }

    //语音输入控件
    private SpeechRecognizer recognizer;

    /**
     * Runs from the constructor after all field initializers, so initListener and dialogListener
     * are already set here even though they are declared lower down.
     */
    private void init() {
        // The map is created before the dialog so it can be passed to setHashMap below.
        results = new LinkedHashMap<>();
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        recognizer = SpeechRecognizer.createRecognizer(activity, initListener);
        if (recognizer == null) {
            Log.e("RRRRRR", "mIat= =null");
        }

        // The dialog gets the recognizer even when it is null, because a failed creation is only
        // logged.
        dialog = new VoiceBottomDialog(activity, R.style.share_dialog, recognizer, settings);
        dialog.setCanceledOnTouchOutside(true);
        setRecognizerParams();

        // The listener and the map are attached before show, so they are in place when the dialog
        // appears.
        dialog.setResultListener(dialogListener);
        dialog.setHashMap(results);
        dialog.show();
    }



    private void setRecognizerParams() {
        if (recognizer == null) return;
        if (recognizer == null) return;
        // 清空参数
        recognizer.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        recognizer.setParameter(SpeechConstant.ENGINE_TYPE, engineType);
        // 设置返回结果格式
        recognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // 设置语言
        recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        recognizer.setParameter(SpeechConstant.ACCENT, "zh_cn");

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        recognizer.setParameter(SpeechConstant.VAD_BOS, "4000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        recognizer.setParameter(SpeechConstant.VAD_EOS, "5000");

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        recognizer.setParameter(SpeechConstant.ASR_PTT, "1");

        // 设置音频保存格式和路径
        recognizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        recognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, CachePathUtils.Storage.getInstance().getDirPath("msc/") + "iat.wav");
    }

    // 初始化监听器
    private InitListener initListener = new HelperInitListener(this);

    private RecognizerDialogListener dialogListener = new HelperDialogListener(this);

    final void handleResult(RecognizerResult results, boolean b) {
        if (results == null
                || TextUtils.isEmpty(results.getResultString())) return;
        String text = SpeechResultParser.parseIatResult(results.getResultString());
        // sn starts as null here, so a JSON parse failure stores the text under a null key, which
        // HashMap allows.
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> resultMap = this.results;
        // A repeated sn overwrites its segment. Example: sn 1 "ab" and then sn 2 "cd" join to
        // "abcd" in arrival order.
        resultMap.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : resultMap.keySet()) {
            resultBuffer.append(resultMap.get(key));
        }
        String content = resultBuffer.toString();
        Log.e("RRRRRR", "content  == " + content);
        // The dialog gets the joined text on every call, even when it is empty, together with the
        // final flag b.
        dialog.setVoiceContent(content, b);
        if (b) {
            // The map is cleared after the final segment, so the next session starts with an empty
            // map.
            this.results.clear();
        }
    }



    public void destroy(){
        if (null != recognizer) {
            // cancel ends any running session before destroy releases the recognizer.
            recognizer.cancel();
            recognizer.destroy();
        }
    }

}
