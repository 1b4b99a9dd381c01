/*
 * Binds the risk-library screen's two tab headers and its view pager to the activity. Each header
 * is found under the given root, cast into its field and given a debouncing listener that calls
 * the activity's shared onViewClicked. The pager is only looked up and stored. unbind nulls all
 * three fields and removes both listeners; a second call throws.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;
import com.xy.ytt.view.MyViewPager;

/**
 * 描述：风险库
 */
public class RiskBaseActivity_ViewBinding implements Unbinder {
  private RiskBaseActivity target;

  /**
   * Kept so unbind can detach the click listeners after the activity's fields are cleared.
   */
  private View tvGroupView;
  private View tvBaseView;

  public RiskBaseActivity_ViewBinding(RiskBaseActivity target) {
    // The decor view is the lookup root, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public RiskBaseActivity_ViewBinding(final RiskBaseActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_group is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_group, "field 'tvGroup' and method 'onViewClicked'");
    target.tvGroup = Utils.castView(view, R.id.tv_group, "field 'tvGroup'", TextView.class);
    tvGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_base, "field 'tvBase' and method 'onViewClicked'");
    target.tvBase = Utils.castView(view, R.id.tv_base, "field 'tvBase'", TextView.class);
    tvBaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager gets no listener, so unbind only needs to null its field.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    RiskBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroup = null;
    target.tvBase = null;
    target.pager = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer call back into it.
    tvGroupView.setOnClickListener(null);
    tvGroupView = null;
    tvBaseView.setOnClickListener(null);
    tvBaseView = null;
  }
}
