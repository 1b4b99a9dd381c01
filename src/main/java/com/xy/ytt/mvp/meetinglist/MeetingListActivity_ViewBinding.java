/*
 * Connects the activity's layout to its fields: each required view is found by id in the source
 * root, cast and assigned. The five filter tabs also get a debouncing click listener that forwards
 * to onViewClicked. References to those tab views are kept so unbind can detach their listeners.
 * unbind clears every bound field and may run only once.
 */
package com.xy.ytt.mvp.meetinglist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xy.ytt.R;

public class MeetingListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings are already released.
   */
  private MeetingListActivity target;

  /**
   * Held only so unbind can remove this tab's click listener.
   */
  private View tvAllView;
  private View tvNotstartView;
  private View tvStartingView;
  private View tvEndingView;
  private View tvCancelView;

  public MeetingListActivity_ViewBinding(MeetingListActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingListActivity_ViewBinding(final MeetingListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    // Repeated rapid taps are filtered before onViewClicked runs.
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
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views have no click handlers, so no View reference is kept for unbind.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeetingListActivity target = this.target;
    // The target is nulled before its fields, so a second unbind fails fast instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.tvNotstart = null;
    target.tvStarting = null;
    target.tvEnding = null;
    target.tvCancel = null;
    target.listview = null;
    target.refreshLayout = null;
    target.llEmpty = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the activity.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvNotstartView.setOnClickListener(null);
    tvNotstartView = null;
    tvStartingView.setOnClickListener(null);
    tvStartingView = null;
    tvEndingView.setOnClickListener(null);
    tvEndingView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
