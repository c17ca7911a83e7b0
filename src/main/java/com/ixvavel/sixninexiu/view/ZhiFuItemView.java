/*
 * Builds a vertical tile in code: coin and price texts for normal tiers, or a digits-only EditText
 * for the input tier, over a rounded GradientDrawable that setItemSelected recolours. The setters
 * return this, so a caller can chain setItemType, setMoneyAndAmount and setItemSelected. Each edit
 * of the input is passed to the listener given to setUserInputMoney.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One recharge tier: the coins it buys over its price, framed in red when chosen. Item type 1 is
 * the tier where the user types the amount of money instead.
 */
public class ZhiFuItemView extends LinearLayout {
    /**
     * The only itemType that shows the input; any other value shows the coin and price texts.
     */
    public static final int TYPE_INPUT = 1;

    private final TextView amountText;
    private final TextView moneyText;
    private final EditText moneyInput;
    /**
     * One drawable serves as the background, so a selection change only recolours it.
     */
    private final GradientDrawable frame = new GradientDrawable();
    private Function1<? super CharSequence, Unit> inputListener;

    public ZhiFuItemView(Context context) {
        this(context, null);
    }

    public ZhiFuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        frame.setCornerRadius(ViewUtils.dp2px(context, 6));
        setBackground(frame);
        amountText = new TextView(context);
        amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        amountText.setTextColor(Color.parseColor("#333333"));
        addView(amountText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        moneyText = new TextView(context);
        moneyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        moneyText.setTextColor(Color.parseColor("#999999"));
        addView(moneyText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        moneyInput = new EditText(context);
        moneyInput.setHint("输入金额");
        // Number class without the decimal or signed flags, so the typed text holds whole digits
        // only.
        moneyInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        moneyInput.setGravity(Gravity.CENTER);
        moneyInput.setVisibility(GONE);
        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing is reported until setUserInputMoney has set a listener; edits made
                // before that are lost.
                if (inputListener != null) {
                    inputListener.invoke(s);
                }
            }
        });
        addView(moneyInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts unselected, so the tile has its grey fill and border before any tier is chosen.
        setItemSelected(false);
    }

    public ZhiFuItemView setItemType(int itemType) {
        boolean input = itemType == TYPE_INPUT;
        moneyInput.setVisibility(input ? VISIBLE : GONE);
        amountText.setVisibility(input ? GONE : VISIBLE);
        moneyText.setVisibility(input ? GONE : VISIBLE);
        return this;
    }

    public ZhiFuItemView setMoneyAndAmount(String money, String amount) {
        // The strings are shown as given, not parsed: amount "60" and money "6" display as "60币"
        // and "¥6".
        amountText.setText(amount + "币");
        moneyText.setText("¥" + money);
        return this;
    }

    public ZhiFuItemView setItemSelected(boolean selected) {
        frame.setColor(Color.parseColor(selected ? "#FFF1F4" : "#F7F7F7"));
        // The border is 1 dp wide in both states. When unselected it has the fill colour, so it
        // blends in, and the tile keeps the same size on selection.
        frame.setStroke(ViewUtils.dp2px(getContext(), 1), Color.parseColor(selected ? "#FF567B" : "#F7F7F7"));
        return this;
    }

    /** Told each time the typed money changes (input tier only). */
    public void setUserInputMoney(Function1<? super CharSequence, Unit> listener) {
        inputListener = listener;
    }
}
