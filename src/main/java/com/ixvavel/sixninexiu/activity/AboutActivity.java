package com.ixvavel.sixninexiu.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

/**
 * About page: the app's name and installed version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title)).setText("关于我们");
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = null;
        }
        ((TextView) findViewById(R.id.tv_about_version)).setText("版本 " + (version == null ? "5.0.4" : version));
    }

    @Override
    protected String getActStatisticsTag() {
        return AboutActivity.class.getSimpleName();
    }
}
