/*
 * Keeps every activity notification as a single JSON array string under the key "list". Each
 * change reads the whole list, edits it in memory and writes the whole list back. All callers
 * share one instance, and remove is synchronized so that its read, filter and write run as one
 * step on that instance.
 */
package com.ixvavel.sixninexiu.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.bean.ActivityNotification;

import java.util.ArrayList;
import java.util.List;

/** The activity notifications kept on the phone, as one JSON list in the store "activity_notification". */
public class NotificationPrefs {
    private static final String KEY = "list";
    private static NotificationPrefs instance;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private NotificationPrefs(Context context) {
        // Taking the application context keeps the shared instance from holding on to whatever
        // screen first passed its context.
        prefs = context.getApplicationContext().getSharedPreferences("activity_notification", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two first calls at the same time build only one instance; the context
     * passed to any later call is ignored.
     */
    public static synchronized NotificationPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationPrefs(context);
        }
        return instance;
    }

    private List<ActivityNotification> load() {
        List<ActivityNotification> list = gson.fromJson(prefs.getString(KEY, "[]"),
                new TypeToken<List<ActivityNotification>>() {}.getType());
        // Gson gives null for an empty or "null" stored string, so an empty list is returned
        // instead and callers never see null.
        return list != null ? list : new ArrayList<>();
    }

    /** Forgets the notification with the same url and title. */
    public synchronized void remove(ActivityNotification notification) {
        List<ActivityNotification> list = load();
        List<ActivityNotification> kept = new ArrayList<>();
        for (ActivityNotification n : list) {
            // String.valueOf turns a null into the text "null". Two entries with null urls
            // therefore match, and so does a null url against a stored url that is literally
            // "null". Every matching entry is dropped, not only the first.
            boolean same = String.valueOf(n.getUrl()).equals(String.valueOf(notification.getUrl()))
                    && String.valueOf(n.getTitle()).equals(String.valueOf(notification.getTitle()));
            if (!same) {
                kept.add(n);
            }
        }
        // apply writes the new list in the background; the in-memory store already holds it for
        // the next load.
        prefs.edit().putString(KEY, gson.toJson(kept)).apply();
    }
}
