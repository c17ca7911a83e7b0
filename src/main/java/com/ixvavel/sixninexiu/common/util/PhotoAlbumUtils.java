/*
 * Shows a full-screen photo viewer over a host RelativeLayout. It grows the tapped photo from its
 * on-screen place, lets the user page through the set, and animates back when it closes. Each
 * constructor gathers the thumbnail views, their bitmaps and the photo list, then calls init. init
 * inflates the overlay layers, adds them to the container, sends a back-press intercept broadcast
 * with canBack false, and posts PhotoAlbumRunnable on the temporary image. enterAnimation records
 * the thumbnail and source positions that the exit animations later read, so it must run before
 * closeAlbum. closeAlbum chooses between returning to the source image, returning to the current
 * thumbnail, or fading out.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorPhotoInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;
import com.ixvavel.sixninexiu.view.photoview.HackyViewPager;
import com.ixvavel.sixninexiu.view.photoview.PhotoView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** 查看大图以及大图抖动的帮助类 **/
public abstract class PhotoAlbumUtils {
    /**
     * Pixel height of the system status bar, read in init. It stays 0 when the platform dimension
     * is not found, and it is subtracted from every vertical animation offset.
     */
    int statusBarHeight = 0;
    private ArrayList<ImageView> thumbnails = new ArrayList<ImageView>();// 缩略图列表

    private ImageView sourceImage;// 原图

    /**
     * One bitmap per thumbnail in the same order. The default drawable is used for any thumbnail
     * whose drawable cannot be read as a BitmapDrawable.
     */
    ArrayList<Bitmap> thumbnailBitmaps;
    /**
     * Supplies the page count and URLs when type is 2 or 5. The first constructor ends up holding
     * the caller's list object itself.
     */
    ArrayList<AnchorPhotoInfo> anchorPhotos = new ArrayList<AnchorPhotoInfo>();
    private List<String> photoUrls = new ArrayList<String>();// 图片Url
    /**
     * Every exit path sets this to false. showPager only swaps in the pager while it is still
     * true.
     */
    private Boolean inAlbum = true;// 图片放大还是缩小

    /**
     * Source bitmap size in pixels, captured by enterAnimation and reused by exitToSource. A zero
     * height is replaced by 150 high and 100 wide.
     */
    float originalWidth;// 原图宽度
    float originalHeight;// 原图高度

    private Bitmap sourceBitmap;// 原图BitMap
    private ArrayList<Bitmap> bitmaps;
    /**
     * Filled by enterAnimation. exitToSource restores the window but starts no animation while
     * this is null.
     */
    int[] photoLocation;// 原图的位置
    /**
     * Holds one screen position per thumbnail, index-aligned with thumbnails and recorded during
     * enterAnimation.
     */
    private ArrayList<int[]> anchorLocations;// 缩略图位置
    /**
     * Holds one view bundle per thumbnail from RoomNavigator.getViewBundle. exitToThumbnail reads
     * image_width and image_height from the entry at the current position.
     */
    private ArrayList<Bundle> itemBundles;

    RelativeLayout container;// 解析图片主容器

    ImageView itemImage;// 临时展示
    /**
     * Points to the PhotoView of the most recently instantiated page. Because ViewPager also
     * builds neighbouring pages, this can be a page other than the visible one.
     */
    ImageView currentPhoto;

    View blackView;// 黑色底
    View progressView;
    View controlSwitchView;// 如果 true 点击或抖动后显示 翻页的View

    HackyViewPager viewPager;// 翻页操作

    PagerViewAdapter pagerAdapter;

    /**
     * Used as an index into thumbnails, thumbnailBitmaps, anchorPhotos and photoUrls alike, so
     * these lists are read as sharing one order.
     */
    int position;// 当前图片位置
    /**
     * Selects the data source: 2 and 5 use anchorPhotos for counting and paging, and other values
     * use photoUrls. Type 5 also shows only the placeholder on each page.
     */
    int type;
    /**
     * closeAlbum compares this with position to choose the exit animation. The page at this index
     * shows sourceBitmap as its placeholder.
     */
    private int startPosition;// 从哪张位置开始抖动
    Context context;
    private LayoutInflater inflater;
    private long lastTime;

    private TextView pageIndexView;

    RelativeLayout footerLayout;
    private TextView saveButton;
    private TextView deleteButton;

    String userId;

