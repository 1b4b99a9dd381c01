/*
 * Wires the case-record screen's views into fields of CaseRecordActivity and routes clicks on five
 * containers to its single onViewClicked method. The two-argument constructor finds each view by
 * resource id inside the source view and casts it to the declared widget type. It also keeps the
 * clickable views in private fields so unbind can detach their listeners later. unbind may run
 * once after construction: it nulls the activity's fields, then removes and forgets each click
 * listener.
 */
package com.xy.ytt.mvp.caserecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class CaseRecordActivity_ViewBinding implements Unbinder {
  private CaseRecordActivity target;

  /**
   * Each ClickTarget field is kept only so unbind can remove the listener set on it, independent
   * of the activity field that is nulled first.
   */
  private View llTypeClickTarget;

  private View llNumClickTarget;

  private View llHospitalClickTarget;

  private View llTimeClickTarget;

  private View rlRemakeClickTarget;

  @UiThread
  public CaseRecordActivity_ViewBinding(CaseRecordActivity target) {
    // The window's decor view is the search root, so any id in the activity's content layout
    // resolves.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseRecordActivity_ViewBinding(final CaseRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // findRequiredView throws with this description if ll_type is absent, so binding stops here
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    llTypeClickTarget = view;
    // ButterKnife's debouncing listener drops any click on a debounced view that arrives before
    // its posted re-enable runs, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five containers share this one method; the activity tells them apart by the clicked
        // view passed as p0.
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_num, "field 'llNum' and method 'onViewClicked'");
    target.llNum = Utils.castView(view, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    llNumClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hospital, "field 'llHospital' and method 'onViewClicked'");
    target.llHospital = Utils.castView(view, R.id.ll_hospital, "field 'llHospital'", LinearLayout.class);
    llHospitalClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv1, tvRemake and img1 get fields only; in this group only rl_remake receives a click
    // listener.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvRemake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tvRemake'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_remake, "field 'rlRemake' and method 'onViewClicked'");
    target.rlRemake = Utils.castView(view, R.id.rl_remake, "field 'rlRemake'", RelativeLayout.class);
    rlRemakeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseRecordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes the instance count as unbound even if a later
    // step throws.
    this.target = null;

    target.tvType = null;
    target.llType = null;
    target.tvNum = null;
    target.llNum = null;
    target.tvHospital = null;
    target.llHospital = null;
    target.tvTime = null;
    target.llTime = null;
    target.tv1 = null;
    target.tvRemake = null;
    target.img1 = null;
    target.rlRemake = null;
    target.recyclerView = null;

    // Listeners are removed through the kept view references, because the activity's own fields
    // were just set to null.
    llTypeClickTarget.setOnClickListener(null);
    llTypeClickTarget = null;
    llNumClickTarget.setOnClickListener(null);
    llNumClickTarget = null;
    llHospitalClickTarget.setOnClickListener(null);
    llHospitalClickTarget = null;
    llTimeClickTarget.setOnClickListener(null);
    llTimeClickTarget = null;
    rlRemakeClickTarget.setOnClickListener(null);
    rlRemakeClickTarget = null;
  }
}
