/*
 * Shows dynamics from followed accounts in a pull-to-refresh list and fetches a count of new
 * comments. The view tree is built once and cached in rootView. When no user is logged in it shows
 * a tappable login hint instead of loading; otherwise it requests the warn count and the first
 * page of dynamics. Actions registered in setBroadcastFilter drive onReceive. It patches reply and
 * praise counts on the adapter's current dynamic, reloads on login or photo share, and clears the
 * list on logout. Requests go through HttpClient2 to handler objects that are given this fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.miyu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.adapter.DynamicListAdapter2;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ListStateUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.SmileyParser;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.List;

public class AttentionDynamicFragment extends BaseBroadcastFragment implements
		StateView.OnRefreshListener {

	private static final long REFRESH_INTERVAL = 30;
	private static final int TYPE_FOLLOW = 2;
	private static final int PAGE_SIZE = 20;

	private View rootView;
	StateView stateView;
	View noDataView;
	TextView noDataText;
	TextView loginButton;
	private SpannableStringBuilder loginHintText;
	PtrClassicFrameLayout refreshLayout;
	DynamicSquareFragment parentSquare;
	ListView listView;
	List<Dynamic> dynamics = new ArrayList<Dynamic>();
	DynamicListAdapter2 adapter;
	int page;
	private DynamicSquareFragment squareFragment;
	TextView newDynamicTip;
	SmileyParser dataManager;
	View headerView;

	/**
	 * Also reached through the action_hide_photo_view broadcast; nothing happens until an adapter
	 * exists.
	 */
	public void onBackKeyPressed() {
		LogUtil.debugMessage("AttentionDynamicFragment 监听返回按键");
		if (adapter != null) {
			adapter.handleBack();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		dataManager = SmileyParser.getInstance();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Later calls return the cached tree unchanged, which is why onDestroyView detaches it
		// from its old parent.
		if (rootView == null) {
			rootView = super.onCreateView(inflater, container,
					savedInstanceState);
			refreshLayout = (PtrClassicFrameLayout) rootView
					.findViewById(R.id.ptrpFrameLayout);
			listView = (ListView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.subscribe_list);
			rootView.findViewById(com.ixvavel.sixninexiu.R.id.title_bar).setVisibility(View.GONE);
			noDataView = rootView.findViewById(R.id.no_data);
			loginButton = (TextView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.tv_login_bt);
			noDataText = (TextView) rootView.findViewById(com.ixvavel.sixninexiu.R.id.no_data_text);
			stateView = (StateView) rootView.findViewById(R.id.sv_state_view);

			loginHintText = new SpannableStringBuilder("暂无信息，请先登录");
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(
					AppGlobals.appContext.getResources().getColor(
							com.ixvavel.sixninexiu.R.color.public_selece_textcolor));
			// The hint has nine characters, so the span from index 5 to the exclusive end 9
			// colours its last four characters.
			loginHintText.setSpan(colorSpan, 5, 9,
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			refreshLayout.setLoadMoreEnable(true);
			headerView = inflater.inflate(
					com.ixvavel.sixninexiu.R.layout.ns_attention_dynamic_head, null);
			newDynamicTip = (TextView) headerView
					.findViewById(com.ixvavel.sixninexiu.R.id.tv_new_dynamic);
			stateView.setOnRefreshListener(this);
			// With no logged-in user no request is made; the hint stays visible with its click
			// listener instead.
			if (AppGlobals.currentUser == null) {
				if (null != noDataView) {
					noDataView.setVisibility(View.VISIBLE);
				}
				if (null != noDataText) {
					noDataText.setText(loginHintText);
					noDataText.setOnClickListener(new LoginHintClickListener(this));
				}
			} else {
				if (null != noDataView) {
					noDataView.setVisibility(View.GONE);
				}
				loadWarnCount();
				// page still holds its default 0 on first creation, so this fetches the first
				// page.
				loadFollowDynamics(false, page);
			}

			loginButton.setOnClickListener(new LoginButtonClickListener(this));

			newDynamicTip.setOnClickListener(new NewDynamicTipClickListener(this));

			refreshLayout.setOnLoadMoreListener(new AttentionLoadMoreListener(this));
			refreshLayout.setPtrHandler(new AttentionRefreshHandler(this));
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaching the cached rootView lets the next onCreateView hand it to a new container
		// without it still having a parent.
		ViewGroup vp = (ViewGroup) rootView.getParent();
		if (null != vp) {
			vp.removeView(rootView);
		}
	}

	@Override
	public void setBroadcastFilter(IntentFilter intentFilter) {
		// Each action added here is one that onReceive compares against its type argument.
		intentFilter.addAction("android.dynamic.square.refersh");
		intentFilter.addAction("com.nineshow.logout");
		intentFilter.addAction("com.nineshow.login");
		intentFilter.addAction("com.nineshow.dynamic.comment");// 评论
		intentFilter.addAction("com.nineshow.dynamic.praise");// 点赞
		intentFilter.addAction("photo_share_activity");
		intentFilter.addAction("action_hide_photo_view");
	}

	@Override
	public void onReceive(String type, int id, Bundle extras) {

		LogUtil.log("onReceive", "onReceive = " + type + "1 = " + id);
		// Count and delete updates apply only when the extras' uid equals the uid of the adapter's
		// current dynamic; a missing uid or no current dynamic skips them.
		if (null != extras) {
			if (null != adapter) {
				String uid = extras.getString("uid");
				if (uid != null
						&& adapter.getCurrentDynamic() != null
						&& uid.equals(adapter.getCurrentDynamic()
								.getInfo().getUid())) {
					if ("com.nineshow.dynamic.comment".equals(type)) {// 评论
						boolean isComment = extras.getBoolean("isComment");
						// isComment true adds one reply and false removes one, so a count of 5
						// becomes 6 or 4.
						adapter.getCurrentDynamic().setReplynum(
								isComment ? adapter.getCurrentDynamic()
										.getReplynum() + 1L : adapter
										.getCurrentDynamic().getReplynum() - 1L);
						adapter.notifyDataSetChanged();
					} else if ("com.nineshow.dynamic.praise".equals(type)) {// 点赞
						adapter.getCurrentDynamic().setUpnum(
								adapter.getCurrentDynamic().getUpnum() + 1L);
						adapter.getCurrentDynamic().setIspraise(1);
						adapter.notifyDataSetChanged();
					} else if ("android.dynamic.square.refersh".equals(type)) {// 删除动态
						dynamics.remove(adapter.getCurrentDynamic());
						adapter.notifyDataSetChanged();
					}
				}
			}
		}

		// Login and logout act only when extras carry isFresh as true and the global user state
		// matches the event.
		if ("com.nineshow.login".equals(type)) {
			if (null != extras) {
				boolean isLogin = extras.getBoolean("isFresh");
				if (isLogin) {
					if (null != AppGlobals.currentUser) {
						if (null != noDataView) {
							noDataView.setVisibility(View.GONE);
						}
						loadWarnCount();
						// Loads page 0 directly rather than the stored page value.
						loadFollowDynamics(false, 0);
					}
				}
			}
		} else if ("com.nineshow.logout".equals(type)) {
			if (null != extras) {
				boolean isLogout = extras.getBoolean("isFresh");
				if (isLogout) {
					if (null == AppGlobals.currentUser) {
						if (null != noDataView && null != noDataText) {
							noDataView.setVisibility(View.VISIBLE);
							noDataText.setText(loginHintText);
							// On logout the hint gets LogoutHintClickListener rather than the
							// listener set when the view was first built logged out.
							noDataText.setOnClickListener(new LogoutHintClickListener(this));
						}
						// Clearing the list and notifying removes every followed dynamic from the
						// screen after logout.
						dynamics.clear();
						if (null != adapter) {
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		} else if ("photo_share_activity".equals(type)) {
			// A photo share resets paging and reloads from the first page.
			page = 0;
			loadFollowDynamics(true, page);
		} else if("action_hide_photo_view".equals(type)){
			onBackKeyPressed();
		}
	}

	/**
	 * 加载关注的动态
	 */
	final void loadFollowDynamics(final boolean append, int page) {
		// ListStateUtil.prepareLoading is given the state view and current list before sending.
		// Only page and, when logged in, the user's token go into the request;
		// FollowDynamicResponseHandler receives this fragment to handle the reply.
		ListStateUtil.prepareLoading(stateView, dynamics);
		HttpClient2 httpClient = HttpClient2.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("page", page);
		UserBase userBase = AppGlobals.currentUser;
		if (null != userBase) {
			params.put("token", userBase.getToken());
		}
		httpClient.sendRequest("https://api.liveshow.example/dynamic/dynamic/getFollowDynamicList", params,
				new FollowDynamicResponseHandler(this));
	}

	/**
	 * 获取新的评论数
	 */
	final void loadWarnCount() {
		// uid and token are added only when a user is logged in; otherwise the request goes out
		// with no parameters.
		HttpClient2 httpClient = HttpClient2.getInstance();
		NSRequestParams params = new NSRequestParams();
		UserBase userBase = AppGlobals.currentUser;
		if (null != userBase) {
			params.put("uid", userBase.getUid());
			params.put("token", AppGlobals.currentUser.getToken());
		}
		httpClient.sendRequest("https://api.liveshow.example/dynamic/dynamic/getWarnCommentCount", params,
				new WarnCountResponseHandler(this));
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(com.ixvavel.sixninexiu.R.layout.ns_subscribe_layout, null, false);
	}

	@Override
	public String getFragmentTag() {
		return "关注主播动态";
	}

	@Override
	public boolean registerReceiver() {
		return true;
	}

	public void setSquareFragment(DynamicSquareFragment dynamicSquareFragment) {
		this.squareFragment = dynamicSquareFragment;

	}

	@Override
	public void onRefreshView() {
		// Needs a logged-in user: otherwise, when an activity is available to show it, a toast
		// asks for login and nothing reloads. A refresh resets paging to 0 and reloads both the
		// warn count and the list.
		if (null == AppGlobals.currentUser && getActivity() != null) {
			ToastUtil2.show(getActivity(), "请先登录");
			return;
		}
		page = 0;
		loadWarnCount();
		loadFollowDynamics(true, page);
	}
}
