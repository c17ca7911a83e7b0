package com.ixvavel.sixninexiu.fragment;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;

/**
 * On dismiss, hides the mask only when the fragment in R.id.main is a MainContainerFragment. If
 * another fragment or none is there, nothing happens.
 */
class PopupDismissHandler implements android.widget.PopupWindow.OnDismissListener {
    final PopupHostFragment fragment;

    // 构造函数：接收外部类 PopupHostFragment 的实例
    PopupDismissHandler(PopupHostFragment fragment) {
        this.fragment = fragment;
    }

    // 当弹出窗口关闭时调用
    @Override
    public void onDismiss() {
        // 获取外部类所在的 Activity，然后从其 Fragment 管理器中查找主容器里的 Fragment
        // 注意：如果 getActivity() 返回 null，这里会抛空指针异常
        Fragment fragmentByTag = this.fragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.main);

        // 如果获取到的 Fragment 是 MainContainerFragment 类型，则传入 8（View.GONE）
        if (fragmentByTag instanceof MainContainerFragment) {
            ((MainContainerFragment) fragmentByTag).setMaskVisibility(8);
        }
    }
}
