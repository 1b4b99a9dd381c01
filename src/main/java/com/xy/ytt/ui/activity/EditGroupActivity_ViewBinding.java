/*
 * Binds EditGroupActivity's rows and save button to its fields and sends their clicks to
 * onViewClicked; unbind clears the fields and detaches every listener. The binding must be made
 * after the layout is set, because each lookup is required and fails with the quoted description
 * if the id is missing. Clickable views are held in their own fields so unbind can still reach
 * them once the activity's fields are null.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class EditGroupActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds it null and throws.
   */
  private EditGroupActivity target;

  private View llNameClickView;
  private View llAreaClickView;
  private View llDescriptionClickView;
  private View llTypeClickView;
  private View tvNextClickView;

  public EditGroupActivity_ViewBinding(EditGroupActivity target) {
    // Uses the window's decor view as the root, which covers the whole content view.
    this(target, target.getWindow().getDecorView());
  }

  public EditGroupActivity_ViewBinding(final EditGroupActivity target, View source) {
    this.target = target;

    View view;
    // Each row binds its text view, then its container, then puts a click listener on the
    // container. Every listener forwards to the same onViewClicked, which tells rows apart by view
    // id.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameClickView = view;
    // The debouncing wrapper ignores a click that comes while a previous one is being handled, so
    // one fast double tap triggers only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onViewClicked'");
    target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    llAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_description, "field 'llDescription' and method 'onViewClicked'");
    target.llDescription = Utils.castView(view, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
    llDescriptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onViewClicked'");
    target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    llTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_next is both a field and the click target, so one lookup is cast and reused for both.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EditGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so after this call the binding counts as released.
    this.target = null;

    target.tvName = null;
    target.llName = null;
    target.tvArea = null;
    target.llArea = null;
    target.tvDescription = null;
    target.llDescription = null;
    target.tvType = null;
    target.llType = null;
    target.tvNext = null;

    // Listeners are removed through the saved views because the target's fields were just nulled;
    // without this step the views would keep references to the target.
    llNameClickView.setOnClickListener(null);
    llNameClickView = null;
    llAreaClickView.setOnClickListener(null);
    llAreaClickView = null;
    llDescriptionClickView.setOnClickListener(null);
    llDescriptionClickView = null;
    llTypeClickView.setOnClickListener(null);
    llTypeClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
  }
}
