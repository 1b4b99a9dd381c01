/*
 * Attaches HospitalDepartmentJobActivity's recyclerView field to its view by id, taking it from
 * the decor view unless a source view is given. unbind() clears the field and the target, and a
 * second call throws IllegalStateException.
 */
package com.xy.ytt.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class HospitalDepartmentJobActivity_ViewBinding implements Unbinder {
  private HospitalDepartmentJobActivity target;

  public HospitalDepartmentJobActivity_ViewBinding(HospitalDepartmentJobActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HospitalDepartmentJobActivity_ViewBinding(HospitalDepartmentJobActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HospitalDepartmentJobActivity target = this.target;
    // The target is set to null on the first unbind, so this check is what rejects a repeated
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
