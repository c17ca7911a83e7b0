/*
 * Builds the post-a-dynamic screen and publishes it. photoList is the grid's data: an item with no
 * path is the add slot, which refresh keeps last while fewer than nine photos are held; picker
 * results are inserted before it, and drags cannot land on it. publish collects the paths, then
 * either posts at once or asks for one upload token per image. uploadImage and startUpload report
 * their outcomes to uploadHandler as message codes. A hot-topic list is fetched when the view is
 * created, and the voice button animates a panel's height open or shut.
 */
package com.ixvavel.sixninexiu.fragment;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.NineShowApplication;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.bean.Topic;
import com.ixvavel.sixninexiu.bean.TopicTopListBean;
import com.ixvavel.sixninexiu.bean.UploadToken;
import com.ixvavel.sixninexiu.common.net.HttpClient;
import com.ixvavel.sixninexiu.common.net.JsonResponseCallback;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.ResponseCallback;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.common.util.callback.AnchorRequestManager;
import com.qiniu.android.storage.UploadOptions;
import com.selector.picture.EasyPhotos;
import com.selector.picture.EasyPhotosActivity;
import com.selector.picture.entity.Photo;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Publishes a dynamic: text (at most 500 characters), up to 9 photos from the picker (tap the add
 * slot, long-press a photo to drag it), a topic from the hot list, and a voice panel. The photos
 * are uploaded one by one with the tokens the server gives (PhotoShareHandler steps through
 * them), then the dynamic is posted.
 */
public class PhotoShareFragment extends Fragment {

    private static final String URL_PUBLISH = "https://api.liveshow.example/dynamic/dynamic/addDynamic";
    private static final String URL_HOT_TOPICS = "https://api.livestream.example/dynamic/dynamic/getWeightList";
    private static final int MAX_TEXT = 500;
    /**
     * Counts real photos only: the add slot is removed once nine photos are held, so the grid
     * never shows more than nine items.
     */
    private static final int MAX_PHOTOS = 9;
    private static final int REQUEST_PICK = 101;

    /**
     * Bound to the looper of the thread that constructs the fragment; onActivityResult posts the
     * grid refresh through it.
     */
    final Handler handler = new Handler();
    final PhotoShareHandler uploadHandler = new PhotoShareHandler(this);
    final List<Photo> photoList = new ArrayList<>();
    /**
     * Filled by publish with the real paths in grid order; index i is uploaded with uploadTokens
     * entry i, so both lists must be long enough for any index passed to uploadImage.
     */
    final List<String> selectedImages = new ArrayList<>();
    /**
     * Appended as each upload reports success, then joined with commas by startUpload.
     */
    final List<String> uploadedImageUrls = new ArrayList<>();
    final List<UploadToken> uploadTokens = new ArrayList<>();
    final List<Topic> topicList = new ArrayList<>();

    EditText contentInput;
    TopicInput topicInput;
    View publishButton;
    View panelView;
    View expandView;
    /**
     * Target state of the voice panel, flipped by the voice button and mirrored in the button's
     * selected state.
     */
    boolean panelShowing;
    /**
     * Last keyboard height reported, or 0 while the keyboard is closed.
     */
    int keyboardHeight;
    ItemTouchHelper itemTouchHelper;
    RecyclerView.Adapter<RecyclerView.ViewHolder> topicListAdapter;

    private TextView textCountView;
    private TextView remainCountView;
    private View voiceButton;
    private RecyclerView topicListView;
    private PhotoAdapter photoAdapter;
    private ProgressDialog loading;

    /** The topic field: the hot-topic list shows while it has the keyboard. */
    static class TopicInput {
        final EditText edit;

        TopicInput(EditText edit) {
            this.edit = edit;
        }

