/*
 * Binds GroupAddActivity's annotated fields to views found in its layout and routes clicks on the
 * apply view to onViewClicked through a debouncing listener. unbind reverses this by nulling every
 * bound field and detaching the listener. It can succeed only once, because a second call finds
 * target already cleared and throws IllegalStateException.
 */
package com.xy.ytt.mvp.groupadd;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class GroupAddActivity_ViewBinding implements Unbinder {
  private GroupAddActivity target;

  /**
   * Holds the apply view so unbind can remove its click listener after the activity's fields are
   * cleared.
   */
  private View view7f090403;

  @UiThread
  public GroupAddActivity_ViewBinding(GroupAddActivity target) {
    // Searches from the window's decor view, so every view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAddActivity_ViewBinding(final GroupAddActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgOfficial = Utils.findRequiredViewAsType(source, R.id.img_official, "field 'imgOfficial'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    // The apply view is looked up once and serves as both the tvApply field and the click source;
    // findRequiredView throws if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    view7f090403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCreater = Utils.findRequiredViewAsType(source, R.id.tv_creater, "field 'tvCreater'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAddActivity target = this.target;
    // A repeat call fails here because target is nulled on the first call, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.imgOfficial = null;
    target.tvLocation = null;
    target.tvBrief = null;
    target.tvApply = null;
    target.tvCreater = null;

    view7f090403.setOnClickListener(null);
    view7f090403 = null;
  }
}
