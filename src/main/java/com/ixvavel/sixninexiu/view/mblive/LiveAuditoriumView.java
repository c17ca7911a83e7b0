/*
 * Shows up to three audience avatars and periodically asks a listener to refresh them. setUsers
 * stores the list, updates seat visibility and avatar images, then queues a message on the handler
 * created with the view. Each handled message calls the listener and queues the next one, so the
 * loop repeats until stopRefresh or detaching clears the handler. The first refresh is short,
 * later ones long.
 */
package com.ixvavel.sixninexiu.view.mblive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LiveAuditoriumView extends FrameLayout {
    private Context context;
    private View contentView;
    /**
     * Index i holds the avatar for seat i+1, matching the order of the users list.
     */
    private CircleImageFrameView[] avatarViews = new CircleImageFrameView[3];;
    private List<UserBase> users = new ArrayList<>();
    private Random random;

    public LiveAuditoriumView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public LiveAuditoriumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LiveAuditoriumView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void initViews(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_live_auditorium, this);
        avatarViews[0] = (CircleImageFrameView) contentView.findViewById(R.id.iv_auditorium_01);
        avatarViews[1] = (CircleImageFrameView) contentView.findViewById(R.id.iv_auditorium_02);
        avatarViews[2] = (CircleImageFrameView) contentView.findViewById(R.id.iv_auditorium_03);
        seatLayout1 = contentView.findViewById(R.id.rl_seat_1);
        seatLayout2 = contentView.findViewById(R.id.rl_seat_2);
        seatLayout3 = contentView.findViewById(R.id.rl_seat_3);
        // The whole view stays hidden until updateSeats finds at least one user.
        setVisibility(View.INVISIBLE);
        // A constant seed makes every instance draw the same jitter sequence.
        random = new Random(40);
    }

    private View seatLayout1;
    private View seatLayout2;
    private View seatLayout3;

    public void updateSeats() {
        if (seatLayout1 == null || seatLayout2 == null || seatLayout3 == null || avatarViews == null) {
            return;
        }
        // Seat n shows only when the list has at least n users; with two users, seats one and two
        // are visible and seat three is gone.
        seatLayout1.setVisibility(users.size() > 0 ? VISIBLE : GONE);
        seatLayout2.setVisibility(users.size() > 1 ? VISIBLE : GONE);
        seatLayout3.setVisibility(users.size() > 2 ? VISIBLE : GONE);
        setVisibility(users.size() == 0 ? INVISIBLE : VISIBLE);

        // Capped at three because only three avatar views exist.
        int cnt = users.size() < 3 ? users.size() : 3;
        for (int i = 0; i < cnt; i++) {
            ImageLoader.loadImage(context, users.get(i).getHeadimage120(), avatarViews[i]);
        }
    }

    RefreshListener refreshListener;

    public void setRefreshAuditoriumListenter(RefreshListener listener) {
        refreshListener = listener;
    }

    public void setUsers(List<UserBase> users) {
        // A null list keeps the previous users, but seats are still redrawn and a refresh is still
        // scheduled.
        if (users != null) {
            this.users = users;
        }
        updateSeats();
        scheduleRefresh();
    }

    public static final long FIRST_REFRESH_DELAY = 2000;
    public static final long LONG_REFRESH_DELAY = 25000;

    // The first refresh comes quickly, later ones at a long randomized interval
    final void scheduleRefresh() {
        // After stopRefresh or detaching, the handler is null, so nothing is queued again.
        if (refreshHandler == null) return;
        // Dropping any pending message keeps a single refresh queued even when setUsers runs
        // repeatedly.
        refreshHandler.removeMessages(0);
        if (firstRound) {
            // nextInt(500) adds 0 to 499 ms, so the first refresh fires after 2000 to 2499 ms;
            // later ones fire after 25000 to 27999 ms.
            refreshHandler.sendEmptyMessageDelayed(0, FIRST_REFRESH_DELAY + random.nextInt(500));
            // Never reset, so only the first schedule of an instance uses the short delay.
            firstRound = false;
        } else {
            refreshHandler.sendEmptyMessageDelayed(0, LONG_REFRESH_DELAY + random.nextInt(3000));
        }

    }

    public void stopRefresh() {
        if (refreshHandler != null) {
            // The handler is not recreated, so refreshing cannot resume on this instance once
            // stopped.
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
            // Rescheduling after the callback is what keeps the refresh loop going.
            scheduleRefresh();
        }
    };

    boolean firstRound = true;
    boolean hasWindowFocus = false;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.log("onDetachedFromWindow");
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
            // Detaching also drops the listener, unlike stopRefresh.
            refreshListener = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        LogUtil.log("onWindowFocusChanged = " + hasWindowFocus);
        this.hasWindowFocus = hasWindowFocus;
    }

    public interface RefreshListener {

        void onRefresh();
    }
}
