/*
 * Sets GroupListFragment's view fields from a root view and attaches click listeners, keeping the
 * two clickable views so unbind can detach them. The constructor must run after the root is
 * inflated, and unbind may run only once. After unbind, every bound field on the fragment is null
 * again.
 */
package com.xy.ytt.mvp.grouplist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds GroupListFragment's views by id and sends clicks on ll_search, img_add to onViewClicked.
 */
public class GroupListFragment_ViewBinding implements Unbinder {
  private GroupListFragment target;

  /**
   * Kept only so unbind can remove the listeners from these views.
   */
  private View llSearchView;
  private View imgAddView;

  @UiThread
  public GroupListFragment_ViewBinding(final GroupListFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes ButterKnife throw; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvNodate = Utils.findRequiredViewAsType(source, R.id.tv_nodate, "field 'tvNodate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.imgAdd = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.llEmpty = null;
    target.tvNodate = null;

    // Removing the listeners drops the views' references to the fragment.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
  }
}
