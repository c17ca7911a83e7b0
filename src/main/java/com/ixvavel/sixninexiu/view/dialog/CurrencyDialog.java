package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

/**
 * Centre dialog with a title and two buttons: cancel reports type 1, confirm type 2; either closes
 * it. create() shows it at once; the setters change the shown texts and chain.
 */
public class CurrencyDialog extends BaseDialog {

    private TextView titleView;
    private TextView cancelView;
    private TextView confirmView;

    public static CurrencyDialog create(Context context) {
        CurrencyDialog dialog = new CurrencyDialog(context);
        dialog.show();
        return dialog;
    }

    public CurrencyDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_currency;
    }

    @Override
    protected void initView() {
        super.initView();
        titleView = findViewById(R.id.tv_currency_title);
        cancelView = findViewById(R.id.tv_currency_cancel);
        confirmView = findViewById(R.id.tv_currency_confirm);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        cancelView.setOnClickListener(v -> onButton(1));
        confirmView.setOnClickListener(v -> onButton(2));
    }

    private void onButton(int type) {
        dismiss();
        if (onClickCallback != null) {
            onClickCallback.onClickType(type);
        }
    }

    public CurrencyDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    /** Texts of the cancel and the confirm button. */
    public CurrencyDialog setText(String cancel, String confirm) {
        cancelView.setText(cancel);
        confirmView.setText(confirm);
        return this;
    }

    /** Text of the confirm button. */
    public CurrencyDialog setCurrencyText(String confirm) {
        confirmView.setText(confirm);
        return this;
    }

    public CurrencyDialog goneCancelBt() {
        cancelView.setVisibility(View.GONE);
        return this;
    }

    /** A touch outside no longer closes it. */
    public CurrencyDialog setOnBgDismiss() {
        setCanceledOnTouchOutside(false);
        return this;
    }

    /** The back key no longer closes it. */
    public CurrencyDialog setOnKeyDownDismiss() {
        setCancelable(false);
        return this;
    }

    /** Only the buttons close it. */
    public CurrencyDialog setOnDismiss() {
        setOnBgDismiss();
        return setOnKeyDownDismiss();
    }

    @Override
    public CurrencyDialog setOnClickCallback(ClickTypeListener listener) {
        super.setOnClickCallback(listener);
        return this;
    }
}
