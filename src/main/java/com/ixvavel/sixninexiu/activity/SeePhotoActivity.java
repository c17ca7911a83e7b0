/*
 * Shows a dynamic's photos in a HackyViewPager built in setContentView. The photo list travels as
 * a Serializable extra, each page is a PhotoView loading the large version of a thumbnail url, and
 * the pager opens at the index extra. The adapter creates and removes pages as the pager needs
 * them.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ixvavel.sixninexiu.bean.DynamicPhotoInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.photoview.HackyViewPager;
import com.ixvavel.sixninexiu.view.photoview.PhotoView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A dynamic's photos full screen, one per page from the one tapped; a tap closes.
 */
public class SeePhotoActivity extends BaseActivity {

    private static final String EXTRA_PHOTOS = "photos";
    private static final String EXTRA_INDEX = "index";

    /** uid: the photos' owner (not needed to show them). */
    public static void openPhotoWall(Context context, List<DynamicPhotoInfo> photos, String uid, int index) {
        Intent intent = new Intent(context, SeePhotoActivity.class);
        // Copied into an ArrayList so the extra is Serializable whatever List type the caller
        // passed.
        intent.putExtra(EXTRA_PHOTOS, (Serializable) new ArrayList<>(photos));
        intent.putExtra(EXTRA_INDEX, index);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        @SuppressWarnings("unchecked")
        final List<DynamicPhotoInfo> photos = (List<DynamicPhotoInfo>) getIntent().getSerializableExtra(EXTRA_PHOTOS);
        HackyViewPager pager = new HackyViewPager(this);
        pager.setBackgroundColor(0xFF000000);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing photos extra gives an empty pager rather than a crash.
                return photos == null ? 0 : photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the PhotoView itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photo = new PhotoView(SeePhotoActivity.this);
                // Large image of the thumbnail, as the feeds' viewer uses.
                String url = photos.get(position).getPhotothumburl();
                // Example: "p/123_s.jpg" becomes "p/123_b.jpg". A url without "_s." loads
                // unchanged, and a null url stays null.
                ImageLoader.load(SeePhotoActivity.this, url == null ? null : url.replace("_s.", "_b."), photo);
                photo.setOnPhotoTapListener((v, x, y) -> finish());
                container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photo;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes each view the pager no longer keeps, so pages do not pile up in the
                // container.
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the index refers to existing pages; a missing extra opens the
        // first photo.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_INDEX, 0));
        setContentView(pager);
    }
}
