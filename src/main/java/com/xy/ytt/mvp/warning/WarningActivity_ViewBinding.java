/*
 * Binds WarningActivity's view fields to views under a given root and routes clicks on its three
 * clickable rows to onViewClicked. Each clickable row is also kept in a view7f… field so unbind
 * can later detach its listener. unbind clears every bound field and listener and can succeed only
 * once.
 */
package com.xy.ytt.mvp.warning;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class WarningActivity_ViewBinding implements Unbinder {
  private WarningActivity target;

  private View view7f090205;

  private View view7f090254;

  private View view7f090237;

  public WarningActivity_ViewBinding(WarningActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WarningActivity_ViewBinding(final WarningActivity target, View source) {
    this.target = target;

    View view;
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // One lookup serves both the field and the click listener for this row.
    view = Utils.findRequiredView(source, R.id.ll_description, "field 'llDescription' and method 'onViewClicked'");
    target.llDescription = Utils.castView(view, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
    view7f090205 = view;
    // The debounced listener forwards the click to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    view7f090254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRanges = Utils.findRequiredViewAsType(source, R.id.tv_ranges, "field 'tvRanges'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ranges, "field 'llRanges' and method 'onViewClicked'");
    target.llRanges = Utils.castView(view, R.id.ll_ranges, "field 'llRanges'", LinearLayout.class);
    view7f090237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WarningActivity target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.llDescription = null;
    target.tvType = null;
    target.llType = null;
    target.tvRanges = null;
    target.llRanges = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to the activity.
    view7f090205.setOnClickListener(null);
    view7f090205 = null;
    view7f090254.setOnClickListener(null);
    view7f090254 = null;
    view7f090237.setOnClickListener(null);
    view7f090237 = null;
  }
}
