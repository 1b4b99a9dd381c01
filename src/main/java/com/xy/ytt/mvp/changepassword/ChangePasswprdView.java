/*
 * Declares no methods of its own, so the activity and presenter use only what IBaseView provides,
 * such as startLoading and stopLoading.
 */
package com.xy.ytt.mvp.changepassword;

import com.xy.ytt.base.IBaseView;

public interface ChangePasswprdView extends IBaseView {

}
