/*
 * Binds SafeFragment's annotated fields to views found under the given root and routes clicks on
 * eight of them to onViewClicked. Each clickable view is also kept in its own field so that unbind
 * can remove its listener. unbind then clears every bound field on the fragment and drops the
 * target, and a second call throws IllegalStateException.
 */
package com.xy.ytt.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class SafeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to detect a repeated call.
   */
  private SafeFragment target;

  /**
   * Kept only so unbind can detach this view's listener; the seven fields below serve the same
   * purpose for their views.
   */
  private View zlClickView;
  private View fxkClickView;
  private View pgClickView;
  private View zyClickView;
  private View mzClickView;
  private View fkxtsClickView;
  private View allClickView;
  private View yjClickView;

  /**
   * Each lookup is required: a missing id or a view of another class makes the helper throw with
   * the quoted field name in its message.
   */
  public SafeFragment_ViewBinding(final SafeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the fragment field, remembered for
    // unbind, then given a listener.
    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_zl, "field 'llZl' and method 'onViewClicked'");
    target.llZl = Utils.castView(view, R.id.ll_zl, "field 'llZl'", LinearLayout.class);
    zlClickView = view;
    // The debouncing listener ignores further clicks until a reset posted after the first has run,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fxk, "field 'llFxk' and method 'onViewClicked'");
    target.llFxk = Utils.castView(view, R.id.ll_fxk, "field 'llFxk'", LinearLayout.class);
    fxkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pg, "field 'llPg' and method 'onViewClicked'");
    target.llPg = Utils.castView(view, R.id.ll_pg, "field 'llPg'", LinearLayout.class);
    pgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zy, "field 'llZy' and method 'onViewClicked'");
    target.llZy = Utils.castView(view, R.id.ll_zy, "field 'llZy'", LinearLayout.class);
    zyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mz, "field 'llMz' and method 'onViewClicked'");
    target.llMz = Utils.castView(view, R.id.ll_mz, "field 'llMz'", LinearLayout.class);
    mzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fkxts, "field 'llFkxts' and method 'onViewClicked'");
    target.llFkxts = Utils.castView(view, R.id.ll_fkxts, "field 'llFkxts'", LinearLayout.class);
    fkxtsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
    target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    allClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Not clickable, so it is only found and cast, with no listener or saved view.
    target.imgRedsafe = Utils.findRequiredViewAsType(source, R.id.img_redsafe, "field 'imgRedsafe'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_yj, "field 'rlYj' and method 'onViewClicked'");
    target.rlYj = Utils.castView(view, R.id.rl_yj, "field 'rlYj'", RelativeLayout.class);
    yjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the work below; a second call finds
    // null and throws.
    SafeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these stops the fragment from holding its views after they are released.
    target.etSearch = null;
    target.llZl = null;
    target.llFxk = null;
    target.llPg = null;
    target.llZy = null;
    target.llMz = null;
    target.llFkxts = null;
    target.llAll = null;
    target.imgRedsafe = null;
    target.rlYj = null;

    // Each listener refers to the fragment through target, so removing them cuts the views' link
    // back to it.
    zlClickView.setOnClickListener(null);
    zlClickView = null;
    fxkClickView.setOnClickListener(null);
    fxkClickView = null;
    pgClickView.setOnClickListener(null);
    pgClickView = null;
    zyClickView.setOnClickListener(null);
    zyClickView = null;
    mzClickView.setOnClickListener(null);
    mzClickView = null;
    fkxtsClickView.setOnClickListener(null);
    fkxtsClickView = null;
    allClickView.setOnClickListener(null);
    allClickView = null;
    yjClickView.setOnClickListener(null);
    yjClickView = null;
  }
}
