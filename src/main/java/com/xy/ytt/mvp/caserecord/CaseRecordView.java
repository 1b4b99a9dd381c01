/*
 * View contract that receives the paired lists of image URLs and ids.
 */
package com.xy.ytt.mvp.caserecord;

import com.xy.ytt.base.IBaseView;

import java.util.List;

public interface CaseRecordView extends IBaseView {
    public void setList(List<String> url, List<String> ids);
}
