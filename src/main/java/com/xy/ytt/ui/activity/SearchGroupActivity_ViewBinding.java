/*
 * Connects SearchGroupActivity's four annotated fields to their views. No click handlers are bound
 * here, because the activity sets its own listeners in initView. unbind clears the fields once and
 * throws if called again.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xy.ytt.R;

public class SearchGroupActivity_ViewBinding implements Unbinder {
  private SearchGroupActivity target;

  public SearchGroupActivity_ViewBinding(SearchGroupActivity target) {
    // Binds against the window's decor view, so setContentView must run first, as the activity's
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public SearchGroupActivity_ViewBinding(SearchGroupActivity target, View source) {
    this.target = target;

    // Each lookup fails if the layout has no view with that id or the view is of another type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancel = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
