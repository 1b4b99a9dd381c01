/*
 * Wires DeviceVoiceActivity's bound fields and its click handler to views found under a root view,
 * and undoes that wiring in unbind. The constructor looks up each required view by id, casts it
 * and stores it on the target, and routes clicks on both tabs to onViewClicked. unbind clears the
 * target's fields and the tab listeners, and it can run only once.
 */
package com.xy.ytt.mvp.voice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;
import com.xy.ytt.view.MyViewPager;

public class DeviceVoiceActivity_ViewBinding implements Unbinder {
  private DeviceVoiceActivity target;

  /**
   * The tab views are kept here so unbind can still remove their listeners after the target's
   * fields have been nulled.
   */
  private View tvLocalView;
  private View tvOnlineView;

  public DeviceVoiceActivity_ViewBinding(DeviceVoiceActivity target) {
    // The one-argument form searches from the window's decor view, so the ids are looked up across
    // the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceVoiceActivity_ViewBinding(final DeviceVoiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_local, "field 'tvLocal' and method 'onViewClicked'");
    target.tvLocal = Utils.castView(view, R.id.tv_local, "field 'tvLocal'", TextView.class);
    tvLocalView = view;
    // A debouncing listener drops extra clicks that arrive while a click is already being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online, "field 'tvOnline' and method 'onViewClicked'");
    target.tvOnline = Utils.castView(view, R.id.tv_online, "field 'tvOnline'", TextView.class);
    tvOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    DeviceVoiceActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocal = null;
    target.tvOnline = null;
    target.pager = null;

    tvLocalView.setOnClickListener(null);
    tvLocalView = null;
    tvOnlineView.setOnClickListener(null);
    tvOnlineView = null;
  }
}
