/*
 * Lists the returning-user pay offers in a vertical RecyclerView, each row showing a title, a
 * price and a buy button. initView creates the adapter, and initData fetches the offers into
 * payItems. Tapping a row's button calls pay, which sends the offer id and passes the answer to
 * UserReturnPayCallback along with the id and the row position. Offers with status 2 show as
 * bought with a disabled button, and the static getPayItems and getAdapter expose the list and
 * adapter to other classes in the package.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserReturnPayItem;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay offers of the returning-user welfare page; buying one marks it bought
 * (UserReturnPayCallback).
 */
public class UserReturnWelfareFragment extends BaseFragment {
    // (paths not named in the code)
    static final String URL_PAY_LIST = "http://www.liveapp.example/activity/activity_olduserRecallV3/getPayList";
    /**
     * Endpoint that pay sends its request to through HttpClient.request, with the offer id as
     * parameter.
     */
    static final String URL_PAY = "http://www.liveapp.example/activity/activity_olduserRecallV3/pay";

    /**
     * Refilled in place, so the adapter and getPayItems keep sharing one list object.
     */
    private final List<UserReturnPayItem> payItems = new ArrayList<>();
    /**
     * Set in initView; the initData callback and getAdapter rely on it being assigned first.
     */
    private RecyclerView.Adapter<PayHolder> adapter;

    static List<UserReturnPayItem> getPayItems(UserReturnWelfareFragment fragment) {
        return fragment.payItems;
    }

    static RecyclerView.Adapter<PayHolder> getAdapter(UserReturnWelfareFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_user_return_welfare;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = mRootView.findViewById(R.id.user_return_pay_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<PayHolder>() {
            @NonNull
            @Override
            public PayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new PayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_return_pay, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull PayHolder holder, int position) {
                UserReturnPayItem item = payItems.get(position);
                holder.title.setText(item.getTitle());
                holder.price.setText(item.getPrice());
                // Status 2 counts as bought; for example, status 1 shows "购买" with an enabled
                // button, while status 2 shows "已购买" with a disabled one.
                boolean bought = item.getStatus() == 2;
                holder.button.setText(bought ? "已购买" : "购买");
                // Set on every bind, because a recycled holder may still carry another row's
                // enabled state; a disabled button ignores taps, so a bought offer does not call
                // pay.
                holder.button.setEnabled(!bought);
                // The position is read when the tap happens, not at bind time, so it follows the
                // row if the list has shifted since binding.
                holder.button.setOnClickListener(v -> pay(item.getId(), holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return payItems.size();
            }
        };
        list.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A GET with no parameters; the callback receives the body already parsed into PayList.
        HttpClient.getInstance().get(URL_PAY_LIST, null, new JsonResponseCallback<PayList>() {
            @Override
            public void onSuccess(int statusCode, String responseString, PayList bean) {
                // A null bean or missing data keeps the offers already shown.
                if (bean != null && bean.data != null) {
                    payItems.clear();
                    payItems.addAll(bean.data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
            }
        });
    }

    /**
     * Sends the offer id as a string parameter and hands both payId and the row position unchanged
     * to UserReturnPayCallback.
     */
    void pay(int payId, int position) {
        NSRequestParams params = new NSRequestParams();
        params.put("id", String.valueOf(payId));
        HttpClient.getInstance().request(URL_PAY, params, new UserReturnPayCallback(this, payId, position));
    }

    /**
     * Shape of the offer-list answer: only its data array is read.
     */
    static class PayList {
        List<UserReturnPayItem> data;
    }

    /**
     * Keeps the three row views found once per holder, so binding does not look them up again.
     */
    static class PayHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView button;

        PayHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.user_return_pay_title);
            price = itemView.findViewById(R.id.user_return_pay_price);
            button = itemView.findViewById(R.id.user_return_pay_button);
        }
    }
}
