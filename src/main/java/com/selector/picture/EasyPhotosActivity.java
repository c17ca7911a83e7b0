/*
 * Runs the system image picker from onCreate, then in onActivityResult collects the picked Uris,
 * copies up to EXTRA_COUNT of them into cache/easyphotos and returns them as Photo objects under
 * EasyPhotos.RESULT_PHOTOS. It has no UI of its own, and every path through onActivityResult ends
 * in finish().
 */
package com.selector.picture;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.selector.picture.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens the system picker (ACTION_GET_CONTENT, images), copies each picked picture into the cache
 * folder and returns them as Photos; a cancel, or a picture that cannot be read, returns
 * RESULT_CANCELED.
 */
public class EasyPhotosActivity extends Activity {

    public static final String EXTRA_COUNT = "count";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the activity is recreated, so the picker already on screen is not launched
        // a second time.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            // Multiple selection is offered only when more than one picture is asked for; the
            // count defaults to 1.
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_COUNT, 1) > 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        // Multi-select pickers return ClipData; a single pick comes back through data.getData()
        // instead.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int count = getIntent().getIntExtra(EXTRA_COUNT, 1);
        ArrayList<Photo> photos = new ArrayList<>();
        File folder = new File(getCacheDir(), "easyphotos");
        folder.mkdirs();
        try {
            // Picks beyond count are dropped: with count 3 and 5 pictures picked, only the first 3
            // are copied.
            for (int i = 0; i < uris.size() && i < count; i++) {
                // Time plus index keeps the names within one batch distinct; the .jpg suffix is
                // fixed, whatever the source format.
                File file = new File(folder, System.currentTimeMillis() + "_" + i + ".jpg");
                try (InputStream in = getContentResolver().openInputStream(uris.get(i));
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // Copies in 8 KB chunks until read signals the end of the stream.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                photos.add(new Photo(uris.get(i), file.getAbsolutePath()));
            }
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Carries an empty list when the picker reported success but gave no Uri.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        finish();
    }
}
