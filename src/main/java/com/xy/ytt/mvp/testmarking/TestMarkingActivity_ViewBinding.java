/*
 * Butter Knife binding that looks up the pager view in the activity's layout and assigns it to the
 * activity's field; unbind clears that field again.
 */
package com.xy.ytt.mvp.testmarking;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class TestMarkingActivity_ViewBinding implements Unbinder {
  private TestMarkingActivity target;

  /**
   * With no view given, the window's decor view is used as the root for the lookup.
   */
  public TestMarkingActivity_ViewBinding(TestMarkingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestMarkingActivity_ViewBinding(TestMarkingActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TestMarkingActivity target = this.target;
    // A second unbind call throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
  }
}
