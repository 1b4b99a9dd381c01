/*
 * ButterKnife binding that finds recyclerView in the given view and stores it in the tag picker
 * activity, then clears that field on unbind.
 */
package com.xy.ytt.mvp.casetipsmanage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class CaseTipsManageActivity_ViewBinding implements Unbinder {
    private CaseTipsManageActivity target;

    @UiThread
    public CaseTipsManageActivity_ViewBinding(CaseTipsManageActivity target) {
        // The one-argument form searches the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CaseTipsManageActivity_ViewBinding(CaseTipsManageActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaseTipsManageActivity target = this.target;
        // A second unbind throws, because the first one cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
