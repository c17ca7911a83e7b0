package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Car;

import java.util.List;

/**
 * The cars on sale. Tapping one prices it in the buy bar below the list (layout_car_buy_bar):
 * a count with a + button (months at priceType 0, years at 1), the total, and a toggle between
 * sending to oneself (sendType 0) and to a receiver typed in (sendType 1).
 */
public class CarListAdapter extends BaseAdapter {
    final Context context;
    private final List<Car> cars;
    int priceType;
    int sendType;
    int totalPrice;
    final TextView countView;
    final TextView totalPriceView;
    final View selfInfoView;
    final EditText receiverInput;
    final TextView sendTypeButton;
    private final View addButton;

    public CarListAdapter(Context context, List<Car> cars, View buyBar) {
        this.context = context;
        this.cars = cars;
        countView = buyBar.findViewById(R.id.tv_car_count);
        totalPriceView = buyBar.findViewById(R.id.tv_car_total);
        selfInfoView = buyBar.findViewById(R.id.tv_car_self);
        receiverInput = buyBar.findViewById(R.id.et_car_receiver);
        sendTypeButton = buyBar.findViewById(R.id.tv_car_send_type);
        addButton = buyBar.findViewById(R.id.iv_car_add);
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    /** Makes the car the one in the buy bar, at a count of 1 and the price of the current type. */
    public void setCarPrice(Car car) {
        countView.setText("1");
        totalPrice = priceType == 0 ? car.getPrice() : car.getYear_price();
        totalPriceView.setText(formatPrice(totalPrice));
        addButton.setOnClickListener(new CarQuantityIncreaseListener(this, car));
        sendTypeButton.setOnClickListener(new CarSendToggleListener(this, context, car));
    }

    String formatPrice(int price) {
        return String.valueOf(price);
    }

    @Override
    public int getCount() {
        return cars == null ? 0 : cars.size();
    }

    @Override
    public Car getItem(int position) {
        return cars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_car_list, parent, false);
        Car car = getItem(position);
        ((TextView) view.findViewById(R.id.tv_car_name)).setText(car.getName());
        ((TextView) view.findViewById(R.id.tv_car_price)).setText(formatPrice(car.getPrice()));
        view.setOnClickListener(new CarSelectClickListener(this, car));
        return view;
    }
}
