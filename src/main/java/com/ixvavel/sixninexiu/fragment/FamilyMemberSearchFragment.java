/*
 * Searches the members of one family by keyword and fetches the results page by page. The family
 * id comes from the fid argument and the keyword from the search box. The search button, the
 * input's key listener and a scroll listener lead to searchMembers, which posts to the family
 * member search endpoint and hands the response to FamilyMemberResponseHandler. A search from the
 * button clears the adapter and restarts at page 0. The paging and loading fields are
 * package-visible for the helper classes.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.FamilyMemberAdapter;
import com.ixvavel.sixninexiu.bean.FamilyMemberInfo;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.lib.view.sticklistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

public class FamilyMemberSearchFragment extends BaseBroadcastFragment implements View.OnClickListener {
   private static final String TAG = "FamilyMemberSearchFragment";
   private View rootView;
   private RelativeLayout searchRowLayout;
   private TextView titleView;
   private TextView rightTextView;
   LinearLayout searchLayout;
   private EditText searchInput;
   StickyListHeadersListView listView;
   FamilyMemberAdapter resultAdapter;
   View loadingView;
   TextView searchButton;
   private HttpClient2 httpClient;
   String familyId;
   List<FamilyMemberInfo> members;
   boolean isLoading;
   int page = 0;
   private String keyword;
   private List<Integer> gradeList;
   private String[] grades;
   /**
    * Created when the field is initialised, so it exists before bindViews attaches it to the list.
    */
   private AbsListView.OnScrollListener scrollListener = new MemberListScrollListener(this);

   /**
    * Replaces the adapter's data with an empty list and redraws; does nothing before the adapter
    * exists.
    */
   final void clearResults() {
      FamilyMemberAdapter adapter = this.resultAdapter;
      if (adapter != null) {
         adapter.setData(new ArrayList<>());
         this.resultAdapter.notifyDataSetChanged();
      }

   }

   /**
    * Called from onActivityCreated; requires a fid argument, since getArguments() is used without
    * a null check.
    */
   private void initData() {
      this.page = 0;
      this.httpClient = HttpClient2.getInstance();
      this.familyId = getArguments().getString("fid");
      this.grades = getResources().getStringArray(R.array.grade_select);
      this.gradeList = new ArrayList<>();
      // Grades are listed from the highest down to 1
      for (int length = grades.length; length > 0; length--) {
         // For three grade names this adds 3, 2, 1.
         this.gradeList.add(Integer.valueOf(length));
      }

   }

   @Override
   public void onActivityCreated(Bundle bundle) {
      super.onActivityCreated(bundle);
      this.initData();
   }

   @Override
   public void onClick(View view) {
      if(view.getId() == R.id.family_member_btn) {
         // The fast-click check comes first, so rapid taps get a toast and no request.
         if(ClickUtil.isFastClick()) {
            ToastUtil2.showMessage(this.getActivity(), "操作太快，休息一下吧~");
            return;
         }

         InputMethodManager im = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
         if(im.isActive()) {
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
         }

         // After the keyboard is hidden, focus moves off the input onto the button.
         this.searchButton.requestFocus();
         // Old results are cleared and paging reset before page 0 is requested.
         this.clearResults();
         this.page = 0;
         this.searchMembers(this.page, this.familyId, false);
      }

   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Mode 4 is SOFT_INPUT_STATE_VISIBLE, which asks for the keyboard to show when the window
      // gets focus.
      this.getActivity().getWindow().setSoftInputMode(4);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      // Views are bound right after the base class builds the root view.
      this.rootView = super.onCreateView(inflater, group, bundle);
      this.bindViews(this.rootView);
      return this.rootView;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Detaches the kept root view from any parent it still has.
      ViewGroup parent = (ViewGroup) this.rootView.getParent();
      if(parent != null) {
         parent.removeView(this.rootView);
      }
   }

   private void bindViews(View view) {
      this.titleView = (TextView)view.findViewById(androidx.media.R.id.title);
      this.titleView.setText(R.string.family_member_title);
      view.findViewById(R.id.line_shadow).setVisibility(View.VISIBLE);
      this.rightTextView = (TextView)view.findViewById(com.ixvavel.miyu.R.id.right_tv);
      this.rightTextView.setVisibility(View.GONE);
      this.searchLayout = (LinearLayout)view.findViewById(R.id.family_search_ll);
      this.searchLayout.setVisibility(View.VISIBLE);
      this.searchInput = (EditText)view.findViewById(R.id.family_search_input);
      this.searchButton = (TextView)view.findViewById(R.id.family_member_btn);
      this.searchRowLayout = (RelativeLayout)view.findViewById(R.id.family_search_rl);
      // Only the input row is shown; the other search row is hidden.
      this.searchRowLayout.setVisibility(View.GONE);
      this.searchButton.setOnClickListener(this);
      this.loadingView = view.findViewById(com.ixvavel.miyu.R.id.loading_layout);
      this.listView = (StickyListHeadersListView)view.findViewById(R.id.lv_content);
      this.listView.setOnScrollListener(this.scrollListener);
      // Key presses in the input go to SearchInputKeyListener.
      this.searchInput.setOnKeyListener(new SearchInputKeyListener(this));

   }

   @Override
   protected View createContentView(LayoutInflater inflater) {
      return inflater.inflate(R.layout.family_member_layout, null);
   }

   /**
    * Needs a logged-in user for the token and a keyword of at least two characters. For example,
    * "ab" is sent, but "a" only shows a toast. isRefresh travels with the request to the response
    * handler.
    */
   final void searchMembers(int page, String familyId, boolean isRefresh) {
      if(AppGlobals.currentUser == null) {
         return;
      }

      // The keyword is read fresh from the input on every call, including later page loads.
      this.keyword = this.searchInput.getText().toString();
      if (this.keyword.length() < 2) {
         ToastUtil2.showMessage(this.getActivity(), "输入不能少于2个字");
         return;
      }
      NSRequestParams params = new NSRequestParams();
      params.put("fid", familyId);
      params.put("content", this.keyword);
      params.put("page", String.valueOf(page));
      params.put("token", AppGlobals.currentUser.getToken());
      this.httpClient.request("https://api.service.example/family/family/searchFamilyMember", params, new FamilyMemberResponseHandler(this, isRefresh));
   }

   @Override
   public String getFragmentTag() {
      return "家族成员搜索";
   }
}
