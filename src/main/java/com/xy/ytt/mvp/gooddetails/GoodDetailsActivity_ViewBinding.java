/*
 * Wires the product-detail screen's widgets to an activity and later detaches them. The
 * two-argument constructor looks up each view by resource id under a root view, casts it to the
 * field's type and assigns it to the activity. Nine of these views also get a click listener that
 * forwards to the activity's single onViewClicked(View), and those nine are kept in fields here.
 * Binding must happen after the activity's layout exists. unbind() nulls every assigned field on
 * the activity, removes the nine listeners, and may run only once per binding.
 */
package com.xy.ytt.mvp.gooddetails;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;
import com.xy.ytt.view.MyListView;

/**
 * Implements ButterKnife's Unbinder, so the owner can release the view references that this class
 * hands to the activity.
 */
public class GoodDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null here means this binding has already been
   * released.
   */
  private GoodDetailsActivity target;

  /**
   * Each of these view fields keeps a clickable view found in the constructor, because unbind()
   * nulls the activity's copy first and still needs this one to clear the listener.
   */
  private View viewRlAddress;

  private View viewTvReduce;

  private View viewTvAdd;

  private View viewLlSelect;

  private View viewTvChooseReduce;

  private View viewTvChooseAdd;

  private View viewTvBuy;

  private View viewImgAgree;

  private View viewTvService;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the content view must already be set or the lookups fail.
   */
  public GoodDetailsActivity_ViewBinding(GoodDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an id is absent from source, or its view is not of the requested class, the ButterKnife
   * helper throws, so the layout must contain each of these widgets with a matching type.
   */
  public GoodDetailsActivity_ViewBinding(final GoodDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // For a clickable view, the raw View is fetched once, cast for the activity's field, stored
    // for unbind(), and then given a listener; the quoted string is only used in the helper's
    // error message.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    viewRlAddress = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so rapid taps reach the activity once; all nine listeners call the same method,
    // which must tell the source view apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvSpecs = Utils.findRequiredViewAsType(source, R.id.tv_specs, "field 'tvSpecs'", TextView.class);
    // Only the minus and plus buttons around each quantity field are clickable; the EditText
    // fields themselves are bound without listeners.
    view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'tvReduce' and method 'onViewClicked'");
    target.tvReduce = Utils.castView(view, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
    viewTvReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select, "field 'llSelect' and method 'onViewClicked'");
    target.llSelect = Utils.castView(view, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    viewLlSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgChoose = Utils.findRequiredViewAsType(source, R.id.img_choose, "field 'imgChoose'", ImageView.class);
    target.tvChooseName = Utils.findRequiredViewAsType(source, R.id.tv_choose_name, "field 'tvChooseName'", TextView.class);
    target.tvChooseMoney = Utils.findRequiredViewAsType(source, R.id.tv_choose_money, "field 'tvChooseMoney'", TextView.class);
    target.tvChooseSpecs = Utils.findRequiredViewAsType(source, R.id.tv_choose_specs, "field 'tvChooseSpecs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_reduce, "field 'tvChooseReduce' and method 'onViewClicked'");
    target.tvChooseReduce = Utils.castView(view, R.id.tv_choose_reduce, "field 'tvChooseReduce'", TextView.class);
    viewTvChooseReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etChooseNum = Utils.findRequiredViewAsType(source, R.id.et_choose_num, "field 'etChooseNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_add, "field 'tvChooseAdd' and method 'onViewClicked'");
    target.tvChooseAdd = Utils.castView(view, R.id.tv_choose_add, "field 'tvChooseAdd'", TextView.class);
    viewTvChooseAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.tvAllmoney = Utils.findRequiredViewAsType(source, R.id.tv_allmoney, "field 'tvAllmoney'", TextView.class);
    target.tvFare = Utils.findRequiredViewAsType(source, R.id.tv_fare, "field 'tvFare'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_agree, "field 'imgAgree' and method 'onViewClicked'");
    target.imgAgree = Utils.castView(view, R.id.img_agree, "field 'imgAgree'", ImageView.class);
    viewImgAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    viewTvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The lookup only checks that the view under this id is an instance of MyListView.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
  }

  @Override
  public void unbind() {
    // Reads and clears target before anything else, so a second call sees null and throws instead
    // of touching the activity again.
    GoodDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the widgets after teardown; any later use of these
    // fields by the activity gets null.
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.imgLogo = null;
    target.tvProduct = null;
    target.tvMoney = null;
    target.tvSpecs = null;
    target.tvReduce = null;
    target.etNum = null;
    target.tvAdd = null;
    target.imgSelect = null;
    target.tvSelect = null;
    target.llSelect = null;
    target.imgChoose = null;
    target.tvChooseName = null;
    target.tvChooseMoney = null;
    target.tvChooseSpecs = null;
    target.tvChooseReduce = null;
    target.etChooseNum = null;
    target.tvChooseAdd = null;
    target.llOther = null;
    target.tvAllmoney = null;
    target.tvFare = null;
    target.tvTotal = null;
    target.tvAll = null;
    target.tvBuy = null;
    target.imgAgree = null;
    target.tvService = null;
    target.listview = null;

    // Listeners are removed through the fields kept here, since the activity's copies were nulled
    // just above; this also drops each anonymous listener's reference to the activity.
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewTvReduce.setOnClickListener(null);
    viewTvReduce = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewLlSelect.setOnClickListener(null);
    viewLlSelect = null;
    viewTvChooseReduce.setOnClickListener(null);
    viewTvChooseReduce = null;
    viewTvChooseAdd.setOnClickListener(null);
    viewTvChooseAdd = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewImgAgree.setOnClickListener(null);
    viewImgAgree = null;
    viewTvService.setOnClickListener(null);
    viewTvService = null;
  }
}
