/*
 * Raises the car purchase count shown in the owning CarListAdapter by one and recomputes the
 * total. The count is parsed from countView's text, so non-numeric text makes parseInt throw. The
 * cap is 12 when priceType is 0 and 2 otherwise. The total is the unit price for that type (price
 * or year price) times the new count. For example, type 0 with count 3 and price 100 gives count 4
 * and total 400.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.Car;

/**
 * 汽车+ 按钮监听器
 */
class CarQuantityIncreaseListener implements View.OnClickListener {

    /** +按钮点击处理 */

    private final Car car;

    final CarListAdapter owner;

    CarQuantityIncreaseListener(final CarListAdapter owner, final Car car) {
        this.owner = owner;
        this.car = car;
    }

    public void onClick(View view) {
        int quantity = Integer.parseInt(this.owner.countView.getText()
                .toString());
        if (this.owner.priceType == 0) {
            if (quantity >= 12) {
                return;
            }

            this.owner.countView
                    .setText(quantity
                            + 1 + "");

            // 计算总价
            this.owner.totalPrice = (this.owner.priceType == 0 ? this.car
                    .getPrice() : this.car.getYear_price())
                    * (quantity + 1);

            // totalPrice is stored on the owner before formatting, so other owner code can read
            // the latest total.
            this.owner.totalPriceView.setText(this.owner.formatPrice(
                    this.owner.totalPrice));

        } else {
            if (quantity >= 2) {
                return;
            }

            this.owner.countView
                    .setText(quantity
                            + 1 + "");

            // 计算总价
            this.owner.totalPrice = (this.owner.priceType == 0 ? this.car
                    .getPrice() : this.car.getYear_price())
                    * (quantity + 1);

            this.owner.totalPriceView.setText(this.owner.formatPrice(
                    this.owner.totalPrice));
        }

    }
}
