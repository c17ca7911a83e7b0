/*
 * startActivity puts a PictureConfig into the intent, and setContentView reads it back. It builds
 * a black frame holding a ViewPager and an n/total label at the top centre, then sets an adapter
 * that makes one ImageView per URL, loaded with Glide. Page changes update the label through a
 * listener, and the label is also set by hand after the jump to the start page.
 */
package com.ixvavel.sixninexiu.view.pictureviewer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixvavel.sixninexiu.activity.BaseActivity;

/**
 * Full-screen pictures of a PictureConfig, one per page; a tap closes it.
 */
public class ImagePagerActivity extends BaseActivity {
    private static final String EXTRA_CONFIG = "picture_config";

    private PictureConfig config;
    private TextView numberView;

    public static void startActivity(Activity activity, PictureConfig config) {
        // A null activity is ignored and nothing starts.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        config = (PictureConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        // A missing extra falls back to an empty config: zero pages, starting at page 0.
        if (config == null) {
            config = new PictureConfig.Builder().build();
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        // -1 is MATCH_PARENT here, and -2 below is WRAP_CONTENT.
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        numberView = new TextView(this);
        numberView.setTextColor(Color.WHITE);
        numberView.setVisibility(config.showNumber ? View.VISIBLE : View.GONE);
        root.addView(numberView, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return config.list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView, since instantiateItem returns the view
                // itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePagerActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // A tap anywhere on a picture closes the viewer.
                image.setOnClickListener(v -> finish());
                // config.placeHolder is shown while the image at this position loads.
                Glide.with(ImagePagerActivity.this).load(config.list.get(position)).placeholder(config.placeHolder).into(image);
                container.addView(image, new ViewGroup.LayoutParams(-1, -1));
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes a page the pager has dropped; if the user comes back, it is built and
                // loaded again.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNumber(position);
            }
        });
        // At position 0 the pager is already on that page and reports no selection, so the label
        // is set directly.
        pager.setCurrentItem(config.position);
        showNumber(config.position);
    }

    private void showNumber(int position) {
        // Pages count from 1 for the user: position 2 out of 5 URLs reads 3/5.
        numberView.setText((position + 1) + "/" + config.list.size());
    }
}
