package com.ixvavel.sixninexiu.common.util;

import android.widget.TextView;

import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/**
 * The length chosen for a timed action from a list dialog (ContentTypeListener): the type is the
 * number of minutes, with its text and its length in seconds; updateView(1) shows the choice.
 */
public class ActionController {
    int selectedType;
    String selectedText;
    int durationSeconds;
    private final TextView choiceView;

    public ActionController(TextView choiceView) {
        this.choiceView = choiceView;
    }

    /** For the dialog offering the lengths. */
    public BaseDialog.OnContentTypeClickListener getContentTypeListener() {
        return new ContentTypeListener(this);
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    void updateView(int step) {
        if (step == 1 && choiceView != null) {
            choiceView.setText(selectedText);
        }
    }
}
