/*
 * Finds the meeting picker's grid and list in the activity's decor view and assigns them to its
 * fields. unbind nulls them again.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class SelectMeetingUserActivity_ViewBinding implements Unbinder {
  private SelectMeetingUserActivity target;

  @UiThread
  public SelectMeetingUserActivity_ViewBinding(SelectMeetingUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMeetingUserActivity_ViewBinding(SelectMeetingUserActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or its view has another type.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMeetingUserActivity target = this.target;
    // Because target is cleared on the first call, calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
    target.listview = null;
  }
}
