/*
 * Binds WarningUsersActivity's recyclerView field to the view with that id under a root view,
 * throwing if it is missing or of the wrong type. unbind clears the field, and a second call
 * throws.
 */
package com.xy.ytt.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class WarningUsersActivity_ViewBinding implements Unbinder {
    private WarningUsersActivity target;

    public WarningUsersActivity_ViewBinding(WarningUsersActivity target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public WarningUsersActivity_ViewBinding(WarningUsersActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WarningUsersActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled first so a repeated unbind hits the exception above.
        this.target = null;

        target.recyclerView = null;
    }
}
