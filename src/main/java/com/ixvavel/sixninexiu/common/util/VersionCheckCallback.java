package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.UpdateInfo;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Answer of the app-version request: shows the update dialog when the server names a version other
 * than the installed one (unless the user ignored it and did not ask for the check himself);
 * otherwise the startup chain goes on. The caller's listener is told when the request ends.
 */
class VersionCheckCallback extends TextHttpResponseHandler {
    final UpdateChecker checker;
    final UpdateChecker.OnReqFinishListener listener;
    final Context context;

    VersionCheckCallback(UpdateChecker checker, UpdateChecker.OnReqFinishListener listener, Context context) {
        this.checker = checker;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (listener != null) {
            listener.onReqFinish();
        }
        UpdateInfo update = null;
        try {
            JSONObject json = new JSONObject(responseString);
            JSONObject data = json.optJSONObject("data");
            if (json.optInt("code") == 200 && data != null) {
                update = new Gson().fromJson(data.toString(), UpdateInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (update != null && !TextUtils.isEmpty(update.getVersion())
                && !TextUtils.equals(update.getVersion(), installedVersion())
                && (checker.forceUpdate || update.isForceUpdate()
                        || !NineShowApplication.isIgnoredVersion(update.getVersion()))) {
            checker.showUpdateDialog(context, update);
        } else {
            checker.notifyFinished();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (listener != null) {
            listener.onReqFinish();
        }
        checker.notifyFinished();
    }

    private String installedVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
