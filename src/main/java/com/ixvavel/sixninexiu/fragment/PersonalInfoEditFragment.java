/*
 * Lets the user edit their own profile and send it to the server. initData fills the fields and
 * the photo grid from the PersonalInfoBean argument, and pathList is the grid's only data, with an
 * empty string standing for the add slot. The picker, the delete dialog and the upload callback
 * each change pathList and then give it back to photoAdapter. The four text fields open
 * PickerUntil with a type number. save reads the fields back, drops the empty slot and posts
 * everything; only a 200 answer broadcasts a refresh and closes the activity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.PhotoAdapter;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastManager;
import com.ixvavel.sixninexiu.common.net.HttpClient2;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.pickerutil.PickerUntil;
import com.ixvavel.sixninexiu.common.util.ImageUploader;
import com.ixvavel.sixninexiu.common.util.ToastUtil2;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;
import com.loopj.android.http.TextHttpResponseHandler;
import com.selector.picture.EasyPhotos;
import com.selector.picture.entity.Photo;
import com.tencent.qcloud.tim.uikit.utils.GlideEngine;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * Edit one's own profile (opened from the home page with argument "personalInfo"): the photo wall
 * (tap an empty slot to add, tap a photo to remove it, drag to reorder), gender, area, age range,
 * constellation and a signature; "保存" sends them and tells the home page to reload.
 */
