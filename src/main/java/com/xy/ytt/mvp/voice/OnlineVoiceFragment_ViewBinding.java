/*
 * Finds the fragment's refresh layout, empty placeholder and list view by id and assigns them to
 * its fields. unbind nulls those fields and refuses a second call.
 */
package com.xy.ytt.mvp.voice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xy.ytt.R;

public class OnlineVoiceFragment_ViewBinding implements Unbinder {
  private OnlineVoiceFragment target;

  /**
   * A missing view or one of the wrong type fails here, and the field name appears in the error.
   */
  public OnlineVoiceFragment_ViewBinding(OnlineVoiceFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    OnlineVoiceFragment target = this.target;
    // Clearing the target marks the binding as used, so a repeated unbind throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.llEmpty = null;
    target.listview = null;
  }
}
