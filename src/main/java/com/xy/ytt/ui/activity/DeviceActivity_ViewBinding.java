/*
 * Binds a device-info screen's views: two text fields found in the given root view, plus two text
 * views that are stored as fields and given debounced click listeners leading to the activity's
 * onViewClicked handler. The one-argument constructor uses the window's decor view as root, and
 * unbind clears every field and listener.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class DeviceActivity_ViewBinding implements Unbinder {
  private DeviceActivity target;

  private View tvBindClickView;

  private View tvBuyClickView;

  public DeviceActivity_ViewBinding(DeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceActivity_ViewBinding(final DeviceActivity target, View source) {
    this.target = target;

    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClicked'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    tvBindClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps. Both buttons share one onViewClicked
    // handler, which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceActivity target = this.target;
    // unbind may run only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNo = null;
    target.tvDescription = null;
    target.tvBind = null;
    target.tvBuy = null;

    tvBindClickView.setOnClickListener(null);
    tvBindClickView = null;
    tvBuyClickView.setOnClickListener(null);
    tvBuyClickView = null;
  }
}
