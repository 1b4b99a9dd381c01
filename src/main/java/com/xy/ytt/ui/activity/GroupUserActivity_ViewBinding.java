/*
 * Attaches GroupUserActivity's gridview and listview fields to their views by id, taking them from
 * the activity's decor view unless a source view is given. unbind() clears both fields and the
 * target, so a second call throws IllegalStateException.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class GroupUserActivity_ViewBinding implements Unbinder {
  private GroupUserActivity target;

  public GroupUserActivity_ViewBinding(GroupUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupUserActivity_ViewBinding(GroupUserActivity target, View source) {
    this.target = target;

    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    GroupUserActivity target = this.target;
    // target becomes null after the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
    target.listview = null;
  }
}
