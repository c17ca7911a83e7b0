/*
 * Holds a bottom sheet with a title, two choice rows and a cancel row. initView looks up the four
 * views and initEvents wires each row to onRow with its type. The setters use those looked-up
 * views, so they work only after initView has run. create() shows the dialog before returning it,
 * so it can be chained at once.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;

/**
 * Bottom sheet with up to two choices over a cancel row: the first reports type 1, the second type
 * 2, cancel type 0; each closes it. create() shows it at once; the setters change the shown rows and
 * chain.
 */
public class CurrencyBottomDialog extends BaseDialog {

    /**
     * These views stay null until initView fills them. Calling a setter earlier throws
     * NullPointerException.
     */
    private TextView titleView;
    private TextView firstView;
    private TextView secondView;
    private TextView cancelView;

    public static CurrencyBottomDialog create(Context context) {
        CurrencyBottomDialog dialog = new CurrencyBottomDialog(context);
        dialog.show();
        return dialog;
    }

    public CurrencyBottomDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_currency_bottom;
    }

    @Override
    protected boolean isBottom() {
        // Tells BaseDialog to treat this as a bottom dialog.
        return true;
    }

    @Override
    protected void initView() {
        // super runs first so the base class finishes its own setup before the rows are looked up.
        super.initView();
        titleView = findViewById(R.id.tv_currency_bottom_title);
        firstView = findViewById(R.id.tv_currency_bottom_first);
        secondView = findViewById(R.id.tv_currency_bottom_second);
        cancelView = findViewById(R.id.tv_currency_bottom_cancel);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        firstView.setOnClickListener(v -> onRow(1));
        secondView.setOnClickListener(v -> onRow(2));
        cancelView.setOnClickListener(v -> onRow(0));
    }

    private void onRow(int type) {
        // The dialog closes before the callback runs, so a callback that opens another dialog does
        // so after this one is gone. With no callback set, a tap only closes the dialog.
        dismiss();
        if (onClickCallback != null) {
            onClickCallback.onClickType(type);
        }
    }

    public CurrencyBottomDialog setTitleText(String title) {
        titleView.setText(title);
        // The title is made visible here, so a title hidden in the layout appears once text is
        // set.
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    /** Texts of the first and the second row. */
    public CurrencyBottomDialog setText(String first, String second) {
        firstView.setText(first);
        secondView.setText(second);
        return this;
    }

    public CurrencyBottomDialog setFirstText(String first) {
        firstView.setText(first);
        return this;
    }

    public CurrencyBottomDialog setSecondText(String second) {
        secondView.setText(second);
        return this;
    }

    /** A colour such as "#E82929". */
    public CurrencyBottomDialog setFirstTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as
        // "E82929" without the leading #.
        firstView.setTextColor(Color.parseColor(color));
        return this;
    }

    /** A colour resource. */
    public CurrencyBottomDialog setFirstTextColor(int colorRes) {
        // The argument must be a colour resource id. A colour value such as Color.RED would be
        // looked up as a resource.
        firstView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    public CurrencyBottomDialog setFirstHideView() {
        // GONE also removes the row's space from the layout. No setter here shows the first row
        // again.
        firstView.setVisibility(View.GONE);
        return this;
    }

    public CurrencyBottomDialog setSecondHideView() {
        // This is the same as setSecondIsShowView(false), which sets the row to GONE.
        return setSecondIsShowView(false);
    }

    public CurrencyBottomDialog setSecondIsShowView(boolean show) {
        secondView.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public CurrencyBottomDialog setOnClickCallback(ClickTypeListener listener) {
        // This override only narrows the return type so the call can be chained.
        super.setOnClickCallback(listener);
        return this;
    }
}
