/*
 * Connects GroupCaseDetailsActivity's annotated fields to views in a layout and routes clicks on
 * four of them to onViewClicked. The constructor looks up each required id under the source view
 * and casts it to the field's declared type. For back, ll_control, img_more and ll_create it also
 * attaches a debounced click listener and keeps the view. unbind nulls every field and removes
 * those listeners. It is meant to run once per binding.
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
import com.xy.ytt.view.CircleImageView;
import com.xy.ytt.view.MyListView;

public class GroupCaseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private GroupCaseDetailsActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View backClickView;

  private View llControlClickView;

  private View imgMoreClickView;

  private View llCreateClickView;

  public GroupCaseDetailsActivity_ViewBinding(GroupCaseDetailsActivity target) {
    // Searches the whole window decor view, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public GroupCaseDetailsActivity_ViewBinding(final GroupCaseDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string only feeds that error
    // message, and castView likewise reports a view of the wrong type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in a single call and are not stored here.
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvControl = Utils.findRequiredViewAsType(source, R.id.tv_control, "field 'tvControl'", TextView.class);
    target.imgControl = Utils.findRequiredViewAsType(source, R.id.img_control, "field 'imgControl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_control, "field 'llControl' and method 'onViewClicked'");
    target.llControl = Utils.castView(view, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    llControlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    imgMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgCreater = Utils.findRequiredViewAsType(source, R.id.img_creater, "field 'imgCreater'", CircleImageView.class);
    target.tvCreater = Utils.findRequiredViewAsType(source, R.id.tv_creater, "field 'tvCreater'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_create, "field 'llCreate' and method 'onViewClicked'");
    target.llCreate = Utils.castView(view, R.id.ll_create, "field 'llCreate'", LinearLayout.class);
    llCreateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupCaseDetailsActivity target = this.target;
    // A second unbind throws. The target is cleared before anything else so the state is final.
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
    target.llRecord = null;
    target.imgMore = null;
    target.imgCreater = null;
    target.tvCreater = null;
    target.llCreate = null;
    target.tvFirst = null;

    // Removing the listeners stops these views from keeping the anonymous listeners alive, and
    // with them the activity they capture.
    backClickView.setOnClickListener(null);
    backClickView = null;
    llControlClickView.setOnClickListener(null);
    llControlClickView = null;
    imgMoreClickView.setOnClickListener(null);
    imgMoreClickView = null;
    llCreateClickView.setOnClickListener(null);
    llCreateClickView = null;
  }
}
