/*
 * Connects CaseSelfActivity's annotated fields to the views in its layout and routes clicks on its
 * eight row containers to onViewClicked. The constructor looks up each view under a root view and
 * stores it in the activity field. It also keeps a private reference to each clickable container
 * and attaches a listener to it. unbind reverses this once, clearing the fields and detaching the
 * listeners. Binding must happen after the layout is set, since each lookup is required and fails
 * when its id is absent.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class CaseSelfActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CaseSelfActivity target;

  /**
   * Each container is kept separately so unbind can remove its listener after the activity's own
   * fields are nulled.
   */
  private View llSelf1View;

  private View llSelf2View;

  private View llSelf3View;

  private View llSelf4View;

  private View llOne1View;

  private View llOne2View;

  private View llOne3View;

  private View llOne4View;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs.
   */
  public CaseSelfActivity_ViewBinding(CaseSelfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CaseSelfActivity_ViewBinding(final CaseSelfActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the error raised when the id is missing or the view
    // has the wrong type.
    target.imgSelf1 = Utils.findRequiredViewAsType(source, R.id.img_self_1, "field 'imgSelf1'", ImageView.class);
    // The same view serves both the llSelf1 field and the click listener, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.ll_self_1, "field 'llSelf1' and method 'onViewClicked'");
    target.llSelf1 = Utils.castView(view, R.id.ll_self_1, "field 'llSelf1'", LinearLayout.class);
    llSelf1View = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs. It
    // forwards the rest to the activity with the clicked view, so onViewClicked can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgSelf2 = Utils.findRequiredViewAsType(source, R.id.img_self_2, "field 'imgSelf2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_self_2, "field 'llSelf2' and method 'onViewClicked'");
    target.llSelf2 = Utils.castView(view, R.id.ll_self_2, "field 'llSelf2'", LinearLayout.class);
    llSelf2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgSelf3 = Utils.findRequiredViewAsType(source, R.id.img_self_3, "field 'imgSelf3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_self_3, "field 'llSelf3' and method 'onViewClicked'");
    target.llSelf3 = Utils.castView(view, R.id.ll_self_3, "field 'llSelf3'", LinearLayout.class);
    llSelf3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgSelf4 = Utils.findRequiredViewAsType(source, R.id.img_self_4, "field 'imgSelf4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_self_4, "field 'llSelf4' and method 'onViewClicked'");
    target.llSelf4 = Utils.castView(view, R.id.ll_self_4, "field 'llSelf4'", LinearLayout.class);
    llSelf4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toggle rows are wired the same way as the rating rows; all eight share one handler.
    target.imgOne1 = Utils.findRequiredViewAsType(source, R.id.img_one_1, "field 'imgOne1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_one_1, "field 'llOne1' and method 'onViewClicked'");
    target.llOne1 = Utils.castView(view, R.id.ll_one_1, "field 'llOne1'", LinearLayout.class);
    llOne1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgOne2 = Utils.findRequiredViewAsType(source, R.id.img_one_2, "field 'imgOne2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_one_2, "field 'llOne2' and method 'onViewClicked'");
    target.llOne2 = Utils.castView(view, R.id.ll_one_2, "field 'llOne2'", LinearLayout.class);
    llOne2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgOne3 = Utils.findRequiredViewAsType(source, R.id.img_one_3, "field 'imgOne3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_one_3, "field 'llOne3' and method 'onViewClicked'");
    target.llOne3 = Utils.castView(view, R.id.ll_one_3, "field 'llOne3'", LinearLayout.class);
    llOne3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgOne4 = Utils.findRequiredViewAsType(source, R.id.img_one_4, "field 'imgOne4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_one_4, "field 'llOne4' and method 'onViewClicked'");
    target.llOne4 = Utils.castView(view, R.id.ll_one_4, "field 'llOne4'", LinearLayout.class);
    llOne4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Calling unbind a second time throws IllegalStateException rather than doing nothing, because
   * target is nulled on the first call.
   */
  @Override
  public void unbind() {
    CaseSelfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later call fails at the check above.
    this.target = null;

    target.imgSelf1 = null;
    target.llSelf1 = null;
    target.imgSelf2 = null;
    target.llSelf2 = null;
    target.imgSelf3 = null;
    target.llSelf3 = null;
    target.imgSelf4 = null;
    target.llSelf4 = null;
    target.imgOne1 = null;
    target.llOne1 = null;
    target.imgOne2 = null;
    target.llOne2 = null;
    target.imgOne3 = null;
    target.llOne3 = null;
    target.imgOne4 = null;
    target.llOne4 = null;

    // Listeners are removed so the views no longer hold a reference back to the activity through
    // the anonymous classes.
    llSelf1View.setOnClickListener(null);
    llSelf1View = null;
    llSelf2View.setOnClickListener(null);
    llSelf2View = null;
    llSelf3View.setOnClickListener(null);
    llSelf3View = null;
    llSelf4View.setOnClickListener(null);
    llSelf4View = null;
    llOne1View.setOnClickListener(null);
    llOne1View = null;
    llOne2View.setOnClickListener(null);
    llOne2View = null;
    llOne3View.setOnClickListener(null);
    llOne3View = null;
    llOne4View.setOnClickListener(null);
    llOne4View = null;
  }
}
