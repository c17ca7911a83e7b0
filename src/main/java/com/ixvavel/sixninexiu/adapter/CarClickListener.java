/*
 * Handles a tap on a car entry: a buy count of 0 is raised to 1, while any other count is kept as
 * it is, and then the order is refreshed for the tapped car.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.bean.Car;

class CarClickListener  implements android.view.View.OnClickListener
{
    final CarOrderPanel panel;
    final Car car;

    CarClickListener(CarOrderPanel carorderpanel, Car car)
    {
        this.panel = carorderpanel;
        this.car = car;
    }

    public void onClick(View view)
    {
        if(panel.buyCount == 0)
            panel.setBuyCount(1);
        panel.refreshOrder(car);
    }
}
