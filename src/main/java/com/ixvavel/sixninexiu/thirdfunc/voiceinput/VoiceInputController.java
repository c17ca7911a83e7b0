/*
 * Sets up press-to-talk dictation for an activity. The constructor creates a cloud recognizer,
 * configures it for Chinese JSON results with punctuation, and attaches a RecordTouchListener to
 * the touch view. Recognition events flow through RecognizerCallback to DialogResultListener and
 * back into handleResult, which joins the partial texts and reports them on the
 * VoiceInputCallback. The listener classes read this object's package-private fields directly, so
 * those fields are shared state. Call destroy when the owner goes away, to cancel and release the
 * recognizer.
 */
package com.ixvavel.sixninexiu.thirdfunc.voiceinput;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.view.SpeechInputWaveView;
import com.zhongrun.nineshow_base.utils.CachePathUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceInputController {
    /**
     * Holds result segments keyed by their sn value. init assigns a LinkedHashMap, so joining
     * follows arrival order.
     */
    private HashMap<String, String> results;
    private String engineType = SpeechConstant.TYPE_CLOUD;
    private InitListener initListener = new SpeechInitListener(this);
    RecognizerDialogListener dialogListener = new DialogResultListener(this);
    RecognizerListener recognizerListener = new RecognizerCallback(this);
    SpeechInputWaveView waveView;
    Activity activity;
    private View touchView;
    private View contentView;
    SpeechRecognizer recognizer;
    VoiceInputCallback callback;


    public VoiceInputController(Activity activity, View touchView, EditText editText, View contentView, View root
            , VoiceInputCallback callback) {
        // contentView is cast to the wave view, so it must be a SpeechInputWaveView or a
        // ClassCastException is thrown. The separate root argument is what gets stored as
        // contentView, and editText is not kept.
        this.waveView = (SpeechInputWaveView) contentView;
        this.touchView = touchView;
        this.activity = activity;
        this.contentView = root;
        this.callback = callback;
        init();
    }

    private void init() {
        results = new LinkedHashMap<>();
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        recognizer = SpeechRecognizer.createRecognizer(activity, initListener);
        // A null recognizer is only logged. The parameter setup returns early for it, and the
        // touch handler shows a toast instead of starting.
        if (recognizer == null) {
            LogUtil.logError("RRRRRR", "mIat= =null");
        }
        setRecognizerParams();

        setupTouchListener();
    }

    private void setRecognizerParams() {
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
        // Every session writes its audio to the same path: iat.wav under the msc/ cache directory.
        recognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, CachePathUtils.Storage.getInstance().getDirPath("msc/") + "iat.wav");
    }


    final void stopRecording() {
        stopTime = SystemClock.currentThreadTimeMillis();
        if (recognizer == null) return;
        recognizer.stopListening();
    }

    long touchDownTime;
    private long stopTime;

    private void setupTouchListener() {
        Handler handler = new Handler();
        RecordTouchListener listener = new RecordTouchListener(this);
        touchView.setOnTouchListener(listener);
        waveView.setColor(Color.parseColor("#FF638A"));
    }


    final void handleResult(RecognizerResult preResult, boolean b) {

        if (preResult == null
                || TextUtils.isEmpty(preResult.getResultString())) return;
        // Text comes from SpeechResultParser, and the sn is read separately from the same JSON. If
        // that JSON fails to parse, sn stays the empty string and the text is stored under that
        // key.
        String text = SpeechResultParser.parseIatResult(preResult.getResultString());
        String sn = "";
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(preResult.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> resultMap = this.results;
        // A repeated sn replaces its segment instead of adding one. Example: sn 1 "ab" and then sn
        // 2 "cd" join to "abcd", and a later sn 2 "ce" gives "abce".
        resultMap.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : resultMap.keySet()) {
            resultBuffer.append(resultMap.get(key));
        }
        String content = resultBuffer.toString();
        Log.e("RRRRRR", "content  == " + content);

        // An empty join is not reported. b tells the callback whether this is the final result of
        // the session.
        if (!TextUtils.isEmpty(content) && callback != null) {
            callback.onResult(content, b);
        }
        // Partial results keep piling up until the final one. The clear comes after the callback,
        // so the callback sees the full text first.
        if (b) {
            this.results.clear();
        }
    }

    public void destroy() {
        if (null != recognizer) {
            // cancel ends any running session before destroy releases the recognizer.
            recognizer.cancel();
            recognizer.destroy();
        }
    }
}
