/*
 * Selecting a car first switches a yearly price type (1) back to 0. It then asks the owning
 * CarListAdapter to show that car's price, so the car is always priced with type 0.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.Car;

class CarSelectClickListener implements View.OnClickListener {

    /** 汽车点击处理 */

    final Car car;

    final CarListAdapter owner;

    CarSelectClickListener(final CarListAdapter owner, final Car car) {
        this.owner = owner;
        this.car = car;
    }

    public void onClick(View view) {

        if (this.owner.priceType == 1) {
            this.owner.setPriceType(0);
        }

        this.owner.setCarPrice(this.car);
    }
}
