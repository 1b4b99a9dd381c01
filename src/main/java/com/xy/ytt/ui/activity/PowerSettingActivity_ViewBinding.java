/*
 * Looks up the battery-settings screen's notice and button text views under the given root and
 * stores them in the activity's fields. unbind sets both fields to null and throws if it is called
 * a second time.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

/**
 * 描述：电池优化设置
 */
public class PowerSettingActivity_ViewBinding implements Unbinder {
  private PowerSettingActivity target;

  public PowerSettingActivity_ViewBinding(PowerSettingActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public PowerSettingActivity_ViewBinding(PowerSettingActivity target, View source) {
    this.target = target;

    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.tv_btn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tv_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    PowerSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_notice = null;
    target.tv_btn = null;
  }
}
