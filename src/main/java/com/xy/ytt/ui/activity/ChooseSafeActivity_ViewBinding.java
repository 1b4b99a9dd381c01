/*
 * Connects the three choice rows of ChooseSafeActivity's layout to its fields and sends each row's
 * clicks to the activity's shared onViewClicked handler. The row views are kept in this object as
 * well, so unbind() can clear the activity's fields and detach the listeners. Lookups fail
 * immediately if an id is missing or has the wrong type.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class ChooseSafeActivity_ViewBinding implements Unbinder {
  private ChooseSafeActivity target;

  private View rlLevelClickView;
  private View rlDetailsClickView;
  private View rlSelfClickView;

  public ChooseSafeActivity_ViewBinding(ChooseSafeActivity target) {
    // Uses the decor view as the lookup root, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseSafeActivity_ViewBinding(final ChooseSafeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_level, "field 'rlLevel' and method 'onViewClicked'");
    target.rlLevel = Utils.castView(view, R.id.rl_level, "field 'rlLevel'", RelativeLayout.class);
    rlLevelClickView = view;
    // The debounced listener ignores rapid repeat taps before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_details, "field 'rlDetails' and method 'onViewClicked'");
    target.rlDetails = Utils.castView(view, R.id.rl_details, "field 'rlDetails'", RelativeLayout.class);
    rlDetailsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_self, "field 'rlSelf' and method 'onViewClicked'");
    target.rlSelf = Utils.castView(view, R.id.rl_self, "field 'rlSelf'", RelativeLayout.class);
    rlSelfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseSafeActivity target = this.target;
    // Clearing target first makes any later unbind() call throw rather than touch null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLevel = null;
    target.rlDetails = null;
    target.rlSelf = null;

    // Detaching listeners removes the anonymous listeners' references back to the activity.
    rlLevelClickView.setOnClickListener(null);
    rlLevelClickView = null;
    rlDetailsClickView.setOnClickListener(null);
    rlDetailsClickView = null;
    rlSelfClickView.setOnClickListener(null);
    rlSelfClickView = null;
  }
}
