/*
 * Subclasses supply the title, URL and row binding. load sends the page and any extra parameters
 * through HttpClient, and PageCallback routes the answer to showPage or showFailure. showPage adds
 * rows to items, which RowAdapter draws. page, hasMore and loading form the shared paging state:
 * load sets loading, every answer clears it, and scrolling asks for more only while loading is
 * false and hasMore is true. An empty page or a failure stops paging until a later page that has
 * rows sets hasMore again.
 */
package com.ixvavel.sixninexiu.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.loadmore.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain list page of the personal centre's entries (fans, activities, guards, reminders, shops,
 * ranks, visitors …): a title bar with a back button, the rows of one endpoint's answer (its
 * "data" array, or the first array inside "data"), an empty text, and "load more" at the end of
 * the list. Each page names its endpoint and what a row shows.
 */
public abstract class ListPageFragment extends Fragment {

    /** One row: an optional image, a title and a second line. */
    public static final class Row {
        public String image;
        public String title;
        public String subtitle;
    }

    /**
     * Used by showRows to turn typed beans into JSON trees.
     */
    static final Gson GSON = new Gson();
    /**
     * Holds every row loaded so far across all pages. It is cleared only by a refreshing answer,
     * and RowAdapter reads it directly.
     */
    protected final List<JsonObject> items = new ArrayList<>();
    /**
     * The next page to request. A refresh resets it to 1, and it moves on only after a page that
     * had rows, so a refresh after loading pages 1 to 3 asks for page 1 again.
     */
    public int page = 1;
    /**
     * Cleared by an empty page or a failure; while it is false, scrolling to the end asks for
     * nothing.
     */
    boolean hasMore = true;
    /**
     * Set by load and cleared by showPage or showFailure, so reaching the end again does not send
     * a second request while one is still running.
     */
    boolean loading;
    /**
     * Stays null until onCreateView runs, which is why showFailure checks it.
     */
    TextView emptyView;
    /**
     * Also created in onCreateView; until then showPage only stores rows and the adapter shows
     * them once it exists.
     */
    RowAdapter adapter;
    /** What the list's end asks for the next page. */
    LoadMoreListener loadMoreListener = () -> load(false);

    /**
     * Shown in the title bar, which is built only when hasTitleBar returns true.
     */
    protected abstract String getTitle();

    /**
     * Fetched with GET for every page; an answer counts only when it carries code 200.
     */
    protected abstract String getUrl();

    /**
     * Fills a fresh Row for each bind. A null image hides the image view, while an empty one keeps
     * the view visible with its picture cleared.
     */
    protected abstract void bindRow(JsonObject item, Row row);

    /** Parameters beyond "page". */
    protected void putParams(NSRequestParams params) {
    }

    /**
     * Does nothing by default, so rows do nothing on tap unless a subclass overrides this.
     */
    protected void onRowClick(JsonObject item, int position) {
    }

    /** A tap on a row: onRowClick unless it follows another tap too fast. */
    protected void onRowTap(View row, JsonObject item, int position) {
        if (!ClickUtil.isFastClick()) {
            onRowClick(item, position);
        }
    }

    /**
     * Shown only when the list holds no rows at all after an answer or a failure.
     */
    protected String getEmptyText() {
        return "暂无数据";
    }

    /** Pages shown inside a tab host have no title bar of their own. */
    protected boolean hasTitleBar() {
        return true;
    }

