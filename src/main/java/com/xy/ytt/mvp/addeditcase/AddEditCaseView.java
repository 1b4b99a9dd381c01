/*
 * Callbacks the presenter uses to update the form's sex, marriage and image list.
 */
package com.xy.ytt.mvp.addeditcase;

import com.xy.ytt.base.IBaseView;

import java.util.List;

public interface AddEditCaseView extends IBaseView {

  void setSex(String sex);

  void setMarriage(String marriage);

  void setList(List<String> list,List<String> ids);
}
