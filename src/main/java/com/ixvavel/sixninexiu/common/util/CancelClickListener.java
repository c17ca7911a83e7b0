package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.UpdateInfo;

/**
 * Closes the update dialog; with the ignore box checked the version is remembered as ignored. The
 * startup chain goes on.
 */
class CancelClickListener implements View.OnClickListener {
    final UpdateChecker checker;
    final AlertDialog dialog;
    final UpdateInfo update;
    final Context context;

    CancelClickListener(UpdateChecker checker, AlertDialog dialog, UpdateInfo update, Context context) {
        this.checker = checker;
        this.dialog = dialog;
        this.update = update;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        NineShowApplication.setIgnoredVersion(checker.ignoreChecked ? update.getVersion() : "");
        dialog.dismiss();
        checker.notifyFinished();
    }
}
