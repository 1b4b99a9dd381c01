/*
 * Attaches the activity's RecyclerView field by looking up R.id.recyclerView in a source view, and
 * clears it again on unbind. The one-argument constructor uses the window's decor view as the
 * source, so it must run after the layout is set. Calling unbind a second time throws, because
 * target is nulled on the first call.
 */
package com.xy.ytt.mvp.mytips;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class MyTipsActivity_ViewBinding implements Unbinder {
  private MyTipsActivity target;

  @UiThread
  public MyTipsActivity_ViewBinding(MyTipsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTipsActivity_ViewBinding(MyTipsActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView; the message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTipsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