        /**
         * Focus alone decides this; the keyboard's state is not checked here.
         */
        boolean isInputActive() {
            return edit.hasFocus();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_photo_share, container, false);
        contentInput = root.findViewById(R.id.photo_share_content);
        topicInput = new TopicInput(root.findViewById(R.id.photo_share_topic));
        publishButton = root.findViewById(R.id.photo_share_publish);
        textCountView = root.findViewById(R.id.photo_share_count);
        remainCountView = root.findViewById(R.id.photo_share_remain);
        voiceButton = root.findViewById(R.id.photo_share_voice);
        panelView = root.findViewById(R.id.photo_share_voice_panel);
        topicListView = root.findViewById(R.id.photo_share_topics);

        contentInput.addTextChangedListener(new CountTextWatcher(this));
        // Both counters are set for empty text before the user types.
        setTextCount(0);
        setRemainCount(0);

        RecyclerView photoListView = root.findViewById(R.id.photo_share_photos);
        photoListView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        photoAdapter = new PhotoAdapter();
        photoListView.setAdapter(photoAdapter);
        // Taps go through ItemTouchCallback2; the ItemTouchHelper below handles drags only, and
        // its swipe flags are 0, so onSwiped does nothing.
        photoListView.addOnItemTouchListener(new ItemTouchCallback2(this, photoListView));
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                int target = to.getAdapterPosition();
                // The add slot refuses drops, so it stays after the photos while any two photos
                // can swap. With photos at 0 to 3 and the slot at 4, a drop on 4 is refused.
                if (target == getAddItemPosition()) {
                    return false;
                }
                // The data is swapped first and the view moved second, both with the positions
                // from before the swap.
                Collections.swap(photoList, from.getAdapterPosition(), target);
                photoAdapter.notifyItemMoved(from.getAdapterPosition(), target);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
        itemTouchHelper.attachToRecyclerView(photoListView);
        // On the empty list refresh appends the add slot, so the grid first shows one item.
        refresh();

        topicListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        topicListAdapter = new TopicAdapter();
        topicListView.setAdapter(topicListAdapter);
        // Fetched once per view; only a 200 answer with data is used, and a failure leaves
        // topicList untouched.
        HttpClient.getNsOkHttpClient().request(URL_HOT_TOPICS, new NSRequestParams(), new ResponseCallback<TopicTopListBean>() {
            @Override
            public void onSuccess(int statusCode, String responseString, String message, TopicTopListBean bean) {
                if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                    new TopicListCallback2(PhotoShareFragment.this).invoke(bean);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });

        TopicKeyboardListener topicKeyboardListener = new TopicKeyboardListener(this);
        new SoftKeyBoardUtil.SoftKeyboardStateHelper(root, new SoftKeyBoardUtil.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int height) {
                // keyboardHeight is set before the topic listener is told, so it already holds the
                // new value, or 0 on close, when that listener runs.
                keyboardHeight = height;
                topicKeyboardListener.onSoftKeyboardOpened(height);
            }

            @Override
            public void onSoftKeyboardClosed() {
                keyboardHeight = 0;
                topicKeyboardListener.onSoftKeyboardClosed();
            }
        });

