/*
 * Binding and unbinding form a pair: the constructor stores the finish view in the activity field
 * and in tvFinishView, and unbind clears both and removes the listener, so after unbinding the
 * activity no longer holds the view or receives its clicks.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

/**
 * Binds CreateGroupResultActivity's views by id and sends clicks on tv_finish to onViewClicked.
 */
public class CreateGroupResultActivity_ViewBinding implements Unbinder {
  private CreateGroupResultActivity target;

  private View tvFinishView;

  @UiThread
  public CreateGroupResultActivity_ViewBinding(CreateGroupResultActivity target) {
    // The decor view is the search root here, so the layout must already be set or the required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupResultActivity_ViewBinding(final CreateGroupResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    // The debouncing listener filters rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFinish = null;

    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
