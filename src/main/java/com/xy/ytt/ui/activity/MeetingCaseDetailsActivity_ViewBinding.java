/*
 * Binds MeetingCaseDetailsActivity's views onto its fields and wires the back button and the
 * collapse bar to onViewClicked. Clickable views are found with findRequiredView and then cast, so
 * the same view can be stored both on the activity and in a private field kept for removing its
 * listener. All other views use findRequiredViewAsType. unbind reverses the work: it nulls the 22
 * view fields, detaches both listeners and rejects any second call.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;
import com.xy.ytt.view.MyListView;

public class MeetingCaseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as cleared.
   */
  private MeetingCaseDetailsActivity target;

  /**
   * Kept for unbind, which must remove the listener after target.back is already null.
   */
  private View backView;
  private View llControlView;

  public MeetingCaseDetailsActivity_ViewBinding(MeetingCaseDetailsActivity target) {
    // The decor view root lets every view in the content layout be found.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingCaseDetailsActivity_ViewBinding(final MeetingCaseDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // An untyped lookup; its description names both the field and the click method, so a missing
    // view is reported against both.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // The cast fails with the field name in its message if the view is not an ImageView.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debounced listener ignores repeat taps until it re-enables itself, so a double tap on
    // back calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Throws if the ID is missing or the view has a different class, using the quoted field name
    // in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgSafe = Utils.findRequiredViewAsType(source, R.id.img_safe, "field 'imgSafe'", ImageView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvMarriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'tvMarriage'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRemake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tvRemake'", TextView.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
    // The lookup checks for RecyclerView, which initView relies on when it sets a
    // GridLayoutManager.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvControl = Utils.findRequiredViewAsType(source, R.id.tv_control, "field 'tvControl'", TextView.class);
    target.imgControl = Utils.findRequiredViewAsType(source, R.id.img_control, "field 'imgControl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_control, "field 'llControl' and method 'onViewClicked'");
    target.llControl = Utils.castView(view, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    llControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Checked against the MyListView class itself, so a plain list view under this ID would fail
    // here.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeetingCaseDetailsActivity target = this.target;
    // A second unbind throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvName = null;
    target.imgSafe = null;
    target.imgType = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvBirthday = null;
    target.tvMarriage = null;
    target.tvCard = null;
    target.tvPhone = null;
    target.tvNum = null;
    target.tvHospital = null;
    target.tvTime = null;
    target.tvRemake = null;
    target.llDetails = null;
    target.recyclerView = null;
    target.tvControl = null;
    target.imgControl = null;
    target.llControl = null;
    target.listview = null;
    target.imgMore = null;
    target.llRecord = null;

    // The listeners are removed through the saved views, because the matching activity fields were
    // nulled just above.
    backView.setOnClickListener(null);
    backView = null;
    llControlView.setOnClickListener(null);
    llControlView = null;
  }
}
