/*
 * Constructing a binding looks up each view under the given root, stores it in the activity's
 * fields and wires its click; unbind undoes all of that once. The extra tvTestView and
 * tvFinishView references exist so unbind can still detach the listeners after the activity's
 * fields are cleared. Lookups throw if an id is missing or the view has another widget type, so
 * the layout must contain both views.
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
 * Binds CreateCheckSuccessActivity's views by id and sends clicks on tv_test, tv_finish to onViewClicked.
 */
public class CreateCheckSuccessActivity_ViewBinding implements Unbinder {
  private CreateCheckSuccessActivity target;

  private View tvTestView;
  private View tvFinishView;

  @UiThread
  public CreateCheckSuccessActivity_ViewBinding(CreateCheckSuccessActivity target) {
    // Without an explicit root the activity's decor view is searched, so this must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCheckSuccessActivity_ViewBinding(final CreateCheckSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_test, "field 'tvTest' and method 'onViewClicked'");
    target.tvTest = Utils.castView(view, R.id.tv_test, "field 'tvTest'", TextView.class);
    tvTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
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
    CreateCheckSuccessActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTest = null;
    target.tvFinish = null;

    tvTestView.setOnClickListener(null);
    tvTestView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
