/*
 * Assigns RiskGroupFragment's recycler, no-data text and empty-state views from the inflated
 * layout by id, throwing during construction if one is missing or of another type, and clears them
 * again on unbind.
 */
package com.xy.ytt.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class RiskGroupFragment_ViewBinding implements Unbinder {
  private RiskGroupFragment target;

  @UiThread
  public RiskGroupFragment_ViewBinding(RiskGroupFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNodate = Utils.findRequiredViewAsType(source, R.id.tv_nodate, "field 'tvNodate'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskGroupFragment target = this.target;
    // target doubles as the bound flag: nulling it first makes a second unbind throw instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNodate = null;
    target.llEmpty = null;
  }
}
