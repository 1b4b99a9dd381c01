/*
 * Binds five RelativeLayout rows of DeviceSettingActivity from a root view and sends a click on
 * any of them to the activity's single onViewClicked handler. The one-argument constructor uses
 * the window's decor view as that root. The two-argument constructor finds each id, casts it,
 * writes it into the activity's field, and keeps the raw view in a private field so unbind can
 * remove its listener later. unbind can succeed only once: it nulls target first, so a second call
 * throws IllegalStateException.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

/**
 * description ：设置
 */
public class DeviceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards is how unbind detects that bindings were already cleared.
   */
  private DeviceSettingActivity target;

  /**
   * Raw view kept only so unbind can remove its click listener; the other four view fields follow
   * the same pattern.
   */
  private View view2131297091;

  private View view2131297090;

  private View view2131297041;

  private View view2131297059;

  private View view2131297038;

  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.rl_update, "field 'rlUpdate' and method 'onViewClicked'");
    target.rlUpdate = Utils.castView(view, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
    view2131297091 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding the clicked view,
    // whose id onViewClicked uses to tell the rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unbind, "field 'rlUnbind' and method 'onViewClicked'");
    target.rlUnbind = Utils.castView(view, R.id.rl_unbind, "field 'rlUnbind'", RelativeLayout.class);
    view2131297090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_frozen, "field 'rlFrozen' and method 'onViewClicked'");
    target.rlFrozen = Utils.castView(view, R.id.rl_frozen, "field 'rlFrozen'", RelativeLayout.class);
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_question, "field 'rlQuestion' and method 'onViewClicked'");
    target.rlQuestion = Utils.castView(view, R.id.rl_question, "field 'rlQuestion'", RelativeLayout.class);
    view2131297059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_explain, "field 'rlExplain' and method 'onViewClicked'");
    target.rlExplain = Utils.castView(view, R.id.rl_explain, "field 'rlExplain'", RelativeLayout.class);
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceSettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlUpdate = null;
    target.rlUnbind = null;
    target.rlFrozen = null;
    target.rlQuestion = null;
    target.rlExplain = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer hold the activity.
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
    view2131297090.setOnClickListener(null);
    view2131297090 = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
    view2131297059.setOnClickListener(null);
    view2131297059 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
  }
}
