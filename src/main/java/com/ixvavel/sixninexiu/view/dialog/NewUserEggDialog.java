package com.ixvavel.sixninexiu.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.NewuserEggListDataBean;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The new-user egg machine: one draw a day (btNiu), the winners rolling above it, and a row of
 * sign-in days whose rewards are taken by a tap. Out of draws (answer 400) it hands over to quick
 * pay (showZhiFuFast). The menu (ivMore) opens the rules or one's record.
 */
public class NewUserEggDialog extends BaseDialog {
    // Paths not named in the code: the egg state, the winners, the draw and a sign-in reward.
    static final String URL_EGG_INFO = "https://www.liveapp.example/user/getNewUserEgg";
    static final String URL_EGG_LUCKY = "https://www.liveapp.example/user/getEggLuckyList";
    static final String URL_EGG_NIU = "https://www.liveapp.example/user/niuEgg";
    static final String URL_EGG_SIGN = "https://www.liveapp.example/user/getEggSignReward";

    public int widthScreen;
    private boolean canNiu;
    String gameRule;
    private String continueDays;
    private final List<NewuserEggListDataBean> signList = new ArrayList<>();
    private final List<String> luckyList = new ArrayList<>();
    RecyclerView.Adapter<?> signAdapter;
    /** Opens quick pay once the draws are used up; set by the opener. */
    public Function0<Unit> showZhiFuFast;

    public NewUserEggDialog(Context context) {
        super(context);
        widthScreen = ViewUtils.getScreenWidth(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_new_user_egg;
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.eggContainer).post(new EggDialogLayoutRunnable(this));
        RecyclerView recyBot = findViewById(R.id.recyBot);
        recyBot.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        signAdapter = new SignAdapter();
        recyBot.setAdapter(signAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        findViewById(R.id.btNiu).setOnClickListener(new NewUserEggClickListener(this));
        findViewById(R.id.ivMore).setOnClickListener(new NewUserEggMoreClickListener(this));
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        HttpClient.getInstance().get(URL_EGG_INFO, new NSRequestParams(), new NewUserEggSuccessCallback(this));
        HttpClient.getInstance().get(URL_EGG_LUCKY, new NSRequestParams(), new NewUserEggLuckyCallback(this));
    }

    public boolean getCanNiu() {
        return canNiu;
    }

    public void setCanNiu(boolean canNiu) {
        this.canNiu = canNiu;
    }

    public List<NewuserEggListDataBean> getSignList() {
        return signList;
    }

    public List<String> getLuckyList() {
        return luckyList;
    }

    public void setContinueDays(String days) {
        continueDays = days;
    }

    /** Shows whether a draw is left today and how many days in a row were signed. */
    public void updateEggData() {
        Button btNiu = findViewById(R.id.btNiu);
        btNiu.setEnabled(canNiu);
        btNiu.setText(canNiu ? "扭一扭" : "明天再来");
        ((TextView) findViewById(R.id.tvContinueDays)).setText(continueDays == null ? "" : "已连续签到" + continueDays + "天");
    }

    /** Draws an egg. */
    void getEggResult() {
        HttpClient.getInstance().get(URL_EGG_NIU, new NSRequestParams(), new NewUserNiuEggCallback(this));
    }

    /** Takes the reward of the sign-in day at the position. */
    void getSignReward(int position) {
        NSRequestParams params = new NSRequestParams();
        params.put("day", String.valueOf(position + 1));
        HttpClient.getInstance().get(URL_EGG_SIGN, params, new NewUserEggSignCallback(this, position));
    }

    private class SignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_new_user_egg_sign, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            NewuserEggListDataBean day = signList.get(position);
            ImageLoader.load(getContext(), day.getUrl(), (ImageView) holder.itemView.findViewById(R.id.ivSignGift));
            ((TextView) holder.itemView.findViewById(R.id.tvSignDay)).setText(day.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos >= 0 && signList.get(pos).getGet() != 2) {
                        getSignReward(pos);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return signList.size();
        }
    }
}
