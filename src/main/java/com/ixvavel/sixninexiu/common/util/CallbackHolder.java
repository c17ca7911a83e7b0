package com.ixvavel.sixninexiu.common.util;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.viewpager.widget.ViewPager;

/** Small callback types shared by several screens; the adapters have empty bodies to override. */
public class CallbackHolder {

    /** Continues a chain of steps (the main screen's startup dialogs) when one step ends. */
    public interface NextCallback {
        void onNext();
    }

    public static class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    public static class PageChangeCallback implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public static class PageListener extends PageChangeCallback {
    }
}
