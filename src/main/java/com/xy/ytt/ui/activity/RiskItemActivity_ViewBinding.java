/*
 * Looks up the risk item screen's RecyclerView and empty-state layout under the given root and
 * stores them in the activity's fields. unbind sets both fields to null and throws if it has
 * already run.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

/**
 * 描述：风险二级页面--项目
 */
public class RiskItemActivity_ViewBinding implements Unbinder {
  private RiskItemActivity target;

  public RiskItemActivity_ViewBinding(RiskItemActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public RiskItemActivity_ViewBinding(RiskItemActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RiskItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llEmpty = null;
  }
}
