/*
 * Builds a fresh order dialog for one car on each show and keeps the chosen month count in
 * buyCount. The purchase goes out as a GET with the car id, type 0 and the count. show resets the
 * count to 1 and prints it before the dialog appears. CarPopupAdapter rows change buyCount and
 * reprint it through refreshOrder. submitOrder and sendOrder share one request path; only
 * submitOrder passes a dialog to close on success.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Car;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.DialogUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * The order panel of a car: pick how many months (a dropdown under the count), for oneself
 * (orderType 0) or for the owner of a number (orderType 1), and buy (shop/buyCar).
 */
public class CarOrderPanel {
    static final String URL_BUY_CAR = "https://api.store.example/shop/buyCar";
    /**
     * Length of the month dropdown: CarPopupAdapter offers 1 to MAX_COUNT.
     */
    static final int MAX_COUNT = 12;

    final Context context;
    final int orderType;
    Dialog dialog;
    View dropDownAnchor;
    EditText numberInput;
    TextView countView;
    TextView priceView;
    PopupWindow popupWindow;
    CarPopupAdapter popupAdapter;
    /**
     * Months to buy. It is sent as times and is multiplied into the shown price.
     */
    int buyCount;
    String targetNumber;

    public CarOrderPanel(Context context, int orderType) {
        this.context = context;
        this.orderType = orderType;
    }

    public void show(Car car) {
        // A new Dialog is made on each call, so the view fields below point into the latest dialog
        // only.
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_car_order);
        ((TextView) dialog.findViewById(R.id.tv_car_name)).setText(car.getName());
        dropDownAnchor = dialog.findViewById(R.id.ll_car_count);
        countView = (TextView) dialog.findViewById(R.id.tv_car_count);
        priceView = (TextView) dialog.findViewById(R.id.tv_car_price);
        numberInput = (EditText) dialog.findViewById(R.id.et_car_number);
        // The number field is used only by orderType 1, so it is hidden on an order for oneself.
        numberInput.setVisibility(orderType == 1 ? View.VISIBLE : View.GONE);
        dialog.findViewById(R.id.tv_car_name).setOnClickListener(new CarClickListener(this, car));
        dropDownAnchor.setOnClickListener(new CarPopupClickListener(this, context, car));
        dialog.findViewById(R.id.tv_car_buy).setOnClickListener(new SendRequestClickListener(this, car));
        // The count is reset before refreshOrder, so a reopened panel starts at one month rather
        // than the previous pick.
        buyCount = 1;
        refreshOrder(car);
        dialog.show();
    }

    public void setBuyCount(int count) {
        buyCount = count;
    }

    /** Shows the chosen months and what they cost. */
    public void refreshOrder(Car car) {
        countView.setText(buyCount + "个月");
        // The price is the car's monthly price times the count. At a price of 30 and 3 months it
        // shows 3个月 and 90.
        priceView.setText(String.valueOf(car.getPrice() * buyCount));
    }

    /** Buys for the owner of the given number; the panel closes once the purchase went through. */
    public void submitOrder(String number, Car car, Dialog dialog) {
        request(car, number, dialog);
    }

    /** Buys the car for the given receiver, or for oneself when it is empty. */
    public void sendOrder(Car car, String touser) {
        request(car, touser, null);
    }

    private void request(Car car, String touser, final Dialog closeOnSuccess) {
        NSRequestParams params = new NSRequestParams();
        params.put("gid", car.getId());
        params.put("type", 0);
        params.put("times", buyCount);
        // touser is left out when it is empty, and the purchase then goes to the buyer.
        if (!TextUtils.isEmpty(touser)) {
            params.put("touser", touser);
        }
        HttpClient2.getInstance().get(URL_BUY_CAR, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                JSONObject obj;
                try {
                    obj = new JSONObject(responseString);
                } catch (Exception e) {
                    // A body that cannot be parsed is reported as a failed purchase, never as a
                    // success.
                    DialogUtil.showToast("购买失败");
                    return;
                }
                if (obj.optInt("code") == 200) {
                    DialogUtil.showToast("购买成功");
                    // sendOrder passes no dialog, so its purchases close nothing.
                    if (closeOnSuccess != null) {
                        closeOnSuccess.dismiss();
                    }
                } else {
                    DialogUtil.showToast(obj.optString("message", "购买失败"));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DialogUtil.showToast("连接超时");
            }
        });
    }

    /** The months offered in the dropdown (1 to 12); a pick sets the count and closes it. */
    class CarPopupAdapter extends BaseAdapter {
        final Car car;

        CarPopupAdapter(Car car) {
            this.car = car;
        }

        @Override
        public int getCount() {
            return MAX_COUNT;
        }

        @Override
        public Integer getItem(int position) {
            // Position 0 is 1 month and position 11 is MAX_COUNT, so the item values run from 1 to
            // 12.
            return position + 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is. The layout's root must be a TextView for this
            // cast to hold.
            TextView item = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.item_car_popup, parent, false));
            item.setText(getItem(position) + "个月");
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the count and reprints the order before dismissing. popupWindow must
                    // already be assigned when an item is tapped, because the click dismisses it
                    // without a check.
                    setBuyCount(getItem(position));
                    refreshOrder(car);
                    popupWindow.dismiss();
                }
            });
            return item;
        }
    }
}
