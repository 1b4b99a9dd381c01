/*
 * Adds nothing to IBaseView; the registration flow calls only the base view methods.
 */
package com.xy.ytt.mvp.register;

import com.xy.ytt.base.IBaseView;

public interface RegisterView extends IBaseView {
}
