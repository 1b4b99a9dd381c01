/*
 * Connects WebViewActivity's pb and webView fields to views found by id, either in the activity's
 * window or in a given root view, and clears them again on unbind.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class WebViewActivity_ViewBinding implements Unbinder {
	private WebViewActivity target;

	public WebViewActivity_ViewBinding(WebViewActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
		this.target = target;
		target.pb= Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
		target.webView= Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
	}

	@Override
	public void unbind() {
		WebViewActivity target = this.target;
		// A second unbind fails here. After the first, pb is null, and the activity's progress
		// callback checks for that.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.pb = null;
		target.webView = null;
	}
}
