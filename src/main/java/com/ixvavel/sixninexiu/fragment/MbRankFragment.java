/*
 * Fan ranking screen for one room. After the activity is created, it reads roomId from the
 * arguments and requests the room's fans, passing this fragment to an MBRankResponseHandler.
 * setRankList then puts the first three users into three named header slots with nickname and
 * total price, and the rest into the ListView through RankUserAdapter. The root view is inflated
 * once and reused by later onCreateView calls.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.RankUserAdapter;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.util.List;

public class MbRankFragment extends BaseBroadcastFragment {
	/**
	 * Cached root view; it outlives the fragment's view, which is why onDestroy detaches it from
	 * its parent.
	 */
	private View rootView;
	ListView rankListView;
	/**
	 * Sent to the server as rid; set from the arguments in onActivityCreated.
	 */
	private String roomId;
	private TextView titleView;
	private LinearLayout rankTwoLayout;
	private LinearLayout rankOneLayout;
	private LinearLayout rankThreeLayout;
	private TextView rankTwoName;
	private TextView rankOneName;
	private TextView rankThreeName;
	private TextView rankTwoMoney;
	private TextView rankOneMoney;
	private TextView rankThreeMoney;
	LinearLayout emptyView;
	View loadingLayout;
	/**
	 * Header inflated without a parent and added to the list; the three top-rank slots are looked
	 * up inside it.
	 */
	View headView;
	private ImageView rankBackgroundGray;
	private RankUserAdapter adapter;

	private void requestFans() {
		// Returns early while the fragment has no activity, so no request is sent when detached.
		if(getActivity() == null) return;
        HttpClient2 httpClient = HttpClient2.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        httpClient.request("https://api.liveroom.example/room/getroomfans", params, new MBRankResponseHandler(this));
	}

	/**
	 * Fills the first-place slot; null shows the placeholder name 虚位以待 with an empty amount.
	 */
	private void setRankOne(UserBase data) {
		if(data != null){
			rankOneName.setText(data.getNickname());
			rankOneMoney.setText(""+data.getTotalprice());
		} else {
			rankOneName.setText("虚位以待");
			rankOneMoney.setText("");
		}
	}

	/**
	 * Same rule as setRankOne, applied to third place.
	 */
	private void setRankThree(UserBase data) {
		if(data != null){
			rankThreeName.setText(data.getNickname());
			rankThreeMoney.setText(""+data.getTotalprice());
		}else {
			rankThreeName.setText("虚位以待");
			rankThreeMoney.setText("");
		}
	}

	/**
	 * Same rule as setRankOne, applied to second place.
	 */
	private void setRankTwo(UserBase data) {
		if(data != null){
			rankTwoName.setText(data.getNickname());
			rankTwoMoney.setText(""+data.getTotalprice());
		}else {
			rankTwoName.setText("虚位以待");
			rankTwoMoney.setText("");
		}
	}

	/**
	 * Looks up the list, loading layout and title in rootView and the rank slots in headView, so
	 * both must exist first; onCreateView inflates headView just before calling this.
	 */
	private void initView() {
		rankListView = rootView.findViewById(R.id.mb_rank_lv);
		loadingLayout = rootView.findViewById(com.ixvavel.miyu.R.id.loading_layout);

		titleView = rootView.findViewById(androidx.media.R.id.title);
		if(getActivity() != null){
			titleView.setText(getActivity().getResources().getString(R.string.mb_rank_title));
		}
		View shadowView = rootView.findViewById(R.id.line_shadow);
		shadowView.setVisibility(View.VISIBLE);

		// The header is added here, before setRankList sets any adapter, which older ListView
		// versions require.
		rankListView.addHeaderView(headView);

		emptyView = rootView.findViewById(R.id.mb_emptyview);
		rankTwoLayout = headView.findViewById(R.id.rank_two);
		rankOneLayout = headView.findViewById(R.id.rank_one);
		rankThreeLayout = headView.findViewById(R.id.rank_three);
		rankTwoName = headView.findViewById(R.id.rank_two_name);
		rankTwoMoney = headView.findViewById(R.id.rank_two_money);
		rankOneName = headView.findViewById(R.id.rank_one_name);
		rankOneMoney = headView.findViewById(R.id.rank_one_money);
		rankThreeName = headView.findViewById(R.id.rank_three_name);
		rankThreeMoney = headView.findViewById(R.id.rank_three_money);
		rankBackgroundGray = headView.findViewById(R.id.rank_backgroud_gray);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Starts from the current roomId so a missing bundle keeps it; a bundle without the
		// "roomId" key yields null.
		String rid = roomId;
		Bundle bundle = getArguments();
		if (bundle != null) {
			rid = bundle.getString("roomId");
		}
		roomId = rid;
		// No request is sent for a null or empty room id.
		if (!TextUtils.isEmpty(roomId)) {
			requestFans();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only the first call inflates and runs initView; later calls return the same cached view
		// tree.
		if(rootView == null){
			rootView = super.onCreateView(inflater, container, savedInstanceState);
			headView = inflater.inflate(R.layout.mb_rank_head_view, null);
			initView();
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// rootView is reused across view creations, so it is removed from its old parent here; a
		// view that still has a parent cannot be added to another.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if(parent != null){
			parent.removeView(rootView);
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.mb_rank, null);
	}

	/**
	 * Sizes 1 to 3 fill that many header slots, blank the rest and give the adapter the whole list
	 * with false. Larger lists fill all three slots and give only the remainder with true: for 5
	 * users, users 0 to 2 go to the header and subList(3, 5), two users, to the list.
	 */
	final void setRankList(List<UserBase> mRankListData ) {
		if (mRankListData.size() == 1) {
			setRankOne(mRankListData.get(0));
			setRankTwo(null);
			setRankThree(null);
		}else if (mRankListData.size() == 2) {
			setRankOne(mRankListData.get(0));
			setRankTwo(mRankListData.get(1));
			setRankThree(null);
		}else if (mRankListData.size() == 3) {
			setRankOne(mRankListData.get(0));
			setRankTwo(mRankListData.get(1));
			setRankThree(mRankListData.get(2));
		}else {
			setRankOne(mRankListData.get(0));
			setRankTwo(mRankListData.get(1));
			setRankThree(mRankListData.get(2));
			// subList is a view over the caller's list, not a copy.
			List<UserBase> data = mRankListData.subList(3, mRankListData.size());
			adapter = new RankUserAdapter(getActivity(),data,true);
			rankListView.setAdapter(adapter);
		}
		// This check runs after the chain, so sizes 1 to 3 also get an adapter over the full list,
		// top three included.
		if (mRankListData.size() <= 3) {
			adapter = new RankUserAdapter(getActivity(),mRankListData,false);
			rankListView.setAdapter(adapter);
		}
	}

	@Override
	public String getFragmentTag() {
		return "手机直播间排行";
	}
}
