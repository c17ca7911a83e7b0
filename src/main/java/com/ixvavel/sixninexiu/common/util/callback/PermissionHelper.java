/*
 * Checks and requests Android runtime permissions through a lazily created shared instance that
 * holds no state. Every request overload funnels into the private request method. That method
 * sorts the permissions into granted and denied. It answers at once when nothing is denied or the
 * platform predates runtime permissions; otherwise it adds a headless RequestFragment that asks
 * the system, reports through a PermissionCallback2 and then removes itself. The other callback
 * types are adapted onto that one: an OnRequestCallback gets the denied names as an array, and a
 * PermissionCallback is called only when everything was granted.
 */
package com.ixvavel.sixninexiu.common.util.callback;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. The app needs READ_PHONE_STATE to run; going live needs the camera and the
 * microphone. A request is asked through a small headless fragment, which gets the answer.
 */
public class PermissionHelper {
    /**
     * RequestFragment drops any permission result that carries a different code.
     */
    public static final int REQUEST_CODE = 1024;
    private static final String FRAGMENT_TAG = "permission_request";

    /** Needed to run the app. */
    public static final String[] REQUIRED = {Manifest.permission.READ_PHONE_STATE};
    /** Needed to go live. */
    public static final String[] LIVE = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private static PermissionHelper instance;

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    /** Told once every asked permission is granted. */
    public interface PermissionCallback {
        void allGranted();
    }

    /** Told the answer: all granted, the granted ones and the refused ones. */
    public interface PermissionCallback2 {
        void permissionResult(boolean allGranted, List<String> granted, List<String> denied);
    }

    public interface OnRequestCallback {
        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions);
    }

    /** Whether the permissions the app needs to run are granted. */
    public boolean hasPermissions(Activity activity) {
        return granted(activity, REQUIRED);
    }

    public boolean hasPermission(Activity activity) {
        return hasPermissions(activity);
    }

    public boolean checkPermission(Activity activity) {
        return hasPermissions(activity);
    }

    /**
     * A null activity gives false, and an empty array gives true, because the loop then has
     * nothing to fail.
     */
    public boolean granted(Activity activity, String[] permissions) {
        if (activity == null) {
            return false;
        }
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback2 callback) {
        request(activity, permissions, callback);
    }

    public void requestPermission(Activity activity, String[] permissions, PermissionCallback2 callback) {
        request(activity, permissions, callback);
    }

    public void requestPermissions(Activity activity, String[] permissions, OnRequestCallback callback) {
        // Adapts the list-based answer: on any refusal, the denied list is copied into an array
        // for the callback.
        request(activity, permissions, (allGranted, granted, denied) -> {
            if (allGranted) {
                callback.onPermissionGranted();
            } else {
                callback.onPermissionDenied(denied.toArray(new String[0]));
            }
        });
    }

    /** Asks for the given permissions; callback only when all are granted. */
    public void requestPermission(Activity activity, String[] permissions, PermissionCallback callback) {
        // A refusal is dropped here, so the callback is never told that the request ended without
        // a grant.
        request(activity, permissions, (allGranted, granted, denied) -> {
            if (allGranted) {
                callback.allGranted();
            }
        });
    }

    /** Asks for the live permissions (camera, microphone); callback only when all are granted. */
    public void requestPermission(Activity activity, PermissionCallback callback) {
        request(activity, LIVE, (allGranted, granted, denied) -> {
            if (allGranted) {
                callback.allGranted();
            }
        });
    }

    public void checkAndRequestPermissions(androidx.fragment.app.Fragment fragment, PermissionCallback callback) {
        // A detached fragment yields a null activity, and request then returns without any
        // callback.
        requestPermission(fragment.getActivity(), callback);
    }

    private void request(Activity activity, String[] permissions, PermissionCallback2 callback) {
        // Returns without calling the callback at all, so the caller is never told about this
        // request.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Below API 23, permissions are granted at install time, so every one counts as granted.
        for (String permission : permissions) {
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permission);
        }
        if (denied.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // The denied list passed here is always a fresh empty list.
            callback.permissionResult(true, granted, new ArrayList<>());
            return;
        }
        FragmentManager manager = activity.getFragmentManager();
        RequestFragment fragment = new RequestFragment();
        // The fragment asks for the full array, not only the denied entries. For example, with
        // CAMERA already granted and RECORD_AUDIO not, both are asked again.
        fragment.permissions = permissions;
        fragment.callback = callback;
        // The fragment has no container and is added only by tag. commitAllowingStateLoss lets the
        // add go through even after the activity has saved its state.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Asks when attached, hands the answer to the callback and removes itself. */
    public static class RequestFragment extends Fragment {
        /**
         * Both fields are set directly before the add and are not saved in a Bundle, so a fragment
         * re-created by the system comes back with them null.
         */
        String[] permissions;
        PermissionCallback2 callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Re-created by the system without its request: nothing to answer.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
            // Once callback is cleared below, a repeated delivery also ends here.
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            // Entries without a matching result count as denied; the system can return empty
            // results when a request is interrupted.
            for (int i = 0; i < asked.length; i++) {
                (results.length > i && results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(asked[i]);
            }
            PermissionCallback2 answer = callback;
            // Cleared before reporting, so a second result can never reach the callback twice.
            callback = null;
            // getFragmentManager is null once the fragment is detached, and then there is nothing
            // to remove from.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            // For example, asking CAMERA and RECORD_AUDIO with results GRANTED and DENIED gives
            // granted [CAMERA], denied [RECORD_AUDIO] and allGranted false.
            answer.permissionResult(denied.isEmpty(), granted, denied);
        }
    }
}
