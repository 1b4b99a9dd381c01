/*
 * Binds the two fields with no click handling, so unbind only has to null them.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

/**
 * Binds RiskPointOneActivity's views by id.
 */
public class RiskPointOneActivity_ViewBinding implements Unbinder {
  private RiskPointOneActivity target;

  @UiThread
  public RiskPointOneActivity_ViewBinding(RiskPointOneActivity target) {
    // The decor view serves as search root, so the content view must be set first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiskPointOneActivity_ViewBinding(final RiskPointOneActivity target, View source) {
    this.target = target;

    // Each lookup also checks the widget type and throws on a mismatch.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskPointOneActivity target = this.target;
    // A second unbind throws here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llEmpty = null;
  }
}
