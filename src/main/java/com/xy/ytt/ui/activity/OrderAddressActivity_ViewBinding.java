/*
 * Construction assigns all six view fields of the activity in layout order and hooks a debouncing
 * click listener onto the region row and the confirm button; unbind clears the fields and removes
 * those two listeners. The two clickable views are held separately in llAddressView and tvSureView
 * so unbind can still reach them after the activity fields are nulled. A missing id or a view of
 * another type makes binding throw immediately rather than leaving a null field.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

/**
 * Binds OrderAddressActivity's views by id and sends clicks on ll_address, tv_sure to onViewClicked.
 */
public class OrderAddressActivity_ViewBinding implements Unbinder {
  private OrderAddressActivity target;

  private View llAddressView;
  private View tvSureView;

  @UiThread
  public OrderAddressActivity_ViewBinding(OrderAddressActivity target) {
    // With no root given, the decor view of the activity is searched, so the content view must be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAddressActivity_ViewBinding(final OrderAddressActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDetails = Utils.findRequiredViewAsType(source, R.id.et_details, "field 'etDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // Clicks from both views land in the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAddressActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.etDetails = null;
    target.tvSure = null;

    llAddressView.setOnClickListener(null);
    llAddressView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
