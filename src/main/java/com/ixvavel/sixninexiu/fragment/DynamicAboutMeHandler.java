/*
 * Handles the about-me list request for DynamicAboutMeFragment. onStart shows the loading view,
 * and parseResponse turns the raw JSON into a result with Gson. onSuccess hides the loading and
 * no-data views, and for code 200 with data it installs a new adapter built on the returned list.
 * Non-200 codes show a toast with the code and message, and a failure only hides the loading view.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.adapter.DynamicAboutMeAdapter;
import com.ixvavel.sixninexiu.bean.DynamicAboutMeInfoResult;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;

import cz.msebera.android.httpclient.Header;

class DynamicAboutMeHandler extends BaseJsonHttpResponseHandler<DynamicAboutMeInfoResult> {
        final DynamicAboutMeFragment fragment;

        DynamicAboutMeHandler(DynamicAboutMeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, DynamicAboutMeInfoResult stateModel) {
            fragment.noDataView.setVisibility(View.GONE);
            fragment.loadingView.setVisibility(View.GONE);
            // A null model, for example after a JSON parse error, shows no message and leaves the
            // list as it was.
            if (stateModel != null && (stateModel.getCode() == 200)) {
                if (stateModel.getData() != null) {
                    // The old list is cleared, then the field is pointed at the server list, which
                    // the new adapter is also built on.
                    fragment.aboutMeList.clear();
                    fragment.adapter = new DynamicAboutMeAdapter(fragment.getActivity(), fragment.itemCallback, stateModel.getData());
                    fragment.listView.setAdapter(fragment.adapter);
                    fragment.aboutMeList = stateModel.getData();
                }
            } else if (stateModel != null) {
                ToastUtil2.showMessage(fragment.getActivity(), "服务器异常   code = " + stateModel.getCode() + "  " + stateModel.getMessage());
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            fragment.loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected DynamicAboutMeInfoResult parseResponse(String rawJsonData, boolean isFailure) {
            LogUtil.debug("DynamicAboutMeFragment", "rawJsonData" + rawJsonData);
            Gson gson = new GsonBuilder().create();
            // Stays null on malformed JSON. In that case the method logs, shows a toast and
            // returns null.
            DynamicAboutMeInfoResult stateModel = null;
            try {
                stateModel = gson.fromJson(rawJsonData, DynamicAboutMeInfoResult.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                ToastUtil2.showMessage(fragment.getActivity(), "数据解析异常，请重试");
            }
            return stateModel;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, DynamicAboutMeInfoResult stateModel) {
            // Only the loading view is hidden. The no-data view keeps whatever visibility it had.
            fragment.loadingView.setVisibility(View.GONE);
        }
    }
