/*
 * Binds ColmunWebViewActivity's single WebView field from the layout and clears it again on
 * unbind(); there are no click listeners to manage.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class ColmunWebViewActivity_ViewBinding implements Unbinder {
  private ColmunWebViewActivity target;

  public ColmunWebViewActivity_ViewBinding(ColmunWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ColmunWebViewActivity_ViewBinding(ColmunWebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ColmunWebViewActivity target = this.target;
    // Prevents a second unbind() from running on already cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
