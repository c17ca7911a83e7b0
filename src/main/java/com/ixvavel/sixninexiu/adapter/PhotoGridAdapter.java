/*
 * Lays a user's photos out in a ListView as rows of three. Each row is built once in code, with
 * the three slots held in a PhotoRowHolder tag. Binding puts photos 3p, 3p+1 and 3p+2 into row p's
 * slots. A slot tap goes through one of three listener classes, each holding the adapter, the row
 * and the holder, and can end in showAlbum. showAlbum adds a full-size RelativeLayout to
 * albumContainer and opens the album preview on it.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.bean.AnchorPhotoInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.PhotoAlbumUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's photos, three to a row; a tap opens the photo viewer (type 2, the user's photos) on a
 * layer laid over albumContainer, removed again when the viewer closes.
 */
public class PhotoGridAdapter extends BaseAdapter {

    /** The first slot of a row: its image and the photo's URL. */
    static class PhotoGridItem {
        ImageView photoView;
        String photoLayout;
    }

    /**
     * Adds the second and third slots of a row to the first slot's fields.
     */
    static class PhotoRowHolder extends PhotoGridItem {
        ImageView firstImage;
        String firstPath;
        ImageView secondImage;
        String secondPath;
    }

    final Context context;
    private final ArrayList<AnchorPhotoInfo> photos;
    private final String uid;
    final ViewGroup albumContainer;
    /**
     * The layer added to albumContainer for the preview that is open.
     */
    View albumView;
    /**
     * While this is set, showAlbum ignores further taps, so only one preview opens at a time.
     */
    PhotoAlbumUtils photoAlbum;

    public PhotoGridAdapter(Context context, List<AnchorPhotoInfo> photos, ViewGroup albumContainer, String uid) {
        this.context = context;
        // Copies the list, so later changes to the caller's list do not alter rows or indexes.
        this.photos = photos != null ? new ArrayList<>(photos) : new ArrayList<AnchorPhotoInfo>();
        this.albumContainer = albumContainer;
        this.uid = uid;
    }

    @Override
    public int getCount() {
        // Rounds up to whole rows, for example 7 photos give (7+2)/3 = 3 rows and 0 photos give 0.
        return (photos.size() + 2) / 3;
    }

    @Override
    public Object getItem(int position) {
        // Returns the row's first photo, at index position × 3.
        return photos.get(position * 3);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoRowHolder holder;
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            holder = new PhotoRowHolder();
            holder.photoView = addSlot(row);
            holder.firstImage = addSlot(row);
            holder.secondImage = addSlot(row);
            // The holder rides on the row's tag, so a reused convertView gets its three slots back
            // without searching.
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (PhotoRowHolder) convertView.getTag();
        }
        // Each returned URL is kept in the holder, so the click listeners read the path bound to
        // the slot now.
        holder.photoLayout = bind(position * 3, holder.photoView);
        holder.firstPath = bind(position * 3 + 1, holder.firstImage);
        holder.secondPath = bind(position * 3 + 2, holder.secondImage);
        // Listeners are replaced on every bind, so a reused row reports its new position.
        holder.photoView.setOnClickListener(new RankItemClickListener(this, position, holder));
        holder.firstImage.setOnClickListener(new GridSlotOneClickListener(this, position, holder));
        holder.secondImage.setOnClickListener(new GridSlotTwoClickListener(this, position, holder));
        return convertView;
    }

    private ImageView addSlot(LinearLayout row) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each slot is a third of the screen width tall, while its width comes from equal weights,
        // which gives roughly square cells.
        int size = context.getResources().getDisplayMetrics().widthPixels / 3;
        row.addView(image, new LinearLayout.LayoutParams(0, size, 1));
        return image;
    }

    private String bind(int index, ImageView image) {
        if (index >= photos.size()) {
            // An empty slot in the last row is made invisible, not gone, so it keeps its third of
            // the width and the other cells don't stretch. It yields a null path.
            image.setVisibility(View.INVISIBLE);
            return null;
        }
        image.setVisibility(View.VISIBLE);
        String url = photos.get(index).getPhotothumburl();
        ImageLoader.load(context, url, image);
        return url;
    }

    final void onPhotoClick(int index, ImageView image, String path) {
        showAlbum(index, image, path);
    }

    final void showAlbum(int index, ImageView image, String path) {
        // Does nothing while a preview is open, for an index past the last photo, or without a
        // container.
        if (photoAlbum != null || index >= photos.size() || albumContainer == null) {
            return;
        }
        RelativeLayout layer = new RelativeLayout(context);
        albumContainer.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        albumView = layer;
        // The preview gets the photo index, the full photo list, the value 2 and the uid, plus an
        // empty image-view list.
        photoAlbum = new AlbumPreview(this, image, new ArrayList<ImageView>(), layer, context, index, photos, 2, uid);
    }
}
