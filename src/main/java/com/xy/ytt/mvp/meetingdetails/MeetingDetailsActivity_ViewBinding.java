/*
 * Finds the views of a MeetingDetailsActivity layout by id, assigns them to the activity's fields,
 * and routes clicks on tv_case, img_add and tv_btn to the activity's single onViewClicked handler.
 * The one-argument constructor searches the activity window's whole view tree. The two-argument
 * constructor searches the given root. unbind reverses the binding by nulling every field and
 * detaching the three click listeners. It may run only once, because a second call throws.
 */
package com.xy.ytt.mvp.meetingdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class MeetingDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that null is what marks the binding as
   * already cleared.
   */
  private MeetingDetailsActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for imgAddView and
   * tvBtnView.
   */
  private View tvCaseView;

  private View imgAddView;

  private View tvBtnView;

  /**
   * Uses the decor view as the root, so any view inside the activity window can be found.
   */
  public MeetingDetailsActivity_ViewBinding(MeetingDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetingDetailsActivity_ViewBinding(final MeetingDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view is not
    // of the requested type, so a layout change surfaces here rather than as a later null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // A clickable view is fetched once as a plain View, then cast into the field. The uncast
    // reference is stored so the listener can be detached on unbind.
    view = Utils.findRequiredView(source, R.id.tv_case, "field 'tvCase' and method 'onViewClicked'");
    target.tvCase = Utils.castView(view, R.id.tv_case, "field 'tvCase'", TextView.class);
    tvCaseView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // dispatched, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, so one handler on the activity serves all three buttons.
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.recyclerViewResult = Utils.findRequiredViewAsType(source, R.id.recyclerView_result, "field 'recyclerViewResult'", RecyclerView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.tvRemake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tvRemake'", TextView.class);
    target.recyclerViewImg = Utils.findRequiredViewAsType(source, R.id.recyclerView_img, "field 'recyclerViewImg'", RecyclerView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llRemake = Utils.findRequiredViewAsType(source, R.id.ll_remake, "field 'llRemake'", LinearLayout.class);
    target.llListview = Utils.findRequiredViewAsType(source, R.id.ll_listview, "field 'llListview'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads into a local and clears the member before touching anything else, so a repeated unbind
    // hits the exception instead of nulling twice.
    MeetingDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the views.
    target.tvTitle = null;
    target.tvTime = null;
    target.imgType = null;
    target.recyclerView = null;
    target.tvCase = null;
    target.tvName = null;
    target.tvDescription = null;
    target.tvResult = null;
    target.recyclerViewResult = null;
    target.llResult = null;
    target.tvRemake = null;
    target.recyclerViewImg = null;
    target.listview = null;
    target.imgAdd = null;
    target.tvBtn = null;
    target.llRemake = null;
    target.llListview = null;

    // Removing the listeners breaks the link from each view back to the anonymous listener, which
    // captures the activity.
    tvCaseView.setOnClickListener(null);
    tvCaseView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
  }
}
