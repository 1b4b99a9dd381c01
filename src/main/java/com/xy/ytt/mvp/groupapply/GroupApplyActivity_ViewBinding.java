/*
 * Binds GroupApplyActivity's four status tabs and its RecyclerView from the layout, and wires each
 * tab to onViewClicked through its own debouncing click listener. Each tab view is kept in a field
 * so unbind can detach the listeners. unbind nulls every bound field and listener, and a second
 * call throws IllegalStateException because target is already cleared.
 */
package com.xy.ytt.mvp.groupapply;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class GroupApplyActivity_ViewBinding implements Unbinder {
  private GroupApplyActivity target;

  /**
   * The four view fields hold the tab views tv_ing, tv_yes, tv_no and tv_out, in that order, so
   * unbind can remove their listeners.
   */
  private View view7f09045b;

  private View view7f0904de;

  private View view7f090484;

  private View view7f090497;

  @UiThread
  public GroupApplyActivity_ViewBinding(GroupApplyActivity target) {
    // Searches from the window's decor view, so every view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupApplyActivity_ViewBinding(final GroupApplyActivity target, View source) {
    this.target = target;

    View view;
    // Each tab goes through the same steps. The view is found (throwing if absent), cast into the
    // activity field and remembered, then given a listener that passes the clicked view to
    // onViewClicked, which tells the tabs apart by id.
    view = Utils.findRequiredView(source, R.id.tv_ing, "field 'tvIng' and method 'onViewClicked'");
    target.tvIng = Utils.castView(view, R.id.tv_ing, "field 'tvIng'", TextView.class);
    view7f09045b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes, "field 'tvYes' and method 'onViewClicked'");
    target.tvYes = Utils.castView(view, R.id.tv_yes, "field 'tvYes'", TextView.class);
    view7f0904de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no, "field 'tvNo' and method 'onViewClicked'");
    target.tvNo = Utils.castView(view, R.id.tv_no, "field 'tvNo'", TextView.class);
    view7f090484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onViewClicked'");
    target.tvOut = Utils.castView(view, R.id.tv_out, "field 'tvOut'", TextView.class);
    view7f090497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The RecyclerView has no click binding, so no view is stored for it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupApplyActivity target = this.target;
    // Guards against double unbinding; target is cleared before the fields, so a repeat call stops
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIng = null;
    target.tvYes = null;
    target.tvNo = null;
    target.tvOut = null;
    target.recyclerView = null;

    view7f09045b.setOnClickListener(null);
    view7f09045b = null;
    view7f0904de.setOnClickListener(null);
    view7f0904de = null;
    view7f090484.setOnClickListener(null);
    view7f090484 = null;
    view7f090497.setOnClickListener(null);
    view7f090497 = null;
  }
}
