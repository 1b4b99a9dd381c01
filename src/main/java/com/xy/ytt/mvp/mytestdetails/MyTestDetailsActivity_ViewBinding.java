/*
 * Looks up the test-details screen's three counters and its pager by id and stores them in the
 * activity's fields; unbind sets them back to null. The one-argument constructor searches the
 * window's decor view. Each lookup fails if the id is missing or the view has a different type. A
 * second unbind throws IllegalStateException.
 */
package com.xy.ytt.mvp.mytestdetails;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;
import com.xy.ytt.view.MyViewPager;

public class MyTestDetailsActivity_ViewBinding implements Unbinder {
  private MyTestDetailsActivity target;

  @UiThread
  public MyTestDetailsActivity_ViewBinding(MyTestDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTestDetailsActivity_ViewBinding(MyTestDetailsActivity target, View source) {
    this.target = target;

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.tvNoanswer = Utils.findRequiredViewAsType(source, R.id.tv_noanswer, "field 'tvNoanswer'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTestDetailsActivity target = this.target;
    // Clearing target before the fields makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.tvError = null;
    target.tvNoanswer = null;
    target.pager = null;
  }
}
