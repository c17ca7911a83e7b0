package com.selector.picture;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Photo picker. It opens the system's picker (through {@link EasyPhotosActivity}) and hands the
 * picked pictures back to the activity's onActivityResult as an ArrayList of
 * {@link com.selector.picture.entity.Photo} under {@link #RESULT_PHOTOS}.
 */
public final class EasyPhotos {

    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    private EasyPhotos() {
    }

    /** The system picker draws its own pictures and camera entry, so the engine is not used. */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, Object imageEngine) {
        return new AlbumBuilder(activity);
    }

    /** As above, but the picked pictures go to the fragment's onActivityResult. */
    public static AlbumBuilder createAlbum(Fragment fragment, boolean isShowCamera, Object imageEngine) {
        AlbumBuilder builder = new AlbumBuilder(fragment.requireActivity());
        builder.fragment = fragment;
        return builder;
    }

    public static final class AlbumBuilder {

        private final Activity activity;
        private Fragment fragment;
        private int count = 1;

        AlbumBuilder(Activity activity) {
            this.activity = activity;
        }

        /** Not used: the system picker takes camera shots itself. */
        public AlbumBuilder setFileProviderAuthority(String authority) {
            return this;
        }

        public AlbumBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        /** Not used: the system picker has no crop step; the picture comes back whole. */
        public AlbumBuilder setCrop(boolean crop) {
            return this;
        }

        /** Not used (see setCrop). */
        public AlbumBuilder setCropShape(int shape) {
            return this;
        }

        public void start(int requestCode) {
            Intent intent = new Intent(activity, EasyPhotosActivity.class)
                    .putExtra(EasyPhotosActivity.EXTRA_COUNT, count);
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }
}
