/*
 * Binds CaseSafeDetailsActivity's pager and tvTitle fields to the views with matching ids in a
 * source view, and sets them back to null on unbind. Each lookup fails if the view is missing or
 * has the wrong type.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class CaseSafeDetailsActivity_ViewBinding implements Unbinder {
  private CaseSafeDetailsActivity target;

  @UiThread
  public CaseSafeDetailsActivity_ViewBinding(CaseSafeDetailsActivity target) {
    // Uses the window's decor view as the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseSafeDetailsActivity_ViewBinding(CaseSafeDetailsActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseSafeDetailsActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tvTitle = null;
  }
}
