/*
 * Shows a room fan-ranking panel with two pages, this time and this month, inflated from a
 * ViewStub the first time show is called. init must supply the Activity context, the stub and the
 * room id first. show then inflates the layout, wires up the tabs and the close button, and
 * requests the room's fans, with FansResponseHandler receiving this manager. Tab clicks call
 * switchTab and setCurrentItem with the same index so the highlighted tab matches the pager, and
 * hide resets both to index 0. One instance is shared until release clears it.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.FansListAdapter;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.HttpClient2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 房间粉丝榜
 */
public class FansPopupManager implements View.OnClickListener{
	/**
	 * Shared instance; release sets it back to null, so the next getInstance returns an instance
	 * that has not been through init.
	 */
	private static FansPopupManager instance;
	
	/**
	 * Set by init and cast to Activity in initViews, so it must be an Activity.
	 */
	Context context;
	private ViewStub viewStub;
	private View rootView;
	
	private LinearLayout thisTimeTab;
	private LinearLayout thisMonthTab;
	private ImageView dayImage;
	private ImageView monthImage;
	private TextView dayText;
	private TextView monthText;
	private ViewPager fansPager;
	private ArrayList<ListView> listViews;
	private ListView thisTimeList;
	private ListView thisMonthList;
	private String roomId;
	
	/**
	 * Both lists are replaced with new empty lists each time loadFans runs.
	 */
	List<UserBase> thisTimeUsers;
	List<UserBase> thisMonthUsers;
	
	FansListAdapter thisTimeAdapter;
	FansListAdapter thisMonthAdapter;
	
	Dialog dialog;
	private RelativeLayout closeButton;

	private FansPopupManager(){

	}

	/**
	 * Builds the two-page pager: index 0 holds the this-time list and index 1 the this-month list,
	 * which matches the indexes used by switchTab and onClick. Each list gets whatever adapter its
	 * field holds at the moment this runs.
	 */
	final void initPager() {

		listViews = new ArrayList<>();

		thisTimeList.setAdapter(thisTimeAdapter);

		thisMonthList.setAdapter(thisMonthAdapter);

		listViews.add(thisTimeList);

		listViews.add(thisMonthList);

		fansPager.setAdapter(new PagerAdapter() {

			@Override

			public void destroyItem(ViewGroup container, int position, Object object) {

				// The page object is the ListView itself, so removing it by position undoes what
				// instantiateItem added.
				container.removeView(listViews.get(position));

			}

			@Override

			public int getCount() {

				return listViews.size();

			}

			@Override

			public Object instantiateItem(ViewGroup container, int position) {

				// The list is added to the container and also returned as the page key, which is
				// why isViewFromObject can compare by identity.
				container.addView(listViews.get(position));

				return listViews.get(position);

			}

			@Override

			public boolean isViewFromObject(View arg0, Object arg1) {

				return arg0 == arg1;

			}

		});

		fansPager.setOnPageChangeListener(new FansPageChangeListener(this));

	}
	@Override
	public void onClick(View v) {
		// Only the two tab views registered in initViews send clicks here; each click restyles the
		// tabs and moves the pager to the same index.
		switch (v.getId()) {
		case R.id.thistime:
			switchTab(0);
			fansPager.setCurrentItem(0);
			break;
		case R.id.thismonth:
			switchTab(1);
			fansPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Runs once, right after the stub is inflated. Views are looked up through the Activity, not
	 * through rootView, so the inflated layout must be part of that Activity's view hierarchy.
	 */
	private void initViews(){
		Activity activity = (Activity) context;
		thisTimeTab = (LinearLayout) activity.findViewById(R.id.thistime);
		thisMonthTab = (LinearLayout) activity.findViewById(R.id.thismonth);

		thisTimeTab.setOnClickListener(this);
		thisMonthTab.setOnClickListener(this);
		
		fansPager = (ViewPager) activity.findViewById(R.id.fansviewpager);
		dayImage = (ImageView) activity.findViewById(R.id.dayimage);
		monthImage = (ImageView) activity.findViewById(R.id.monthimage);
		dayText = (TextView) activity.findViewById(R.id.daytext);
		monthText = (TextView) activity.findViewById(R.id.monthtext);

		// Inflated without a parent so that the pager adapter can add them as pages later.
		thisTimeList = (ListView) LayoutInflater.from(context).inflate(R.layout.live_room_fans_listview, null);
		thisMonthList = (ListView) LayoutInflater.from(context).inflate(R.layout.live_room_fans_listview, null);
		
		// The fan request is sent only on the first show; later shows reuse whatever data was
		// already loaded.
		loadFans();
		closeButton = (RelativeLayout) activity.findViewById(R.id.view_close_btn);
		closeButton.setOnClickListener(new FansCloseClickListener(this));
	}
	
	/**
	 * Clears both user lists, then sends the room id as rid; the reply goes to
	 * FansResponseHandler, which is given this manager.
	 */
	private void loadFans() {
		thisTimeUsers = new ArrayList<UserBase>();
		thisMonthUsers = new ArrayList<UserBase>();
		
		HttpClient2 client = HttpClient2.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("rid", roomId);
		client.request("https://api.liveapp.example/room/getroomfans", params,
				new FansResponseHandler(this));
	}

	/**
	 * Returns false when the panel was never shown or is already hidden, and true after hiding it,
	 * so a caller can tell whether anything was closed.
	 */
	public boolean hide() {
		if (rootView == null || rootView.getVisibility() != View.VISIBLE)
			return false;

		// The close animation starts before visibility becomes GONE. The panel is then reset to
		// the this-time tab, so the next show opens on it.
		rootView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.live_hostinfo_close));
		rootView.setVisibility(View.GONE);

		switchTab(0);
		fansPager.setCurrentItem(0);
		
		return true;
	}

