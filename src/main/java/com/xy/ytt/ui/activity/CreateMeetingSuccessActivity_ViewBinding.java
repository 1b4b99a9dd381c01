/*
 * Binds tvTest and tvFinish in CreateMeetingSuccessActivity by id, and forwards their debounced
 * clicks to onViewClicked; unbind reverses this exactly once.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class CreateMeetingSuccessActivity_ViewBinding implements Unbinder {
  private CreateMeetingSuccessActivity target;

  private View tvTestView;
  private View tvFinishView;

  public CreateMeetingSuccessActivity_ViewBinding(CreateMeetingSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both views are required, so a missing id or wrong type fails at bind time with the field's
   * name in the message. Each view is also kept in its own field so unbind can detach its
   * listener.
   */
  public CreateMeetingSuccessActivity_ViewBinding(final CreateMeetingSuccessActivity target,
      View source) {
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
  public void unbind() {
    CreateMeetingSuccessActivity target = this.target;
    // Throws on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTest = null;
    target.tvFinish = null;

    // Clearing the listeners means the views no longer call into the activity after it has been
    // unbound.
    tvTestView.setOnClickListener(null);
    tvTestView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
