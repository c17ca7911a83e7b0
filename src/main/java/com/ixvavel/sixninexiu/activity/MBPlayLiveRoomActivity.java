/*
 * Hosts one full-screen, keep-screen-on fragment. Its class is passed as the CLASSFRAMENT
 * serializable extra, and its arguments come from the "bundle" extra. The fragment is placed in
 * R.id.main. Activity results are forwarded to that fragment and then to the UMShareAPI instance.
 * The back key is handed to the fragment cast as MBPlayLiveFragment. Recreation from saved state
 * does not restore the fragment and redirects to MainTabActivity instead.
 */
package com.ixvavel.sixninexiu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;
import com.umeng.socialize.UMShareAPI;

public class MBPlayLiveRoomActivity extends BaseActivity implements View.OnClickListener {
    public static final String CLASSFRAMENT = "CLASSFRAMENT";
    private UMShareAPI mShareAPI = null;
    public boolean isStopPlay = true;

    @Override
    protected void setContentView() {
        // FLAG_FULLSCREEN is set both before and after the layout is inflated. Passing the same
        // value as mask and flags turns on only KEEP_SCREEN_ON.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ns_sub_main);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
    }


    @Override
    protected String getActStatisticsTag() {
        return MBPlayLiveRoomActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onSaveInstanceState always stores error=true, so any recreation from saved state opens
        // MainTabActivity instead of rebuilding the fragment. This activity is then finished, and
        // mShareAPI stays null on that path.
        if (savedInstanceState != null && savedInstanceState.getBoolean("error")) {
            startActivity(new Intent(this, MainTabActivity.class));
            finish();
        } else {
            Intent intent = getIntent();
            // Without the extra, no fragment is added and R.id.main stays empty.
            if (intent.getSerializableExtra(CLASSFRAMENT) != null)
                changeFragment((Class<? extends Fragment>) intent.getSerializableExtra(CLASSFRAMENT));
            mShareAPI = UMShareAPI.get(this);
        }
    }

    /**
     * newInstance needs a public no-argument constructor. If instantiation fails, the trace is
     * printed and nothing is shown.
     */
    private void changeFragment(Class<? extends Fragment> classFrament) {
        try {
            Fragment fragment = classFrament.newInstance();               //实例化
            Bundle data = getIntent().getBundleExtra("bundle");

            // The arguments are null when the launching intent carried no "bundle" extra.
            fragment.setArguments(data);                              // 为使用newInstance()创建的Fragment设置Argument

            //提交事务
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            // replace removes any fragment already in R.id.main. commit runs the transaction
            // asynchronously.
            transaction.replace(R.id.main, fragment);
            transaction.commit();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach the hosted fragment first and the share SDK second. The share SDK is
        // skipped when it was never created on the saved-state path.
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.main);
        fragment.onActivityResult(requestCode, resultCode, data);
        if (mShareAPI != null)
            mShareAPI.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        // Only the left button is handled; other clicks routed here are ignored.
        if (v.getId() == com.ixvavel.miyu.R.id.left_btn) {
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FragmentManager fm = getSupportFragmentManager();
            Fragment fragment = fm.findFragmentById(R.id.main);
            // Any fragment found in R.id.main is expected to be an MBPlayLiveFragment. Its return
            // value decides whether back is consumed.
            if (fragment != null)
                return ((MBPlayLiveFragment) fragment).onKeyDown(keyCode, event);
            else
                return super.onKeyDown(keyCode, event);

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("error", true);
    }
}
