package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

/**
 * Binds AddEditTipActivity's views by id.
 */
public class AddEditTipActivity_ViewBinding implements Unbinder {
  private AddEditTipActivity target;

  @UiThread
  public AddEditTipActivity_ViewBinding(AddEditTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEditTipActivity_ViewBinding(final AddEditTipActivity target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEditTipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
  }
}
