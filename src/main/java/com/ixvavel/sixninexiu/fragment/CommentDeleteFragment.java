/*
 * Loads the comments of one dynamic from the server, page by page, into commentList, which
 * CommentAdapter2 shows once it is attached. It also handles a new comment from the page, plus the
 * anchor's delete and blacklist requests. onActivityCreated sends the first request with the
 * dynamicId that setDetailParams stored, so setDetailParams has to come first. Responses go to
 * AnchorCommentResponseHandler and CommentDeleteHandler, which get this fragment. Taps go to
 * CommentItemClickListener and long presses to CommentLongClickListener. The owner's menu choice
 * reaches NaCommentTypeListener together with the comment it concerns.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.CommentAdapter2;
import com.ixvavel.sixninexiu.bean.CommentData;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;
import com.ixvavel.sixninexiu.common.util.SmileyParser;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * The comments of one dynamic inside its detail page: a tap answers a comment, the anchor who owns
 * the page may delete a comment or blacklist its writer from a long press. The page is told the
 * list's height to size itself.
 */
public class CommentDeleteFragment extends Fragment {

    /** The detail page: sizes its pager (tab 1 = comments) and shows its loading state. */
    public interface HeightListener {
        void onHeightChanged(int tab, int height);

        void setLoadingState(boolean loading);
    }

    public interface ReplyListener {
        void onReply(CommentData comment);
    }

    /**
     * The comment list and the delete request are sent as GET through HttpClient2, and the
     * blacklist request is sent as POST.
     */
    private static final String URL_COMMENTS = "https://api.liveshow.example/dynamic/comment/getComment";
    private static final String URL_DELETE = "https://api.liveshow.example/dynamic/comment/delComment";
    private static final String URL_ADD_BLACK = "https://api.liveapp.example/user/black/addBlack";

    private View rootView;
    ListView commentListView;
    View emptyView;
    /**
     * The list is final and is the one the adapter was built with, so later changes need only
     * notifyDataSetChanged. addComment puts new entries at index 0.
     */
    final List<CommentData> commentList = new ArrayList<>();
    CommentAdapter2 commentAdapter;
    HeightListener heightListener;
    ReplyListener replyListener;
    PtrFrameLayout refreshLayout;
    Dialog loadingDialog;
    /**
     * Zero-based page index, sent as "page". This class only resets it to 0, for a first load or a
     * refresh.
     */
    int page;
    private long dynamicId;
    /** uid of the dynamic's writer, as text. */
    String ownerId;
    /** uid of the anchor whose page this is, as text. */
    String anchorUid;

    /**
     * The two listeners may stay null: addComment checks heightListener before it reports a
     * height.
     */
    public void setDetailParams(HeightListener heightListener, ReplyListener replyListener, PtrFrameLayout refreshLayout,
                                long dynamicId, String ownerId, String anchorUid) {
        this.heightListener = heightListener;
        this.replyListener = replyListener;
        this.refreshLayout = refreshLayout;
        this.dynamicId = dynamicId;
        this.ownerId = ownerId;
        this.anchorUid = anchorUid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and then cached. If the view is created again, the same
        // tree comes back with its list, adapter and listeners already wired.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ns_live_anchor_dynamic_layout, container, false);
            commentListView = rootView.findViewById(com.ixvavel.miyu.R.id.listview);
            emptyView = rootView.findViewById(com.ixvavel.miyu.R.id.no_data);
            commentListView.setFocusable(false);
            // The adapter is built here but not attached. addComment attaches it the first time it
            // is needed.
            commentAdapter = new CommentAdapter2(getActivity(), commentList, SmileyParser.getInstance(), 1);
            commentListView.setOnItemClickListener(new CommentItemClickListener(this));
            commentListView.setOnItemLongClickListener(new CommentLongClickListener(this));
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each time the host activity is created, the list starts again from the first page.
        page = 0;
        loadComments(false);
    }

    /** loadMore: a further page; otherwise the first page again. */
    public void loadComments(boolean loadMore) {
        // A refresh starts from page 0. A further page sends whatever page already holds.
        if (!loadMore) {
            page = 0;
        }
        NSRequestParams params = new NSRequestParams();
        params.put("subid", String.valueOf(dynamicId));
        params.put("page", String.valueOf(page));
        params.put("type", "0");
        // Without a logged-in user the request still goes out, just without a token.
        if (AppGlobals.currentUser != null) {
            params.put("token", AppGlobals.currentUser.getToken());
        }
        HttpClient2.getInstance().get(URL_COMMENTS, params, new AnchorCommentResponseHandler(this, loadMore));
    }

    /** A comment just sent: first in the list, and the page is resized to the list. */
    public void addComment(CommentData comment) {
        // Before onCreateView has run there are no views to update, so the comment is dropped, not
        // queued.
        if (commentListView == null) return;
        emptyView.setVisibility(View.GONE);
        // The newest comment goes on top: with 3 comments present, it becomes index 0 of 4.
        commentList.add(0, comment);
        if (commentListView.getAdapter() == null) {
            commentListView.setAdapter(commentAdapter);
        } else {
            commentAdapter.notifyDataSetChanged();
        }
        if (heightListener != null) {
            // Tab 1 is the comment tab. The height is measured from the list's rows after the
            // insert, so the page can grow to fit the new row.
            heightListener.onHeightChanged(1, RoomNavigator.measureListHeight(commentListView));
        }
    }

    /** The anchor's menu on a comment: "删除" (1), and with block "拉黑" (2). */
    static void showCommentMenu(CommentDeleteFragment fragment, CommentData comment, boolean block) {
        // A fragment with no activity cannot build the dialog, so no menu appears.
        if (fragment.getActivity() == null) return;
        CurrencyBottomDialog dialog = CurrencyBottomDialog.create(fragment.getActivity()).setFirstText("删除").setFirstTextColor("#E82929");
        if (block) {
            dialog.setSecondText("拉黑");
        } else {
            dialog.setSecondHideView();
        }
        // The choice goes to NaCommentTypeListener, which holds both the fragment and the chosen
        // comment.
        dialog.setOnClickCallback(new NaCommentTypeListener(fragment, comment));
    }

    /**
     * The comment is identified by its commentid as "id" inside the dynamic sent as "subid", with
     * the same "type" value that loadComments sends.
     */
    final void deleteComment(CommentData comment, List<?> comments) {
        NSRequestParams params = new NSRequestParams();
        params.put("type", "0");
        params.put("subid", String.valueOf(dynamicId));
        params.put("id", String.valueOf(comment.getCommentid()));
        if (AppGlobals.currentUser != null) {
            params.put("token", AppGlobals.currentUser.getToken());
        }
        HttpClient2.getInstance().get(URL_DELETE, params, new CommentDeleteHandler(this, comment));
    }

    /** Puts the comment's writer on the blacklist. */
    final void blockComment(CommentData comment) {
        // Both the uid and the token of the current user are required, so nothing is sent when
        // logged out.
        if (AppGlobals.currentUser == null) return;
        NSRequestParams params = new NSRequestParams();
        params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
        params.put("token", AppGlobals.currentUser.getToken());
        params.put("touid", String.valueOf(comment.getUid()));
        // Either result is shown only as a toast; the comment list is not changed here.
        HttpClient2.getInstance().post(URL_ADD_BLACK, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                ToastUtil2.show("已拉黑");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                ToastUtil2.show("拉黑失败");
            }
        });
    }
}