    /**
     * When set to 1, initPagerView hides the page index text. Only the constructor taking a mode
     * argument sets it.
     */
    private int mode = 0;
    long timestamp;
    Dialog dialog;
    float scale;

    View pictureLayout;

    private PopupWindow popupWindow;
    private TextView nameView;
    private TextView timeView;
    private TextView tipView;
    private View pageView;

    /**
     * Builds the viewer from a tapped image plus photo records. Page URLs are each record's
     * thumbnail URL, and the tapped image is passed separately from the thumbnail list.
     */
    public PhotoAlbumUtils(ImageView image, ArrayList<ImageView> bitmaps, RelativeLayout container, Context context,
                           int position, ArrayList<AnchorPhotoInfo> searchUserHeadPhotos, int type, String uid) {
        this.position = position;
        this.container = container;
        this.context = context;
        // thumbnails is freshly created at this point, so the caller's views are always copied
        // into it.
        if (this.thumbnails.size() == 0) {
            thumbnails.clear();
            this.thumbnails.addAll(bitmaps);
        }

        sourceImage = image;
        // createBitmaps also sets sourceBitmap from sourceImage, so sourceImage must be assigned
        // before this call.
        thumbnailBitmaps = createBitmaps(this.thumbnails);
        this.type = type;
        anchorPhotos.clear();
        anchorPhotos.addAll(searchUserHeadPhotos);
        anchorPhotos = searchUserHeadPhotos;
        this.userId = uid;

        startPosition = position;

        addUrls(searchUserHeadPhotos);
        inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        init();
    }
    /**
     * Builds the viewer from a list of image views and uses the one at position as the source.
     * position must be a valid index, or bitmaps.get throws IndexOutOfBoundsException.
     */
    public PhotoAlbumUtils(ArrayList<ImageView> bitmaps, RelativeLayout container, Context context, int position,
                           int type2, ArrayList<String> userPhotoThumbs, String uid) {
        this.position = position;
        this.container = container;
        this.context = context;
        thumbnails = bitmaps;
        // Must precede createBitmaps, which reads sourceImage to set sourceBitmap.
        sourceImage = bitmaps.get(position);
        thumbnailBitmaps = createBitmaps(bitmaps);
        type = type2;
        photoUrls.addAll(userPhotoThumbs);
        userId = uid;
        inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);

