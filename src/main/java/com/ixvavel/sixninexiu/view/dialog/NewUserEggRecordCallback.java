/*
 * Handles the response for the personal record list in NewUserEggRecordDialog. It logs the list
 * size, or the text "null" when there is no data. On code 200 a non-empty list replaces the
 * dialog's list and shows the RecyclerView; an empty or missing list shows the empty layout
 * instead. Any other code, or a transport failure, shows an error toast.
 */
package com.ixvavel.sixninexiu.view.dialog;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.NewUserEggLuckyBean;
import com.ixvavel.sixninexiu.bean.NewUserEggLuckyDataBean;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.view.ViewUtils;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class NewUserEggRecordCallback extends ResponseCallback<NewUserEggLuckyBean> {
    final com.ixvavel.sixninexiu.view.dialog.NewUserEggRecordDialog dialog;

    NewUserEggRecordCallback(com.ixvavel.sixninexiu.view.dialog.NewUserEggRecordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int code, @Nullable String msg, @Nullable String errMsg, @Nullable NewUserEggLuckyBean result) {
        List<NewUserEggLuckyDataBean> list;
        // Declared as Object so that either the count or the text "null" can go into the log
        // message.
        Object size;
        if (result != null && (list = result.getData()) != null) {
            size = list.size();
        } else {
            size = "null";
        }

        LogUtil.log("EggInterface : 个人记录 -> ", String.valueOf(size));
        if (code == 200) {
            List<NewUserEggLuckyDataBean> temp1;
            if (result != null) {
                temp1 = result.getData();
            } else {
                temp1 = null;
            }

            // Three records: the list is cleared, filled with the three, the adapter is notified,
            // the empty layout is hidden and the RecyclerView is shown. Zero records or null: the
            // empty layout is shown and the RecyclerView is hidden.
            if (temp1 != null && !temp1.isEmpty()) {
                // Clearing before addAll replaces the old records rather than appending to them.
                this.dialog.list.clear();
                this.dialog.list.addAll(temp1);
                RecyclerView.Adapter temp2 = this.dialog.getAdapter();
                if (temp2 != null) {
                    temp2.notifyDataSetChanged();
                }

                ViewUtils.setVisible((ConstraintLayout) this.dialog.findViewById(R.id.constraintEmpty), false);

                RecyclerView temp = (RecyclerView) this.dialog.findViewById(R.id.recyRecord);
                if (temp != null) {
                    ViewUtils.setVisible(temp, true);
                }
            } else {
                ViewUtils.setVisible((ConstraintLayout) this.dialog.findViewById(R.id.constraintEmpty), true);
                RecyclerView temp = (RecyclerView) this.dialog.findViewById(R.id.recyRecord);
                if (temp != null) {
                    ViewUtils.setVisible(temp, false);
                }
            }
            return;
        }

        // Non-200 codes end here; a null errMsg becomes "".
        ToastUtil2.showError(errMsg == null ? "" : errMsg);
    }

    @Override
    public void onFailure(int code, @Nullable String msg) {
        // A null message becomes "" before the error toast.
        if (msg == null) {
            msg = "";
        }

        ToastUtil2.showError(msg);
    }
}
