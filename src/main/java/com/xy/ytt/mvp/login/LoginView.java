/*
 * Login screen view type; it adds nothing to IBaseView.
 */
package com.xy.ytt.mvp.login;

import com.xy.ytt.base.IBaseView;

public interface LoginView extends IBaseView {

}
