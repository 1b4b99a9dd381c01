/*
 * Butter Knife binding for SettingActivity: it looks up the activity's ten view fields in a view
 * tree and sends clicks on eight of them to onViewClicked. Each clickable view is also kept in a
 * private field so that unbind can remove its listener. llSign and tvWx are bound without a click
 * listener. unbind nulls the activity's fields, removes the listeners and may run only once.
 */
package com.xy.ytt.mvp.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These references exist only so that unbind can remove the click listeners.
   */
  private View llWxView;
  private View llPasswordView;
  private View llPowerView;
  private View imgSignView;
  private View tvLayoutView;
  private View llQuestionView;
  private View llServiceView;
  private View llFeedbackView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the message names the field and the method for
    // that error.
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout before it is assigned.
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    llWxView = view;
    // Butter Knife's debouncing listener filters repeated clicks. All eight clickable views call
    // the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_password, "field 'llPassword' and method 'onViewClicked'");
    target.llPassword = Utils.castView(view, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    llPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_power, "field 'llPower' and method 'onViewClicked'");
    target.llPower = Utils.castView(view, R.id.ll_power, "field 'llPower'", LinearLayout.class);
    llPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llSign is bound only as a field; clicks for the fingerprint switch go through imgSign.
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_sign, "field 'imgSign' and method 'onViewClicked'");
    target.imgSign = Utils.castView(view, R.id.img_sign, "field 'imgSign'", ImageView.class);
    imgSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_layout, "field 'tvLayout' and method 'onViewClicked'");
    target.tvLayout = Utils.castView(view, R.id.tv_layout, "field 'tvLayout'", TextView.class);
    tvLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvWx is bound only for its text, which setWX writes and onViewClicked reads.
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_question, "field 'llQuestion' and method 'onViewClicked'");
    target.llQuestion = Utils.castView(view, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
    llQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onViewClicked'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field on the activity is cleared, so it no longer points at these views after
    // unbind.
    target.llWx = null;
    target.llPassword = null;
    target.llPower = null;
    target.llSign = null;
    target.imgSign = null;
    target.tvLayout = null;
    target.tvWx = null;
    target.llQuestion = null;
    target.llService = null;
    target.llFeedback = null;

    // Each click listener holds the activity, so it is removed before the view reference is
    // dropped.
    llWxView.setOnClickListener(null);
    llWxView = null;
    llPasswordView.setOnClickListener(null);
    llPasswordView = null;
    llPowerView.setOnClickListener(null);
    llPowerView = null;
    imgSignView.setOnClickListener(null);
    imgSignView = null;
    tvLayoutView.setOnClickListener(null);
    tvLayoutView = null;
    llQuestionView.setOnClickListener(null);
    llQuestionView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
  }
}
