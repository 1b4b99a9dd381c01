/*
 * Connects `CheckUserListActivity`'s annotated fields and click handler to the views of its
 * layout. The constructor looks up each id, casts the view and assigns it to the activity's field.
 * The four tab views also get debouncing click listeners that forward to `onViewClicked`. `unbind`
 * reverses every assignment and listener.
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

public class CheckUserListActivity_ViewBinding implements Unbinder {
  /**
   * Held so `unbind` can clear the activity's fields. It is set to null once unbound.
   */
  private CheckUserListActivity target;

  /**
   * The tab views are kept so `unbind` can remove their click listeners.
   */
  private View tvAllView;
  private View tvNotstartView;
  private View tvStartingView;
  private View tvEndingView;

  /**
   * Uses the window's decor view as the root for all id lookups.
   */
  public CheckUserListActivity_ViewBinding(CheckUserListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckUserListActivity_ViewBinding(final CheckUserListActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` fails when the id is absent. The description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notstart, "field 'tvNotstart' and method 'onViewClicked'");
    target.tvNotstart = Utils.castView(view, R.id.tv_notstart, "field 'tvNotstart'", TextView.class);
    tvNotstartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_starting, "field 'tvStarting' and method 'onViewClicked'");
    target.tvStarting = Utils.castView(view, R.id.tv_starting, "field 'tvStarting'", TextView.class);
    tvStartingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ending, "field 'tvEnding' and method 'onViewClicked'");
    target.tvEnding = Utils.castView(view, R.id.tv_ending, "field 'tvEnding'", TextView.class);
    tvEndingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views have no click handling, so they are only looked up and cast.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckUserListActivity target = this.target;
    // A second `unbind` call throws, because `target` is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.tvNotstart = null;
    target.tvStarting = null;
    target.tvEnding = null;
    target.listview = null;
    target.refreshLayout = null;
    target.tvCancel = null;
    target.llEmpty = null;

    // Removing the listeners drops their references to the activity.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvNotstartView.setOnClickListener(null);
    tvNotstartView = null;
    tvStartingView.setOnClickListener(null);
    tvStartingView = null;
    tvEndingView.setOnClickListener(null);
    tvEndingView = null;
  }
}
