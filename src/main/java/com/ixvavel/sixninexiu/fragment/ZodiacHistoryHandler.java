/*
 * Loads the zodiac history for CupidHalfFragment. parseResponse writes the Gson result straight
 * into fragment.historyInfos and returns it. onSuccess copies its data into historyItems, keeping
 * at most the first 10 entries and using an empty list when there is no data. A code other than
 * 200 leaves historyItems unchanged, and failures are only logged.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.bean.ZodiacHistoryInfos;
import com.ixvavel.sixninexiu.bean.ZodiacHistoryItem;
import com.ixvavel.sixninexiu.common.util.LogUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

class ZodiacHistoryHandler extends BaseJsonHttpResponseHandler<ZodiacHistoryInfos> {
        final CupidHalfFragment fragment;

        ZodiacHistoryHandler(CupidHalfFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        protected ZodiacHistoryInfos parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
            // Failure bodies are not parsed, so onFailure receives null.
            if (isFailure) {
                return null;
            }
            // An empty body does not overwrite historyInfos, so its previous value is returned.
            if (!TextUtils.isEmpty(rawJsonData)) {
                Gson gson = new Gson();
                fragment.historyInfos = gson.fromJson(rawJsonData, ZodiacHistoryInfos.class);
                // A null data list is logged as size 0 rather than dereferenced.
                LogUtil.debug("zodiac_history", "size=" + (fragment.historyInfos.getData() == null ? 0 : fragment.historyInfos.getData().size()));
            }
            return fragment.historyInfos;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, ZodiacHistoryInfos stateModel) {
            LogUtil.info("zodiac_history", "statusCode" + statusCode);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, ZodiacHistoryInfos stateModel) {
            if (stateModel != null && stateModel.getCode() == 200) {
                fragment.historyItems = stateModel.getData();
                if (fragment.historyItems == null) {
                    fragment.historyItems = new ArrayList<>();
                } else if (fragment.historyItems.size() > 10) {
                    ArrayList<ZodiacHistoryItem> temp = new ArrayList<>();
                    for (int i = 0; i < 10; i++) {
                        temp.add(fragment.historyItems.get(i));
                    }
                    fragment.historyItems = temp;
                }
            }
        }
    }
