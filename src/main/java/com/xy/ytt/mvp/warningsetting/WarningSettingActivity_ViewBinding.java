/*
 * Connects WarningSettingActivity's fields and click handling to the views of its layout. The
 * constructor finds each view by id and stores it in the matching field of the target. For the
 * four clickable views it attaches a listener that forwards to onViewClicked, and it keeps those
 * views in its own fields so unbind can detach them. unbind clears every field and listener and
 * may run only once.
 */
package com.xy.ytt.mvp.warningsetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class WarningSettingActivity_ViewBinding implements Unbinder {
  private WarningSettingActivity target;

  private View view7f090237;

  private View view7f09015e;

  private View view7f09017c;

  private View view7f090323;

  /**
   * Searches from the window's decor view, so it must run after setContentView has built the
   * layout, which onCreate does before ButterKnife.bind.
   */
  public WarningSettingActivity_ViewBinding(WarningSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WarningSettingActivity_ViewBinding(final WarningSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent from the
    // layout or the view has another type, instead of leaving the field null.
    target.tvRanges = Utils.findRequiredViewAsType(source, R.id.tv_ranges, "field 'tvRanges'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ranges, "field 'llRanges' and method 'onViewClicked'");
    target.llRanges = Utils.castView(view, R.id.ll_ranges, "field 'llRanges'", LinearLayout.class);
    view7f090237 = view;
    // The debouncing listener drops further clicks until the main thread has finished handling the
    // current one, so rapid repeated taps are not forwarded twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_auto, "field 'imgAuto' and method 'onViewClicked'");
    target.imgAuto = Utils.castView(view, R.id.img_auto, "field 'imgAuto'", ImageView.class);
    view7f09015e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llAuto and llNotify are bound without a listener, so toggle taps reach onViewClicked only
    // through imgAuto and imgNotify.
    target.llAuto = Utils.findRequiredViewAsType(source, R.id.ll_auto, "field 'llAuto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_notify, "field 'imgNotify' and method 'onViewClicked'");
    target.imgNotify = Utils.castView(view, R.id.img_notify, "field 'imgNotify'", ImageView.class);
    view7f09017c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNotify = Utils.findRequiredViewAsType(source, R.id.ll_notify, "field 'llNotify'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_question, "field 'rlQuestion' and method 'onViewClicked'");
    target.rlQuestion = Utils.castView(view, R.id.rl_question, "field 'rlQuestion'", RelativeLayout.class);
    view7f090323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WarningSettingActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRanges = null;
    target.llRanges = null;
    target.imgAuto = null;
    target.llAuto = null;
    target.imgNotify = null;
    target.llNotify = null;
    target.rlQuestion = null;

    // Removing the listeners drops the inner classes' reference to the activity, so the views no
    // longer keep it reachable.
    view7f090237.setOnClickListener(null);
    view7f090237 = null;
    view7f09015e.setOnClickListener(null);
    view7f09015e = null;
    view7f09017c.setOnClickListener(null);
    view7f09017c = null;
    view7f090323.setOnClickListener(null);
    view7f090323 = null;
  }
}
