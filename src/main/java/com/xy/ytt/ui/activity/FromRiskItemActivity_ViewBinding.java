/*
 * Finds the twelve views FromRiskItemActivity declares with @BindView, assigns them to its fields,
 * and sets listeners on the six views named in its @OnClick list so each click runs onViewClicked,
 * which switches on the view id. Binding happens entirely in the constructor, so every id must
 * exist in the layout with the expected type. unbind undoes both steps and is allowed once per
 * binding object.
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

public class FromRiskItemActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means this binding was already released.
   */
  private FromRiskItemActivity target;

  /**
   * The clickable views are kept separately because unbind nulls the activity's fields before it
   * removes these listeners.
   */
  private View viewLlIf;

  private View viewImgIfItem;

  private View viewImgIfAnswer;

  private View viewImgWillItem;

  private View viewLlWill;

  private View viewImgWillAnswer;

  /**
   * Searches from the decor view, so the content view must already be set, as onCreate does before
   * calling ButterKnife.bind.
   */
  public FromRiskItemActivity_ViewBinding(FromRiskItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id makes findRequiredView throw IllegalStateException, using the quoted description
   * in its message. A view of another type makes castView fail the same way. target is final
   * because the listeners capture it.
   */
  public FromRiskItemActivity_ViewBinding(final FromRiskItemActivity target, View source) {
    this.target = target;

    View view;
    target.tvIf = Utils.findRequiredViewAsType(source, R.id.tv_if, "field 'tvIf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_if, "field 'llIf' and method 'onViewClicked'");
    target.llIf = Utils.castView(view, R.id.ll_if, "field 'llIf'", LinearLayout.class);
    viewLlIf = view;
    // The debouncing listener ignores quick repeat taps, so a row click cannot open EditActivity
    // twice. The clicked view is forwarded so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_if_item, "field 'imgIfItem' and method 'onViewClicked'");
    target.imgIfItem = Utils.castView(view, R.id.img_if_item, "field 'imgIfItem'", ImageView.class);
    viewImgIfItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvIfItem = Utils.findRequiredViewAsType(source, R.id.tv_if_item, "field 'tvIfItem'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_if_answer, "field 'imgIfAnswer' and method 'onViewClicked'");
    target.imgIfAnswer = Utils.castView(view, R.id.img_if_answer, "field 'imgIfAnswer'", ImageView.class);
    viewImgIfAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvIfAnswer = Utils.findRequiredViewAsType(source, R.id.tv_if_answer, "field 'tvIfAnswer'", TextView.class);
    target.tvWill = Utils.findRequiredViewAsType(source, R.id.tv_will, "field 'tvWill'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_will, "field 'llWill' and method 'onViewClicked'");
    target.llWill = Utils.castView(view, R.id.ll_will, "field 'llWill'", LinearLayout.class);
    viewLlWill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_will_item, "field 'imgWillItem' and method 'onViewClicked'");
    target.imgWillItem = Utils.castView(view, R.id.img_will_item, "field 'imgWillItem'", ImageView.class);
    viewImgWillItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWillItem = Utils.findRequiredViewAsType(source, R.id.tv_will_item, "field 'tvWillItem'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_will_answer, "field 'imgWillAnswer' and method 'onViewClicked'");
    target.imgWillAnswer = Utils.castView(view, R.id.img_will_answer, "field 'imgWillAnswer'", ImageView.class);
    viewImgWillAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWillAnswer = Utils.findRequiredViewAsType(source, R.id.tv_will_answer, "field 'tvWillAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    FromRiskItemActivity target = this.target;
    // Nulling this.target below makes a second call throw here rather than touch already cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds any of the bound views.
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

    // Listeners capture the activity, so they are removed to keep a surviving view from calling
    // onViewClicked on a released target.
    viewLlIf.setOnClickListener(null);
    viewLlIf = null;
    viewImgIfItem.setOnClickListener(null);
    viewImgIfItem = null;
    viewImgIfAnswer.setOnClickListener(null);
    viewImgIfAnswer = null;
    viewLlWill.setOnClickListener(null);
    viewLlWill = null;
    viewImgWillItem.setOnClickListener(null);
    viewImgWillItem = null;
    viewImgWillAnswer.setOnClickListener(null);
    viewImgWillAnswer = null;
  }
}
