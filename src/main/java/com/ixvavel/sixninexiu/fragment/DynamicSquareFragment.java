/*
 * Shows the dynamic square's feed and a comment bar. onCreateView builds a ViewPager whose only
 * page is a ListView created in code, and starts loadSquare. loadSquare then fetches the next page
 * each time the list is scrolled to its end, until a page comes back empty. showCommentInput
 * remembers which dynamic, and optionally which comment, the user answers, and sendComment posts
 * the text for it. The keyboard and tab listeners receive this fragment and act on its
 * package-visible fields.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.DynamicSquareAdapter;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicCommentSimple;
import com.ixvavel.sixninexiu.bean.DynamicListData;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSJsonCallback;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.SmileyParser;
import com.ixvavel.sixninexiu.view.ResizeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The dynamic square: a pager whose page is the square's feed (getHallList, next page when the
 * list is scrolled to its end), and a comment input under it for commenting on a dynamic or
 * replying to a comment (sent with CommentSendResponseHandler).
 */
public class DynamicSquareFragment extends Fragment {
    private static final String URL_HALL_LIST = "https://api.liveshow.example/dynamic/dynamic/getHallList";
    private static final String URL_ADD_COMMENT = "https://api.liveshow.example/dynamic/comment/addComment";

    /** Extras of the broadcast to the main tab activity ("hiddenOrShow": show its tab bar again). */
    final Bundle bundle = new Bundle();
    /**
     * The square's ViewPager; selectPage moves it.
     */
    ViewPager listAdapter;
    EditText commentInput;
    /**
     * The dynamic the open comment bar answers. It is set by showCommentInput, and sendComment
     * does nothing while it is null.
     */
    Dynamic currentDynamic;
    /**
     * The comment being replied to, or null for a comment on the dynamic itself. It decides
     * whether touid is sent.
     */
    DynamicCommentSimple replyComment;
    Dialog progressDialog;
    private View commentPanel;
    /**
     * Shared with the adapter, which is built over this same list, so changes made here show up
     * after notifyDataSetChanged.
     */
    private final List<Dynamic> dynamics = new ArrayList<>();
    private DynamicSquareAdapter squareAdapter;
    /**
     * Index of the next page to request, starting at 0. It advances only after a page with rows.
     */
    private int page;
    /**
     * True while a page request is open. It keeps the scroll listener, which fires often, from
     * sending duplicate requests.
     */
    private boolean loading;
    /** Set once a page came back empty: the square has no more dynamics. */
    private boolean noMore;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic_square, container, false);
        ((ResizeLayout) view.findViewById(R.id.resize_layout)).setOnKeyboardShowListener(new DynamicSquareKeyboardListener(this));
        view.findViewById(R.id.tv_tab_square).setOnClickListener(new DynamicSquareTabClickListener(this));
        commentPanel = view.findViewById(R.id.ll_comment_input);
        commentInput = view.findViewById(R.id.et_comment);
        view.findViewById(R.id.tv_send_comment).setOnClickListener(v -> sendComment());

        // The feed list is built in code and is the pager's only page.
        ListView squareList = new ListView(getContext());
        squareAdapter = new DynamicSquareAdapter(requireActivity(), dynamics, SmileyParser.getInstance(), this);
        squareList.setAdapter(squareAdapter);
        squareList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row is visible. For example, with 20 rows, first 12 and 8
                // visible, 12 + 8 >= 20 triggers a load. The totalItemCount > 0 check keeps an
                // empty list from triggering one.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadSquare();
                }
            }
        });
        final List<View> pages = new ArrayList<>();
        pages.add(squareList);
        listAdapter = view.findViewById(R.id.vp_square);
        // The adapter hands out the views from pages. The view itself is the page key, which is
        // why isViewFromObject compares identity.
        listAdapter.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            /** The pages redraw their lists too. */
            @Override
            public void notifyDataSetChanged() {
                // Refreshing the pager alone would not refresh the rows, so the list adapter is
                // notified as well.
                super.notifyDataSetChanged();
                squareAdapter.notifyDataSetChanged();
            }
        });
        // Asks for page 0 as soon as the view exists.
        loadSquare();
        return view;
    }

    void selectPage(int index) {
        listAdapter.setCurrentItem(index);
    }

    /** Loads the next page of the square (page 0 first). */
    private void loadSquare() {
        // No request while one is open, or after the feed has ended.
        if (loading || noMore) {
            return;
        }
        loading = true;
        NSRequestParams params = new NSRequestParams();
        // type is always 1 in this request. The token is sent only when someone is signed in.
        params.put("page", page);
        params.put("type", 1);
        if (AppGlobals.currentUser != null) {
            params.put("token", AppGlobals.currentUser.getToken());
        }
        HttpClient.getInstance().request(URL_HALL_LIST, params, new NSJsonCallback<DynamicListData>(DynamicListData.class) {
            @Override
            public void success(DynamicListData data, String message) {
                // The flag is cleared on both success and error, so the next scroll to the end can
                // request again.
                loading = false;
                if (data != null && data.getDynamicList() != null && !data.getDynamicList().isEmpty()) {
                    // Only the first page with rows clears the list, since page stays 0 until such
                    // a page arrives.
                    if (page == 0) {
                        dynamics.clear();
                    }
                    dynamics.addAll(data.getDynamicList());
                    // The page moves on only after a page with rows, so an error retries the same
                    // page.
                    page++;
                    squareAdapter.notifyDataSetChanged();
                } else {
                    // Nothing in this class clears noMore, so once a page comes back empty no
                    // further page is requested from this fragment.
                    noMore = true;
                }
            }

            @Override
            public void onError(int code, String message) {
                // Errors leave page and noMore as they were; the next scroll to the end asks for
                // the same page again.
                loading = false;
            }
        });
    }

    /**
     * Opens the comment input for dynamic, as a reply to comment when it is not null; the main tab
     * activity hides its tab bar meanwhile.
     */
    public void showCommentInput(Dynamic dynamic, DynamicCommentSimple comment) {
        currentDynamic = dynamic;
        replyComment = comment;
        commentPanel.setVisibility(View.VISIBLE);
        // The hint shows the nickname of the person being answered, or a generic text when
        // commenting on the dynamic.
        commentInput.setHint(comment == null ? "回复动态" : "回复 " + comment.getNickname());
        commentInput.requestFocus();
        // The same bundle field is reused for every broadcast, with the flag set to false here.
        bundle.putBoolean("hiddenOrShow", false);
        BroadcastManager.getInstance().send("com.nineshow.maintabactivity", 1048581, bundle);
    }

    private void sendComment() {
        String content = commentInput.getText().toString().trim();
        // Whitespace-only text is trimmed to empty and not sent. Nothing is sent either when no
        // dynamic was chosen.
        if (TextUtils.isEmpty(content) || currentDynamic == null) {
            return;
        }
        NSRequestParams params = new NSRequestParams();
        if (AppGlobals.currentUser != null) {
            params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
            params.put("token", AppGlobals.currentUser.getToken());
        }
        // subid is the dynamic's id. touid is added only when answering a comment.
        params.put("subid", String.valueOf(currentDynamic.getDynamicid()));
        params.put("content", content);
        if (replyComment != null) {
            params.put("touid", replyComment.getUid());
        }
        // The handler gets the reply target and text at the moment of sending. The bar is hidden
        // and the keyboard closed right after posting, without waiting for the reply.
        HttpClient2.getInstance().post(URL_ADD_COMMENT, params, new CommentSendResponseHandler(this, replyComment, content));
        commentPanel.setVisibility(View.GONE);
        ClickUtil.hideSoftInput(commentInput);
    }
}
