/*
 * Sets ConferenceActivity's three view fields from the given root view, and nulls them again on
 * unbind.
 */
package com.xy.ytt.chat.conference;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

/**
 * Binds ConferenceActivity's views by id.
 */
public class ConferenceActivity_ViewBinding implements Unbinder {
  private ConferenceActivity target;

  @UiThread
  public ConferenceActivity_ViewBinding(ConferenceActivity target) {
    // The window's decor view is the root that all three ids are looked up in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConferenceActivity_ViewBinding(final ConferenceActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the layout lacks the id or the view has another type.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConferenceActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvCount = null;
    target.listview = null;
  }
}
