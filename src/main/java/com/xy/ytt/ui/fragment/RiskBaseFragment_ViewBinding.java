/*
 * Assigns RiskBaseFragment's recycler and empty-state views from the inflated layout by id,
 * throwing during construction if one is missing or of another type. unbind clears them and throws
 * if called a second time, because it nulls target first.
 */
package com.xy.ytt.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class RiskBaseFragment_ViewBinding implements Unbinder {
  private RiskBaseFragment target;

  @UiThread
  public RiskBaseFragment_ViewBinding(RiskBaseFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's fields are cleared here; no listeners were set, so none need removing.
    target.recyclerView = null;
    target.llEmpty = null;
  }
}