	/**
	 * The first call inflates the stub and initializes the views; later calls only play the open
	 * animation and make the existing view visible.
	 */
	public void show() {
		if (rootView == null) {
			viewStub.setLayoutResource(R.layout.live_room_fans);
			rootView = viewStub.inflate();

			initViews();
		} else {
			rootView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.live_hostinfo_show));
			rootView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Static method that forwards to parseUser for code outside this class.
	 */
	static UserBase access$12400(FansPopupManager manager, JSONObject jsonObject) {
		return manager.parseUser(jsonObject);
	}

	public static FansPopupManager getInstance() {
		if (instance == null) {
			instance = new FansPopupManager();
		}
		return instance;
	}

	/**
	 * Static method that forwards to switchTab for code outside this class.
	 */
	static void access$12600(FansPopupManager manager, int tabIndex) {
		manager.switchTab(tabIndex);
	}

	/**
	 * Must run before show, because show and initViews use the stub, context and room id stored
	 * here.
	 */
	public void init(Context context, ViewStub vs, String roomId) {
		this.context = context;
		this.viewStub = vs;
		this.roomId = roomId;
	}
	
	/**
	 * Uses the org.json opt getters, so a missing key yields 0 or an empty string instead of
	 * throwing; the headimage120 field becomes the 120 avatar URL.
	 */
	UserBase parseUser(JSONObject jsonObject) {
		UserBase user = new UserBase();
		user.setUid(jsonObject.optLong("uid"));
		user.setTotalprice(jsonObject.optLong("totalprice"));
		user.setNickname(jsonObject.optString("nickname"));
		user.setAvatarUrl120(jsonObject.optString("headimage120"));
		user.setWealth(jsonObject.optLong("wealth"));
		user.setWealthlevel(jsonObject.optInt("wealth_level"));
		user.setStar(jsonObject.optInt("star"));
		return user;
	}

	/**
	 * Index 0 highlights the day tab and index 1 the month tab; any other index leaves the styling
	 * unchanged.
	 */
	void switchTab(int tabIndex) {
		switch (tabIndex) {
		case 0:
			dayImage.setImageResource(R.drawable.fans_checked);
			monthImage.setImageResource(R.drawable.fans_unchecked);
			dayText.setTextColor(context.getResources().getColor(R.color.public_selece_textcolor));
			monthText.setTextColor(context.getResources().getColor(R.color.text_color_title));
			break;
		case 1:
			dayImage.setImageResource(R.drawable.fans_unchecked);
			monthImage.setImageResource(R.drawable.fans_checked);
			dayText.setTextColor(context.getResources().getColor(R.color.text_color_title));
			monthText.setTextColor(context.getResources().getColor(R.color.public_selece_textcolor));
			break;

		default:
			break;
		}
	}
	
	/**
	 * Only clears the shared reference; this object's views are left as they are.
	 */
	public void release() {
		instance = null;
	}
}
