/*
 * Connects SafeOverviewActivity's annotated fields to the views in its layout and routes taps on
 * the four level rows to onViewClicked. The constructor looks each view up by id under source,
 * casts it and stores it in the activity. The four rows are also kept here so their listeners can
 * be removed later. unbind reverses this once: it clears every field and listener, and a second
 * call throws.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;
import com.xy.ytt.view.ZFlowLayout;

public class SafeOverviewActivity_ViewBinding implements Unbinder {
  private SafeOverviewActivity target;

  private View llNormalView;
  private View llLowView;
  private View llHighView;
  private View llBoomView;

  public SafeOverviewActivity_ViewBinding(SafeOverviewActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public SafeOverviewActivity_ViewBinding(final SafeOverviewActivity target, View source) {
    this.target = target;

    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", ZFlowLayout.class);
    target.nestedScrkllView = Utils.findRequiredViewAsType(source, R.id.nestedScrkllView, "field 'nestedScrkllView'", NestedScrollView.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tvNormal'", TextView.class);
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tvLow'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
    target.tvBoom = Utils.findRequiredViewAsType(source, R.id.tv_boom, "field 'tvBoom'", TextView.class);
    View view;
    // Each row is fetched as a plain View first, so the same reference can be cast into the field
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_normal, "field 'llNormal' and method 'onViewClicked'");
    target.llNormal = Utils.castView(view, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    llNormalView = view;
    // DebouncingOnClickListener drops a tap that comes right after another, so a quick double tap
    // does not open two list screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_low, "field 'llLow' and method 'onViewClicked'");
    target.llLow = Utils.castView(view, R.id.ll_low, "field 'llLow'", LinearLayout.class);
    llLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_high, "field 'llHigh' and method 'onViewClicked'");
    target.llHigh = Utils.castView(view, R.id.ll_high, "field 'llHigh'", LinearLayout.class);
    llHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_boom, "field 'llBoom' and method 'onViewClicked'");
    target.llBoom = Utils.castView(view, R.id.ll_boom, "field 'llBoom'", LinearLayout.class);
    llBoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SafeOverviewActivity target = this.target;
    // The target is set to null before anything else, which makes this check fail on any later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tips = null;
    target.nestedScrkllView = null;
    target.tvNormal = null;
    target.tvLow = null;
    target.tvHigh = null;
    target.tvBoom = null;
    target.llNormal = null;
    target.llLow = null;
    target.llHigh = null;
    target.llBoom = null;

    // The forwarding listeners capture the activity, so they are removed from the kept row views
    // before those references are dropped.
    llNormalView.setOnClickListener(null);
    llNormalView = null;
    llLowView.setOnClickListener(null);
    llLowView = null;
    llHighView.setOnClickListener(null);
    llHighView = null;
    llBoomView.setOnClickListener(null);
    llBoomView = null;
  }
}
