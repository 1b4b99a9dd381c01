/*
 * Looks up each view the activity declares by its id in a given root view and assigns it to the
 * matching activity field. It also attaches click listeners that route taps on the code and submit
 * buttons to onViewClicked. unbind reverses this by nulling the activity's fields and detaching
 * both listeners, and it can run only once because it clears its own target first.
 */
package com.xy.ytt.mvp.changepassword;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    private View viewTvGetcode;
    private View viewTvRegister;

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // When only an activity is given, the window's decor view is the root that is searched.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        // A required-view lookup fails with an error naming the field if the id is absent from the
        // layout or the view has the wrong type.
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
        target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
        // The view is kept so unbind can still remove its listener after the activity field is
        // nulled.
        viewTvGetcode = view;
        // The debouncing listener filters rapid repeated clicks before forwarding them to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etRepassword = Utils.findRequiredViewAsType(source, R.id.et_repassword, "field 'etRepassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        viewTvRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second call throws here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCode = null;
        target.tvGetcode = null;
        target.etPassword = null;
        target.etRepassword = null;
        target.tvRegister = null;
        target.llPassword = null;
        target.tvPhone = null;

        viewTvGetcode.setOnClickListener(null);
        viewTvGetcode = null;
        viewTvRegister.setOnClickListener(null);
        viewTvRegister = null;
    }
}
