/*
 * ButterKnife binding that finds recyclerView in the given view and assigns it to the activity
 * field, then clears that field again on unbind.
 */
package com.xy.ytt.mvp.casetips;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class CaseTipsActivity_ViewBinding implements Unbinder {
    private CaseTipsActivity target;

    @UiThread
    public CaseTipsActivity_ViewBinding(CaseTipsActivity target) {
        // The one-argument form searches the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CaseTipsActivity_ViewBinding(CaseTipsActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CaseTipsActivity target = this.target;
        // unbind works once; a second call throws because the target reference is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
