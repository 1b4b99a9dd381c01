/*
 * Connects CreateItemActivity's annotated view fields and click handler to the inflated layout,
 * and undoes that connection in unbind. The constructor looks up each required view by id under
 * source and casts it into the matching field. For the six clickable views it also keeps the view
 * and installs a listener that forwards to onViewClicked. unbind clears every field and listener,
 * once; the kept view references exist so the listeners can still be removed after the activity's
 * fields are nulled.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class CreateItemActivity_ViewBinding implements Unbinder {
  private CreateItemActivity target;

  private View llIfView;
  private View imgIfItemView;
  private View imgIfAnswerView;
  private View llWillView;
  private View imgWillItemView;
  private View imgWillAnswerView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set when
   * this runs.
   */
  public CreateItemActivity_ViewBinding(CreateItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong type fails here with a message
   * naming the field, instead of leaving the field null.
   */
  public CreateItemActivity_ViewBinding(final CreateItemActivity target, View source) {
    this.target = target;

    target.tvIf = Utils.findRequiredViewAsType(source, R.id.tv_if, "field 'tvIf'", TextView.class);
    // Reused for each clickable view: the view is found, cast into its field, stored in its own
    // ...View field, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_if, "field 'llIf' and method 'onViewClicked'");
    target.llIf = Utils.castView(view, R.id.ll_if, "field 'llIf'", LinearLayout.class);
    llIfView = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession after one
    // is handled, so a double tap does not open EditActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_if_item, "field 'imgIfItem' and method 'onViewClicked'");
    target.imgIfItem = Utils.castView(view, R.id.img_if_item, "field 'imgIfItem'", ImageView.class);
    imgIfItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text views that only show the selection state are bound without listeners.
    target.tvIfItem = Utils.findRequiredViewAsType(source, R.id.tv_if_item, "field 'tvIfItem'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_if_answer, "field 'imgIfAnswer' and method 'onViewClicked'");
    target.imgIfAnswer = Utils.castView(view, R.id.img_if_answer, "field 'imgIfAnswer'", ImageView.class);
    imgIfAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIfAnswer = Utils.findRequiredViewAsType(source, R.id.tv_if_answer, "field 'tvIfAnswer'", TextView.class);
    target.tvWill = Utils.findRequiredViewAsType(source, R.id.tv_will, "field 'tvWill'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_will, "field 'llWill' and method 'onViewClicked'");
    target.llWill = Utils.castView(view, R.id.ll_will, "field 'llWill'", LinearLayout.class);
    llWillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_will_item, "field 'imgWillItem' and method 'onViewClicked'");
    target.imgWillItem = Utils.castView(view, R.id.img_will_item, "field 'imgWillItem'", ImageView.class);
    imgWillItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWillItem = Utils.findRequiredViewAsType(source, R.id.tv_will_item, "field 'tvWillItem'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_will_answer, "field 'imgWillAnswer' and method 'onViewClicked'");
    target.imgWillAnswer = Utils.castView(view, R.id.img_will_answer, "field 'imgWillAnswer'", ImageView.class);
    imgWillAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWillAnswer = Utils.findRequiredViewAsType(source, R.id.tv_will_answer, "field 'tvWillAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateItemActivity target = this.target;
    // A second unbind is rejected rather than ignored, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later use of them in
    // CreateItemActivity finds no view.
    target.tvIf = null;
    target.llIf = null;
    target.imgIfItem = null;
    target.tvIfItem = null;
    target.imgIfAnswer = null;
    target.tvIfAnswer = null;
    target.tvWill = null;
    target.llWill = null;
    target.imgWillItem = null;
    target.tvWillItem = null;
    target.imgWillAnswer = null;
    target.tvWillAnswer = null;

    // Removing the listeners from the kept views stops them from reaching the activity through
    // onViewClicked.
    llIfView.setOnClickListener(null);
    llIfView = null;
    imgIfItemView.setOnClickListener(null);
    imgIfItemView = null;
    imgIfAnswerView.setOnClickListener(null);
    imgIfAnswerView = null;
    llWillView.setOnClickListener(null);
    llWillView = null;
    imgWillItemView.setOnClickListener(null);
    imgWillItemView = null;
    imgWillAnswerView.setOnClickListener(null);
    imgWillAnswerView = null;
  }
}
