/*
 * Connects the pay-order screen's views to the activity's fields and routes taps on three of them
 * to the activity. The constructor looks up every view by id under a root view and assigns it to
 * the matching field of the activity. It gives the two payment rows and the buy button a debounced
 * listener, and each listener calls onViewClicked. unbind() reverses this: it nulls every field
 * and detaches those three listeners. It can run only once.
 */
package com.xy.ytt.mvp.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind() runs; a null value marks the bindings as already cleared.
   */
  private PayOrderActivity target;

  /**
   * The three clickable views are kept here so unbind() can remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View llWxView;
  private View llAliView;
  private View tvBuyView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups below fail.
   */
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the given
    // class, and the quoted text names the field in the error; the first missing view stops
    // binding.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvSpecs = Utils.findRequiredViewAsType(source, R.id.tv_specs, "field 'tvSpecs'", TextView.class);
    target.imgChooselogo = Utils.findRequiredViewAsType(source, R.id.img_chooselogo, "field 'imgChooselogo'", ImageView.class);
    target.tvChooseName = Utils.findRequiredViewAsType(source, R.id.tv_choose_name, "field 'tvChooseName'", TextView.class);
    target.tvChooseMoney = Utils.findRequiredViewAsType(source, R.id.tv_choose_money, "field 'tvChooseMoney'", TextView.class);
    target.tvChooseOne = Utils.findRequiredViewAsType(source, R.id.tv_choose_one, "field 'tvChooseOne'", TextView.class);
    target.tvChooseNum = Utils.findRequiredViewAsType(source, R.id.tv_choose_num, "field 'tvChooseNum'", TextView.class);
    target.tvChooseSpecs = Utils.findRequiredViewAsType(source, R.id.tv_choose_specs, "field 'tvChooseSpecs'", TextView.class);
    target.tvAllmoney = Utils.findRequiredViewAsType(source, R.id.tv_allmoney, "field 'tvAllmoney'", TextView.class);
    target.tvFare = Utils.findRequiredViewAsType(source, R.id.tv_fare, "field 'tvFare'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.imgWx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'imgWx'", ImageView.class);
    // For a clickable view, the raw view is found once, cast for the field, and kept for unbind;
    // its description names both the field and the handler method, so an error points at both.
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    llWxView = view;
    // Repeated clicks in quick succession are dropped by the debouncing listener; the anonymous
    // class captures the final target, which is why the listener must be removed in unbind().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgAli = Utils.findRequiredViewAsType(source, R.id.img_ali, "field 'imgAli'", ImageView.class);
    // Same pattern as the row above: all three click targets share onViewClicked, so the clicked
    // view is passed through unchanged for the activity to tell apart by its id.
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'llAli' and method 'onViewClicked'");
    target.llAli = Utils.castView(view, R.id.ll_ali, "field 'llAli'", LinearLayout.class);
    llAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayOrderActivity target = this.target;
    // A second call throws here, because this.target is cleared before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.tvProduct = null;
    target.tvMoney = null;
    target.tvOne = null;
    target.tvNum = null;
    target.tvSpecs = null;
    target.imgChooselogo = null;
    target.tvChooseName = null;
    target.tvChooseMoney = null;
    target.tvChooseOne = null;
    target.tvChooseNum = null;
    target.tvChooseSpecs = null;
    target.tvAllmoney = null;
    target.tvFare = null;
    target.tvTotal = null;
    target.llOther = null;
    target.llTop = null;
    target.imgWx = null;
    target.llWx = null;
    target.imgAli = null;
    target.llAli = null;
    target.tvAll = null;
    target.tvBuy = null;

    // Detaching the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    llWxView.setOnClickListener(null);
    llWxView = null;
    llAliView.setOnClickListener(null);
    llAliView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
