package com.ixvavel.sixninexiu.common.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A scoring dialog: the user picks scores (select), submit hides the submit view and hands the
 * picked scores over (HideThenSubmitClickListener), close cancels it (CancelDialogClickListener).
 * A turning view, when given, stops with the dialog (AnimatorDismissListener).
 */
public class DialogHolder2 {

    public interface ScoreListener {
        void submit(ArrayList scores);
    }

    final Dialog dialog;
    final List<Object> selectedList = new ArrayList<>();
    final ArrayList<Object> scoreList = new ArrayList<>();
    final ScoreListener scoreListener;

    public DialogHolder2(Dialog dialog, View closeView, View submitView, View turningView, ScoreListener listener) {
        this.dialog = dialog;
        this.scoreListener = listener;
        closeView.setOnClickListener(new CancelDialogClickListener(this));
        submitView.setOnClickListener(new HideThenSubmitClickListener(this, submitView));
        if (turningView != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(turningView, "rotation", 0f, 360f);
            animator.setDuration(3000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            dialog.setOnDismissListener(new AnimatorDismissListener(this, animator));
            animator.start();
        } else {
            dialog.setOnDismissListener(new DismissListener(this));
        }
    }

    /** Picks a score, or takes it back when it was picked. */
    public void select(Object score) {
        if (!selectedList.remove(score)) {
            selectedList.add(score);
        }
    }

    public void show() {
        dialog.show();
    }

    /** Puts the picked scores into list, in the order they were picked. */
    void collectScores(ArrayList list) {
        list.clear();
        list.addAll(selectedList);
    }
}
