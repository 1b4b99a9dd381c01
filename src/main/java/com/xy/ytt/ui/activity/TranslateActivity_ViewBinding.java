/*
 * Binds TranslateActivity's annotated fields to views found under a root view and routes taps on
 * ll_friend and ll_group to onViewClicked. Both taps go through DebouncingOnClickListener, which
 * drops a repeat click that arrives before the previous one has been handled. unbind clears the
 * fields and detaches both listeners, and a second unbind throws.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;
import com.xy.ytt.easeui.widget.EaseContactList;

public class TranslateActivity_ViewBinding implements Unbinder {
    private TranslateActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners after the activity's
     * fields are nulled.
     */
    private View llFriendView;
    private View llGroupView;

    public TranslateActivity_ViewBinding(TranslateActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public TranslateActivity_ViewBinding(final TranslateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and
        // the message names the field.
        target.contactListLayout = Utils.findRequiredViewAsType(source, R.id.contact_list, "field 'contactListLayout'", EaseContactList.class);
        view = Utils.findRequiredView(source, R.id.ll_friend, "field 'llFriend' and method 'onViewClicked'");
        target.llFriend = Utils.castView(view, R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
        llFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_group, "field 'llGroup' and method 'onViewClicked'");
        target.llGroup = Utils.castView(view, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
        llGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // viewRed is bound as a plain View, so no cast is needed.
        target.viewRed = Utils.findRequiredView(source, R.id.view_red, "field 'viewRed'");
    }

    @Override
    public void unbind() {
        TranslateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later unbind call fails the null check
        // above.
        this.target = null;

        target.contactListLayout = null;
        target.llFriend = null;
        target.llGroup = null;
        target.viewRed = null;

        llFriendView.setOnClickListener(null);
        llFriendView = null;
        llGroupView.setOnClickListener(null);
        llGroupView = null;
    }
}
