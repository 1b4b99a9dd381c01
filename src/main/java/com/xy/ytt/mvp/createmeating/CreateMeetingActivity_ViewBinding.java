/*
 * Connects CreateMeetingActivity's annotated view fields and its click handler to the views of a
 * layout. The one-argument constructor searches the activity's decor view. The two-argument one
 * looks up each id, stores the view in the matching field, and gives the three rows and the
 * confirm button a listener that forwards to onViewClicked. unbind reverses this by clearing the
 * fields and detaching the listeners, and it can run only once.
 */
package com.xy.ytt.mvp.createmeating;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class CreateMeetingActivity_ViewBinding implements Unbinder {
  private CreateMeetingActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View llTimeView;
  private View llNameView;
  private View llRemakeView;
  private View tvSureView;

  public CreateMeetingActivity_ViewBinding(CreateMeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateMeetingActivity_ViewBinding(final CreateMeetingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    // DebouncingOnClickListener drops a click that follows right after another, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRemake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tvRemake'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_remake, "field 'llRemake' and method 'onViewClicked'");
    target.llRemake = Utils.castView(view, R.id.ll_remake, "field 'llRemake'", LinearLayout.class);
    llRemakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CreateMeetingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that the guard above catches a repeated call.
    this.target = null;

    target.tvTime = null;
    target.llTime = null;
    target.tvName = null;
    target.llName = null;
    target.tvRemake = null;
    target.llRemake = null;
    target.recyclerView = null;
    target.tvSure = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // activity.
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llRemakeView.setOnClickListener(null);
    llRemakeView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
