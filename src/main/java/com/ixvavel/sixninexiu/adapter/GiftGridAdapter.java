/*
 * Shows one page of eight gift cells in a GridView. The constructor cuts that page out of the full
 * list and pads it with blank GiftInfo objects. Each cell is drawn with one of two layouts: a
 * countdown cell for one particular gift id, or a normal cell with price, count, tags and newcomer
 * lock. Selection lives in static fields shared by every instance, a "type,page,gid" key plus the
 * highlighted layout, so a highlight on one page can be cleared from another. parseSelection must
 * run before binding for price-mode pages to restore the highlight. Helper methods read and update
 * the first gift's owned count and countdown.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.util.ChatGiftVersionCache;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.config.PayConfig;
import com.ixvavel.sixninexiu.view.CircleGressBar;
import com.ixvavel.sixninexiu.view.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GiftGridAdapter extends BaseAdapter {

    /**
     * Holds exactly eight entries after construction; prependGifts can make it longer.
     */
    private List<GiftInfo> gifts;
    /**
     * Weak, so the adapter does not keep the context alive; release clears it, after which image
     * loads get a null context.
     */
    private WeakReference<Context> contextRef;
    private int spanCount;
    private int giftType;
    private int page;
    /**
     * True when the gift type equals PayConfig.pricedGiftType. In getView it turns on price
     * labels, counts and highlight restore.
     */
    private boolean isPriceMode = false;

    /**
     * Static, so one selection covers all pages and types; an empty string means nothing is
     * selected.
     */
    public static String selectedGiftKey = "";
    public static ConstraintLayout selectedLayout;
    /**
     * Split form of selectedGiftKey. Only parseSelection fills it, and getView reads it.
     */
    public static String[] selectedParts;
    private GridView gridView;

    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_FLOWER = 2;
    private static final int TYPE_EMPTY = 4;


    public GiftGridAdapter(Context context, GridView gridView, int type, int page, List<GiftInfo> list) {
        this.contextRef = new WeakReference<>(context);
        this.gridView = gridView;
        this.giftType = type;
        this.page = page;
        this.gifts = new ArrayList<>();
        // Page p covers list indices 8p to 8p+7. For page 2 of a 19-gift list, indices 16 to 18
        // are copied and five blank GiftInfo objects fill slots 19 to 23.
        int start = page * 8;
        int end = (page + 1) * 8;
        for (int i = start; i < end; i++) {
            if (i < list.size()) {
                gifts.add(list.get(i));
            } else {
                gifts.add(new GiftInfo());
            }
        }
        if (type == PayConfig.pricedGiftType) {
            isPriceMode = true;
        }
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return resolveViewType(position);
    }

    /**
     * Positions inside the list pick the flower layout for gid 2000424 and the normal layout for
     * any other gid. Positions at or beyond the size give TYPE_EMPTY.
     */
    private int resolveViewType(int position){
        if (gifts != null && gifts.size() > position) {
            if (gifts.get(position).getGid() == 2000424) {
                return TYPE_FLOWER;
            } else {
                return TYPE_NORMAL;
            }
        } else {
            return TYPE_EMPTY;
        }
    }

    /**
     * Highlights the grid child at index select and records it under key. If a different gift was
     * selected before, that gift's layout loses its background. Reselecting the same key only
     * reapplies the highlight and keeps the stored layout.
     */
    public void selectGift(String key, int select) {
        View v = gridView.getChildAt(select);
        ConstraintLayout layout = (ConstraintLayout) v.findViewById(R.id.gift_ll);
        if (layout != null) {
            layout.setBackgroundResource(R.drawable.shape_new_gift_select);
        }

        if (TextUtils.isEmpty(selectedGiftKey)) {
            selectedGiftKey = key;
            selectedLayout = layout;
        } else if (!selectedGiftKey.equals(key)){
            if (selectedLayout != null) {
                selectedLayout.setBackgroundResource(0);
            }
            selectedGiftKey = key;
            selectedLayout = layout;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftViewHolder holder;
        GiftInfo info = gifts.get(position);
        int type = getItemViewType(position);
        // Only the flower and normal types inflate a layout. The flower holder has a progress
        // ring, and the normal holder has the lock and newcomer views instead.
        if (convertView == null) {
            holder = new GiftViewHolder();
            if (type == TYPE_FLOWER) {
                convertView = View.inflate(AppGlobals.appContext, R.layout.item_gift_flower, null);
                holder.layout = convertView.findViewById(R.id.gift_ll);
                holder.typeIcon = convertView.findViewById(R.id.iv_type);
                holder.giftFrame = convertView.findViewById(R.id.fl_gift_item);
                holder.thumbView = convertView.findViewById(R.id.gift_thumb);
                holder.tagView = convertView.findViewById(R.id.gift_tag);
                holder.nameText = convertView.findViewById(R.id.gift_name);
                holder.priceText = convertView.findViewById(R.id.gift_price);
                holder.numText = convertView.findViewById(R.id.gift_num);
                holder.progressBar = convertView.findViewById(R.id.circle_bar);
                convertView.setTag(holder);
            } else if (type == TYPE_NORMAL) {
                convertView = View.inflate(AppGlobals.appContext, R.layout.ns_mblive_gift_item, null);
                holder.layout = convertView.findViewById(R.id.gift_ll);
                holder.typeIcon = convertView.findViewById(R.id.iv_type);
                holder.giftFrame = convertView.findViewById(R.id.fl_gift_item);
                holder.thumbView = convertView.findViewById(R.id.gift_thumb);
                holder.tagView = convertView.findViewById(R.id.gift_tag);
                holder.nameText = convertView.findViewById(R.id.gift_name);
                holder.priceText = convertView.findViewById(R.id.gift_price);
                holder.numText = convertView.findViewById(R.id.gift_num);
                holder.lockIcon = convertView.findViewById(R.id.ivGiftLock);
                holder.newcomerLockIcon = convertView.findViewById(R.id.img_newcomer_reward_gift_lock);
                holder.newcomerDayText = convertView.findViewById(R.id.txt_newcomer_reward_gift_day);
                convertView.setTag(holder);
            }
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }
        // The flower cell always reads as free. Its state comes from have first, then remaintime,
        // then remain.
        if (type == TYPE_FLOWER) {
            holder.numText.setVisibility(View.GONE);
            holder.tagView.setVisibility(View.GONE);
            holder.nameText.setText(info.getName());
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.priceText.setText("免费");
            holder.progressBar.setMaxProgress(info.getLengthtime());
            // An owned count above zero shows the number, clears the dimming filter and hides the
            // ring.
            if (info.getHave() > 0) {
                holder.numText.setText(String.valueOf(info.getHave()));
                holder.numText.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.thumbView.setColorFilter(ContextCompat.getColor(AppGlobals.appContext, R.color.transparent));
            } else {
                // While time remains, the ring counts down from remaintime and the thumbnail is
                // dimmed. With no time left and remain 0, the countdown stops and an empty ring
                // shows. If neither holds, the views keep their recycled state, except that the
                // count stays hidden.
                if (info.getRemaintime() > 0) {
                    holder.progressBar.setTime(info.getRemaintime());
                    holder.progressBar.setProgress(info.getRemaintime());
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.numText.setVisibility(View.GONE);
                    holder.thumbView.setColorFilter(ContextCompat.getColor(AppGlobals.appContext, R.color.color_black_4d000000));
                } else if (info.getRemain() == 0) {
                    holder.progressBar.stopCountdown();
                    holder.progressBar.setProgress(0);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.numText.setVisibility(View.GONE);
                    holder.thumbView.setColorFilter(ContextCompat.getColor(AppGlobals.appContext, R.color.color_black_4d000000));
                }
            }
        } else if (type == TYPE_NORMAL) {
            // In price mode a recycled cell's highlight is rebuilt from selectedParts. Only the
            // cell whose type, page and gid all match gets the selected background and becomes
            // selectedLayout; every other cell is cleared. For example, parts 5,2,101 match only
            // gid 101 on page 2 of type 5.
            if (isPriceMode) {
                // The selection key holds gift type, page and gift id
                if (selectedParts != null && Integer.parseInt(selectedParts[0]) == giftType
                        && Integer.parseInt(selectedParts[1]) == page
                        && Integer.parseInt(selectedParts[2]) == info.getGid()) {
                    holder.layout.setBackgroundResource(R.drawable.shape_new_gift_select);
                    selectedLayout = holder.layout;
                } else {
                    holder.layout.setBackgroundResource(0);
                }
            }


            // The count and right tag start hidden on every bind, so a recycled cell does not keep
            // values from another gift.
            holder.numText.setVisibility(View.GONE);
            holder.tagView.setVisibility(View.GONE);
            holder.nameText.setText(info.getName());
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            // Each tag image is shown only when its string is non-empty; otherwise its view is
            // GONE.
            if (!TextUtils.isEmpty(info.getLtag())) {
                holder.typeIcon.setVisibility(View.VISIBLE);
                if (contextRef != null) {
                    ImageLoader.loadTagImage(contextRef.get(), info.getLtag(), holder.typeIcon);
                }
            } else {
                holder.typeIcon.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(info.getRtag())) {
                holder.tagView.setVisibility(View.VISIBLE);
                if (contextRef != null) {
                    ImageLoader.loadTagImage(contextRef.get(), info.getRtag(), holder.tagView);
                }
            } else {
                holder.tagView.setVisibility(View.GONE);
            }
            if (info.getWeath_lock() == 1&& ConfigPrefs.getInstance().getActNewUserGift() == 1){
                ViewUtils.setVisible(holder.newcomerLockIcon,true);
            }
            // A price of 0 reads as free. Otherwise the amount gets the diamond suffix when
            // is_diamond is 1 and the coin suffix if not. The count shows only above 0 and is
            // INVISIBLE otherwise, so it keeps its space. Outside price mode the coin suffix is
            // always used.
            if (isPriceMode) {
                if (info.getPrice() == 0) {
                    holder.priceText.setText("(免费)");
                } else {
                    if (info.getIs_diamond() == 1) {
                        holder.priceText.setText(info.getPrice() + "钻石");
                    } else {
                        holder.priceText.setText(info.getPrice() + "九币");
                    }
                }
                if (info.getNum() > 0) {
                    holder.numText.setText(""+info.getNum());
                    holder.numText.setVisibility(View.VISIBLE);
                }else{
                    holder.numText.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.priceText.setText(info.getPrice() + "九币");
            }


            // A gid of 0 hides the thumbnail, cell and price with INVISIBLE, which still holds the
            // cell's slot in the grid.
            if (info.getGid() == 0) {
                holder.thumbView.setVisibility(View.INVISIBLE);
                holder.layout.setVisibility(View.INVISIBLE);
                holder.priceText.setVisibility(View.INVISIBLE);
                holder.numText.setVisibility(View.GONE);
            } else {
                holder.thumbView.setVisibility(View.VISIBLE);
                holder.layout.setVisibility(View.VISIBLE);
                holder.priceText.setVisibility(View.VISIBLE);
            }
            // The newcomer lock is set both ways because a recycled cell may carry it over from
            // another gift. It shows only when weath_lock is 1 and the newcomer gift activity flag
            // is 1.
            if (info.getWeath_lock() == 1&& ConfigPrefs.getInstance().getActNewUserGift() == 1){
                ViewUtils.setVisible(holder.newcomerLockIcon,true);
            } else {
                ViewUtils.setVisible(holder.newcomerLockIcon,false);
            }
            // The day badge is hidden first and shown only when show_time is non-zero under the
            // same activity flag. In that case two gift ids also get a fixed price text or a
            // hidden price.
            ViewUtils.setVisible(holder.newcomerDayText,false);
            if (info.getShow_time() != 0&& ConfigPrefs.getInstance().getActNewUserGift() == 1) {
                ViewUtils.setVisible(holder.newcomerDayText,true);
                holder.newcomerDayText.setText(info.getShow_time() + "天");
                switch (info.getGid()) {
                    case 2000722:
                        holder.priceText.setText("（100九币）");
                        break;
                    case 2000712:
                        holder.priceText.setVisibility(View.INVISIBLE);
                        break;
                }
            }
            // The cached version goes into the query string, so a new version produces a different
            // image URL.
            String ver = ChatGiftVersionCache.Companion.getInstance().getVersion(info.getGid() + "");
            String url = "https://images.example/resource/mobile/image/gift/mgift" + info.getGid() + ".png?v=" + ver;
            loadGiftImage(holder.thumbView, url);
        }
        return convertView;
    }

    /**
     * Reads the owned count of the first cell; an empty list gives 0.
     */
    public int getHaveCount() {
        if (gifts != null && gifts.size() != 0) {
            return gifts.get(0).getHave();
        }
        return 0;
    }


    private void loadGiftImage(ImageView imageView, String url) {
        if (contextRef == null) {
            return;
        }
        ImageLoader.loadImageWithPlaceholder(contextRef.get(), url, imageView, R.drawable.icon_gift_default);
    }

    /**
     * Replaces the first entry with all of newGifts. With eight entries and two new gifts, the
     * page holds nine, with the new ones at positions 0 and 1. Null or empty input changes
     * nothing.
     */
    public void prependGifts(List<GiftInfo> newGifts) {
        if (newGifts == null || newGifts.size() == 0) {
            return;
        }
        gifts.remove(0);
        gifts.addAll(0, newGifts);
        notifyDataSetChanged();
    }

    private final class GiftViewHolder {
        public ConstraintLayout layout;
        public ImageView typeIcon;
        public View giftFrame;
        public ImageView thumbView;
        public ImageView tagView;
        public TextView nameText;
        public TextView priceText;
        public TextView numText;
        public CircleGressBar progressBar;
        public ImageView lockIcon;
        public ImageView newcomerLockIcon;
        public TextView newcomerDayText;
    }

    /**
     * Updates the first cell's owned count and countdown fields, then redraws; an empty list is
     * ignored.
     */
    public void updateFirstGift(int have, int remainTime, int remain) {
        if (gifts != null && gifts.size() != 0) {
            gifts.get(0).setHave(have);
            gifts.get(0).setRemaintime(remainTime);
            gifts.get(0).setRemain(remain);
            notifyDataSetChanged();
        }
    }

    public boolean isFirstGiftOwned() {
        return gifts != null && gifts.size() != 0 && gifts.get(0).getHave() != 0;
    }

    /**
     * One countdown tick for the first gift: remaintime 3 becomes 2 and true is returned. At 1,
     * the next value 0 is not stored; have is set to 1 and false is returned, marking the end of
     * the countdown. An empty list also returns false.
     */
    public boolean tickCountdown() {
        if (gifts != null && gifts.size() != 0) {
            int time = gifts.get(0).getRemaintime() - 1;
            if (time > 0) {
                gifts.get(0).setRemaintime(time);
                notifyDataSetChanged();
                return true;
            } else {
                gifts.get(0).setHave(1);
                notifyDataSetChanged();
            }
        }
        return false;
    }

    /**
     * Position on this page of the selected gift ("type,page,gid" key), or -1 when the selected
     * gift is not on this page.
     */
    public int getSelectedPosition() {
        if (TextUtils.isEmpty(selectedGiftKey)) {
            return -1;
        }
        String[] parts = selectedGiftKey.split(",");
        // The key must have three parts, and the first two must equal this adapter's type and page
        // as decimal strings. The gid is then searched in page order.
        if (parts.length < 3 || !parts[0].equals(String.valueOf(giftType)) || !parts[1].equals(String.valueOf(page))) {
            return -1;
        }
        for (int i = 0; i < gifts.size(); i++) {
            if (String.valueOf(gifts.get(i).getGid()).equals(parts[2])) {
                return i;
            }
        }
        return -1;
    }

    /** Lets go of the grid, the context and the highlighted cell when the panel is released. */
    public void release() {
        // selectedLayout is static, so clearing it drops the highlight reference for every page,
        // while selectedGiftKey is kept.
        gridView = null;
        contextRef.clear();
        selectedLayout = null;
    }

    /**
     * Drops only the stored layout reference. The key and the cell's background stay, so
     * selectGift will not clear that highlight later.
     */
    public void clearSelection() {
        if (selectedLayout != null) {
            selectedLayout = null;
        }
    }

    /**
     * An empty key leaves the previous selectedParts in place.
     */
    public void parseSelection() {
        if (!TextUtils.isEmpty(selectedGiftKey)) {
            selectedParts = selectedGiftKey.split(",");
        }
    }

}
