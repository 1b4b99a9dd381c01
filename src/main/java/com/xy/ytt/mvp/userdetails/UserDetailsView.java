/*
 * Screen contract: the presenter delivers a loaded user through setUser.
 */
package com.xy.ytt.mvp.userdetails;

import com.xy.ytt.base.IBaseView;
import com.xy.ytt.ui.bean.UserBean;

public interface UserDetailsView extends IBaseView {
    void setUser(UserBean userBean);
}
