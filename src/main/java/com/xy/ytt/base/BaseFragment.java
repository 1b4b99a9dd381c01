package com.xy.ytt.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.xy.ytt.view.LoadingDialog;

/**
 * Base tab/page. The presenter is created in onCreate (the activity is attached by then, so
 * createPresenter may use getActivity()) and detached on destroy. Subclasses inflate and bind
 * their own views in onCreateView.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P presenter;
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        loadingDialog = new LoadingDialog(getActivity());
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
