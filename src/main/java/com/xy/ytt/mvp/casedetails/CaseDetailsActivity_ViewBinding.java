/*
 * Connects the case-details activity's layout views to the activity's fields and sends their
 * clicks to the activity. The two-argument constructor looks up each id under a root view, casts
 * it to the field's type and stores it on the target. Nine of those views also get a debounced
 * click listener that calls the activity's single onViewClicked. This class keeps its own
 * reference to each of those nine so that unbind can detach the listeners later. unbind reverses
 * both steps and works only once per binding object.
 */
package com.xy.ytt.mvp.casedetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;
import com.xy.ytt.view.MyListView;
import com.xy.ytt.view.ZFlowLayout;

public class CaseDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, and that is how a second
     * unbind call is detected.
     */
    private CaseDetailsActivity target;

    /**
     * References to the nine clickable views, kept only so unbind can remove their listeners; each
     * is set right after its view is looked up.
     */
    private View view7f090053;
    private View view7f09016d;
    private View view7f090192;
    private View view7f09016b;
    private View view7f090200;
    private View view7f0904ad;
    private View view7f0904a0;
    private View view7f0903d3;
    private View view7f0903fb;

    /**
     * Uses the activity window's decor view as the search root, so the lookups succeed only once
     * the layout holding these ids is attached under it.
     */
    public CaseDetailsActivity_ViewBinding(CaseDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id; findRequiredView throws with the quoted
     * description when an id is missing, so every id below must exist in the layout.
     */
    public CaseDetailsActivity_ViewBinding(final CaseDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error message; the found view is then cast to
        // the field type, stored on the activity and also kept here for listener cleanup.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view7f090053 = view;
        // The debounced listener ignores rapid repeat clicks; all nine listeners call the same
        // onViewClicked, so the activity must tell the views apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
        target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", ImageView.class);
        view7f09016d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
        target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
        view7f090192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
        target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        view7f09016b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling are found and cast in one step and are not tracked here,
        // because unbind only needs to clear their fields.
        target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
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
        // Same pattern as the header buttons: the row is bound, cast to LinearLayout, kept for
        // cleanup and given a listener that forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_control, "field 'llControl' and method 'onViewClicked'");
        target.llControl = Utils.castView(view, R.id.ll_control, "field 'llControl'", LinearLayout.class);
        view7f090200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_safe, "field 'tvSafe' and method 'onViewClicked'");
        target.tvSafe = Utils.castView(view, R.id.tv_safe, "field 'tvSafe'", TextView.class);
        view7f0904ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
        target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
        view7f0904a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
        // viewTips is kept as a plain View, so no cast is done and any widget type at this id is
        // accepted.
        target.viewTips = Utils.findRequiredView(source, R.id.view_tips, "field 'viewTips'");
        // The flow layout is clickable as a whole; a click anywhere on it reaches onViewClicked
        // with this view, not with a child view.
        view = Utils.findRequiredView(source, R.id.tips, "field 'tips' and method 'onViewClicked'");
        target.tips = Utils.castView(view, R.id.tips, "field 'tips'", ZFlowLayout.class);
        view7f0903d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.nestedScrkllView = Utils.findRequiredViewAsType(source, R.id.nestedScrkllView, "field 'nestedScrkllView'", NestedScrollView.class);
        target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_addtips, "field 'tvAddtips' and method 'onViewClicked'");
        target.tvAddtips = Utils.castView(view, R.id.tv_addtips, "field 'tvAddtips'", TextView.class);
        view7f0903fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
        target.llRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so the rest of the method still has
        // the activity while a repeat call sees null and throws.
        CaseDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views; any code that reads
        // these fields after unbind gets null.
        target.back = null;
        target.imgEdit = null;
        target.imgShare = null;
        target.imgDelete = null;
        target.llMenu = null;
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
        target.tvSafe = null;
        target.tvRecord = null;
        target.listview = null;
        target.viewTips = null;
        target.tips = null;
        target.nestedScrkllView = null;
        target.llTips = null;
        target.tvAddtips = null;
        target.tvFirst = null;
        target.llRecord = null;

        // Each listener is removed before its reference is dropped; the anonymous listeners hold
        // the activity, so removing them stops the views from keeping it reachable.
        view7f090053.setOnClickListener(null);
        view7f090053 = null;
        view7f09016d.setOnClickListener(null);
        view7f09016d = null;
        view7f090192.setOnClickListener(null);
        view7f090192 = null;
        view7f09016b.setOnClickListener(null);
        view7f09016b = null;
        view7f090200.setOnClickListener(null);
        view7f090200 = null;
        view7f0904ad.setOnClickListener(null);
        view7f0904ad = null;
        view7f0904a0.setOnClickListener(null);
        view7f0904a0 = null;
        view7f0903d3.setOnClickListener(null);
        view7f0903d3 = null;
        view7f0903fb.setOnClickListener(null);
        view7f0903fb = null;
    }
}
