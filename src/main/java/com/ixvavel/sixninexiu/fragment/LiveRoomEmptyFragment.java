/*
 * Placeholder page in a live-room pager. Tapping its touch area calls setPagerPosition(false) on
 * the linked MBLiveFragment, and the time the page stays visible is added in whole seconds to the
 * Live_Room_18 counter in EventCounters. A tap does nothing until setLiveFragment has supplied the
 * MBLiveFragment. The timing depends on setUserVisibleHint being called with true before false.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.analytics.EventCounters;

import java.util.HashMap;

public class LiveRoomEmptyFragment extends BaseFragment implements View.OnClickListener{

    private View emptyView;
    public MBLiveFragment liveFragment;
    private HashMap<String,Object> params;
    public void setLiveFragment(MBLiveFragment liveFragment){
        this.liveFragment = liveFragment;
    }

    @Override
    public void onClick(View v){
        // ClickUtil.canClick decides whether this tap is handled.
        if (ClickUtil.canClick()) {
           closeLiveRoom();
        }
    }

    private void closeLiveRoom(){
        if(liveFragment != null){
            liveFragment.setPagerPosition(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        // The view is inflated once without a parent and reused, while the click listener and
        // params are set again on every call.
        if(emptyView==null){
            emptyView = inflater.inflate(R.layout.mb_liveroom_empty_layout,null);
        }

        emptyView.findViewById(R.id.view_touch).setOnClickListener(this);
        // Takes the current room state from EventCounters each time the view is created.
        params = EventCounters.instance.getRoomState();
        return emptyView;
    }

    private long visibleSince = 0;

    @Override
    public void setUserVisibleHint( boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // While visible this holds the start time; on hide it is replaced by the elapsed
            // milliseconds and then cleared.
            visibleSince = System.currentTimeMillis();
        }else if (visibleSince > 0) {
            // Turns the start time into elapsed milliseconds; for example, a page shown for 12500
            // ms adds 12 seconds.
            visibleSince = System.currentTimeMillis()-visibleSince;
            try {
                int time = EventCounters.instance.getInt("Live_Room_18");
                // A positive stored total is added to and anything else is replaced; for example,
                // a stored 30 plus 12500 ms gives 42.
                if (time > 0) {
                    time += (int) visibleSince / 1000;
                } else {
                    time = (int) visibleSince / 1000;
                }
                EventCounters.instance.setValue("Live_Room_18", time);
            }catch (Exception e){
                e.printStackTrace();
            }
            visibleSince = 0;
        }
    }
}
