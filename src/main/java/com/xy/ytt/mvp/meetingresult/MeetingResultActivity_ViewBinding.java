/*
 * Connects MeetingResultActivity to its layout. The constructor looks up each required view by id,
 * assigns the activity's fields, and routes clicks on the result and cancel views to onViewClicked
 * through debouncing listeners. The two clickable views are kept in fields so unbind can detach
 * their listeners and drop every reference.
 */
package com.xy.ytt.mvp.meetingresult;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class MeetingResultActivity_ViewBinding implements Unbinder {
  private MeetingResultActivity target;

  private View view7f0904a8;

  private View view7f090484;

  public MeetingResultActivity_ViewBinding(MeetingResultActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingResultActivity_ViewBinding(final MeetingResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, quoting the given field description, when the view is missing
    // or has the wrong type.
    target.etResult = Utils.findRequiredViewAsType(source, R.id.et_result, "field 'etResult'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_result, "field 'tvResult' and method 'onViewClicked'");
    target.tvResult = Utils.castView(view, R.id.tv_result, "field 'tvResult'", TextView.class);
    view7f0904a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no, "field 'tvNo' and method 'onViewClicked'");
    target.tvNo = Utils.castView(view, R.id.tv_no, "field 'tvNo'", TextView.class);
    view7f090484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MeetingResultActivity target = this.target;
    // A second unbind is rejected. Nulling target first marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etResult = null;
    target.recyclerView = null;
    target.tvResult = null;
    target.tvNo = null;

    view7f0904a8.setOnClickListener(null);
    view7f0904a8 = null;
    view7f090484.setOnClickListener(null);
    view7f090484 = null;
  }
}
