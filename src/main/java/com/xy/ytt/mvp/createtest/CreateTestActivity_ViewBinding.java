/*
 * Connects CreateTestActivity's annotated fields to the views in its layout and routes clicks on
 * the add, empty and publish views to onViewClicked. The constructor looks up each view by id and
 * casts it into the activity's field. It also keeps a reference to each clickable view so that
 * unbind can detach its listener later. unbind then clears both the fields and the listeners, and
 * may be called only once.
 */
package com.xy.ytt.mvp.createtest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class CreateTestActivity_ViewBinding implements Unbinder {
  private CreateTestActivity target;

  private View llAddView;
  private View llEmptyView;
  private View tvSureView;

  public CreateTestActivity_ViewBinding(CreateTestActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CreateTestActivity_ViewBinding(final CreateTestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    llAddView = view;
    // The debouncing listener drops a click that follows another too closely, so one tap cannot
    // open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty' and method 'onViewClicked'");
    target.llEmpty = Utils.castView(view, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    llEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    CreateTestActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAdd = null;
    target.llEmpty = null;
    target.tvSure = null;
    target.listview = null;

    llAddView.setOnClickListener(null);
    llAddView = null;
    llEmptyView.setOnClickListener(null);
    llEmptyView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
