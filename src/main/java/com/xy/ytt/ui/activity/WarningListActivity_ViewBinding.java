/*
 * Binds WarningListActivity's four annotated fields to views found under a root view. No click
 * listeners are attached here, because the activity sets its own in code. unbind clears the
 * fields, and a second call throws IllegalStateException.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xy.ytt.R;

public class WarningListActivity_ViewBinding implements Unbinder {
    private WarningListActivity target;

    public WarningListActivity_ViewBinding(WarningListActivity target) {
        // The one-argument form searches the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public WarningListActivity_ViewBinding(WarningListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the requested type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tvRelease'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        WarningListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind fail the null check.
        this.target = null;

        target.recyclerView = null;
        target.tvRelease = null;
        target.llEmpty = null;
        target.refreshLayout = null;
    }
}
