/*
 * Binds CaseInputActivity's recyclerView and refreshLayout fields to the views with matching ids
 * in a source view, and clears them again on unbind. Each lookup fails if the view is missing or
 * has the wrong type.
 */
package com.xy.ytt.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xy.ytt.R;

public class CaseInputActivity_ViewBinding implements Unbinder {
  private CaseInputActivity target;

  @UiThread
  public CaseInputActivity_ViewBinding(CaseInputActivity target) {
    // With no source view given, searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseInputActivity_ViewBinding(CaseInputActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseInputActivity target = this.target;
    // Unbinding twice is an error; target is cleared first so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