        voiceButton.setOnClickListener(v -> {
            // The next state is read from the panel's current height, not from panelShowing.
            panelShowing = !isPanelVisible();
            // The open height is 200 dp in pixels: at density 3 the panel grows to 600 px, and
            // closing animates back to 0.
            animateHeight(panelView, panelShowing ? (int) (200 * getResources().getDisplayMetrics().density) : 0);
            updatePanelState();
        });
        root.findViewById(R.id.photo_share_back).setOnClickListener(v -> getActivity().finish());
        publishButton.setOnClickListener(v -> publish());
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK || data == null) {
            return;
        }
        ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
        if (photos == null) {
            return;
        }
        for (Photo photo : photos) {
            // Photos beyond nine are dropped. Each one is inserted at photoCount(), just before
            // the add slot: with two photos and the slot at 2, a pick lands at 2 and pushes the
            // slot to 3.
            if (photoCount() < MAX_PHOTOS) {
                photoList.add(photoCount(), photo);
            }
        }
        // The refresh runs later through handler instead of inside the result callback.
        handler.post(new RefreshRunnable2(this));
    }

    /** Shows the photos again, with the add slot last while fewer than 9 are picked. */
    void refresh() {
        int add = getAddItemPosition();
        // At nine photos the slot is removed; below nine with no slot, a Photo without a path is
        // appended at the end; otherwise the list is left as it is.
        if (add >= 0 && photoCount() >= MAX_PHOTOS) {
            photoList.remove(add);
        } else if (add < 0 && photoCount() < MAX_PHOTOS) {
            photoList.add(new Photo(null, null));
        }
        photoAdapter.notifyDataSetChanged();
    }

    private int photoCount() {
        // The add slot is not counted: eight photos plus the slot give 8.
        return getAddItemPosition() >= 0 ? photoList.size() - 1 : photoList.size();
    }

    /** Position of the add slot (the item without a path), or -1. */
    int getAddItemPosition() {
        // Returns the first item whose path is null or empty.
        for (int i = 0; i < photoList.size(); i++) {
            if (TextUtils.isEmpty(photoList.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }

    void openPhotoPicker() {
        // The picker is allowed only the free places: with six photos held, 3 more.
        startActivityForResult(new Intent(getActivity(), EasyPhotosActivity.class)
                .putExtra(EasyPhotosActivity.EXTRA_COUNT, MAX_PHOTOS - photoCount()), REQUEST_PICK);
    }

    void setTextCount(int length) {
        textCountView.setText(length + "/" + MAX_TEXT);
    }

    void setRemainCount(int length) {
        // For example, 120 characters give 380 remaining.
        remainCountView.setText("还可输入" + (MAX_TEXT - length) + "字");
    }

    void setKeyboardVisible(boolean visible) {
        // The topic row shows only while visible is true and the hot list has entries.
        topicListView.setVisibility(visible && !topicList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    boolean isPanelVisible() {
        // Only a positive explicit height counts as open; 0, WRAP_CONTENT or MATCH_PARENT (both
        // negative constants) read as closed.
        return panelView.getLayoutParams().height > 0;
    }

    void updatePanelState() {
        voiceButton.setSelected(panelShowing);
    }

    /** Animates view's height to height (ExpandAnimationListener lays out each step). */
    void animateHeight(View view, int height) {
        expandView = view;
        // expandView is kept for ExpandAnimationListener, which receives the fragment and not the
        // view; the animation runs from the current layout height to the target over 200 ms.
        ValueAnimator animator = ValueAnimator.ofInt(view.getLayoutParams().height, height);
        animator.addUpdateListener(new ExpandAnimationListener(this));
        animator.setDuration(200);
        animator.start();
    }

    String getShareContent() {
        // Trimmed, so text made only of spaces counts as empty in publish.
        return contentInput.getText().toString().trim();
    }

    private void publish() {
        selectedImages.clear();
        // The add slot has no path and is skipped.
        for (Photo photo : photoList) {
            if (!TextUtils.isEmpty(photo.getPath())) {
                selectedImages.add(photo.getPath());
            }
        }
        // Needs text or at least one photo; with neither, the button stays active and no dialog is
        // shown.
        if (TextUtils.isEmpty(getShareContent()) && selectedImages.isEmpty()) {
            ToastUtil2.showMessage(AppGlobals.appContext, "说点什么或选张图片吧");
            return;
        }
        // The button is made unclickable and the progress dialog shown before any request, so a
        // second tap cannot start another publish.
        publishButton.setClickable(false);
        loading = ProgressDialog.show(getActivity(), null, "发布中…");
        uploadedImageUrls.clear();
        // Text only: posts at once with the empty url list. With photos, one upload token is
        // requested per image, and UploadTokenCallback takes over.
        if (selectedImages.isEmpty()) {
            startUpload(this, uploadedImageUrls, getShareContent());
        } else {
            AnchorRequestManager.getInstance().requestUploadToken(selectedImages.size(), new UploadTokenCallback(this));
        }
    }

    /** Uploads image index with its token; the outcome reaches uploadHandler as 1000 / 1001. */
    void uploadImage(int index) {
        // index must be valid in both uploadTokens and selectedImages.
        UploadToken token = uploadTokens.get(index);
        NineShowApplication.getUploadManager().put(new File(selectedImages.get(index)), token.getKey(), token.getToken(),
                (key, info, response) -> {
                    Message message = new Message();
                    // Success needs a response whose success flag is true, and its photourl is
                    // then kept; otherwise the error text, or null when there is no response,
                    // travels in the message.
                    if (response != null && response.optBoolean("success")) {
                        uploadedImageUrls.add(response.optString("photourl"));
                        message.what = 1000;
                    } else {
                        message.what = 1001;
                        message.obj = response == null ? null : response.optString("error");
                    }
                    uploadHandler.sendMessage(message);
                }, new UploadOptions(null, null, false, null, null));
    }

    /** Posts the dynamic (text, topic, uploaded picture urls); the outcome reaches uploadHandler as 3 / 4. */
    static void startUpload(PhotoShareFragment fragment, List<String> imageUrls, String content) {
        NSRequestParams params = new NSRequestParams();
        // uid and token are sent only when a user is logged in.
        if (AppGlobals.currentUser != null) {
            params.put("uid", String.valueOf(AppGlobals.currentUser.getUid()));
            params.put("token", AppGlobals.currentUser.getToken());
        }
        params.put("content", content);
        // The topic is whatever the topic field holds, trimmed; tapping a hot topic fills it with
        // that topic's title.
        params.put("topic", fragment.topicInput.edit.getText().toString().trim());
        params.put("images", TextUtils.join(",", imageUrls));
        HttpClient.getInstance().post(URL_PUBLISH, params, new JsonResponseCallback<BaseResultInfo>() {
            @Override
            public void onSuccess(int statusCode, String responseString, BaseResultInfo result) {
                // Code 200 sends 3; any other result toasts the server's message, or a generic
                // failure when the result is null, and sends 4.
                if (result != null && result.getCode() == 200) {
                    fragment.uploadHandler.sendEmptyMessage(3);
                } else {
                    ToastUtil2.showMessage(AppGlobals.appContext, result == null ? "发布失败" : result.getMessage());
                    fragment.uploadHandler.sendEmptyMessage(4);
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                ToastUtil2.showMessage(AppGlobals.appContext, "网络异常，请重试");
                // Network failures also send 4, so both failure paths reach uploadHandler the same
                // way.
                fragment.uploadHandler.sendEmptyMessage(4);
            }
        });
    }

    void dismissLoading() {
        // Does nothing when publish has not shown the dialog or it is already closed.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            // Cells are square and a third of the grid's width; before the grid is measured (width
            // 0) they fall back to WRAP_CONTENT.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
            image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(6, 6, 6, 6);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            Photo photo = photoList.get(position);
            // An item without a path is the add slot and shows the platform add icon; other items
            // load from the Photo's uri.
            if (TextUtils.isEmpty(photo.getPath())) {
                image.setImageResource(android.R.drawable.ic_input_add);
            } else {
                image.setImageURI(photo.uri);
            }
        }

        @Override
        public int getItemCount() {
            return photoList.size();
        }
    }

    private class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            text.setPadding(24, 12, 24, 12);
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Topic topic = topicList.get(position);
            TextView text = (TextView) holder.itemView;
            // Shown with a leading #, but a tap writes the bare title into the topic field.
            text.setText("#" + topic.getTitle());
            text.setOnClickListener(v -> topicInput.edit.setText(topic.getTitle()));
        }

        @Override
        public int getItemCount() {
            return topicList.size();
        }
    }
}
