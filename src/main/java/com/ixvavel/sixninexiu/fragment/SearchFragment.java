/*
 * Runs the anchor search page: onCreateView builds a two-column grid over SearchAnchorRecyAdapter
 * and wires the input through bindSearchInput, which keeps keyword in step with the field and
 * hands Enter to InputEnterKeyListener. search sends the keyword and page, parses the "data" array
 * into anchors and passes them to showAnchors, which replaces or extends the adapter's rows and
 * toggles the empty note. A failed request or unreadable reply is shown as an empty result.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.SearchAnchorRecyAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * The anchor search page (opened by SearchHelper): the field's text is the keyword, Enter starts a
 * search from page 0 (InputEnterKeyListener); the anchors found show two a row
 * (SearchAnchorRecyAdapter), a tap opens the anchor's room.
 */
public class SearchFragment extends Fragment {
    static final String URL_SEARCH = "https://api.liveapp.example/v2/main/searchAnchor";
    /** The only item type SearchAnchorRecyAdapter lays out. */
    private static final int ANCHOR_ITEM = 4;

    /**
     * Set by bindSearchInput; onCreateView passes the page root.
     */
    View focusView;
    String keyword = "";
    private SearchAnchorRecyAdapter adapter;
    private View emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_anchor, container, false);
        root.findViewById(R.id.search_back).setOnClickListener(v -> requireActivity().finish());
        emptyView = root.findViewById(R.id.search_empty);
        RecyclerView list = root.findViewById(R.id.search_list);
        // Two spans give two anchors per row.
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new SearchAnchorRecyAdapter(new ArrayList<>());
        list.setAdapter(adapter);
        bindSearchInput(root.findViewById(R.id.search_input), root);
        return root;
    }

    void bindSearchInput(EditText input, View focusHolder) {
        this.focusView = focusHolder;
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Kept trimmed on every change, so "  abc " is stored as "abc" and a field of
                // spaces gives empty text.
                keyword = s.toString().trim();
            }
        });
        // The key listener is given this fragment to act on.
        input.setOnKeyListener(new InputEnterKeyListener(this));
    }

    /**
     * Called when the keyword is confirmed, before the search runs (e.g. to store it in the
     * history).
     */
    void onSearchConfirm() {
    }

    /**
     * Searches keyword; page 0 starts a new result list, loadMore appends the next page.
     */
    void search(int page, String keyword, boolean loadMore) {
        NSRequestParams params = new NSRequestParams();
        params.put("keyword", keyword);
        // The page number goes with the request; page 0 is the first page.
        params.put("page", page);
        HttpClient2.getInstance().get(URL_SEARCH, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                List<AnchorInfo> found = new ArrayList<>();
                try {
                    // Only the "data" array is read; a reply without it leaves the list empty.
                    JSONArray data = new JSONObject(body).optJSONArray("data");
                    if (data != null) {
                        found = new Gson().fromJson(data.toString(), new TypeToken<List<AnchorInfo>>() { }.getType());
                    }
                } catch (Exception e) {
                    // Bad JSON, or data that does not map to AnchorInfo, counts as no results
                    // rather than an error.
                    found = new ArrayList<>();
                }
                showAnchors(found, loadMore);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                // A network failure also runs through showAnchors: a failed first page clears
                // earlier results and shows the empty note, while a failed load-more keeps them.
                showAnchors(new ArrayList<>(), loadMore);
            }
        });
    }

    private void showAnchors(List<AnchorInfo> found, boolean loadMore) {
        // Answers that arrive after the view is destroyed are dropped.
        if (adapter == null || getView() == null) {
            return;
        }
        for (AnchorInfo anchor : found) {
            // Each anchor gets ANCHOR_ITEM so the adapter lays it out as an anchor cell.
            anchor.setItemType(ANCHOR_ITEM);
        }
        if (loadMore) {
            adapter.addData(found);
        } else {
            adapter.setNewData(found);
        }
        // The whole adapter data is checked, so a load-more that finds nothing keeps the note
        // hidden while earlier results remain.
        emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
