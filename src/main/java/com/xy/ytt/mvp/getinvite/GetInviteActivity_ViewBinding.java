/*
 * Binds GetInviteActivity's views. The constructor looks up the name text and both image buttons
 * in the source view, stores them in the activity's fields and routes clicks on the two images to
 * onViewClicked, and unbind undoes all of that. Required-view lookups throw when an id is missing,
 * so a layout without these ids fails at bind time.
 */
package com.xy.ytt.mvp.getinvite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class GetInviteActivity_ViewBinding implements Unbinder {
  private GetInviteActivity target;

  private View imgCloseView;
  private View imgOpenView;

  public GetInviteActivity_ViewBinding(GetInviteActivity target) {
    // The one-argument form searches the whole window through its decor view, which is what
    // ButterKnife.bind(activity) uses.
    this(target, target.getWindow().getDecorView());
  }

  public GetInviteActivity_ViewBinding(final GetInviteActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // Debounced listeners drop rapid repeat clicks, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_open, "field 'imgOpen' and method 'onViewClicked'");
    target.imgOpen = Utils.castView(view, R.id.img_open, "field 'imgOpen'", ImageView.class);
    imgOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GetInviteActivity target = this.target;
    // A second unbind throws, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.imgClose = null;
    target.imgOpen = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgOpenView.setOnClickListener(null);
    imgOpenView = null;
  }
}
