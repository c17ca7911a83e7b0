package com.ixvavel.sixninexiu;

import android.app.Activity;
import android.view.View;
import android.view.ViewRootImpl;

import com.ixvavel.sixninexiu.application.NineShowApplication;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * All tests share one Robolectric process, and the screens a test opened stay open after it. Robolectric
 * runs the main looper once while it sets up the next test, before that test's Application exists; a late
 * answer to an earlier screen's request that lays the screen out then reaches its keyboard watchers
 * (getWindowVisibleDisplayFrame), which fail without an Application, and the next test errors in its
 * setup. Before each setup, while the last test's Application still exists, its screens are taken off
 * their windows, as finishing them would; they still get broadcasts and answers, but lay nothing out.
 */
public class LeftoverScreens implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (NineShowApplication.getInstance() == null) {
            return;
        }
        for (Activity activity : NineShowApplication.getInstance().getActivities()) {
            View decor = activity.getWindow().peekDecorView();
            ViewRootImpl root = decor == null ? null : decor.getViewRootImpl();
            if (root != null) {
                // Robolectric's reset has already dropped the sync barrier of a layout still pending.
                ReflectionHelpers.setField(root, "mTraversalScheduled", false);
                ReflectionHelpers.callInstanceMethod(root, "die", ClassParameter.from(boolean.class, true));
            }
        }
    }
}
