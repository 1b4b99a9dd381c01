/*
 * Wires the login screen's views into LoginActivity. The constructor looks up each view by id
 * under a root view, casts it and stores it in the activity's field. For the eight clickable views
 * it also keeps a private reference and installs a debouncing listener that forwards to
 * onViewClicked. Fourteen fields are assigned in all; the four text inputs and two LinearLayouts
 * get no listener. unbind reverses all of this and may run only once.
 */
package com.xy.ytt.mvp.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each view field keeps a clickable view so that unbind can still remove its listener after the
   * matching activity field has been set to null.
   */
  private View viewTvTocode;

  private View viewTvTopassword;

  private View viewTvGetcode;

  private View viewTvLogin;

  private View viewImgWx;

  private View viewImgDelete;

  private View viewImgPassword;

  private View viewTvRegister;

  /**
   * Uses the window's decor view as the root, so the layout must already be set, as onCreate does
   * before ButterKnife.bind; otherwise the required lookups fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from the layout, and the exception aborts the
   * constructor, leaving the fields assigned before it in place.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view and then casts it separately, because the uncast view is also kept for
    // listener removal; the description string names the field and method in any error.
    view = Utils.findRequiredView(source, R.id.tv_tocode, "field 'tvTocode' and method 'onViewClicked'");
    target.tvTocode = Utils.castView(view, R.id.tv_tocode, "field 'tvTocode'", TextView.class);
    viewTvTocode = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so rapid double taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are looked up and cast in one step, and nothing besides the
    // activity field keeps a reference to them.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_topassword, "field 'tvTopassword' and method 'onViewClicked'");
    target.tvTopassword = Utils.castView(view, R.id.tv_topassword, "field 'tvTopassword'", TextView.class);
    viewTvTopassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    viewTvGetcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wx, "field 'imgWx' and method 'onViewClicked'");
    target.imgWx = Utils.castView(view, R.id.img_wx, "field 'imgWx'", ImageView.class);
    viewImgWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    viewImgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_password, "field 'imgPassword' and method 'onViewClicked'");
    target.imgPassword = Utils.castView(view, R.id.img_password, "field 'imgPassword'", ImageView.class);
    viewImgPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears the activity's references first and then the listeners; a second call fails because
   * target is already null.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a double unbind, since the view fields below would already be null and
    // calling setOnClickListener on them would throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so even a partly finished unbind counts as done.
    this.target = null;

    // After this, tvGetcode is null, which the activity handler checks before each countdown
    // update.
    target.tvTocode = null;
    target.etAccount = null;
    target.etPassword = null;
    target.llPassword = null;
    target.tvTopassword = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetcode = null;
    target.llCode = null;
    target.tvLogin = null;
    target.imgWx = null;
    target.imgDelete = null;
    target.imgPassword = null;
    target.tvRegister = null;

    // Detaching each listener removes the listener's hold on the activity, since it captured
    // target.
    viewTvTocode.setOnClickListener(null);
    viewTvTocode = null;
    viewTvTopassword.setOnClickListener(null);
    viewTvTopassword = null;
    viewTvGetcode.setOnClickListener(null);
    viewTvGetcode = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewImgWx.setOnClickListener(null);
    viewImgWx = null;
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
    viewImgPassword.setOnClickListener(null);
    viewImgPassword = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
  }
}
