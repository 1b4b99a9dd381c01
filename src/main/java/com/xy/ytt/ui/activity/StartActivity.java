/*
 * Routes the app's launch to one of two screens. When initView runs, it opens LoginActivity if no
 * user id is held, and MainActivity otherwise. For MainActivity it forwards the "open" and "data"
 * extras. It then finishes itself, and its loading callbacks do nothing.
 */
package com.xy.ytt.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.EmptyPresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.mvp.login.LoginActivity;
import com.xy.ytt.mvp.main.MainActivity;
import com.xy.ytt.utils.Utils;

/**
 * Launcher. Opens MainActivity when a user id is stored, else LoginActivity, and hands the push
 * extras "open" and "data" (from OpenReceiver / OpenUtils) on to MainActivity.
 */
public class StartActivity extends BaseActivity<EmptyPresenter> implements EmptyView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
    }

    @Override
    protected EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    protected void initView() {
        Intent intent;
        // userId comes from BaseActivity. When it is empty, nobody is signed in, so the push
        // extras are dropped and login opens.
        if (Utils.isEmpty(userId)) {
            intent = new Intent(context, LoginActivity.class);
        } else {
            intent = new Intent(context, MainActivity.class);
            String open = getIntent().getStringExtra("open");
            // "data" is copied only when "open" is non-empty, so a "data" extra on its own is not
            // forwarded.
            if (!Utils.isEmpty(open)) {
                intent.putExtra("open", open);
                intent.putExtra("data", getIntent().getStringExtra("data"));
            }
        }
        startActivity(intent);
        // finish takes this screen off the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }
}