        startPosition = position;
        init();
    }
    /**
     * Same as the previous constructor but also stores mode.
     */
    public PhotoAlbumUtils(ArrayList<ImageView> bitmaps, RelativeLayout container, Context context, int position,
                           int type2, ArrayList<String> userPhotoThumbs, String uid, int mode) {
        this.position = position;
        this.container = container;
        this.context = context;
        thumbnails = bitmaps;
        sourceImage = bitmaps.get(position);
        thumbnailBitmaps = createBitmaps(bitmaps);
        type = type2;
        photoUrls.addAll(userPhotoThumbs);
        userId = uid;
        this.mode = mode;
        inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);

        startPosition = position;
        init();
    }


    /**
     * Collects one bitmap per view. Any exception, such as a null drawable or one that is not a
     * BitmapDrawable, adds the default drawable decoded from resources instead.
     */
    private ArrayList<Bitmap> createBitmaps(ArrayList<ImageView> bitmaps2) {
        ArrayList<Bitmap> bitList = new ArrayList<Bitmap>();
        for (int i = 0; i < bitmaps2.size(); i++) {
            try {
                bitList.add(((BitmapDrawable) bitmaps2.get(i).getDrawable()).getBitmap());
            } catch (Exception e) {
                bitList.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.anthor_moren));
            }

        }
        // As a side effect, this also refreshes sourceBitmap from sourceImage with the same
        // fallback.
        try {
            sourceBitmap = ((BitmapDrawable) sourceImage.getDrawable()).getBitmap();
        } catch (Exception e) {
            sourceBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.anthor_moren);
        }

        return bitList;
    }

    /**
     * Single-photo viewer with one URL and no thumbnails. The drawable is cast without a fallback,
     * so it must be a BitmapDrawable.
     */
    public PhotoAlbumUtils(ImageView iv_token_photo, RelativeLayout double_photo_container, Context context2, int type,
                           String string, Boolean status_show, String userId2) {
        this.container = double_photo_container;
        this.context = context2;
        this.sourceImage = iv_token_photo;
        this.sourceBitmap = ((BitmapDrawable) iv_token_photo.getDrawable()).getBitmap();
        this.position = 0;
        this.type = type;
        this.photoUrls.add(string);
        this.userId = userId2;
        inflater = (LayoutInflater) context2.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        init();

    }


    private void init() {
        // When ClickUtil.isFastClick reports true, nothing is inflated or added, so the viewer
        // does not open.
        if (ClickUtil.isFastClick()) {
            return;
        }
        //状态栏高度
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        controlSwitchView = LayoutInflater.from(context)
                .inflate(R.layout.picture_control_swich, null);
        controlSwitchView.setVisibility(View.INVISIBLE);
        pictureLayout = LayoutInflater.from(context).inflate(R.layout.pictore_layout, null);

        blackView = pictureLayout.findViewById(R.id.black);
        progressView = pictureLayout.findViewById(R.id.mengceng_progressber);
        // The pager host is added first, so the picture layout added next draws above it during
        // the animations.
        container.addView(controlSwitchView);
        container.addView(pictureLayout);

        try {
            controlSwitchView.setBackgroundColor(context.getResources().getColor(R.color.color_blac_test));
        } catch (Exception e) {
            e.printStackTrace();
        }
        itemImage = (ImageView) pictureLayout.findViewById(R.id.iv_item);
        // The temporary image starts with the source bitmap, so the entry animation grows the
        // tapped picture itself.
        itemImage.setImageBitmap(this.sourceBitmap);

        container.setVisibility(View.VISIBLE);
        // Posting queues PhotoAlbumRunnable on the UI thread instead of running it now. It
        // therefore runs after the views just added have been laid out and measured.
        itemImage.post(new PhotoAlbumRunnable(this));
        // Sends the back-press intercept action with canBack false, together with the numeric code
        // passed to sendBroadcast.
        Bundle transmitData = new Bundle();
        transmitData.putBoolean("canBack", false);
        BroadcastManager.getInstance().sendBroadcast("action_intercept_press_back", 1048581,
                transmitData);
    }

    /**
     * Writes "current/total" into pageIndexView with only the current number coloured. For
     * example, position 2 of 10 photos gives "3/10" with the span covering "3". pageIndexView must
     * already be bound, which initPagerView does before calling this.
     */
    final void updateIndex() {
        int totalNum;
        if ( type == 2 || type == 5) {
            totalNum = anchorPhotos.size();
        } else {
            totalNum = photoUrls.size();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder((position + 1) + "/" + totalNum);
        ForegroundColorSpan solidColorSpan = new ForegroundColorSpan(
                context.getResources().getColor(R.color.public_selece_textcolor));
        builder.setSpan(solidColorSpan, 0, ("" + (position + 1)).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        pageIndexView.setText(builder);
    }

    /**
     * Records the positions, then animates itemImage from the source image's place and size to
     * full size at the centre while fading in the black backdrop over 300 ms.
     */
    final void enterAnimation() {
        // 原图尺寸
        originalHeight = this.sourceBitmap.getHeight();
        originalWidth = this.sourceBitmap.getWidth();
        // Guards the later divisions by originalHeight against a zero height.
        if (originalHeight == 0) {
            originalHeight = 150;
            originalWidth = 100;
        }
        // 计算缩略图位置
        anchorLocations = new ArrayList<int[]>();
        itemBundles = new ArrayList<Bundle>();
        // Positions and bundles are index-aligned with thumbnails, which exitToThumbnail later
        // indexes by position.
        for (int i = 0; i < thumbnails.size(); i++) {
            int[] localtion = new int[2];
            thumbnails.get(i).getLocationOnScreen(localtion);
            anchorLocations.add(localtion);
            Bundle item = RoomNavigator.getViewBundle(thumbnails.get(i));
            itemBundles.add(item);
        }
        photoLocation = new int[2];
        sourceImage.getLocationOnScreen(photoLocation);
        // 目前大小
        float currentWidth = sourceImage.getWidth();
        float currentHeight = sourceImage.getHeight();

        float oldX1 = itemImage.getWidth();
        float oldY1 = itemImage.getHeight();

        // Ratio of the source view's size to the full-size itemImage, used as the starting scale.
        float oldScaleX = currentWidth / oldX1;
        float oldScaleY = currentHeight / oldY1;

        int mePhotoheight = AppGlobals.getScreenHeight(context) - 80;

        // Offset from the screen centre to the source image's centre. Example: a source at x=100
        // with width 200 on a 1080-wide screen gives 100 - 540 + 100 = -340.
        int targetX = photoLocation[0] - AppGlobals.getScreenWidth(context) / 2 + sourceImage.getWidth() / 2;
        int targetY = photoLocation[1] - (AppGlobals.getScreenHeight(context) + 25) / 2
                + sourceImage.getHeight() / 2 - statusBarHeight/*状态栏高度*/;// 减去状态栏的高度
        // Ratio of the available height (screen height minus 80) to the bitmap's height when
        // fitted to screen width. Example: on a 1080x1920 screen with a 400x800 bitmap, the fitted
        // height is 2160 and the available height is 1840, giving about 0.85.
        float curr2Scaley = mePhotoheight / (((float) AppGlobals.getScreenWidth(context)) / originalWidth * originalHeight);
        float scaleY = (oldScaleY / 1.0f) * curr2Scaley;
        float scaleX = oldScaleX;
        // Width of the bitmap when scaled to the available height. In the example, 1840 / 800 *
        // 400 = 920, which is less than 1080, so scaleX is multiplied by about 1.17.
        float scaleY1 = (mePhotoheight / originalHeight) * originalWidth;
        if (scaleY1 < AppGlobals.getScreenWidth(context)) {
            float addX = AppGlobals.getScreenWidth(context) / (mePhotoheight / originalHeight * originalWidth);
            scaleX = scaleX * addX;
        }

        PhotoAlbumAnimatorListener animatorListener = new PhotoAlbumAnimatorListener(this);
        // Any non-positive offset becomes 1, so the -340 example starts at 1.
        if (targetX <= 0) {
            targetX = 1;
        }
        try {
            // A non-positive scale is replaced by 1, so the view never starts collapsed or
            // mirrored.
            if (scaleX <= 0) {
                scaleX = 1.0f;
            }
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator imageTranXAnim = ObjectAnimator.ofFloat(itemImage, "translationX", targetX,0f);
            ObjectAnimator imageTranYAnim = ObjectAnimator.ofFloat(itemImage, "translationY", targetY, 0f);
            ObjectAnimator imageScaleXAnim = ObjectAnimator.ofFloat(itemImage, "scaleX", scaleX, 1f);
            ObjectAnimator imageScaleYAnim = ObjectAnimator.ofFloat(itemImage, "scaleY",scaleY, 1f);
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(blackView, "alpha", 0f, 1f);
            // All five animators start together and share the duration and interpolator.
            animatorSet.play(imageTranXAnim).with(imageTranYAnim).with(imageScaleXAnim).with(imageScaleYAnim).with(alphaAnim);
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.addListener(animatorListener);
            animatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shrinks itemImage onto the thumbnail at the current position while fading out the backdrop.
     * It first clears full-screen and no-limits window flags so the status bar can show again.
     */
    private void exitToThumbnail() {
        progressView.setVisibility(View.INVISIBLE);
        pictureLayout.setVisibility(View.VISIBLE);
        controlSwitchView.setVisibility(View.INVISIBLE);
        ViewHelper.reset(blackView);
        inAlbum = false;
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((Activity) context).getWindow().setAttributes(params);
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // The target size comes from the bundle saved in enterAnimation, so that method must have
        // run first.
        float currentWidth = itemBundles.get(position).getInt("image_width");
        float currentHeight = itemBundles.get(position).getInt("image_height");

        float oldX1 = itemImage.getWidth();
        float oldY1 = itemImage.getHeight();

        float oldScaleX = currentWidth / oldX1;

        int mePhotoheight = AppGlobals.getScreenHeight(context) - 80;

        int screenWidth = AppGlobals.getScreenWidth(context);
        // Offset from the screen centre to the thumbnail's centre, using the position recorded at
        // entry and moved 10 pixels left.
        int targetX = anchorLocations.get(position)[0] - AppGlobals.getScreenWidth(context) / 2
                + thumbnails.get(position).getWidth() / 2 - 10;
        int targetY = anchorLocations.get(position)[1] - (AppGlobals.getScreenHeight(context) + 25) / 2
                + thumbnails.get(position).getHeight() / 2 - statusBarHeight/*状态栏高度*/;// 减去状态栏的高度

        float scaleX = oldScaleX - 0.025f;

        // Width of this thumbnail's bitmap scaled to the available height. When this is narrower
        // than the screen, scaleX is multiplied by screen width over it, as in enterAnimation.
        float addX = mePhotoheight / (float) thumbnailBitmaps.get(position).getHeight()
                * (float) thumbnailBitmaps.get(position).getWidth();
        if (addX < AppGlobals.getScreenWidth(context)) {
            float addScaleX = mePhotoheight / (float) thumbnailBitmaps.get(position).getHeight()
                    * (float) thumbnailBitmaps.get(position).getWidth();
            scaleX = scaleX * (AppGlobals.getScreenWidth(context) / addScaleX);
        }

        // 全面屏或有导航栏时向下微调
        if(PhotoAlbumUtils.hasNavigationBar(context)
                || ((float) AppGlobals.getScreenHeight(context)) / ((float) AppGlobals.getScreenWidth(context)) > 1.8){

            targetY = targetY + 45;
            LogUtil.debug("全面屏微调");
        }

        AnimatorSet set1 = new AnimatorSet();
        ObjectAnimator valueanimator3 = ObjectAnimator.ofFloat(itemImage, "translationX",0f, targetX);
        ObjectAnimator valueanimator2 = ObjectAnimator.ofFloat(itemImage, "translationY",0f, targetY);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(itemImage, "scaleX", 1f, scaleX);
        // Both axes end at scaleX.
        ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(itemImage, "scaleY", 1f, scaleX);
        ObjectAnimator alphaAnimatorBlack = ObjectAnimator.ofFloat(blackView, "alpha", 1f, 0f);
        set1.play(valueanimator3).with(valueanimator2).with(alphaAnimator).with(alphaAnimator2)
                .with(alphaAnimatorBlack);
        set1.setDuration(300);
        set1.addListener(new ExitAnimatorListener(this));
        set1.setInterpolator(new DecelerateInterpolator());
        set1.start();
    }

    /**
     * Animates itemImage back onto the source image over 300 ms using the entry geometry in
     * reverse. It returns at once when itemImage is null, as when init returned before inflating.
     */
    private void exitToSource() {
        if (itemImage == null)
            return;
        if (progressView != null) {
            progressView.setVisibility(View.INVISIBLE);
        }
        if (pictureLayout != null) {
            pictureLayout.setVisibility(View.VISIBLE);
        }
        if (controlSwitchView != null) {
            controlSwitchView.setVisibility(View.INVISIBLE);
        }

        ViewHelper.reset(blackView);
        inAlbum = false;
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((Activity) context).getWindow().setAttributes(params);
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        float currentWidth = sourceImage.getWidth();
        float currentHeight = sourceImage.getHeight();

        float oldX1 = itemImage.getWidth();
        float oldY1 = itemImage.getHeight();

        float oldScaleX = currentWidth / oldX1;
        float oldScaleY = currentHeight / oldY1;

        int mePhotoheight = AppGlobals.getScreenHeight(context) - 80;
        // Without the positions from enterAnimation there is no target, so the window is restored
        // but ExitAnimateListener is never attached.
        if (photoLocation == null) {
            return;
        }
        int targetX = photoLocation[0] - AppGlobals.getScreenWidth(context) / 2 + sourceImage.getWidth() / 2;
        int targetY = photoLocation[1] - (AppGlobals.getScreenHeight(context) + 25) / 2
                + sourceImage.getHeight() / 2 - statusBarHeight;// 减去状态栏的高度

        float curr2Scaley = mePhotoheight / (((float) AppGlobals.getScreenWidth(context)) / originalWidth * originalHeight);
        float scaleY = (oldScaleY / 1.0f) * curr2Scaley - 0;
        // Only scaleX gets the 0.025 reduction. scaleY is computed as on entry.
        float scaleX = oldScaleX - 0.025f;
        float addX = (mePhotoheight / originalHeight) * originalWidth;
        if (addX < AppGlobals.getScreenWidth(context)) {
            float addScaleX = (mePhotoheight / originalHeight) * originalWidth;
            addX = AppGlobals.getScreenWidth(context) / addScaleX;
            scaleX = scaleX * addX;
        }

        // 全面屏或有导航栏时向下微调
        if(PhotoAlbumUtils.hasNavigationBar(context)
                || ((float) AppGlobals.getScreenHeight(context)) / ((float) AppGlobals.getScreenWidth(context)) > 1.8){

            targetY = targetY + 45;
            LogUtil.debug("全面屏微调");
        }

        if (targetX <= 0) {
            targetX = 1;
        }
        itemImage.animate()
        .setDuration(300)
        .setInterpolator(new AccelerateInterpolator())
        .scaleX(scaleX).scaleY(scaleY)
        .translationX(targetX)
        .translationY(targetY)
        .setListener(new ExitAnimateListener(this)).start();
    }

    /**
     * Used when no matching thumbnail exists. It restores the window, then fades the image out
     * over 500 ms while scaling it from 1x to 3x around its centre. Fill-after keeps the final
     * frame, and FadeAnimationListener handles the end.
     */
    private void fadeOut() {
        progressView.setVisibility(View.INVISIBLE);
        pictureLayout.setVisibility(View.VISIBLE);
        controlSwitchView.setVisibility(View.INVISIBLE);
        itemImage.setVisibility(View.INVISIBLE);
        inAlbum = false;
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((Activity) context).getWindow().setAttributes(params);
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        ViewHelper.reset(blackView);
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        animationSet.addAnimation(alphaAnimation);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 3, 1, 3, ScaleAnimation.RELATIVE_TO_SELF, (float) 0.5,
                ScaleAnimation.RELATIVE_TO_SELF, (float) 0.5);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setFillAfter(true);
        animationSet.setDuration(500);
        itemImage.startAnimation(animationSet);
        animationSet.setAnimationListener(new FadeAnimationListener(this));
    }

    /**
     * Swaps the animation layer for the pager host only while the viewer is still open. Once an
     * exit has begun, inAlbum is false and nothing changes.
     */
    private void showPager() {
        if (inAlbum) {
            progressView.setVisibility(View.INVISIBLE);
            pictureLayout.setVisibility(View.INVISIBLE);
            controlSwitchView.setVisibility(View.VISIBLE);
            blackView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Binds the pager, index text, footer and buttons from the given view. The pager starts at
     * page 0 and jumps to position only when the active list is long enough.
     */
    final void initPagerView(View view) {
        viewPager = (HackyViewPager) view.findViewById(R.id.album_viewpager);
        pageIndexView = (TextView) view.findViewById(R.id.photo_select_tag);
        if (mode == 1) {
            pageIndexView.setVisibility(View.GONE);
        }
        updateIndex();
        pagerAdapter = new PagerViewAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        if (type == 2 || type == 5) {
            if (anchorPhotos != null && anchorPhotos.size() > position) {
                viewPager.setCurrentItem(position);
            }
        } else {
            if (photoUrls != null && photoUrls.size() > position) {
                viewPager.setCurrentItem(position);
            }
        }
        showPager();
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        viewPager.setOnClickListener(new PagerClickListener(this));
        footerLayout = (RelativeLayout) view.findViewById(R.id.rl_photo_footer);
        // 查看自己的相册时显示底部操作栏
        if (!TextUtils.isEmpty(userId) && (type == 2 || type == 5) && AppGlobals.currentUser != null
                && userId.equals("" + AppGlobals.currentUser.getUid())) {
            footerLayout.setVisibility(View.VISIBLE);
        } else {
            footerLayout.setVisibility(View.GONE);
        }
        saveButton = (TextView) view.findViewById(R.id.photo_save_btn);
        deleteButton = (TextView) view.findViewById(R.id.photo_delete_btn);
        saveButton.setOnClickListener(new SaveClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
    }

    /**
     * Appends each record's thumbnail URL in order, so photoUrls indices match the records.
     */
    private void addUrls(ArrayList<AnchorPhotoInfo> searchUserHeadPhotos2) {
        for (int i = 0; i < searchUserHeadPhotos2.size(); i++) {
            photoUrls.add(searchUserHeadPhotos2.get(i).getPhotothumburl());
        }
    }

    public void onShow() {
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Chooses the exit: back to the source while still on the start page, or to the current
     * thumbnail when one exists and there are at least as many thumbnails as records, otherwise a
     * fade. Example: starting at 0 and paging to 3 with 5 thumbnails and 5 records animates to
     * thumbnail 3.
     */
    final void closeAlbum() {
        dismissing = false;
        if (startPosition == position) {
            exitToSource();
        } else if ((thumbnails.size() > position) && (thumbnails.size() >= anchorPhotos.size())) {
            exitToThumbnail();
        } else {
            fadeOut();
        }
    }

    public void close() {
        closeAlbum();
    }

    boolean dismissing;

    /**
     * Posts the current record's id as a one-element ids array, with DeletePhotoCallback receiving
     * the result. Nothing is sent when position is past the end of anchorPhotos.
     */
    final void deletePhoto() {
        HttpClient2 client = HttpClient2.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (position >= anchorPhotos.size()) {
            return;
        }
        params.put("ids", new Long[]{anchorPhotos.get(position).getId()});
        client.post("https://api.photoalbum.example/dynamic/photo/delPhoto", params, new DeletePhotoCallback(this));
    }

    /**
     * Offers two actions in a bottom dialog. SaveDialogCallback receives the activity, bitmap and
     * URL to act on the choice.
     */
    final void showSaveDialog(final Activity activity, final Bitmap bitmap, final String url) {
        CurrencyBottomDialog.create(activity).setText("保存图片", "举报")
                .setOnClickCallback(new SaveDialogCallback(this, activity, bitmap, url));
    }

    protected abstract void onClose();

    /**
     * Builds one page per photo, showing a placeholder at once and then loading the large image
     * into the page's PhotoView.
     */
    class PagerViewAdapter extends PagerAdapter {
        final PhotoAlbumUtils albumUtils = PhotoAlbumUtils.this;

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        /**
         * Counts anchorPhotos for type 2 or 5 and photoUrls otherwise, treating null as empty.
         * This matches the total shown by updateIndex.
         */
        @Override
        public int getCount() {
            if ( type == 2 || type == 5) {
                if (anchorPhotos != null) {
                    return anchorPhotos.size();
                } else {
                    return 0;
                }
            }
            if (photoUrls != null)
                return photoUrls.size();
            else
                return 0;
        }

        /**
         * The placeholder is sourceBitmap on the start page, the thumbnail bitmap when one exists
         * at this index, and the default drawable otherwise. Type 5 and a null anchorPhotos stop
         * after the placeholder.
         */
        @Override
        public View instantiateItem(View container, final int position) {
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.viewpageritem_image_layout, null);
            ((ViewPager) container).addView(layout);
            PhotoView photoView = (PhotoView) layout.findViewById(R.id.iv_photo);
            final ImageView temporary = (ImageView) layout.findViewById(R.id.iv_photo_temporary);
            if (thumbnailBitmaps.size() > position) {
                if (position == startPosition) {
                    temporary.setImageBitmap(sourceBitmap);
                } else {
                    temporary.setImageBitmap(thumbnailBitmaps.get(position));
                }
            } else {
                if (position == startPosition) {
                    temporary.setImageBitmap(sourceBitmap);
                } else {
                    temporary.setImageDrawable(context.getResources().getDrawable(R.drawable.anthor_moren));
                }
            }
            if ( type == 5 || anchorPhotos == null)
                return layout;
            String url = "";
            if (type == 2) {
                url = anchorPhotos.get(position).getPhotothumburl();
            } else {
                url = photoUrls.get(position);
            }
            if (TextUtils.isEmpty(url))
                return layout;

            // Every "_s." becomes "_b." to request the large image. For example, ".../p/abc_s.jpg"
            // gives the file name "abc_b.jpg".
            final String fileName = url.substring(url.lastIndexOf("/") + 1).replace("_s.", "_b.");
            url = url.replace("_s.", "_b.");
            temporary.setVisibility(View.VISIBLE);
            // PhotoLoadListener is handed this page's temporary view along with the load.
            ImageLoadUtil.loadImage(context, url, photoView, R.drawable.anthor_moren_item, new PhotoLoadListener(this, temporary) );

            if (photoView != null) {
                // Each page registers its own long-press, photo-tap and placeholder-click
                // listeners. currentPhoto then points at this page's PhotoView.
                photoView.setOnLongClickListener(new SaveBitmapLongClickListener(this, photoView, fileName));
                photoView.setOnPhotoTapListener(new PhotoTapListener(this));
                temporary.setOnClickListener(new TemporaryClickListener(this));
                currentPhoto = photoView;
            }
            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every notifyDataSetChanged call destroy and rebuild
            // all pages.
            return POSITION_NONE;
        }
    }

    /**
     * 判断设备是否有导航栏
     **/
    public static boolean hasNavigationBar(Context ctx) {
        // Starts from the framework's config_showNavigationBar resource. The qemu.hw.mainkeys
        // system property then overrides it: "1" means no bar, "0" means a bar, and any other
        // value keeps the resource value.
        Resources resources = ctx.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavigationBar = false;
        if (id > 0) {
            hasNavigationBar = resources.getBoolean(id);
        }
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection. Any
            // failure is ignored and the resource value is returned.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

}
