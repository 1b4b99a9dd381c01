/*
 * Binds CheckFinishActivity's single tvFinish field under a root view and clears it on unbind; no
 * click listener is attached here, since the activity sets its own.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class CheckFinishActivity_ViewBinding implements Unbinder {
  private CheckFinishActivity target;

  public CheckFinishActivity_ViewBinding(CheckFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckFinishActivity_ViewBinding(CheckFinishActivity target, View source) {
    this.target = target;

    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckFinishActivity target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFinish = null;
  }
}
