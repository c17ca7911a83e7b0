/*
 * Toggles the owning CarListAdapter between sending to self (sendType 0) and sending to someone
 * else (1). It swaps the self-info view with the receiver input and sets the button to name the
 * opposite mode. It then recomputes the shown price through setCarPrice, since the price depends
 * on the mode. A sendType other than 0 or 1 matches neither case and the tap does nothing.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Car;

class CarSendToggleListener implements View.OnClickListener {
    final CarListAdapter owner;

    final Car car;
    final Context context;

    CarSendToggleListener(final CarListAdapter owner, final Context context, final Car car) {
        this.owner = owner;
        this.context = context;
        this.car = car;
    }

    public void onClick(View view) {
        switch (this.owner.sendType) {

            case 0: {
                this.owner.selfInfoView
                        .setVisibility(View.GONE);
                this.owner.receiverInput
                        .setVisibility(View.VISIBLE);
                // The receiver field is emptied each time the "others" mode is entered, so a name
                // typed earlier does not carry over.
                this.owner.receiverInput
                        .setText("");
                this.owner.sendTypeButton
                        .setText(CarSendToggleListener.this.context
                                .getResources().getString(
                                        R.string.sendToSelf));
                // sendType is updated before setCarPrice runs, so the price is computed for the
                // new mode.
                this.owner.sendType = 1;

                // 显示重新计算的价格
                this.owner.setCarPrice(this.car);
                break;
            }
            case 1: {
                this.owner.selfInfoView
                        .setVisibility(View.VISIBLE);
                this.owner.receiverInput
                        .setVisibility(View.GONE);
                this.owner.sendTypeButton
                        .setText(CarSendToggleListener.this.context
                                .getResources().getString(
                                        R.string.sendToOthers));
                this.owner.sendType = 0;
                // 显示重新计算的价格
                this.owner.setCarPrice(this.car);
                break;
            }
        }
    }
}
