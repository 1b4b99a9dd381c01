/*
 * Binds the two TextViews of DeviceSuccessActivity and forwards clicks on both to its
 * onViewClicked. unbind nulls the fields and removes both listeners. The activity's
 * ButterKnife.bind(this) call creates this binding.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

/**
 * description ：设备操作成功
 */
public class DeviceSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it to reject a repeated call.
   */
  private DeviceSuccessActivity target;

  private View view2131297336;

  private View view2131297348;

  public DeviceSuccessActivity_ViewBinding(DeviceSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSuccessActivity_ViewBinding(final DeviceSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_details is missing from source; the description string is used in that message.
    view = Utils.findRequiredView(source, R.id.tv_details, "field 'tvDetails' and method 'onViewClicked'");
    target.tvDetails = Utils.castView(view, R.id.tv_details, "field 'tvDetails'", TextView.class);
    view2131297336 = view;
    // Both listeners forward the clicked view, and the activity branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    view2131297348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSuccessActivity target = this.target;
    // A second unbind throws here instead of failing on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetails = null;
    target.tvFinish = null;

    // Clearing listeners releases the anonymous classes that captured target.
    view2131297336.setOnClickListener(null);
    view2131297336 = null;
    view2131297348.setOnClickListener(null);
    view2131297348 = null;
  }
}
