/*
 * Binds CaseSafeResultActivity's name, level icon, level text and finish button fields to the
 * views with matching ids in a source view, and clears all four on unbind. Each lookup fails if
 * the view is missing or has the wrong type.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class CaseSafeResultActivity_ViewBinding implements Unbinder {
  private CaseSafeResultActivity target;

  @UiThread
  public CaseSafeResultActivity_ViewBinding(CaseSafeResultActivity target) {
    // Delegates to the two-argument constructor with the activity's decor view as the root to
    // search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseSafeResultActivity_ViewBinding(CaseSafeResultActivity target, View source) {
    this.target = target;

    // The quoted field description is used in the error message if this view cannot be found or is
    // not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseSafeResultActivity target = this.target;
    // Clearing target before nulling the fields ensures a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.imgLevel = null;
    target.tvLevel = null;
    target.tvFinish = null;
  }
}