public class PersonalInfoEditFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Upper bound on photos: initData, and a filled add slot, append a new empty slot only while
     * the list holds fewer than six entries.
     */
    private static final int MAX_PHOTOS = 6;
    private static final int MAX_SIGN = 30;
    /**
     * Passed to the album in addItem and matched in onActivityResult, so answers to other requests
     * are ignored.
     */
    private static final int PHOTO_REQUEST_CODE = 1014;
    /** (path not named in the code) */
    private static final String URL_SAVE = "https://api.liveapp.example/user/editUserInfo";

    TextView tvGender;
    TextView tvArea;
    TextView tvRange;
    TextView tvConstellation;
    private EditText signInput;
    private TextView signCount;
    private RecyclerView photoRecycler;
    private final PhotoAdapter photoAdapter = new PhotoAdapter();
    ItemTouchHelper itemTouchHelper;

    /**
     * The grid's data and the order that save sends: photo addresses, with an empty string
     * standing for the add slot; photoAdapter is given this list again after each change.
     */
    List<String> pathList = new ArrayList<>();
    /**
     * Read once per picker answer in onActivityResult: the slot to fill, and whether it was the
     * add slot, which decides if a fresh add slot follows.
     */
    int selectedPosition;
    boolean isAddItem;
    /**
     * save sends province, age_start and age_end only when these values are non-null; provinceText
     * only feeds the area field.
     */
    String provinceValue;
    String provinceText;
    String startValue;
    String endValue;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_personal_info_edit;
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        tvGender = mRootView.findViewById(R.id.tv_gender);
        tvArea = mRootView.findViewById(R.id.tv_area);
        tvRange = mRootView.findViewById(R.id.tv_range);
        tvConstellation = mRootView.findViewById(R.id.tv_constellation);
        signInput = mRootView.findViewById(R.id.et_sign);
        signCount = mRootView.findViewById(R.id.tv_sign_count);
        photoRecycler = mRootView.findViewById(R.id.rv_photo);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing argument leaves every field empty and the grid holding only the add slot.
        PersonalInfoBean info = getArguments() != null ? (PersonalInfoBean) getArguments().getSerializable("personalInfo") : null;
        if (info != null) {
            if (info.getBackimg() != null) {
                pathList.addAll(info.getBackimg());
            }
            // Server sex codes map to labels: 1 shows 男, 2 shows 女, anything else (null included)
            // leaves the field blank; save maps the labels back.
            tvGender.setText(TextUtils.equals(info.getSex(), "1") ? "男" : TextUtils.equals(info.getSex(), "2") ? "女" : "");
            provinceText = info.getCity();
            tvArea.setText(provinceText);
        }
        // The add slot is appended only when there is room, so a profile that already has six
        // photos shows none until one is removed.
        if (pathList.size() < MAX_PHOTOS) {
            pathList.add("");
        }
        photoRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        photoRecycler.setAdapter(photoAdapter);
        photoAdapter.setData(pathList);
        photoAdapter.setSelectedPosition(-1);
        // Drag in four directions and no swipe (swipe flags are 0, so onSwiped has nothing to do);
        // with long-press drag off, a drag starts only through startDrag on itemTouchHelper.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                int target = to.getAdapterPosition();
                // The first and last positions refuse drops. With four photos plus the add slot
                // (five items), targets 1 to 3 accept and 0 and 4 refuse; with six photos there is
                // no add slot, so positions 0 and 5 refuse.
                if (target == 0 || target == getLastPosition()) {
                    return false;
                }
                // The list is swapped before the adapter is told, so its data and the shown order
                // stay in step; both calls use the positions from before the swap.
                Collections.swap(pathList, from.getAdapterPosition(), target);
                photoAdapter.notifyItemMoved(from.getAdapterPosition(), target);
                return true;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
        itemTouchHelper.attachToRecyclerView(photoRecycler);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        photoRecycler.addOnItemTouchListener(new ItemTouchCallback(this, photoRecycler));
        signInput.addTextChangedListener(new InputLengthWatcher(this));
        tvGender.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        tvRange.setOnClickListener(this);
        tvConstellation.setOnClickListener(this);
        mRootView.findViewById(R.id.iv_back).setOnClickListener(this);
        mRootView.findViewById(R.id.tv_save).setOnClickListener(this);
        updateInputLength(0);
    }

    @Override
    public void onClick(View v) {
        if (getActivity() == null) return;
        int id = v.getId();
        if (id == R.id.iv_back) {
            getActivity().finish();
        } else if (id == R.id.tv_save) {
            save();
        } else {
            // Picker type: 1 gender, 2 area, 3 age range, and 4 for any other id, which here can
            // only be tv_constellation.
            int type = id == R.id.tv_gender ? 1 : id == R.id.tv_area ? 2 : id == R.id.tv_range ? 3 : 4;
            PickerUntil.create().showPicker(getActivity(), type, new QfContentClickCallback(this));
        }
    }

    final void updateInputLength(int length) {
        // For example, 12 characters show 12/30.
        signCount.setText(String.format("%s/%s", length, MAX_SIGN));
    }

    /** The last slot (the "add" slot while there is room). */
    final int getLastPosition() {
        // With five photos plus the add slot this is 5, the add slot's index.
        return pathList.size() - 1;
    }

    /** Fills the slot at selectedPosition from the photo picker. */
    final void addItem() {
        // One photo, cropped; the crop shape and provider authority go to the album as they stand,
        // and the answer comes back to onActivityResult under PHOTO_REQUEST_CODE.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.ixvavel.wumi.provider")
                .setCount(1).setCrop(true).setCropShape(0).start(PHOTO_REQUEST_CODE);
    }

    /** Offers to remove the photo at position. */
    final void editItem(final int position) {
        CurrencyBottomDialog.create(getContext()).setFirstText("删除").setFirstTextColor("#E82929").setSecondHideView()
                .setOnClickCallback(new BaseDialog.ClickTypeListener() {
                    @Override
                    public void onClickType(int type) {
                        // Only option type 1 removes; a position past the end (the list may have
                        // shrunk since the dialog opened) is ignored.
                        if (type != 1 || position >= pathList.size()) return;
                        pathList.remove(position);
                        // Removing from a full grid re-opens a slot: six photos minus one gives
                        // five photos and a new trailing add slot. If the removed item was the add
                        // slot itself, a new one is appended at the end.
                        if (!pathList.contains("")) {
                            pathList.add("");
                        }
                        photoAdapter.setData(pathList);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PHOTO_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) return;
        ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
        if (photos == null || photos.isEmpty() || selectedPosition >= pathList.size()) return;
        // The slot takes the address that the image server answers for the upload, not the local file.
        final int position = selectedPosition;
        final boolean adding = isAddItem;
        // The handler runs on the main looper, so the callback may touch the grid; returning true
        // marks each message handled.
        ImageUploader.upload("photo", photos.get(0).getCropPath(), true, new Handler(Looper.getMainLooper(), msg -> {
            String url = null;
            try {
                JSONObject answer = new JSONObject((String) msg.obj);
                // Only a code of 200 yields an address; any other code, a missing imgurl or an
                // unreadable answer ends in the failure toast.
                url = answer.optInt("code") == 200 ? answer.optString("imgurl") : null;
            } catch (Exception e) {
                // Not uploaded (no answer, or not JSON): url stays null.
            }
            // The position is checked again because a removal during the upload can shorten the
            // list.
            if (TextUtils.isEmpty(url) || position >= pathList.size()) {
                ToastUtil2.show("照片上传失败");
                return true;
            }
            pathList.set(position, url);
            // Filling the add slot opens another while there is room: with photos at 0 and 1 and
            // the slot at 2, a new photo at 2 makes three photos and a new slot at 3. The sixth
            // photo leaves none.
            if (adding && pathList.size() < MAX_PHOTOS) {
                pathList.add("");
            }
            photoAdapter.setData(pathList);
            return true;
        }));
    }

    private void save() {
        // Without a logged-in user nothing is sent and no message is shown.
        if (AppGlobals.currentUser == null) return;
        NSRequestParams params = new NSRequestParams();
        params.put("token", AppGlobals.currentUser.getToken());
        // Labels map back to codes: 男 to 1, 女 to 2, and blank or anything else to 0.
        params.put("sex", TextUtils.equals(tvGender.getText(), "男") ? "1" : TextUtils.equals(tvGender.getText(), "女") ? "2" : "0");
        if (provinceValue != null) params.put("province", provinceValue);
        if (startValue != null) params.put("age_start", startValue);
        if (endValue != null) params.put("age_end", endValue);
        params.put("constellation", tvConstellation.getText().toString());
        params.put("sign", signInput.getText().toString());
        List<String> photos = new ArrayList<>();
        // The empty add slot is dropped, so backimg lists only real addresses in grid order,
        // separated by commas.
        for (String path : pathList) {
            if (!TextUtils.isEmpty(path)) photos.add(path);
        }
        params.put("backimg", TextUtils.join(",", photos));
        HttpClient2.getInstance().post(URL_SAVE, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                JSONObject answer = null;
                try {
                    // A null body is parsed as an empty string, which throws, so answer stays null
                    // and the generic failure toast is shown.
                    answer = new JSONObject(body == null ? "" : body);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A non-200 code shows the server's message when it has one, else the generic
                // failure text.
                if (answer == null || answer.optInt("code") != 200) {
                    String message = answer == null ? "" : answer.optString("message");
                    ToastUtil2.show(TextUtils.isEmpty(message) ? "保存失败" : message);
                    return;
                }
                ToastUtil2.show("保存成功");
                // The broadcast and the close happen only after a 200 answer; on any failure the
                // screen stays open with the edits intact.
                BroadcastManager.getInstance().sendBroadcast("personal_info_refresh");
                if (getActivity() != null) getActivity().finish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
                ToastUtil2.show("保存失败");
            }
        });
    }
}
