/*
 * Looks up the department screen's RecyclerView and empty-state layout under the given root and
 * stores them in the activity. unbind sets both fields to null, and calling it again throws
 * IllegalStateException.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

/**
 * 描述：风险库二级页面
 */
public class RiskDepartmentActivity_ViewBinding implements Unbinder {
  private RiskDepartmentActivity target;

  public RiskDepartmentActivity_ViewBinding(RiskDepartmentActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RiskDepartmentActivity_ViewBinding(RiskDepartmentActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RiskDepartmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llEmpty = null;
  }
}
