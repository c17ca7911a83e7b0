package com.ixvavel.sixninexiu.activity;

/**
 * Hosts one fragment page like SubPageActivity (fragment class in extra "CLASSFRAMENT", its
 * arguments in extra "bundle"); opened for an anchor's video details and the parental-mode page.
 */
public class AnchorVideoInfoActivity extends SubPageActivity {

    @Override
    protected String getActStatisticsTag() {
        return AnchorVideoInfoActivity.class.getSimpleName();
    }
}
