/*
 * Finds the three tab views and the RecyclerView by id in a root view, stores them in the
 * activity's fields, and routes clicks on each tab to onViewClicked. unbind nulls those fields and
 * detaches the three listeners, and it throws if called a second time.
 */
package com.xy.ytt.mvp.checkanswerlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class CheckAnswerListActivity_ViewBinding implements Unbinder {
    private CheckAnswerListActivity target;

    private View viewTvAll;
    private View viewTvOver;
    private View viewTvNo;

    public CheckAnswerListActivity_ViewBinding(CheckAnswerListActivity target) {
        // When no root is given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public CheckAnswerListActivity_ViewBinding(final CheckAnswerListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with a message naming the field and method if the id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        viewTvAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_over, "field 'tvOver' and method 'onViewClicked'");
        target.tvOver = Utils.castView(view, R.id.tv_over, "field 'tvOver'", TextView.class);
        viewTvOver = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no, "field 'tvNo' and method 'onViewClicked'");
        target.tvNo = Utils.castView(view, R.id.tv_no, "field 'tvNo'", TextView.class);
        viewTvNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The list view has no click binding, so only its field is assigned.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CheckAnswerListActivity target = this.target;
        // Clearing target first makes a repeat call fail here instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAll = null;
        target.tvOver = null;
        target.tvNo = null;
        target.recyclerView = null;

        viewTvAll.setOnClickListener(null);
        viewTvAll = null;
        viewTvOver.setOnClickListener(null);
        viewTvOver = null;
        viewTvNo.setOnClickListener(null);
        viewTvNo = null;
    }
}
