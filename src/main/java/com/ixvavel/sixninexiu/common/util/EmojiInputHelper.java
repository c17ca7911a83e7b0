package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

/**
 * The emoji panel under a comment box: a grid of the SmileyParser faces, put in place of the given
 * holder (a ViewStub, or a container it is added to) when first shown; a tap inserts the face's text
 * (shown as its image) at the cursor. hide / isShowing / handleBack are the other names callers use.
 */
public class EmojiInputHelper {
    private final Context context;
    private final EditText editText;
    private final View holder;
    private GridView panel;
    private Integer panelColor;
    private Integer faceTextColor;

    public EmojiInputHelper(Context context, EditText editText, View holder) {
        this.context = context;
        this.editText = editText;
        this.holder = holder;
    }

    public boolean isFaceShowing() {
        return panel != null && panel.getVisibility() == View.VISIBLE;
    }

    public void showFace() {
        if (panel == null) {
            panel = createPanel();
            if (panel == null) {
                return;
            }
        }
        panel.setVisibility(View.VISIBLE);
    }

    public void hideFace() {
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        return isFaceShowing();
    }

    public void hide() {
        hideFace();
    }

    /** A back press closes an open panel (and is used up); otherwise it is left to the caller. */
    public boolean handleBack() {
        if (isFaceShowing()) {
            hideFace();
            return true;
        }
        return false;
    }

    /** The panel's background and its faces' text colour (a page over a dark video sets its own). */
    public void setColors(int backgroundColor, int textColor) {
        panelColor = backgroundColor;
        faceTextColor = textColor;
        if (panel != null) {
            panel.setBackgroundColor(backgroundColor);
            panel.invalidateViews();
        }
    }

    /** Shows the faces typed as text in the box as their images again. */
    public void refresh() {
        if (editText != null) {
            int cursor = editText.getSelectionStart();
            editText.setText(SmileyParser.getInstance().parse(editText.getText().toString()));
            editText.setSelection(Math.max(0, Math.min(cursor, editText.length())));
        }
    }

    private GridView createPanel() {
        GridView grid;
        if (holder instanceof ViewStub) {
            ((ViewStub) holder).setLayoutResource(R.layout.emoji_panel_grid);
            grid = (GridView) ((ViewStub) holder).inflate();
        } else if (holder instanceof ViewGroup) {
            grid = (GridView) LayoutInflater.from(context).inflate(R.layout.emoji_panel_grid, (ViewGroup) holder, false);
            ((ViewGroup) holder).addView(grid);
        } else {
            return null;
        }
        final String[] faces = SmileyParser.getInstance().getSmileyTexts();
        grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, faces) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setText(SmileyParser.getInstance().parse(faces[position]));
                if (faceTextColor != null) {
                    view.setTextColor(faceTextColor);
                }
                return view;
            }
        });
        if (panelColor != null) {
            grid.setBackgroundColor(panelColor);
        }
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (editText == null) {
                return;
            }
            Editable editable = editText.getText();
            editable.insert(Math.max(0, editText.getSelectionStart()), SmileyParser.getInstance().parse(faces[position] + " "));
        });
        return grid;
    }
}
