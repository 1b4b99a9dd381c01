/*
 * Looks up the case screen's four views by id and stores them in the activity's fields; unbind
 * sets them back to null. The one-argument constructor searches the window's decor view. Each
 * lookup fails if the id is missing or the view has a different type. Calling unbind a second time
 * throws IllegalStateException.
 */
package com.xy.ytt.mvp.mycase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xy.ytt.R;

public class MyCaseActivity_ViewBinding implements Unbinder {
  private MyCaseActivity target;

  @UiThread
  public MyCaseActivity_ViewBinding(MyCaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCaseActivity_ViewBinding(MyCaseActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNodate = Utils.findRequiredViewAsType(source, R.id.tv_nodate, "field 'tvNodate'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCaseActivity target = this.target;
    // Clearing target before the fields makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNodate = null;
    target.llEmpty = null;
    target.refreshLayout = null;
  }
}
