/*
 * Connects the activity's four annotated fields to their views in the given root, and sends clicks
 * on tv_send through a debouncing listener to onViewClicked. unbind clears those fields and the
 * listener again.
 */
package com.xy.ytt.mvp.meetingrecord;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class MeetingRecordActivity_ViewBinding implements Unbinder {
  private MeetingRecordActivity target;

  private View tvSendView;

  public MeetingRecordActivity_ViewBinding(MeetingRecordActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingRecordActivity_ViewBinding(final MeetingRecordActivity target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.etRecord = Utils.findRequiredViewAsType(source, R.id.et_record, "field 'etRecord'", EditText.class);
    // Looked up as a plain View because the same view both fills the tvSend field and gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    // Kept so that unbind can remove the click listener.
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    MeetingRecordActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.etRecord = null;
    target.tvSend = null;
    target.listview = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
