/*
 * On click, records the help article id taken from the ServiceHelperFragment's helpUrl, with the
 * click time, in the fragment's helpList, saves the whole list as JSON through ConfigPrefs, and
 * animates turnLayout away. An id already in the list gets its time updated, a new id is appended,
 * and a null or empty list is replaced by a new one holding just that id. The JSON is saved even
 * when the url has no "id".
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.ixvavel.sixninexiu.bean.ServiceHelpBean;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.util.DensityUtil;
import com.ixvavel.sixninexiu.common.util.JsonUtil;

import java.util.ArrayList;

class ServiceHelpClickListener implements View.OnClickListener {
    final ServiceHelperFragment owner;

    ServiceHelpClickListener(ServiceHelperFragment serviceHelperFragment) {
        this.owner = serviceHelperFragment;
    }

    @Override
    public void onClick(View v) {
        // contains and split match "id" anywhere in the url, and split keeps only the text between
        // the first and second occurrence.
        if (this.owner.helpUrl.contains("id")) {
            // The id follows "id" in the url: skip one separator character and drop the last 7 characters
            String stringid = this.owner.helpUrl.split("id")[1];
            // For example, if the text after "id" is "=123&type=1" (11 chars), substring(1, 4)
            // yields "123".
            String valid = stringid.substring(1, stringid.length() - 7);
            this.owner.setHelpValid("1", valid);
            if (this.owner.helpList != null && this.owner.helpList.size() > 0) {
                boolean isHelpValid = false;
                int i = 0;
                // Linear search by id; the first match gets the current time and ends the loop.
                while (i < this.owner.helpList.size()) {
                    if (TextUtils.equals(valid, ((ServiceHelpBean) this.owner.helpList.get(i)).getId())) {
                        ((ServiceHelpBean) this.owner.helpList.get(i)).setTime(System.currentTimeMillis());
                        isHelpValid = true;
                        break;
                    }
                    i++;
                }
                if (!isHelpValid) {
                    ServiceHelpBean bean = new ServiceHelpBean();
                    bean.setId(valid);
                    bean.setTime(System.currentTimeMillis());
                    this.owner.helpList.add(bean);
                }
            } else {
                this.owner.helpList = new ArrayList();
                ServiceHelpBean bean2 = new ServiceHelpBean();
                bean2.setId(valid);
                bean2.setTime(System.currentTimeMillis());
                this.owner.helpList.add(bean2);
            }
        }
        String strings = JsonUtil.toJson(this.owner.helpList);
        ConfigPrefs.getInstance().setSaveServiceHelp(strings);
        AnimationSet set = new AnimationSet(true);
        // Slides the layout up by 44 dp converted to pixels while fading it out, both over 400 ms.
        TranslateAnimation moveToTrash = new TranslateAnimation(0.0f, 0.0f, 0.0f, -DensityUtil.dip2px(this.owner.getActivity(), 44.0f));
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        set.addAnimation(moveToTrash);
        set.addAnimation(fadeOut);
        set.setDuration(400);
        this.owner.turnLayout.startAnimation(set);
        // ServiceHelpAnimListener receives this animation's callbacks.
        set.setAnimationListener(new ServiceHelpAnimListener(this));
    }
}
