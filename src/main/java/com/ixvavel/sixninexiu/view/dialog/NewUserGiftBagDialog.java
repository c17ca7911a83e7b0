package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.NewUserGiftOpenBagAdapter;
import com.ixvavel.sixninexiu.bean.NewUserGiftOpenDataBean;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.ViewUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The new-user gift bag offered on the main screen: open it (login first), watch it open and see
 * the gifts it held (a tap on one tells what it is), or go to a live room. Opening asks the server
 * (user/getNewUserGiftPack, GiftOpenCallback); the bag is then spent and the hot icon goes away.
 * Sizes follow the screen width (DialogLayoutRunnable), in a window as wide as the screen with no frame of its own.
 */
public class NewUserGiftBagDialog extends Dialog {
    static final String URL_OPEN = "https://www.liveapp.example/user/getNewUserGiftPack";
    /** The opening animation (asset not named in the code). */
    static final String OPEN_SVGA = "new_user_gift_bag_open.svga";

    private final Activity activity;
    public final int widthScreen;
    /** Space around each gift of the result grid (GiftBagItemDecoration). */
    public final int divider;
    public final List<NewUserGiftOpenDataBean> listGift = new ArrayList<>();
    public GiftLayoutManager giftLayoutManager;
    public NewUserGiftOpenBagAdapter giftOpenAdapter;
    /** The opening animation once parsed (GiftVideoCallback); null when it could not be. */
    public SVGAVideoEntity videoItem;
    /** Whether the opening animation still has to show the result (NewUserGiftBagProgressListener). */
    public boolean shouldDoSetAnimation;

    public NewUserGiftBagDialog(Context context, Activity activity) {
        super(context, R.style.CustomBgTransparentDialog);
        this.activity = activity;
        widthScreen = ViewUtils.getScreenWidth(context);
        divider = ViewUtils.dp2px(context, 4);
        setContentView(R.layout.dialog_new_user_gift_bag);
        findViewById(R.id.ivOpen).setOnClickListener(new NewUserGiftBagOpenListener(this));
        findViewById(R.id.tv_gift_bag_close).setOnClickListener(new NewUserGiftBagCloseListener(this));
        findViewById(R.id.tv_gift_bag_room).setOnClickListener(new NewUserGiftBagOpenRandomListener(this));
        findViewById(R.id.ivRule).setOnClickListener(new RuleTipClickListener(this));
        RecyclerView recyDialog = findViewById(R.id.recyDialog);
        giftLayoutManager = new GiftLayoutManager(context);
        recyDialog.setLayoutManager(giftLayoutManager);
        recyDialog.addItemDecoration(new GiftBagItemDecoration(this));
        giftOpenAdapter = new NewUserGiftOpenBagAdapter(listGift, (view, content, offset) -> {
            new FirstRechargePopup(getContext()).showWithTip(view, content, -offset);
            return Unit.INSTANCE;
        });
        recyDialog.setAdapter(giftOpenAdapter);
        findViewById(R.id.dialogContainer).post(new DialogLayoutRunnable(this));
    }

    public Activity getActivity() {
        return activity;
    }

    public void setUserGIftBagDialogDismiss(Function0<Unit> onDismiss) {
        setOnDismissListener(dialog -> {
            if (onDismiss != null) {
                onDismiss.invoke();
            }
        });
    }

    /** Opens the bag (its opening animation decodes meanwhile) on the server; GiftOpenCallback shows what it held, or closes a spent or lost bag. */
    public void openGiftBag() {
        new SVGAParser(getContext()).decodeFromAssets(OPEN_SVGA, new GiftVideoCallback(this));
        HttpClient.getInstance().get(URL_OPEN, new NSRequestParams(), new GiftOpenCallback(this));
    }

    /** Plays the opening; the gifts show once it is well under way. Without the animation they show at once. */
    public void showSvg() {
        if (videoItem == null) {
            showOpenGiftResultContainer();
            return;
        }
        SVGAImageView svga = findViewById(R.id.svgaGiftBag);
        svga.setVisibility(View.VISIBLE);
        shouldDoSetAnimation = true;
        svga.setCallback(new NewUserGiftBagProgressListener(this));
        svga.setVideoItem(videoItem);
        svga.startAnimation();
    }

    public void showOpenGiftResultContainer() {
        findViewById(R.id.svgaGiftBag).setVisibility(View.GONE);
        findViewById(R.id.constraintAll).setVisibility(View.GONE);
        findViewById(R.id.container).setVisibility(View.VISIBLE);
    }

    /** The result grid: as many columns as gifts, at most three. */
    public static class GiftLayoutManager extends GridLayoutManager {
        GiftLayoutManager(Context context) {
            super(context, 3);
        }

        public void setItemCount(int count) {
            setSpanCount(Math.max(1, Math.min(count, 3)));
        }
    }
}
