/*
 * Connects DoctorDetailsActivity's @BindView fields to the views with matching IDs under a root
 * view. It gives the nine clickable rows a debounced listener that forwards to onViewClicked. The
 * constructor looks up every view, and unbind later nulls those 20 fields and detaches the
 * listeners. The single-argument constructor uses the activity window's decor view as the root, so
 * it needs the content view set first.
 */
package com.xy.ytt.mvp.doctordetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class DoctorDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also makes it the marker that the bindings are already cleared.
   */
  private DoctorDetailsActivity target;

  /**
   * The clickable rows are kept here only so unbind can remove their listeners.
   */
  private View llHeadView;
  private View llNameView;
  private View llSexView;
  private View rlRemakeView;
  private View llBirthdayView;
  private View llHospitalView;
  private View llDepartmentView;
  private View llJobView;
  private View llPostView;

  public DoctorDetailsActivity_ViewBinding(DoctorDetailsActivity target) {
    // Searching from the decor view finds any view in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public DoctorDetailsActivity_ViewBinding(final DoctorDetailsActivity target, View source) {
    this.target = target;

    View view;
    // If the ID is missing or the view has the wrong type, this fails with a message naming the
    // field.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    // The lookup description names the field and the click method, so a missing row is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
    // Casting after the lookup lets the same view be both the stored field and the click source.
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    llHeadView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous click is still
    // being handled, so a quick double tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv1, tvRemake and img1 are bound without listeners; the brief is edited through its rlRemake
    // container.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvRemake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tvRemake'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_remake, "field 'rlRemake' and method 'onViewClicked'");
    target.rlRemake = Utils.castView(view, R.id.rl_remake, "field 'rlRemake'", RelativeLayout.class);
    rlRemakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hospital, "field 'llHospital' and method 'onViewClicked'");
    target.llHospital = Utils.castView(view, R.id.ll_hospital, "field 'llHospital'", LinearLayout.class);
    llHospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_department, "field 'llDepartment' and method 'onViewClicked'");
    target.llDepartment = Utils.castView(view, R.id.ll_department, "field 'llDepartment'", LinearLayout.class);
    llDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvJob and tvPost are bound like the rest, even though the activity declares them after its
    // methods.
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_job, "field 'llJob' and method 'onViewClicked'");
    target.llJob = Utils.castView(view, R.id.ll_job, "field 'llJob'", LinearLayout.class);
    llJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_post, "field 'llPost' and method 'onViewClicked'");
    target.llPost = Utils.castView(view, R.id.ll_post, "field 'llPost'", LinearLayout.class);
    llPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears every reference to the activity and its views, so the views are no longer held after
   * teardown.
   */
  @Override
  public void unbind() {
    DoctorDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the guard above holds even if a later step
    // throws.
    this.target = null;

    target.imgHead = null;
    target.llHead = null;
    target.tvName = null;
    target.llName = null;
    target.tvSex = null;
    target.llSex = null;
    target.tv1 = null;
    target.tvRemake = null;
    target.img1 = null;
    target.rlRemake = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.tvHospital = null;
    target.llHospital = null;
    target.tvDepartment = null;
    target.llDepartment = null;
    target.tvJob = null;
    target.llJob = null;
    target.tvPost = null;
    target.llPost = null;

    // Each listener holds the activity, so removing it breaks that link before the stored view is
    // dropped.
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    rlRemakeView.setOnClickListener(null);
    rlRemakeView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView = null;
    llHospitalView.setOnClickListener(null);
    llHospitalView = null;
    llDepartmentView.setOnClickListener(null);
    llDepartmentView = null;
    llJobView.setOnClickListener(null);
    llJobView = null;
    llPostView.setOnClickListener(null);
    llPostView = null;
  }
}
