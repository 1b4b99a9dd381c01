/*
 * Connects the activity's annotated fields and click method to the views of its layout. The
 * constructor looks up each id in the given root, which defaults to the window's decor view. It
 * fails when a view is missing or has the wrong type, and otherwise writes the view into the
 * target's package-visible field. The code and register buttons also get a debouncing listener
 * that forwards taps to onViewClicked. unbind clears all fields and listeners and may run only
 * once.
 */
package com.xy.ytt.mvp.bingwx;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class BindWXActivity_ViewBinding implements Unbinder {
  private BindWXActivity target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View viewTvGetcode;

  private View viewTvRegister;

  public BindWXActivity_ViewBinding(BindWXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindWXActivity_ViewBinding(final BindWXActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // One lookup serves both the field and the listener; the description string names both so a
    // lookup failure identifies either use.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    viewTvGetcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etRepassword = Utils.findRequiredViewAsType(source, R.id.et_repassword, "field 'etRepassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BindWXActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvGetcode = null;
    target.etPassword = null;
    target.etRepassword = null;
    target.tvRegister = null;
    target.llPassword = null;

    // Removing the listeners stops the views from holding a reference to the activity after
    // unbinding.
    viewTvGetcode.setOnClickListener(null);
    viewTvGetcode = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
  }
}
