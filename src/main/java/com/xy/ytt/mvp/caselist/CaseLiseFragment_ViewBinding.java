/*
 * Connects CaseLiseFragment's @BindView fields to views in the inflated layout and later clears
 * them. The constructor looks up each id in source and assigns the view after a type check. unbind
 * nulls the stored target first and then every bound field, which releases the fragment's view
 * references.
 */
package com.xy.ytt.mvp.caselist;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xy.ytt.R;

public class CaseLiseFragment_ViewBinding implements Unbinder {
  private CaseLiseFragment target;

  /**
   * findRequiredViewAsType throws IllegalStateException naming the field when an id is missing or
   * its view has a different type, so the layout must contain all ten ids.
   */
  public CaseLiseFragment_ViewBinding(CaseLiseFragment target, View source) {
    this.target = target;

    target.rlMeeting = Utils.findRequiredViewAsType(source, R.id.rl_meeting, "field 'rlMeeting'", RelativeLayout.class);
    target.tvSrceen = Utils.findRequiredViewAsType(source, R.id.tv_srceen, "field 'tvSrceen'", TextView.class);
    target.imgScreen = Utils.findRequiredViewAsType(source, R.id.img_screen, "field 'imgScreen'", ImageView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
  }

  @Override
  public void unbind() {
    CaseLiseFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself no longer holds the fragment either.
    this.target = null;

    target.rlMeeting = null;
    target.tvSrceen = null;
    target.imgScreen = null;
    target.imgAdd = null;
    target.etSearch = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.llEmpty = null;
    target.llTips = null;
    target.tvCreate = null;
  }
}
