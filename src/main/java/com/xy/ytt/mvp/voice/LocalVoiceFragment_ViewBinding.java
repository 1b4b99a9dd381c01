/*
 * Assigns LocalVoiceFragment's listview and llEmpty from the given root view, and sets them back
 * to null in unbind, which throws if it is called a second time.
 */
package com.xy.ytt.mvp.voice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class LocalVoiceFragment_ViewBinding implements Unbinder {
  private LocalVoiceFragment target;

  /**
   * source is the root inflated in onCreateView; both ids must be present there, because a
   * required lookup fails when the view is missing.
   */
  public LocalVoiceFragment_ViewBinding(LocalVoiceFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LocalVoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.llEmpty = null;
  }
}
