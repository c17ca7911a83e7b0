package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixvavel.sixninexiu.bean.UpdateInfo;

/**
 * "Update": opens the app's page in the market (the answer carries no package URL). A forced
 * update keeps the dialog open; otherwise it closes and the startup chain goes on.
 */
class UpdateClickListener implements View.OnClickListener {
    final UpdateChecker checker;
    final Context context;
    final UpdateInfo update;
    final AlertDialog dialog;

    UpdateClickListener(UpdateChecker checker, Context context, UpdateInfo update, AlertDialog dialog) {
        this.checker = checker;
        this.context = context;
        this.update = update;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil2.show(context, "未找到应用市场");
        }
        if (!update.isForceUpdate()) {
            dialog.dismiss();
            checker.notifyFinished();
        }
    }
}
