/*
 * Looks up the activity's mark text view and content layout by id inside a source view and stores
 * them on the activity's fields. unbind sets those fields back to null. The one-argument
 * constructor searches the window's decor view, so the ids must already be in the layout it holds.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

/**
 * Binds SafeAssessmentActivity's views by id.
 */
public class SafeAssessmentActivity_ViewBinding implements Unbinder {
  private SafeAssessmentActivity target;

  @UiThread
  public SafeAssessmentActivity_ViewBinding(SafeAssessmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeAssessmentActivity_ViewBinding(final SafeAssessmentActivity target, View source) {
    this.target = target;

    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeAssessmentActivity target = this.target;
    // unbind works only once: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMark = null;
    target.llContent = null;
  }
}
