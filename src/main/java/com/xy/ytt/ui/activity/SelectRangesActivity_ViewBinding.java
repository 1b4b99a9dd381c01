/*
 * Connects SelectRangesActivity's listview field to the R.id.listview view through ButterKnife,
 * and sets it back to null on unbind.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class SelectRangesActivity_ViewBinding implements Unbinder {
  private SelectRangesActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public SelectRangesActivity_ViewBinding(SelectRangesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRangesActivity_ViewBinding(SelectRangesActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRangesActivity target = this.target;
    // target is cleared before the field is nulled, so a second unbind throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
