package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

/**
 * Binds CreateCheckActivity's name and time rows and sends clicks on ll_name, ll_starttime,
 * ll_endtime and tv_sure to onViewClicked.
 */
public class CreateCheckActivity_ViewBinding implements Unbinder {
  private CreateCheckActivity target;

  private View llNameView;
  private View llStarttimeView;
  private View llEndtimeView;
  private View tvSureView;

  @UiThread
  public CreateCheckActivity_ViewBinding(CreateCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCheckActivity_ViewBinding(final CreateCheckActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStarttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tvStarttime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_starttime, "field 'llStarttime' and method 'onViewClicked'");
    target.llStarttime = Utils.castView(view, R.id.ll_starttime, "field 'llStarttime'", LinearLayout.class);
    llStarttimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_endtime, "field 'llEndtime' and method 'onViewClicked'");
    target.llEndtime = Utils.castView(view, R.id.ll_endtime, "field 'llEndtime'", LinearLayout.class);
    llEndtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.llName = null;
    target.tvStarttime = null;
    target.llStarttime = null;
    target.tvEndtime = null;
    target.llEndtime = null;
    target.tvSure = null;

    llNameView.setOnClickListener(null);
    llNameView = null;
    llStarttimeView.setOnClickListener(null);
    llStarttimeView = null;
    llEndtimeView.setOnClickListener(null);
    llEndtimeView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
