/*
 * Wires GroupCaseActivity's view fields to layout views by id and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each of
 * the five ids and assigns the typed view to the matching field. unbind nulls those fields and may
 * be called only once.
 */
package com.xy.ytt.mvp.groupcase;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xy.ytt.R;

public class GroupCaseActivity_ViewBinding implements Unbinder {
  private GroupCaseActivity target;

  @UiThread
  public GroupCaseActivity_ViewBinding(GroupCaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupCaseActivity_ViewBinding(GroupCaseActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes the lookup throw with the field name in the
    // message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvNodate = Utils.findRequiredViewAsType(source, R.id.tv_nodate, "field 'tvNodate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupCaseActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.llEmpty = null;
    target.tvNodate = null;
  }
}