    /** Extra views above the list (tabs, a header). */
    protected void addHeader(LinearLayout root) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is built entirely in code, stacked vertically in this order: title bar,
        // headers, empty text, list.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (hasTitleBar()) {
            LinearLayout bar = new LinearLayout(inflater.getContext());
            bar.setGravity(Gravity.CENTER_VERTICAL);
            // The back arrow is a text view, padded sideways to widen its tap area.
            TextView back = text(bar, "‹", 24);
            back.setPadding(dp(16), 0, dp(16), 0);
            back.setOnClickListener(v -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            });
            text(bar, getTitle(), 17).setTextColor(Color.BLACK);
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        }
        // Headers are added before the empty text and the list, so they stay visible when there
        // are no rows.
        addHeader(root);
        emptyView = text(root, getEmptyText(), 14);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(0, dp(40), 0, dp(40));
        emptyView.setVisibility(View.GONE);
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new RowAdapter();
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the bottom has been reached. A list shorter than the screen cannot scroll,
                // so it never asks for a second page this way.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && hasMore && !loading) {
                    // Goes through the field, so a subclass can replace what the end of the list
                    // triggers.
                    loadMoreListener.loadMore();
                }
            }
        });
        // A height of 0 with weight 1 lets the list fill whatever space remains below the bar, the
        // headers and the empty text.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // The first page is requested each time the view is created, always starting again from
        // page 1.
        load(true);
        return root;
    }

    /** Loads page 1 again (refresh) or the next page. */
    /** Loads the first page again. */
    public void refreshData() {
        load(true);
    }

    public void load(boolean refresh) {
        if (refresh) {
            page = 1;
        }
        loading = true;
        NSRequestParams params = new NSRequestParams();
        params.put("page", page);
        putParams(params);
        // The refresh flag travels with the callback, so each answer knows whether to replace or
        // append, whatever load runs after it.
        HttpClient.getInstance().get(getUrl(), params, new PageCallback(this, refresh));
    }

    void showPage(JsonObject answer, boolean refresh) {
        loading = false;
        // Rows are cleared only when the answer arrives, so the old rows stay on screen while a
        // refresh is running.
        if (refresh) {
            items.clear();
        }
        List<JsonObject> rows = rowsOf(answer);
        items.addAll(rows);
        // An empty page is read as the end of the list. For example, if page 3 returns 0 rows,
        // hasMore becomes false and page stays at 3.
        hasMore = !rows.isEmpty();
        if (!rows.isEmpty()) {
            page++;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** Rows from beans of a typed request (the store's), read as JSON objects like an answer's. */
    protected void showRows(List<?> beans, boolean refresh) {
        // Each bean becomes a JSON tree through Gson, so bindRow reads it like a row from the
        // network. A null list gives an empty page, which ends paging.
        JsonArray array = new JsonArray();
        if (beans != null) {
            for (Object bean : beans) {
                array.add(GSON.toJsonTree(bean));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", array);
        showPage(answer, refresh);
    }

    /**
     * Rows already shown stay on screen, and the empty text appears only when none were ever
     * loaded. page is left as it is, so a refresh still starts from 1.
     */
    void showFailure() {
        loading = false;
        hasMore = false;
        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** The "data" array, or the first array inside a "data" object ("list" first). */
    static List<JsonObject> rowsOf(JsonObject answer) {
        List<JsonObject> rows = new ArrayList<>();
        JsonElement data = answer == null ? null : answer.get("data");
        JsonArray array = null;
        if (data != null && data.isJsonArray()) {
            array = data.getAsJsonArray();
        } else if (data != null && data.isJsonObject()) {
            JsonObject object = data.getAsJsonObject();
            if (object.has("list") && object.get("list").isJsonArray()) {
                array = object.getAsJsonArray("list");
            } else {
                // Otherwise the first array in the object's key order wins. For example,
                // {"total":5,"items":[…]} yields the items.
                for (String key : object.keySet()) {
                    if (object.get(key).isJsonArray()) {
                        array = object.getAsJsonArray(key);
                        break;
                    }
                }
            }
        }
        if (array != null) {
            for (JsonElement element : array) {
                // Array elements that are not objects, such as strings, numbers or nulls, are
                // skipped.
                if (element.isJsonObject()) {
                    rows.add(element.getAsJsonObject());
                }
            }
        }
        return rows;
    }

    /** The first non-empty value among the keys, as text ("" when none). */
    public static String str(JsonObject item, String... keys) {
        for (String key : keys) {
            JsonElement value = item.get(key);
            // Numbers and booleans also count and are read as text, while nulls, objects and
            // arrays are skipped. For example, with nickname "" and alias "Bo", str(item,
            // "nickname", "alias") returns "Bo".
            if (value != null && value.isJsonPrimitive() && !value.getAsString().isEmpty()) {
                return value.getAsString();
            }
        }
        return "";
    }

    protected int dp(int value) {
        // Converts dp to pixels with the display density and drops the fraction. It needs the
        // fragment attached, because it calls getResources.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    protected TextView text(ViewGroup parent, String text, int sp) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextSize(sp);
        // The view is added to its parent before it is returned, so callers style it in place.
        parent.addView(view);
        return view;
    }

    static final class PageCallback extends ResponseCallback<JsonObject> {
        final ListPageFragment owner;
        final boolean refresh;

        PageCallback(ListPageFragment owner, boolean refresh) {
            this.owner = owner;
            this.refresh = refresh;
        }

        @Override
        public void onSuccess(int statusCode, String responseString, String message, JsonObject answer) {
            // getAsInt accepts either a numeric code or a numeric string such as "200". A missing
            // code, or any other value, is treated as a failure.
            if (answer != null && answer.has("code") && answer.get("code").getAsInt() == 200) {
                owner.showPage(answer, refresh);
            } else {
                owner.showFailure();
            }
        }

        @Override
        public void onFailure(int statusCode, String errorMsg) {
            owner.showFailure();
        }
    }

    final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Returns the live items list itself, not a copy.
         */
        List<JsonObject> getDataList() {
            return items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Child order matters: index 0 is the image and index 1 is the text column holding the
            // title and then the subtitle, and onBindViewHolder reads them by these indexes.
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), dp(10), dp(16), dp(10));
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(image, new LinearLayout.LayoutParams(dp(48), dp(48)));
            LinearLayout texts = new LinearLayout(parent.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(dp(12), 0, 0, 0);
            text(texts, "", 15).setTextColor(Color.BLACK);
            text(texts, "", 12).setTextColor(Color.GRAY);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // RecyclerView needs its own LayoutParams on the row, so that the row spans the list's
            // width.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            JsonObject item = items.get(position);
            // A new Row on every bind means fields that bindRow leaves unset are null, so no value
            // carries over from the item this view showed before.
            Row row = new Row();
            bindRow(item, row);
            LinearLayout view = (LinearLayout) holder.itemView;
            ImageView image = (ImageView) view.getChildAt(0);
            LinearLayout texts = (LinearLayout) view.getChildAt(1);
            image.setVisibility(row.image == null ? View.GONE : View.VISIBLE);
            if (row.image != null && !row.image.isEmpty()) {
                ImageLoader.load(view.getContext(), row.image, image);
            } else {
                // Clearing through Glide cancels any load still running for a recycled view, so an
                // earlier item's picture cannot appear here.
                Glide.with(view.getContext().getApplicationContext()).clear(image);
            }
            ((TextView) texts.getChildAt(0)).setText(row.title);
            TextView subtitle = (TextView) texts.getChildAt(1);
            subtitle.setText(row.subtitle);
            subtitle.setVisibility(row.subtitle == null || row.subtitle.isEmpty() ? View.GONE : View.VISIBLE);
            // The position is read at tap time through getAdapterPosition and is -1 if the row has
            // since been removed, while item is the object captured at bind.
            view.setOnClickListener(v -> onRowTap(v, item, holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
