/*
 * Binds the five status tabs, the list, the refresh layout and the empty placeholder of
 * CheckManageListActivity's layout to its fields. Clicks on every tab go to the activity's
 * onViewClicked. unbind clears all eight fields and removes the five tab listeners. It may run
 * only once per binding.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xy.ytt.R;

public class CheckManageListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private CheckManageListActivity target;

  /**
   * This field and the next four keep the tab views so that unbind can remove their listeners.
   */
  private View view7f090400;

  private View view7f090431;

  private View view7f09048b;

  private View view7f0904b9;

  private View view7f09043c;

  public CheckManageListActivity_ViewBinding(CheckManageListActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CheckManageListActivity_ViewBinding(final CheckManageListActivity target, View source) {
    this.target = target;

    View view;
    // Each tab follows the same steps: find the required view, cast it into its field, keep it and
    // attach a listener. A missing or wrongly typed view throws, naming the field.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view7f090400 = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_creating, "field 'tvCreating' and method 'onViewClicked'");
    target.tvCreating = Utils.castView(view, R.id.tv_creating, "field 'tvCreating'", TextView.class);
    view7f090431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notstart, "field 'tvNotstart' and method 'onViewClicked'");
    target.tvNotstart = Utils.castView(view, R.id.tv_notstart, "field 'tvNotstart'", TextView.class);
    view7f09048b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_starting, "field 'tvStarting' and method 'onViewClicked'");
    target.tvStarting = Utils.castView(view, R.id.tv_starting, "field 'tvStarting'", TextView.class);
    view7f0904b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ending, "field 'tvEnding' and method 'onViewClicked'");
    target.tvEnding = Utils.castView(view, R.id.tv_ending, "field 'tvEnding'", TextView.class);
    view7f09043c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views have no click handling, so they are only looked up and assigned.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckManageListActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.tvCreating = null;
    target.tvNotstart = null;
    target.tvStarting = null;
    target.tvEnding = null;
    target.listview = null;
    target.refreshLayout = null;
    target.llEmpty = null;

    // Detaching each listener stops the tab views from holding the activity through the anonymous
    // listeners.
    view7f090400.setOnClickListener(null);
    view7f090400 = null;
    view7f090431.setOnClickListener(null);
    view7f090431 = null;
    view7f09048b.setOnClickListener(null);
    view7f09048b = null;
    view7f0904b9.setOnClickListener(null);
    view7f0904b9 = null;
    view7f09043c.setOnClickListener(null);
    view7f09043c = null;
  }
}
