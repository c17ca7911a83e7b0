package com.ixvavel.sixninexiu.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MyProps;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * One's props: each row shows the prop and its count, picks its group (selectList; a new pick goes
 * to the host's handler as message 4 with the group id and the prop's gid), picks an option
 * (optionList) and stops an active prop (user/setcar, type 0). The host hears of a stamp
 * (stocktype 13) used elsewhere through the OnPropUseListener it sets.
 */
public class MyPropsRvAdapter extends RecyclerView.Adapter<MyPropsRvAdapter.Holder> {
    static final String URL_SET_CAR = "https://api.store.example/user/setcar";

    public interface OnPropUseListener {
        void onPropUsed(String stamp);
    }

    final Context mContext;
    private final List<MyProps> list;
    final Handler handler;
    List<String> selectList = new ArrayList<>();
    List<String> optionList = new ArrayList<>();
    /** The group control of the row last tapped, its text and the group picked there. */
    View selectView;
    TextView selectedText;
    int selectedGroupId = -1;
    /** The option control of the row last tapped. */
    TextView optionsView;
    PropsSelectDialog propsSelectDialog;
    PropsListDialog propsListDialog;
    private OnPropUseListener onPropUseListener;

    public MyPropsRvAdapter(Context context, List<MyProps> list, Handler handler) {
        this.mContext = context;
        this.list = list;
        this.handler = handler;
    }

    public void setSelectList(List<String> selectList) {
        this.selectList = selectList;
    }

    public void setOptionList(List<String> optionList) {
        this.optionList = optionList;
    }

    public void setOnPropUseListener(OnPropUseListener listener) {
        onPropUseListener = listener;
    }

    /** Shows the dialog right under the anchor; closing the option list clears it from the adapter. */
    void showPopup(Context context, View anchor, Dialog dialog) {
        if (dialog instanceof PropsListDialog && !(dialog instanceof PropsSelectDialog)) {
            dialog.setOnDismissListener(new PropsDialogDismissListener(this));
        }
        Window window = dialog.getWindow();
        if (window != null && anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = location[0];
            params.y = location[1] + anchor.getHeight();
            params.width = Math.max(anchor.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setAttributes(params);
        }
        dialog.show();
    }

    /** Stops using the prop; PropDeactivateHandler marks it inactive. */
    void deactivate(MyProps props) {
        NSRequestParams params = new NSRequestParams();
        params.put("id", props.getGid());
        params.put("type", 0);
        HttpClient2.getInstance().get(URL_SET_CAR, params, new PropDeactivateHandler(this, props));
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_my_props_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final MyProps props = list.get(position);
        holder.name.setText(props.getGid());
        holder.count.setText("x" + props.getNum());
        holder.group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectView = holder.group;
                selectedText = holder.group;
                new PropsButtonClickListener(MyPropsRvAdapter.this, props.getGid()).onClick(v);
            }
        });
        holder.option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionsView = holder.option;
                new PropsOptionsClickListener(MyPropsRvAdapter.this).onClick(v);
            }
        });
        holder.stop.setVisibility(props.getIsactive() == 1 ? View.VISIBLE : View.GONE);
        holder.stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deactivate(props);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView count;
        final TextView group;
        final TextView option;
        final TextView stop;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_props_name);
            count = view.findViewById(R.id.tv_props_count);
            group = view.findViewById(R.id.tv_props_group);
            option = view.findViewById(R.id.tv_props_option);
            stop = view.findViewById(R.id.tv_props_stop);
        }
    }
}
