/*
 * Binds DepartmentActivity's recyclerView by id, searching from the window's decor view or a given
 * root, and fails at bind time if it is missing or is not a RecyclerView; unbind clears the field
 * and throws if called twice.
 */
package com.xy.ytt.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class DepartmentActivity_ViewBinding implements Unbinder {
  private DepartmentActivity target;

  public DepartmentActivity_ViewBinding(DepartmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DepartmentActivity_ViewBinding(DepartmentActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DepartmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
