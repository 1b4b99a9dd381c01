/*
 * Connects MineFragment's fields to views in its inflated layout and sends clicks on eleven of
 * those views to its single onViewClicked handler. The constructor looks up each view by resource
 * id, casts it to the field's declared type and assigns it to the fragment. For clickable rows it
 * also keeps its own reference to the raw View so unbind can later detach the listener. unbind
 * reverses this by nulling the fragment's fields and clearing each stored listener, and it must
 * come after the constructor and run only once.
 */
package com.xy.ytt.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null and uses null as its
   * already-unbound marker.
   */
  private MineFragment target;

  /**
   * Raw view references kept only so unbind can remove the click listeners, because unbind nulls
   * the fragment's typed fields before it reaches these.
   */
  private View llIdentificationView;

  private View llMymeetingView;

  private View llCollectionView;

  private View llHistoryView;

  private View llRecycleView;

  private View llServiceView;

  private View llSetView;

  private View llAboutView;

  private View rlDetailsView;

  private View llOrderView;

  private View llBuyView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
    // Reused for each clickable row: it is fetched untyped so the same object can take the
    // listener and be stored in its own view field, then cast for the fragment's field.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_identification, "field 'llIdentification' and method 'onViewClicked'");
    target.llIdentification = Utils.castView(view, R.id.ll_identification, "field 'llIdentification'", LinearLayout.class);
    llIdentificationView = view;
    // Every clickable row forwards to the same onViewClicked with the clicked view, so the
    // fragment tells rows apart by id; the debouncing listener drops a repeat click that arrives
    // before the previous one has been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mymeeting, "field 'llMymeeting' and method 'onViewClicked'");
    target.llMymeeting = Utils.castView(view, R.id.ll_mymeeting, "field 'llMymeeting'", LinearLayout.class);
    llMymeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'onViewClicked'");
    target.llHistory = Utils.castView(view, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    llHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recycle, "field 'llRecycle' and method 'onViewClicked'");
    target.llRecycle = Utils.castView(view, R.id.ll_recycle, "field 'llRecycle'", LinearLayout.class);
    llRecycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onViewClicked'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set, "field 'llSet' and method 'onViewClicked'");
    target.llSet = Utils.castView(view, R.id.ll_set, "field 'llSet'", LinearLayout.class);
    llSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlDetails is the only clickable row cast to RelativeLayout; every other clickable row is a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.rl_details, "field 'rlDetails' and method 'onViewClicked'");
    target.rlDetails = Utils.castView(view, R.id.rl_details, "field 'rlDetails'", RelativeLayout.class);
    rlDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvJob and tvDetails are bound for display only and get no listener, so no raw View reference
    // is kept for them.
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy, "field 'llBuy' and method 'onViewClicked'");
    target.llBuy = Utils.castView(view, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    llBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and clears the field first, so a second call finds null and throws
    // instead of touching the views again.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvName = null;
    target.imgVip = null;
    target.llIdentification = null;
    target.llMymeeting = null;
    target.llCollection = null;
    target.llHistory = null;
    target.llRecycle = null;
    target.llService = null;
    target.llSet = null;
    target.llAbout = null;
    target.rlDetails = null;
    target.tvJob = null;
    target.tvDetails = null;
    target.llOrder = null;
    target.llBuy = null;

    // The anonymous listeners capture target, so removing them stops the views from holding on to
    // the fragment; each stored view reference is then dropped too.
    llIdentificationView.setOnClickListener(null);
    llIdentificationView = null;
    llMymeetingView.setOnClickListener(null);
    llMymeetingView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llHistoryView.setOnClickListener(null);
    llHistoryView = null;
    llRecycleView.setOnClickListener(null);
    llRecycleView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    llSetView.setOnClickListener(null);
    llSetView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    rlDetailsView.setOnClickListener(null);
    rlDetailsView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
    llBuyView.setOnClickListener(null);
    llBuyView = null;
  }
}
