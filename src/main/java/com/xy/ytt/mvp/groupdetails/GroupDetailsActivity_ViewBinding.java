/*
 * Binds the group-details screen's views from a root view into the activity's fields. It also
 * attaches click listeners to eleven of those views, and every listener forwards to the activity's
 * single onViewClicked handler. Each lookup uses a ButterKnife Utils "required" call, which fails
 * with an exception naming the description string if the id is missing or the view has the wrong
 * type, so the layout must contain every id. The clickable views are also kept in this object's
 * own fields so that unbind can detach their listeners. unbind clears everything and may run only
 * once.
 */
package com.xy.ytt.mvp.groupdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

/** Binding class for {@link GroupDetailsActivity}. */
public class GroupDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private GroupDetailsActivity target;

  /**
   * This field and the ten below it are set only in the constructor, and each keeps a clickable
   * view so unbind can remove its listener.
   */
  private View llCaseView;
  private View llCheckView;
  private View llCountView;
  private View tvOutView;
  private View llChatView;
  private View imgEditView;
  private View llMeetingView;
  private View llRiskView;
  private View rlApplyView;
  private View imgCopyView;
  private View rlColumnView;

  public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target) {
    // Uses the window's decor view as the search root, so the whole activity window is searched
    // and the activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target, View source) {
    this.target = target;

    // Views that are only read by the activity are found and cast in one step; none of them gets a
    // listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'",
        TextView.class);
    target.imgOfficial = Utils.findRequiredViewAsType(source, R.id.img_official, "field 'imgOfficial'",
        ImageView.class);
    View view;
    // Views that are both a field and a click source are found once and then cast separately, so
    // the same View object can be stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_case, "field 'llCase' and method 'onViewClicked'");
    target.llCase = Utils.castView(view, R.id.ll_case, "field 'llCase'", LinearLayout.class);
    llCaseView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click has
    // been re-enabled on the main thread, so a fast double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view to the same method, so the activity must tell the
        // eleven sources apart by view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onViewClicked'");
    target.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    llCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'",
        TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_count, "field 'llCount' and method 'onViewClicked'");
    target.llCount = Utils.castView(view, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    llCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The member list is only bound here; its adapter is set up elsewhere.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
        RecyclerView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'",
        TextView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'",
        TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onViewClicked'");
    target.tvOut = Utils.castView(view, R.id.tv_out, "field 'tvOut'", TextView.class);
    tvOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat, "field 'llChat' and method 'onViewClicked'");
    target.llChat = Utils.castView(view, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    llChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    imgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_meeting, "field 'llMeeting' and method 'onViewClicked'");
    target.llMeeting = Utils.castView(view, R.id.ll_meeting, "field 'llMeeting'", LinearLayout.class);
    llMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_risk, "field 'llRisk' and method 'onViewClicked'");
    target.llRisk = Utils.castView(view, R.id.ll_risk, "field 'llRisk'", LinearLayout.class);
    llRiskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four images and the text and layout fields that follow are bound without listeners.
    target.imgBl = Utils.findRequiredViewAsType(source, R.id.img_bl, "field 'imgBl'",
        ImageView.class);
    target.imgHz = Utils.findRequiredViewAsType(source, R.id.img_hz, "field 'imgHz'",
        ImageView.class);
    target.imgKh = Utils.findRequiredViewAsType(source, R.id.img_kh, "field 'imgKh'",
        ImageView.class);
    target.imgSqlb = Utils.findRequiredViewAsType(source, R.id.img_sqlb, "field 'imgSqlb'",
        ImageView.class);
    // A RelativeLayout row, so castView checks against RelativeLayout rather than LinearLayout.
    view = Utils.findRequiredView(source, R.id.rl_apply, "field 'rlApply' and method 'onViewClicked'");
    target.rlApply = Utils.castView(view, R.id.rl_apply, "field 'rlApply'", RelativeLayout.class);
    rlApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBl = Utils.findRequiredViewAsType(source, R.id.tv_bl, "field 'tvBl'", TextView.class);
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'",
        LinearLayout.class);
    target.tvKh = Utils.findRequiredViewAsType(source, R.id.tv_kh, "field 'tvKh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_copy, "field 'imgCopy' and method 'onViewClicked'");
    target.imgCopy = Utils.castView(view, R.id.img_copy, "field 'imgCopy'", ImageView.class);
    imgCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWeb = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'tvWeb'", TextView.class);
    target.tvColumn = Utils.findRequiredViewAsType(source, R.id.tv_column, "field 'tvColumn'", TextView.class);
    target.imgXzzl = Utils.findRequiredViewAsType(source, R.id.img_xzzl, "field 'imgXzzl'", ImageView.class);
    // Last clickable view; the field count here must match the eleven listeners removed in unbind.
    view = Utils.findRequiredView(source, R.id.rl_column, "field 'rlColumn' and method 'onViewClicked'");
    target.rlColumn = Utils.castView(view, R.id.rl_column, "field 'rlColumn'", RelativeLayout.class);
    rlColumnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below can still reach
    // the activity.
    GroupDetailsActivity target = this.target;
    // A second call finds the field already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; any activity code that reads these fields
    // after unbind sees null.
    target.tvName = null;
    target.imgOfficial = null;
    target.llCase = null;
    target.llCheck = null;
    target.tvCount = null;
    target.llCount = null;
    target.recyclerView = null;
    target.tvLocation = null;
    target.tvBrief = null;
    target.tvOut = null;
    target.llChat = null;
    target.imgEdit = null;
    target.llMeeting = null;
    target.llRisk = null;
    target.imgBl = null;
    target.imgHz = null;
    target.imgKh = null;
    target.imgSqlb = null;
    target.rlApply = null;
    target.tvBl = null;
    target.llWeb = null;
    target.tvKh = null;
    target.imgCopy = null;
    target.tvWeb = null;
    target.tvColumn = null;
    target.imgXzzl = null;
    target.rlColumn = null;

    // Removing each listener stops the views from holding listener objects that reference the
    // activity, and nulling the field releases the view from this binding.
    llCaseView.setOnClickListener(null);
    llCaseView = null;
    llCheckView.setOnClickListener(null);
    llCheckView = null;
    llCountView.setOnClickListener(null);
    llCountView = null;
    tvOutView.setOnClickListener(null);
    tvOutView = null;
    llChatView.setOnClickListener(null);
    llChatView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;
    llMeetingView.setOnClickListener(null);
    llMeetingView = null;
    llRiskView.setOnClickListener(null);
    llRiskView = null;
    rlApplyView.setOnClickListener(null);
    rlApplyView = null;
    imgCopyView.setOnClickListener(null);
    imgCopyView = null;
    rlColumnView.setOnClickListener(null);
    rlColumnView = null;
  }
}
