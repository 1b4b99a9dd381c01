/*
 * Fills MainActivity's view fields with views looked up by id under a source view, and routes
 * clicks on ten of them to the activity's onViewClicked. The constructor resolves every field in a
 * single pass. A required view that is missing or has the wrong type makes the lookup fail with an
 * exception that names the field. The clickable views are also kept in this object's own fields,
 * so that unbind can detach their listeners later. unbind reverses all the wiring and may run only
 * once.
 */
package com.xy.ytt.mvp.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;
import com.xy.ytt.view.MyViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, and that null also marks the
   * binding as already cleared.
   */
  private MainActivity target;

  /**
   * Each of the ten view fields holds one clickable view so unbind can remove its listener. Which
   * view goes where is fixed only by the assignments in the constructor, and the order is not
   * sequential: for example, view7f090221 is declared second but receives ll_mine, the fifth tab.
   * Check those assignments before editing unbind.
   */
  private View view7f0901f8;

  private View view7f090221;

  private View view7f090210;

  private View view7f090220;

  private View view7f09023f;

  private View view7f0900d8;

  private View view7f0900d7;

  private View view7f0900dc;

  private View view7f0900db;

  private View view7f0900da;

  /**
   * Binds against the window's decor view, so each id is searched anywhere in the window
   * hierarchy. Call this only after the content view is set, otherwise the required lookups fail.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * For each plain field, the view is looked up, cast to the declared type and stored in target.
   * The quoted string passed with each lookup only names the field, or field and method, in the
   * error message when the view is absent or mistyped.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // A scratch variable reused for every clickable view. It holds the untyped lookup result while
    // that result is cast into target, remembered here and given a listener.
    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", MyViewPager.class);
    target.imgCase = Utils.findRequiredViewAsType(source, R.id.img_case, "field 'imgCase'", ImageView.class);
    target.tvCase = Utils.findRequiredViewAsType(source, R.id.tv_case, "field 'tvCase'", TextView.class);
    // Clickable views are fetched untyped first because the same instance must be cast into the
    // activity field and also stored in this binding for unbind.
    view = Utils.findRequiredView(source, R.id.ll_case, "field 'llCase' and method 'onViewClicked'");
    target.llCase = Utils.castView(view, R.id.ll_case, "field 'llCase'", LinearLayout.class);
    view7f0901f8 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once. The clicked view is passed on so
    // the activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgGroup = Utils.findRequiredViewAsType(source, R.id.img_group, "field 'imgGroup'", ImageView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_group, "field 'llGroup' and method 'onViewClicked'");
    target.llGroup = Utils.castView(view, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    view7f090210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgRedgroup = Utils.findRequiredViewAsType(source, R.id.img_redgroup, "field 'imgRedgroup'", ImageView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    view7f090220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgRed = Utils.findRequiredViewAsType(source, R.id.img_red, "field 'imgRed'", ImageView.class);
    target.imgSafe = Utils.findRequiredViewAsType(source, R.id.img_safe, "field 'imgSafe'", ImageView.class);
    target.tvSafe = Utils.findRequiredViewAsType(source, R.id.tv_safe, "field 'tvSafe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_safe, "field 'llSafe' and method 'onViewClicked'");
    target.llSafe = Utils.castView(view, R.id.ll_safe, "field 'llSafe'", LinearLayout.class);
    view7f09023f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgMine = Utils.findRequiredViewAsType(source, R.id.img_mine, "field 'imgMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'llMine' and method 'onViewClicked'");
    target.llMine = Utils.castView(view, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    view7f090221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The five device_* views share the single onViewClicked handler with the five bottom tabs, so
    // the activity must tell all ten apart by view id.
    view = Utils.findRequiredView(source, R.id.device_menu, "field 'deviceMenu' and method 'onViewClicked'");
    target.deviceMenu = Utils.castView(view, R.id.device_menu, "field 'deviceMenu'", ImageView.class);
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_device, "field 'deviceDevice' and method 'onViewClicked'");
    target.deviceDevice = Utils.castView(view, R.id.device_device, "field 'deviceDevice'", LinearLayout.class);
    view7f0900d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_warn, "field 'deviceWarn' and method 'onViewClicked'");
    target.deviceWarn = Utils.castView(view, R.id.device_warn, "field 'deviceWarn'", LinearLayout.class);
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_notify, "field 'deviceNotify' and method 'onViewClicked'");
    target.deviceNotify = Utils.castView(view, R.id.device_notify, "field 'deviceNotify'", LinearLayout.class);
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_message, "field 'deviceMessage' and method 'onViewClicked'");
    target.deviceMessage = Utils.castView(view, R.id.device_message, "field 'deviceMessage'", LinearLayout.class);
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last four views get no click listener, so no reference to them is kept for unbind.
    target.deviceMenus = Utils.findRequiredViewAsType(source, R.id.device_menus, "field 'deviceMenus'", LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.imgRedsafe = Utils.findRequiredViewAsType(source, R.id.img_redsafe, "field 'imgRedsafe'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is cleared before any other work. A second call
    // therefore hits the null check and throws instead of clearing the views twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views of its layout.
    target.pager = null;
    target.imgCase = null;
    target.tvCase = null;
    target.llCase = null;
    target.imgGroup = null;
    target.tvGroup = null;
    target.llGroup = null;
    target.imgRedgroup = null;
    target.imgMessage = null;
    target.tvMessage = null;
    target.llMessage = null;
    target.imgRed = null;
    target.imgSafe = null;
    target.tvSafe = null;
    target.llSafe = null;
    target.imgMine = null;
    target.tvMine = null;
    target.llMine = null;
    target.deviceMenu = null;
    target.deviceDevice = null;
    target.deviceWarn = null;
    target.deviceNotify = null;
    target.deviceMessage = null;
    target.deviceMenus = null;
    target.llRight = null;
    target.llBottom = null;
    target.imgRedsafe = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // target, so a view that outlives this binding would otherwise keep the activity reachable.
    view7f0901f8.setOnClickListener(null);
    view7f0901f8 = null;
    view7f090210.setOnClickListener(null);
    view7f090210 = null;
    view7f090220.setOnClickListener(null);
    view7f090220 = null;
    view7f09023f.setOnClickListener(null);
    view7f09023f = null;
    view7f090221.setOnClickListener(null);
    view7f090221 = null;
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
  }
}
