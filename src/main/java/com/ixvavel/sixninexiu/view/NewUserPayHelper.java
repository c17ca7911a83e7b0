package com.ixvavel.sixninexiu.view;

/** The new-user first-pay state of this run: 1 = the user just paid the new-user offer. */
public class NewUserPayHelper {
    public static final NewUserPayHelper instance = new NewUserPayHelper();

    private int payState;

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }
}
