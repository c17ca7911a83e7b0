/*
 * Handles the reply to praising an anchor video. parseResponse turns the raw JSON into a
 * CommentResult, and on bad JSON it logs the error and returns null. On code 200 the details are
 * marked praised, the count rises by one and is shown with the 赞 suffix, and the icon switches to
 * the praised image. Other codes show the code and message in a long toast.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.CommentResult;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class VideoPraiseResponseHandler extends BaseJsonHttpResponseHandler<CommentResult> {
    final AnchorVideoInfoFragment fragment;

    VideoPraiseResponseHandler(AnchorVideoInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, CommentResult response) {
        if (response != null && 200 == response.getCode()) {
            fragment.anchorDetailsInfo.setPraised(1);
            // The count is raised locally, not reread, so 12 becomes 13 and is shown as 13赞.
            fragment.videoData.setUpnum(fragment.videoData.getUpnum() + 1);
            fragment.praiseCountView.setText(fragment.videoData.getUpnum() + "赞");
            fragment.praiseIcon.setImageResource(R.drawable.video_praise);
            // The new listener's onClick does nothing, so later taps on the icon take no action.
            fragment.praiseIcon.setOnClickListener(new PraiseClickListener(this));
        } else if (response != null) {
            ToastUtil2.showLong(fragment.getActivity(), ("code == " + response.getCode()) + " message == " + response.getMessage());
        }
    }

    @Override
    protected CommentResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        CommentResult result = null;
        Gson gson = new GsonBuilder().create();
        try {
            result = gson.fromJson(rawJsonData, CommentResult.class);
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Transport failures leave the UI unchanged and show no message, and so does a null parsed
     * reply in onSuccess.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable
            throwable, String rawJsonData, CommentResult errorResponse) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
