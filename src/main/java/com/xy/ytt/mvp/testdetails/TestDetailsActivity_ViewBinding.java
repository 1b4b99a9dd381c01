/*
 * ButterKnife binding that finds the pager and title views under the activity's decor view, or
 * under a given root, and assigns them to the activity's fields. unbind clears those fields and
 * may run only once.
 */
package com.xy.ytt.mvp.testdetails;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class TestDetailsActivity_ViewBinding implements Unbinder {
  private TestDetailsActivity target;

  public TestDetailsActivity_ViewBinding(TestDetailsActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public TestDetailsActivity_ViewBinding(TestDetailsActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TestDetailsActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.tvTitle = null;
  }
}
