/*
 * Finds the recycle screen's list and empty-state views by id and stores them into
 * CaseRecycleActivity. unbind nulls them again and throws if called a second time.
 */
package com.xy.ytt.mvp.caserecycle;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class CaseRecycleActivity_ViewBinding implements Unbinder {
  private CaseRecycleActivity target;

  @UiThread
  public CaseRecycleActivity_ViewBinding(CaseRecycleActivity target) {
    // The decor view lets ids anywhere in the content layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseRecycleActivity_ViewBinding(CaseRecycleActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseRecycleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llEmpty = null;
  }
}
